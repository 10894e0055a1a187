/*
 * Holds a JSON reply whose status, message and result keys Gson maps onto the public fields,
 * parsing result as a DataGetDapitPackages.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataGetDapitPackages;

public class APIGetDapitPackagesResponse {

    /**
     * Integer, so a missing status reads as null, not 0.
     */
    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public DataGetDapitPackages result;

    public DataGetDapitPackages getResult() {
        return result;
    }
}
