/*
 * Holds one post as Gson maps it to and from JSON: its text, dates, counters, flags, location,
 * owner and manager members, poll options, and media and attachment files. Nested PostFileObj,
 * PollOptionObj and MemberObj values are bound in the same Gson pass, so one JSON object yields
 * the whole tree. Most counters and flags are boxed and stay null when their key is missing. The
 * four primitives, showDisableAndReleaseDapit, dapitGetterUsersForAdOrPollCount,
 * paidAwardTokenAmount and blockedAwardTokenAmount, fall back to false or 0 instead.
 * suggestedMembers is the one field with neither an Expose nor a SerializedName annotation.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson uses; fields whose keys are absent
 * keep their Java defaults.
 */
public class PostObj {
    @Expose
    @SerializedName("postId")
    public String postId;
    /**
     * The post id is a String, while the page id is a boxed Long that stays null when absent.
     */
    @Expose
    @SerializedName("pageId")
    public Long pageId;
    @Expose
    @SerializedName("postTypeId")
    public Integer postTypeId;
    /**
     * Unlike MessageObj.sendingDatetime, which stays a string, Date fields are parsed by Gson with
     * whatever date format its instance is set up with, and a string that format cannot read makes
     * Gson throw JsonSyntaxException.
     */
    @Expose
    @SerializedName("entryDatetime")
    public Date entryDatetime;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("linkUrl")
    public String linkUrl;
    @Expose
    @SerializedName("submitCommentPermitStatus")
    public Boolean submitCommentPermitStatus;
    /**
     * Counters are boxed Integer, so callers must check for null before unboxing, or arithmetic on
     * a missing count throws NullPointerException.
     */
    @Expose
    @SerializedName("entryCommentCount")
    public Integer entryCommentCount;
    @Expose
    @SerializedName("donationTokenSum")
    public Integer donationTokenSum;
    @Expose
    @SerializedName("depositTokenStatus")
    public Boolean depositTokenStatus;
    @Expose
    @SerializedName("showAgeLimit")
    public Boolean showAgeLimit;
    @Expose
    @SerializedName("womanContent")
    public Boolean womanContent;
    /**
     * Same Date handling as entryDatetime; either value may be null when the JSON leaves it out.
     */
    @Expose
    @SerializedName("autoPublishDatetime")
    public Date autoPublishDatetime;
    @Expose
    @SerializedName("autoExpireDatetime")
    public Date autoExpireDatetime;
    @Expose
    @SerializedName("viewCount")
    public Integer viewCount;
    @Expose
    @SerializedName("myDonationTokenCount")
    public Integer myDonationTokenCount;
    @Expose
    @SerializedName("tokenAwardPerMember")
    public Integer tokenAwardPerMember;
    @Expose
    @SerializedName("hasGift")
    public Boolean hasGift;
    @Expose
    @SerializedName("pollParticipateCount")
    public Integer pollParticipateCount;
    @Expose
    @SerializedName("showPollResultToParticipant")
    public Boolean showPollResultToParticipant;
    /**
     * A missing key leaves this list null, not empty, so callers must check before iterating; the
     * same holds for pollOptions and postAttachmentFiles.
     */
    @Expose
    @SerializedName("postMediaFiles")
    public List<PostFileObj> postMediaFiles;
    @Expose
    @SerializedName("includeAttachment")
    public Boolean includeAttachment;
    /**
     * The field and JSON key keep the is prefix, while the accessors are getMine and setMine.
     */
    @Expose
    @SerializedName("isMine")
    public Boolean isMine;
    @Expose
    @SerializedName("selectedCollectionId")
    public Integer selectedCollectionId;


    /**
     * The JSON keys contain an underscore and match the field names exactly, and the accessor
     * names keep it too; both coordinates are boxed Double and may be null independently.
     */
    @Expose
    @SerializedName("location_X")
    public Double location_X;
    @Expose
    @SerializedName("location_Y")
    public Double location_Y;
    @Expose
    @SerializedName("categoryTitle")
    public String categoryTitle;
    @Expose
    @SerializedName("enabledPostNotificationForMe")
    public Boolean enabledPostNotificationForMe;

    /**
     * Owner and manager are separate MemberObj values from the same Gson pass; either may be null.
     */
    @Expose
    @SerializedName("pageOwner")
    public MemberObj pageOwner;
    @Expose
    @SerializedName("manager")
    public MemberObj manager;

    @Expose
    @SerializedName("giftDapitForParticipateInPoll")
    public Integer giftDapitForParticipateInPoll;

    @Expose
    @SerializedName("pollOptions")
    public List<PollOptionObj> pollOptions;
    /**
     * A single PostFileObj kept apart from the postMediaFiles and postAttachmentFiles lists; null
     * when absent.
     */
    @Expose
    @SerializedName("postFile")
    public PostFileObj postFile;
    /**
     * Boxed Long, the same type as PollOptionObj.optionId, so compare the two with equals; == on
     * two Long objects compares references and can be false for equal ids.
     */
    @Expose
    @SerializedName("selectedOptionId")
    public Long selectedOptionId;
    @Expose
    @SerializedName("allDapitDonatersMemberCount")
    public Integer allDapitDonatersMemberCount;

