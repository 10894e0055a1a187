/*
 * Describes how one member restricts another: the blocker and blocked member ids plus four
 * independent flags for posts, messages, the member as a whole and muting, all mapped by Gson from
 * same-named JSON keys. The flags are Boolean rather than boolean, so a key missing from the JSON
 * leaves null, which is distinct from false.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberBlockObj {
    @Expose
    @SerializedName("fkBlockerMemberId")
    public String fkBlockerMemberId;
    @Expose
    @SerializedName("fkBlockedMemberId")
    public String fkBlockedMemberId;
    @Expose
    @SerializedName("blockPost")
    public Boolean blockPost;
    @Expose
    @SerializedName("blockMessage")
    public Boolean blockMessage;
    @Expose
    @SerializedName("blockMember")
    public Boolean blockMember;
    @Expose
    @SerializedName("muteMember")
    public Boolean muteMember;
    public String getFkBlockerMemberId() {
        return fkBlockerMemberId;
    }

    public void setFkBlockerMemberId(String fkBlockerMemberId) {
        this.fkBlockerMemberId = fkBlockerMemberId;
    }

    public String getFkBlockedMemberId() {
        return fkBlockedMemberId;
    }

    public void setFkBlockedMemberId(String fkBlockedMemberId) {
        this.fkBlockedMemberId = fkBlockedMemberId;
    }

    /**
     * Despite the is prefix this returns a boxed Boolean that may be null;
     * Boolean.TRUE.equals(isBlockPost()) treats null as false without unboxing, while a direct
     * unbox of null throws NullPointerException.
     */
    public Boolean isBlockPost() {
        return blockPost;
    }

    public void setBlockPost(Boolean blockPost) {
        this.blockPost = blockPost;
    }

    public Boolean isBlockMessage() {
        return blockMessage;
    }

    public void setBlockMessage(Boolean blockMessage) {
        this.blockMessage = blockMessage;
    }

    public Boolean isBlockMember() {
        return blockMember;
    }

    public void setBlockMember(Boolean blockMember) {
        this.blockMember = blockMember;
    }

    public Boolean isMuteMember() {
        return muteMember;
    }

    public void setMuteMember(Boolean muteMember) {
        this.muteMember = muteMember;
    }
}
