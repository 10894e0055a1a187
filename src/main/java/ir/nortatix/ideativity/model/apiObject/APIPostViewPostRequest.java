/*
 * Request body holding a single string post id under the JSON key postId.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostViewPostRequest {

    @SerializedName("postId")
    @Expose
    public String postId;

    public APIPostViewPostRequest(String postId) {
        this.postId = postId;
    }
}
