/*
 * Request body with four integer visibility type ids, for profile image, followers, followups and
 * token, all set together by the one constructor.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPutEditVisibilitiesRequest {

    /**
     * Primitive ints, so each of the four ids is always sent and none can be null; the class puts
     * no range check on the values.
     */
    @SerializedName("profileImageVisibilityTypeId")
    @Expose
    public int profileImageVisibilityTypeId;

    @SerializedName("followerVisibilityTypeId")
    @Expose
    public int followerVisibilityTypeId;

    @SerializedName("followupVisibilityTypeId")
    @Expose
    public int followupVisibilityTypeId;

    @SerializedName("tokenVisibilityTypeId")
    @Expose
    public int tokenVisibilityTypeId;

    public APIPutEditVisibilitiesRequest(int profileImageVisibilityTypeId, int followerVisibilityTypeId, int followupVisibilityTypeId, int tokenVisibilityTypeId) {
        this.profileImageVisibilityTypeId = profileImageVisibilityTypeId;
        this.followerVisibilityTypeId = followerVisibilityTypeId;
        this.followupVisibilityTypeId = followupVisibilityTypeId;
        this.tokenVisibilityTypeId = tokenVisibilityTypeId;
    }
}
