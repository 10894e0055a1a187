/*
 * Request body carrying one string post id, set by the constructor and serialized under the key
 * postId.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPutDisablePostAndReleaseDapitsRequest {

    @Expose
    @SerializedName("postId")
    public String postId;

    public APIPutDisablePostAndReleaseDapitsRequest(String postId) {
        this.postId = postId;
    }
}
