/*
 * Holds the four visibility type ids for the profile image, followers, followups and tokens, with
 * keys and types matching DataGetVisibilities. Gson reads or writes each int under its
 * SerializedName key, and the accessors pass values through unchanged. Because each id is a
 * primitive int, serializing an instance with an unset field sends 0 for that key instead of
 * leaving it out.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPutEditVisibilities {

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
     * Accepts any int, because no range or validity check on the ids happens in this class.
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

    /**
     * The followup id is kept apart from the follower id, with its own key, so swapping the two
     * setters would send each value under the other key.
     */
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
