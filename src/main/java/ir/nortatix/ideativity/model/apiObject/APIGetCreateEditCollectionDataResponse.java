/*
 * Holds a JSON reply whose status, message and result keys Gson maps onto the public fields,
 * parsing result as a DataGetCreateEditCollectionData.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataGetCreateEditCollectionData;

public class APIGetCreateEditCollectionDataResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public DataGetCreateEditCollectionData result;

    /**
     * Returns null when the reply carries no result key.
     */
    public DataGetCreateEditCollectionData getResult() {
        return result;
    }
}
