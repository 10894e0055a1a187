/*
 * Holds four visibility type ids, one each for the profile image, followers, followups and tokens,
 * as read from the server. Gson maps each JSON key named in SerializedName to its field, and the
 * accessors only pass values through. DataPutEditVisibilities uses the same four keys and types,
 * so the two classes share one wire shape while staying separate types.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataGetVisibilities {

    /**
    profileImageVisibilityTypeId
     */
    @SerializedName("profileImageVisibilityTypeId")
    @Expose
    public int profileImageVisibilityTypeId;

    /**
    followerVisibilityTypeId
     */
    @SerializedName("followerVisibilityTypeId")
    @Expose
    public int followerVisibilityTypeId;

    /**
    followupVisibilityTypeId
     */
    @SerializedName("followupVisibilityTypeId")
    @Expose
    public int followupVisibilityTypeId;

    /**
    tokenVisibilityTypeId
     */
    @SerializedName("tokenVisibilityTypeId")
    @Expose
    public int tokenVisibilityTypeId;


    /**
     * A key missing from the JSON leaves its id at 0, so 0 can mean either an absent key or a real
     * id. The meaning of each number is decided outside this class, and no accessor here checks
     * its range.
     */
    public int getProfileImageVisibilityTypeId() {
        return profileImageVisibilityTypeId;
    }

    public void setProfileImageVisibilityTypeId(int profileImageVisibilityTypeId) {
        this.profileImageVisibilityTypeId = profileImageVisibilityTypeId;
    }

    public int getFollowerVisibilityTypeId() {
        return followerVisibilityTypeId;
    }

    public void setFollowerVisibilityTypeId(int followerVisibilityTypeId) {
        this.followerVisibilityTypeId = followerVisibilityTypeId;
    }

    public int getFollowupVisibilityTypeId() {
        return followupVisibilityTypeId;
    }

    public void setFollowupVisibilityTypeId(int followupVisibilityTypeId) {
        this.followupVisibilityTypeId = followupVisibilityTypeId;
    }

    public int getTokenVisibilityTypeId() {
        return tokenVisibilityTypeId;
    }

    public void setTokenVisibilityTypeId(int tokenVisibilityTypeId) {
        this.tokenVisibilityTypeId = tokenVisibilityTypeId;
    }
}