    @Expose
    @SerializedName("includeSignature")
    public Boolean includeSignature;

    @Expose
    @SerializedName("signature")
    public String signature;

    /**
     * Boxed, unlike MessageObj, whose isDeleted is a primitive under a different JSON key, so here
     * null means the key was missing.
     */
    @Expose
    @SerializedName("deleted")
    public Boolean deleted;

    /**
     * The accessors come before their field; declaration order has no effect on Java or on Gson's
     * mapping.
     */
    public boolean isShowDisableAndReleaseDapit() {
        return showDisableAndReleaseDapit;
    }

    public void setShowDisableAndReleaseDapit(boolean showDisableAndReleaseDapit) {
        this.showDisableAndReleaseDapit = showDisableAndReleaseDapit;
    }

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @Expose
    @SerializedName("showDisableAndReleaseDapit")
    public boolean showDisableAndReleaseDapit;

    @Expose
    @SerializedName("notAvailable")
    public Boolean notAvailable;

    public int getDapitGetterUsersForAdOrPollCount() {
        return dapitGetterUsersForAdOrPollCount;
    }

    public void setDapitGetterUsersForAdOrPollCount(int dapitGetterUsersForAdOrPollCount) {
        this.dapitGetterUsersForAdOrPollCount = dapitGetterUsersForAdOrPollCount;
    }

    /**
     * Primitive int, so a missing count reads as 0 and cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("dapitGetterUsersForAdOrPollCount")
    public int dapitGetterUsersForAdOrPollCount;

    public int getPaidAwardTokenAmount() {
        return paidAwardTokenAmount;
    }

    public void setPaidAwardTokenAmount(int paidAwardTokenAmount) {
        this.paidAwardTokenAmount = paidAwardTokenAmount;
    }

    public int getBlockedAwardTokenAmount() {
        return blockedAwardTokenAmount;
    }

    public void setBlockedAwardTokenAmount(int blockedAwardTokenAmount) {
        this.blockedAwardTokenAmount = blockedAwardTokenAmount;
    }

    /**
     * Both award amounts are primitive ints that fall back to 0; nothing in this class relates
     * them to tokenAwardPerMember or other totals.
     */
    @Expose
    @SerializedName("paidAwardTokenAmount")
    public int paidAwardTokenAmount;
    @Expose
    @SerializedName("blockedAwardTokenAmount")
    public int blockedAwardTokenAmount;
    /**
     * Held separately from postMediaFiles though both lists hold PostFileObj.
     */
    @Expose
    @SerializedName("postAttachmentFiles")
    public List<PostFileObj> postAttachmentFiles;

