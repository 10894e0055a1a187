/*
 * Holds a group id plus account and member id strings, mapped to JSON by the annotated keys, with
 * getters and setters over the public fields.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HubUserTypingObj {

    /**
     * A primitive long, so a missing groupId key leaves it at zero rather than null.
     */
    @SerializedName("groupId")
    @Expose
    public long GroupId;

    @SerializedName("accountId")
    @Expose
    public String AccountId;

    @SerializedName("memberId")
    @Expose
    public String MemberId;


    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }
}
