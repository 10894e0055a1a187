/*
 * Request body carrying a target member id and a transfer count; Gson maps each field to the JSON
 * key in its annotation, and callers can set the public fields directly or through the accessors.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostTransferDapitRequest {

    @Expose
    @SerializedName("targetMemberId")
    public String targetMemberId;

    /**
     * A primitive long, so an unset count is sent as 0 rather than left out.
     */
    @Expose
    @SerializedName("transferDapitCount")
    public long transferDapitCount;

    public String getTargetMemberId() {
        return targetMemberId;
    }

    public void setTargetMemberId(String targetMemberId) {
        this.targetMemberId = targetMemberId;
    }

    public long getTransferDapitCount() {
        return transferDapitCount;
    }

    public void setTransferDapitCount(long transferDapitCount) {
        this.transferDapitCount = transferDapitCount;
    }

}
