/*
 * Holds a member profile as Gson maps it from JSON: identity, images, page and manager ids,
 * posting permissions, counts, a transfer record, manager accessibilities and the same four block
 * flags that MemberBlockObj carries. There is no logic beyond field access. Almost every field is
 * boxed, so absent JSON keys leave null and callers must check before unboxing; isFollowed is the
 * exception, a primitive whose accessors still take and return Boolean.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class MemberObj {

    @Expose
    @SerializedName("memberId")
    public String memberId;

    @Expose
    @SerializedName("profileImage")
    public String profileImage;

    /**
     * Boxed, so null means the JSON gave no value; getAdmin returns it unchanged.
     */
    @Expose
    @SerializedName("isAdmin")
    public Boolean isAdmin;

    @Expose
    @SerializedName("pageId")
    public Long pageId;

    /**
     * Long like pageId; both stay null when absent, unlike the primitive ids in GroupOrPrivateObj.
     */
    @Expose
    @SerializedName("pageManagerId")
    public Long pageManagerId;

    /**
     * The three canInsert flags are read and set independently; nothing here keeps them consistent
     * with each other or with isAdmin.
     */
    @Expose
    @SerializedName("canInsertPublicPost")
    public Boolean canInsertPublicPost;

    @Expose
    @SerializedName("canInsertFollowerPost")
    public Boolean canInsertFollowerPost;

    @Expose
    @SerializedName("canInsertPrivatePost")
    public Boolean canInsertPrivatePost;

    @Expose
    @SerializedName("isNotificationEnabled")
    public Boolean isNotificationEnabled;

    @Expose
    @SerializedName("tokenAsset")
    public Integer tokenAsset;

    /**
     * Mapped like every other field, so a value set in memory is also written out if the object is
     * serialized back with Gson.
     */
    @Expose
    @SerializedName("selected")
    public Boolean selected;

    @Expose
    @SerializedName("verified")
    public Boolean verified;

    @Expose
    @SerializedName("accountId")
    public String accountId;

    @Expose
    @SerializedName("gender")
    public Integer gender;

    @Expose
    @SerializedName("profileImageThumbUrl")
    public String profileImageThumbUrl;

    /**
     * Primitive boolean: a missing key leaves false, and it can never hold null even though its
     * accessors use Boolean.
     */
    @Expose
    @SerializedName("isFollowed")
    public boolean isFollowed;

    @Expose
    @SerializedName("postCount")
    public Integer postCount;

    @Expose
    @SerializedName("followerCount")
    public Integer followerCount;

    @Expose
    @SerializedName("dapitCount")
    public Integer dapitCount;

    /**
     * Long, a wider range than the Integer dapitCount above.
     */
    @Expose
    @SerializedName("transferDapitCount")
    public Long transferDapitCount;

    /**
     * Gson turns the JSON value into a Date using the date format its Gson instance is configured
     * with; a string it cannot parse makes deserialization fail.
     */
    @Expose
    @SerializedName("transferDateTime")
    public Date transferDateTime;

    /**
     * Each entry is a ManagerAccessibilityObj of id and publishTypeId; the list is null, not
     * empty, when the key is absent.
     */
    @Expose
    @SerializedName("accessibilities")
    public List<ManagerAccessibilityObj> accessibilities;

    /**
     * These four flags use the same JSON keys as MemberBlockObj, so the same payload fields can
     * fill either class.
     */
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

    @Expose
    @SerializedName("bannerImgUrl")
    public String bannerImgUrl;

    @Expose
    @SerializedName("bannerImgThumbUrl")
    public String bannerImgThumbUrl;

    public Long getTransferDapitCount() {
        return transferDapitCount;
    }

    public void setTransferDapitCount(Long transferDapitCount) {
        this.transferDapitCount = transferDapitCount;
    }

    public Date getTransferDateTime() {
        return transferDateTime;
    }

    public void setTransferDateTime(Date transferDateTime) {
        this.transferDateTime = transferDateTime;
    }

    /**
     * Getter for isNotificationEnabled; its setter sits further down, and the value may be null.
     */
    public Boolean getNotificationEnabled() {
        return isNotificationEnabled;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public Boolean getAdmin() {
        return isAdmin;
    }

    public void setAdmin(Boolean admin) {
        isAdmin = admin;
    }

    public Long getPageId() {
        return pageId;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public Boolean getCanInsertPublicPost() {
        return canInsertPublicPost;
    }

    public void setCanInsertPublicPost(Boolean canInsertPublicPost) {
        this.canInsertPublicPost = canInsertPublicPost;
    }

    public Boolean getCanInsertFollowerPost() {
        return canInsertFollowerPost;
    }

    public void setCanInsertFollowerPost(Boolean canInsertFollowerPost) {
        this.canInsertFollowerPost = canInsertFollowerPost;
    }

    public Boolean getCanInsertPrivatePost() {
        return canInsertPrivatePost;
    }

    public void setCanInsertPrivatePost(Boolean canInsertPrivatePost) {
        this.canInsertPrivatePost = canInsertPrivatePost;
    }

    public void setNotificationEnabled(Boolean notificationEnabled) {
        isNotificationEnabled = notificationEnabled;
    }

    public Long getPageManagerId() {
        return pageManagerId;
    }

    public void setPageManagerId(Long pageManagerId) {
        this.pageManagerId = pageManagerId;
    }



    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<ManagerAccessibilityObj> getAccessibilities() {
        return accessibilities;
    }

    public void setAccessibilities(List<ManagerAccessibilityObj> accessibilities) {
        this.accessibilities = accessibilities;
    }
    public Integer getTokenAsset() {
        return tokenAsset;
    }

    public void setTokenAsset(Integer tokenAsset) {
        this.tokenAsset = tokenAsset;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Integer getDapitCount() {
        return dapitCount;
    }

    public void setDapitCount(Integer dapitCount) {
        this.dapitCount = dapitCount;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getProfileImageThumbUrl() {
        return profileImageThumbUrl;
    }

    public void setProfileImageThumbUrl(String profileImageThumbUrl) {
        this.profileImageThumbUrl = profileImageThumbUrl;
    }

    /**
     * Autoboxes the primitive field, so this never returns null.
     */
    public Boolean getFollowed() {
        return isFollowed;
    }

    /**
     * Auto-unboxes its argument, so passing null throws NullPointerException instead of storing
     * null.
     */
    public void setFollowed(Boolean followed) {
        isFollowed = followed;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public void setPostCount(Integer postCount) {
        this.postCount = postCount;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getBannerImgThumbUrl() {
        return bannerImgThumbUrl;
    }

    public void setBannerImgThumbUrl(String bannerImgThumbUrl) {
        this.bannerImgThumbUrl = bannerImgThumbUrl;
    }

    public Boolean getBlockPost() {
        return blockPost;
    }

    public void setBlockPost(Boolean blockPost) {
        this.blockPost = blockPost;
    }

    public Boolean getBlockMessage() {
        return blockMessage;
    }

    public void setBlockMessage(Boolean blockMessage) {
        this.blockMessage = blockMessage;
    }

    public Boolean getBlockMember() {
        return blockMember;
    }

    public void setBlockMember(Boolean blockMember) {
        this.blockMember = blockMember;
    }

    public Boolean getMuteMember() {
        return muteMember;
    }

    public void setMuteMember(Boolean muteMember) {
        this.muteMember = muteMember;
    }
}
