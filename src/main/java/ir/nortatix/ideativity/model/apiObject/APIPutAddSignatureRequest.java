/*
 * Request body wrapping one signature string, set by the constructor and sent under the key
 * signature.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPutAddSignatureRequest {

    @Expose
    @SerializedName("signature")
    public String signature;

    public APIPutAddSignatureRequest(String signature) {
        this.signature = signature;
    }
}
