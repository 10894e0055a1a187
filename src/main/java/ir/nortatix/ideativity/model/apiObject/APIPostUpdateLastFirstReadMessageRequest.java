/*
 * Request body holding a group id, a message id and an integer update type, all fixed by the
 * constructor and serialized under the keys named in the annotations.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostUpdateLastFirstReadMessageRequest {

    @SerializedName("groupId")
    @Expose
    public long groupId;

    @SerializedName("messageId")
    @Expose
    public long messageId;

    @SerializedName("updateType")
    @Expose
    public int updateType;

    public APIPostUpdateLastFirstReadMessageRequest(long groupId, long messageId, int updateType) {
        this.groupId = groupId;
        this.messageId = messageId;
        this.updateType = updateType;
    }
}
