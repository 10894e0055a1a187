/*
 * Gathers the values for a post in public fields that Gson maps to JSON keys. These are ids for
 * the page, member, post type, category and publish type; the text content; paired status flags
 * and dates; an age range; coordinates; award amounts; and a list of PollOptionObj. The accessors
 * read and write fields directly, so nothing here checks ranges or links paired fields, such as a
 * status flag with its date. All fields are boxed or reference types, so each unset field stays
 * null, and Gson leaves null fields out of its output unless the Gson instance is set to serialize
 * nulls.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CreateEditPostObj {
    /**
     * postId is a String, while fkPageId is a Long and the type and category ids are Integers.
     * Incoming numbers must fit these types or Gson fails to parse the object.
     */
    @Expose
    @SerializedName("postId")
    public String postId;

    @Expose
    @SerializedName("fkPageId")
    public Long fkPageId;

    @Expose
    @SerializedName("fkMemberId")
    public String fkMemberId;

    @Expose
    @SerializedName("fkPostTypeId")
    public Integer fkPostTypeId;

    @Expose
    @SerializedName("fkCategoryId")
    public Integer fkCategoryId;

    /**
     * The Date fields go through Gson's Date handling with whatever format the Gson instance is
     * configured for.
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

    /**
     * Each Boolean flag holds true, false or null. When JSON is written, null differs from false
     * because the key is omitted instead of sent as false.
     */
    @Expose
    @SerializedName("submitCommentPermitStatus")
    public Boolean submitCommentPermitStatus;

    @Expose
    @SerializedName("depositTokenStatus")
    public Boolean depositTokenStatus;

    @Expose
    @SerializedName("fkPublishTypeId")
    public Integer fkPublishTypeId;

    /**
     * ageLimitFrom and ageLimitTo are independent Integers. No code here keeps them ordered or
     * non-negative.
     */
    @Expose
    @SerializedName("ageLimitFrom")
    public Integer ageLimitFrom;

    @Expose
    @SerializedName("ageLimitTo")
    public Integer ageLimitTo;

    @Expose
    @SerializedName("womanContent")
    public Boolean womanContent;

    /**
     * autoPublishStatus and autoPublishDatetime are set separately, and setting one leaves the
     * other untouched. The same holds for autoDeleteStatus and autoExpireDatetime.
     */
    @Expose
    @SerializedName("autoPublishStatus")
    public Boolean autoPublishStatus;

    @Expose
    @SerializedName("autoPublishDatetime")
    public Date autoPublishDatetime;

    @Expose
    @SerializedName("autoDeleteStatus")
    public Boolean autoDeleteStatus;

    @Expose
    @SerializedName("autoExpireDatetime")
    public Date autoExpireDatetime;

    /**
     * location_X and location_Y keep the underscore in both the field name and the JSON key. Both
     * are Doubles and may be null.
     */
    @Expose
    @SerializedName("location_X")
    public Double location_X;

    @Expose
    @SerializedName("location_Y")
    public Double location_Y;

    /**
     * The award amounts are Integers, so a JSON value above 2147483647 cannot be read into them.
     */
    @Expose
    @SerializedName("blockedAwardTokenAmount")
    public Integer blockedAwardTokenAmount;

    @Expose
    @SerializedName("paidAwardTokenAmount")
    public Integer paidAwardTokenAmount;

    @Expose
    @SerializedName("awardStatus")
    public Integer awardStatus;

    @Expose
    @SerializedName("includeSignature")
    public Boolean includeSignature;

    @Expose
    @SerializedName("showPollResultToParticipant")
    public Boolean showPollResultToParticipant;

    /**
     * Gson builds this list from a JSON array, creating one PollOptionObj per element. An absent
     * key leaves null rather than an empty list.
     */
    @Expose
    @SerializedName("pollOptions")
    public List<PollOptionObj> pollOptions;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public Long getFkPageId() {
        return fkPageId;
    }

    public void setFkPageId(Long fkPageId) {
        this.fkPageId = fkPageId;
    }

    public String getFkMemberId() {
        return fkMemberId;
    }

    public void setFkMemberId(String fkMemberId) {
        this.fkMemberId = fkMemberId;
    }

    public Integer getFkPostTypeId() {
        return fkPostTypeId;
    }

    public void setFkPostTypeId(Integer fkPostTypeId) {
        this.fkPostTypeId = fkPostTypeId;
    }

    public Integer getFkCategoryId() {
        return fkCategoryId;
    }

    public void setFkCategoryId(Integer fkCategoryId) {
        this.fkCategoryId = fkCategoryId;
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

    public Boolean getDepositTokenStatus() {
        return depositTokenStatus;
    }

    public void setDepositTokenStatus(Boolean depositTokenStatus) {
        this.depositTokenStatus = depositTokenStatus;
    }

    public Integer getFkPublishTypeId() {
        return fkPublishTypeId;
    }

    public void setFkPublishTypeId(Integer fkPublishTypeId) {
        this.fkPublishTypeId = fkPublishTypeId;
    }

    public Integer getAgeLimitFrom() {
        return ageLimitFrom;
    }

    public void setAgeLimitFrom(Integer ageLimitFrom) {
        this.ageLimitFrom = ageLimitFrom;
    }

    public Integer getAgeLimitTo() {
        return ageLimitTo;
    }

    public void setAgeLimitTo(Integer ageLimitTo) {
        this.ageLimitTo = ageLimitTo;
    }

    public Boolean getWomanContent() {
        return womanContent;
    }

    public void setWomanContent(Boolean womanContent) {
        this.womanContent = womanContent;
    }

    public Boolean getAutoPublishStatus() {
        return autoPublishStatus;
    }

    public void setAutoPublishStatus(Boolean autoPublishStatus) {
        this.autoPublishStatus = autoPublishStatus;
    }

    public Date getAutoPublishDatetime() {
        return autoPublishDatetime;
    }

    public void setAutoPublishDatetime(Date autoPublishDatetime) {
        this.autoPublishDatetime = autoPublishDatetime;
    }

    public Boolean getAutoDeleteStatus() {
        return autoDeleteStatus;
    }

    public void setAutoDeleteStatus(Boolean autoDeleteStatus) {
        this.autoDeleteStatus = autoDeleteStatus;
    }

    public Date getAutoExpireDatetime() {
        return autoExpireDatetime;
    }

    public void setAutoExpireDatetime(Date autoExpireDatetime) {
        this.autoExpireDatetime = autoExpireDatetime;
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

    public Integer getBlockedAwardTokenAmount() {
        return blockedAwardTokenAmount;
    }

    public void setBlockedAwardTokenAmount(Integer blockedAwardTokenAmount) {
        this.blockedAwardTokenAmount = blockedAwardTokenAmount;
    }

    public Integer getPaidAwardTokenAmount() {
        return paidAwardTokenAmount;
    }

    public void setPaidAwardTokenAmount(Integer paidAwardTokenAmount) {
        this.paidAwardTokenAmount = paidAwardTokenAmount;
    }

    public Integer getAwardStatus() {
        return awardStatus;
    }

    public void setAwardStatus(Integer awardStatus) {
        this.awardStatus = awardStatus;
    }

    public Boolean getIncludeSignature() {
        return includeSignature;
    }

    public void setIncludeSignature(Boolean includeSignature) {
        this.includeSignature = includeSignature;
    }

    public Boolean getShowPollResultToParticipant() {
        return showPollResultToParticipant;
    }

    public void setShowPollResultToParticipant(Boolean showPollResultToParticipant) {
        this.showPollResultToParticipant = showPollResultToParticipant;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<PollOptionObj> getPollOptions() {
        return pollOptions;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list are seen here too.
     */
    public void setPollOptions(List<PollOptionObj> pollOptions) {
        this.pollOptions = pollOptions;
    }
}
