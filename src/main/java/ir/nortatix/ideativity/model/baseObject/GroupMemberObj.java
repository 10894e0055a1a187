/*
 * Gson fills this record of a member's two ids, thumbnail and verified flag, and unlike most
 * records here every field has a setter, so code can also build or adjust a member locally.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member of a group chat, also used for the mention lists.
 */
public class GroupMemberObj {

    /**
     * memberId and accountId are separate values; check which one a call expects before passing
     * either.
     */
    @SerializedName("memberId")
    @Expose
    public String memberId;

    @SerializedName("accountId")
    @Expose
    public String accountId;

    @SerializedName("profileImageThumbUrl")
    @Expose
    public String profileImageThumbUrl;

    /**
     * Primitive boolean, so a missing key reads as not verified.
     */
    @SerializedName("verified")
    @Expose
    public boolean verified;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getProfileImageThumbUrl() {
        return profileImageThumbUrl;
    }

    public void setProfileImageThumbUrl(String profileImageThumbUrl) {
        this.profileImageThumbUrl = profileImageThumbUrl;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