    public List<MemberObj> getSuggestedMembers() {
        return suggestedMembers;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getSuggestedMembers; the other list setters behave the same way.
     */
    public void setSuggestedMembers(List<MemberObj> suggestedMembers) {
        this.suggestedMembers = suggestedMembers;
    }

    /**
     * Has no Expose or SerializedName: a Gson instance that excludes unexposed fields skips it,
     * while a default Gson uses the key suggestedMembers.
     */
    public List<MemberObj> suggestedMembers;

    public PostFileObj getPostFile() {
        return postFile;
    }

    public void setPostFile(PostFileObj postFile) {
        this.postFile = postFile;
    }

    public Double getLocation_X() {
        return location_X;
    }

    public void setLocation_X(Double location_X) {
        this.location_X = location_X;
    }

    public Double getLocation_Y() {
        return location_Y;
    }

    public void setLocation_Y(Double location_Y) {
        this.location_Y = location_Y;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public Long getPageId() {
        return pageId;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public Integer getPostTypeId() {
        return postTypeId;
    }

    public void setPostTypeId(Integer postTypeId) {
        this.postTypeId = postTypeId;
    }

    public Date getEntryDatetime() {
        return entryDatetime;
    }

    public void setEntryDatetime(Date entryDatetime) {
        this.entryDatetime = entryDatetime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Boolean getSubmitCommentPermitStatus() {
        return submitCommentPermitStatus;
    }

    public void setSubmitCommentPermitStatus(Boolean submitCommentPermitStatus) {
        this.submitCommentPermitStatus = submitCommentPermitStatus;
    }

    public Integer getEntryCommentCount() {
        return entryCommentCount;
    }

    public void setEntryCommentCount(Integer entryCommentCount) {
        this.entryCommentCount = entryCommentCount;
    }

    public Boolean getDepositTokenStatus() {
        return depositTokenStatus;
    }

    public void setDepositTokenStatus(Boolean depositTokenStatus) {
        this.depositTokenStatus = depositTokenStatus;
    }

    public Integer getDonationTokenSum() {
        return donationTokenSum;
    }

    public void setDonationTokenSum(Integer donationTokenSum) {
        this.donationTokenSum = donationTokenSum;
    }

    public Boolean getShowAgeLimit() {
        return showAgeLimit;
    }

    public void setShowAgeLimit(Boolean showAgeLimit) {
        this.showAgeLimit = showAgeLimit;
    }

    public Boolean getWomanContent() {
        return womanContent;
    }

    public void setWomanContent(Boolean womanContent) {
        this.womanContent = womanContent;
    }

    public Date getAutoPublishDatetime() {
        return autoPublishDatetime;
    }

    public void setAutoPublishDatetime(Date autoPublishDatetime) {
        this.autoPublishDatetime = autoPublishDatetime;
    }

    public Date getAutoExpireDatetime() {
        return autoExpireDatetime;
    }

    public void setAutoExpireDatetime(Date autoExpireDatetime) {
        this.autoExpireDatetime = autoExpireDatetime;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public Integer getTokenAwardPerMember() {
        return tokenAwardPerMember;
    }

    public void setTokenAwardPerMember(Integer tokenAwardPerMember) {
        this.tokenAwardPerMember = tokenAwardPerMember;
    }

    public Boolean getHasGift() {
        return hasGift;
    }

    public void setHasGift(Boolean hasGift) {
        this.hasGift = hasGift;
    }

    public Integer getPollParticipateCount() {
        return pollParticipateCount;
    }

    public void setPollParticipateCount(Integer pollParticipateCount) {
        this.pollParticipateCount = pollParticipateCount;
    }

    public Boolean getShowPollResultToParticipant() {
        return showPollResultToParticipant;
    }

    public void setShowPollResultToParticipant(Boolean showPollResultToParticipant) {
        this.showPollResultToParticipant = showPollResultToParticipant;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this post.
     */
    public List<PostFileObj> getPostMediaFiles() {
        return postMediaFiles;
    }

    public void setPostMediaFiles(List<PostFileObj> postMediaFiles) {
        this.postMediaFiles = postMediaFiles;
    }

    public Boolean getIncludeAttachment() {
        return includeAttachment;
    }

    public void setIncludeAttachment(Boolean includeAttachment) {
        this.includeAttachment = includeAttachment;
    }

    public Boolean getMine() {
        return isMine;
    }

    public void setMine(Boolean mine) {
        isMine = mine;
    }

    public Integer getMyDonationTokenCount() {
        return myDonationTokenCount;
    }

    public void setMyDonationTokenCount(Integer myDonationTokenCount) {
        this.myDonationTokenCount = myDonationTokenCount;
    }

    public Integer getSelectedCollectionId() {
        return selectedCollectionId;
    }

    public void setSelectedCollectionId(Integer selectedCollectionId) {
        this.selectedCollectionId = selectedCollectionId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public Boolean getEnabledPostNotificationForMe() {
        return enabledPostNotificationForMe;
    }

    public void setEnabledPostNotificationForMe(Boolean enabledPostNotificationForMe) {
        this.enabledPostNotificationForMe = enabledPostNotificationForMe;
    }

    public MemberObj getPageOwner() {
        return pageOwner;
    }

    public void setPageOwner(MemberObj pageOwner) {
        this.pageOwner = pageOwner;
    }

    public MemberObj getManager() {
        return manager;
    }

    public void setManager(MemberObj manager) {
        this.manager = manager;
    }

    public Integer getGiftDapitForParticipateInPoll() {
        return giftDapitForParticipateInPoll;
    }

    public void setGiftDapitForParticipateInPoll(Integer giftDapitForParticipateInPoll) {
        this.giftDapitForParticipateInPoll = giftDapitForParticipateInPoll;
    }

    public List<PollOptionObj> getPollOptions() {
        return pollOptions;
    }

    public void setPollOptions(List<PollOptionObj> pollOptions) {
        this.pollOptions = pollOptions;
    }

    public Long getSelectedOptionId() {
        return selectedOptionId;
    }

    public void setSelectedOptionId(Long selectedOptionId) {
        this.selectedOptionId = selectedOptionId;
    }

    public Integer getAllDapitDonatersMemberCount() {
        return allDapitDonatersMemberCount;
    }

    public void setAllDapitDonatersMemberCount(Integer allDapitDonatersMemberCount) {
        this.allDapitDonatersMemberCount = allDapitDonatersMemberCount;
    }

    public Boolean getIncludeSignature() {
        return includeSignature;
    }

    public void setIncludeSignature(Boolean includeSignature) {
        this.includeSignature = includeSignature;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getNotAvailable() {
        return notAvailable;
    }

    public void setNotAvailable(Boolean notAvailable) {
        this.notAvailable = notAvailable;
    }

    public List<PostFileObj> getPostAttachmentFiles() {
        return postAttachmentFiles;
    }

    public void setPostAttachmentFiles(List<PostFileObj> postAttachmentFiles) {
        this.postAttachmentFiles = postAttachmentFiles;
    }

}
