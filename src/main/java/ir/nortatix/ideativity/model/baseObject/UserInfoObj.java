package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as sent with the splash data and the login results.
 */
public class UserInfoObj {

    @SerializedName("userId")
    @Expose
    public String userId;

    /**
     * Matches the sender and creator ids the chat uses for this user.
     */
    @SerializedName("memberId")
    @Expose
    public String memberId;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("fullName")
    @Expose
    public String fullName;

    @SerializedName("profileImageUrl")
    @Expose
    public String profileImageUrl;

    public String getUserId() {
        return userId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
