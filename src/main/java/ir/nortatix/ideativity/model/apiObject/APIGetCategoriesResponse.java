/*
 * Holds a JSON reply whose status, message and result keys Gson maps onto the public fields,
 * parsing result as a DataGetCategories.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataGetCategories;

public class APIGetCategoriesResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public DataGetCategories result;

    /**
     * Null when result is absent.
     */
    public DataGetCategories getResult() {
        return result;
    }
}
