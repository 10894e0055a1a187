/*
 * Request body naming one post by its string id, serialized under the key postId.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostViewAdvertiseRequest {

    @SerializedName("postId")
    @Expose
    public String postId;

    public APIPostViewAdvertiseRequest(String postId) {
        this.postId = postId;
    }
}
