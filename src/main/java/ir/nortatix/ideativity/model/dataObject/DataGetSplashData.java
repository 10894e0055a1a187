/*
 * Collects the settings the app receives in one start-up JSON response. These include lists of
 * genders, grades, feedback types, cities, provinces and report reasons; upload limits for chat,
 * comments, feedback and avatars; update flags and link; gift amounts; unread counters; and a
 * UserInfoObj. Gson fills each field from the key named in its @SerializedName, and every getter
 * and setter reads or writes that public field with no validation. Most scalars are primitive, so
 * a key left out reads as 0 or false rather than null. The lists, strings, the date and the nested
 * objects stay null instead.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CityObj;
import ir.nortatix.ideativity.model.baseObject.FeedbackTypeObj;
import ir.nortatix.ideativity.model.baseObject.GenderObj;
import ir.nortatix.ideativity.model.baseObject.GradeObj;
import ir.nortatix.ideativity.model.baseObject.ProvinceObj;
import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;
import ir.nortatix.ideativity.model.baseObject.UserInfoObj;

import java.util.Date;
import java.util.List;

public class DataGetSplashData {
    /**
     * When the key is absent this stays false, the same value as a server that sent false, so the
     * two cases cannot be told apart.
     */
    @Expose
    @SerializedName("mustSelectCategory")
    public boolean mustSelectCategory;
    @Expose
    @SerializedName("genders")
    public List<GenderObj> genders;
    @Expose
    @SerializedName("grades")
    public List<GradeObj> grades;
    @Expose
    @SerializedName("feedbackTypes")
    public List<FeedbackTypeObj> feedbackTypes;
    @Expose
    @SerializedName("cities")
    public List<CityObj> cities;
    @Expose
    @SerializedName("provinces")
    public List<ProvinceObj> provinces;
    /**
     * The code states no unit for this or the other ...MaxSize limits; only
     * feedbackMaxFileSizeInKb names its unit. Compare a file's size with them in whatever unit the
     * server uses.
     */
    @Expose
    @SerializedName("commentAttachmentImageMaxSize")
    public long commentAttachmentImageMaxSize;
    /**
     * How the JSON value becomes a java.util.Date depends on the date handling of the Gson
     * instance that parses it. With Gson's standard date adapter, a string it cannot parse makes
     * deserialization fail with an exception rather than leaving null.
     */
    @Expose
    @SerializedName("birthDate")
    public Date birthDate;
    /**
     * The amount and showRegistrationGiftDapitModal arrive as separate fields and nothing here
     * ties them together. A response could carry an amount of 0 with the flag true, or the
     * reverse; the birthday pair below works the same way.
     */
    @Expose
    @SerializedName("registrationGiftDapit")
    public long registrationGiftDapit;
    @Expose
    @SerializedName("showRegistrationGiftDapitModal")
    public boolean showRegistrationGiftDapitModal;
    @Expose
    @SerializedName("birthdayGiftDapit")
    public long birthdayGiftDapit;
    @Expose
    @SerializedName("showGetBirthdayGiftDapitModal")
    public boolean showGetBirthdayGiftDapitModal;
    /**
     * updateFeatures, mustUpdate and appUpdateLink are read independently. mustUpdate defaults to
     * false when missing, while the two strings default to null.
     */
    @Expose
    @SerializedName("updateFeatures")
    public String updateFeatures;
    @Expose
    @SerializedName("mustUpdate")
    public boolean mustUpdate;
    @Expose
    @SerializedName("adminMemberId")
    public String adminMemberId;
    /**
     * This is a primitive int, so an absent key gives 0, which a length check would treat as a
     * zero-character limit.
     */
    @Expose
    @SerializedName("postTextMaxCharacter")
    public int postTextMaxCharacter;
    @Expose
    @SerializedName("appUpdateLink")
    public String appUpdateLink;
    @Expose
    @SerializedName("chatUploadedAudioFileMaxSize")
    public long chatUploadedAudioFileMaxSize;
    @Expose
    @SerializedName("chatUploadedImageFileMaxSize")
    public long chatUploadedImageFileMaxSize;
    @Expose
    @SerializedName("chatUploadedVideoFileMaxSize")
    public long chatUploadedVideoFileMaxSize;
    @Expose
    @SerializedName("chatUploadedAttachmentFileMaxSize")
    public long chatUploadedAttachmentFileMaxSize;
    /**
     * These are content-type strings exactly as sent; matching an upload against them is left to
     * callers. Each list is null if its key is absent and empty if the array is empty.
     */
    @Expose
    @SerializedName("acceptedChatContentTypes")
    public List<String> acceptedChatContentTypes;
    @Expose
    @SerializedName("acceptedFeedbackFileContentTypes")
    public List<String> acceptedFeedbackFileContentTypes;
    /**
     * This is the only size limit whose name gives a unit, and it is an int where the others are
     * long. For example, a value of 2048 means 2048 KB, so convert a file's length to kilobytes
     * before comparing.
     */
    @Expose
    @SerializedName("feedbackMaxFileSizeInKb")
    public int feedbackMaxFileSizeInKb;
    @Expose
    @SerializedName("feedbackMaxFileCount")
    public int feedbackMaxFileCount;
    @Expose
    @SerializedName("maxDonatedTokenPerLike")
    public int maxDonatedTokenPerLike;
    /**
     * The unread counters and memberDapitCount are values as of this response. Nothing here
     * updates them as chats or notifications are read.
     */
    @Expose
    @SerializedName("memberUnReadChatCount")
    public int memberUnReadChatCount;
    @Expose
    @SerializedName("memberUnReadNotificationCount")
    public int memberUnReadNotificationCount;
    @Expose
    @SerializedName("memberDapitCount")
    public long memberDapitCount;
    @Expose
    @SerializedName("reportReasons")
    public List<ReportReasonObj> reportReasons;
    /**
     * Gson builds this from the nested JSON object under countryCodesWithDefaultCode, using the
     * DataGetCountriesWithDefaultCountry type from this package. It is null when the key is
     * missing.
     */
    @Expose
    @SerializedName("countryCodesWithDefaultCode")
    public DataGetCountriesWithDefaultCountry countryCodesWithDefaultCode;
    @Expose
    @SerializedName("userInfo")
    public UserInfoObj userInfo;
    /**
     * This is a primitive long here, whereas DataGetEditProfileData holds the same key as a Long.
     * An absent value therefore reads as 0 here but null there.
     */
    @Expose
    @SerializedName("memberAvatarImageFileMaxSize")
    public long memberAvatarImageFileMaxSize;

    public int getFeedbackMaxFileCount() {
        return feedbackMaxFileCount;
    }

    public void setFeedbackMaxFileCount(int feedbackMaxFileCount) {
        this.feedbackMaxFileCount = feedbackMaxFileCount;
    }

    public int getFeedbackMaxFileSizeInKb() {
        return feedbackMaxFileSizeInKb;
    }

    public void setFeedbackMaxFileSizeInKb(int feedbackMaxFileSizeInKb) {
        this.feedbackMaxFileSizeInKb = feedbackMaxFileSizeInKb;
    }

    public List<String> getAcceptedFeedbackFileContentTypes() {
        return acceptedFeedbackFileContentTypes;
    }

    public void setAcceptedFeedbackFileContentTypes(List<String> acceptedFeedbackFileContentTypes) {
        this.acceptedFeedbackFileContentTypes = acceptedFeedbackFileContentTypes;
    }

    public List<String> getAcceptedChatContentTypes() {
        return acceptedChatContentTypes;
    }

    public void setAcceptedChatContentTypes(List<String> acceptedChatContentTypes) {
        this.acceptedChatContentTypes = acceptedChatContentTypes;
    }

    public long getChatUploadedImageFileMaxSize() {
        return chatUploadedImageFileMaxSize;
    }

    public void setChatUploadedImageFileMaxSize(long chatUploadedImageFileMaxSize) {
        this.chatUploadedImageFileMaxSize = chatUploadedImageFileMaxSize;
    }

    public long getChatUploadedVideoFileMaxSize() {
        return chatUploadedVideoFileMaxSize;
    }

    public void setChatUploadedVideoFileMaxSize(long chatUploadedVideoFileMaxSize) {
        this.chatUploadedVideoFileMaxSize = chatUploadedVideoFileMaxSize;
    }

    public long getChatUploadedAudioFileMaxSize() {
        return chatUploadedAudioFileMaxSize;
    }

    public void setChatUploadedAudioFileMaxSize(long chatUploadedAudioFileMaxSize) {
        this.chatUploadedAudioFileMaxSize = chatUploadedAudioFileMaxSize;
    }

    public long getChatUploadedAttachmentFileMaxSize() {
        return chatUploadedAttachmentFileMaxSize;
    }

    public void setChatUploadedAttachmentFileMaxSize(long chatUploadedAttachmentFileMaxSize) {
        this.chatUploadedAttachmentFileMaxSize = chatUploadedAttachmentFileMaxSize;
    }

    public String getAppUpdateLink() {
        return appUpdateLink;
    }

    public void setAppUpdateLink(String appUpdateLink) {
        this.appUpdateLink = appUpdateLink;
    }

    public int getPostTextMaxCharacter() {
        return postTextMaxCharacter;
    }

    public void setPostTextMaxCharacter(int postTextMaxCharacter) {
        this.postTextMaxCharacter = postTextMaxCharacter;
    }

    public String getAdminMemberId() {
        return adminMemberId;
    }

    public void setAdminMemberId(String adminMemberId) {
        this.adminMemberId = adminMemberId;
    }

    /**
     * Returns only the server's flag; nothing in this class compares app versions.
     */
    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getUpdateFeatures() {
        return updateFeatures;
    }

    public void setUpdateFeatures(String updateFeatures) {
        this.updateFeatures = updateFeatures;
    }

    public boolean isShowRegistrationGiftDapitModal() {
        return showRegistrationGiftDapitModal;
    }

    public void setShowRegistrationGiftDapitModal(boolean showRegistrationGiftDapitModal) {
        this.showRegistrationGiftDapitModal = showRegistrationGiftDapitModal;
    }

    public long getRegistrationGiftDapit() {
        return registrationGiftDapit;
    }

    public void setRegistrationGiftDapit(long registrationGiftDapit) {
        this.registrationGiftDapit = registrationGiftDapit;
    }

    public boolean isShowGetBirthdayGiftDapitModal() {
        return showGetBirthdayGiftDapitModal;
    }

    public void setShowGetBirthdayGiftDapitModal(boolean showGetBirthdayGiftDapitModal) {
        this.showGetBirthdayGiftDapitModal = showGetBirthdayGiftDapitModal;
    }

    public long getBirthdayGiftDapit() {
        return birthdayGiftDapit;
    }

    public void setBirthdayGiftDapit(long birthdayGiftDapit) {
        this.birthdayGiftDapit = birthdayGiftDapit;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on the result also changes the
     * value held here.
     */
    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public boolean isMustSelectCategory() {
        return mustSelectCategory;
    }

    public void setMustSelectCategory(boolean mustSelectCategory) {
        this.mustSelectCategory = mustSelectCategory;
    }

    public List<GenderObj> getGenders() {
        return genders;
    }

    public void setGenders(List<GenderObj> genders) {
        this.genders = genders;
    }

    public List<GradeObj> getGrades() {
        return grades;
    }

    public void setGrades(List<GradeObj> grades) {
        this.grades = grades;
    }

    public List<FeedbackTypeObj> getFeedbackTypes() {
        return feedbackTypes;
    }

    public void setFeedbackTypes(List<FeedbackTypeObj> feedbackTypes) {
        this.feedbackTypes = feedbackTypes;
    }

    public List<CityObj> getCities() {
        return cities;
    }

    public void setCities(List<CityObj> cities) {
        this.cities = cities;
    }

    public List<ProvinceObj> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvinceObj> provinces) {
        this.provinces = provinces;
    }

    public long getCommentAttachmentImageMaxSize() {
        return commentAttachmentImageMaxSize;
    }

    public void setCommentAttachmentImageMaxSize(long commentAttachmentImageMaxSize) {
        this.commentAttachmentImageMaxSize = commentAttachmentImageMaxSize;
    }

    public UserInfoObj getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoObj userInfo) {
        this.userInfo = userInfo;
    }

    public DataGetCountriesWithDefaultCountry getCountryCodesWithDefaultCode() {
        return countryCodesWithDefaultCode;
    }

    public void setCountryCodesWithDefaultCode(DataGetCountriesWithDefaultCountry countryCodesWithDefaultCode) {
        this.countryCodesWithDefaultCode = countryCodesWithDefaultCode;
    }

    /**
     * Returns the stored list itself; a caller that adds or removes reasons changes this object's
     * copy too.
     */
    public List<ReportReasonObj> getReportReasons() {
        return reportReasons;
    }

    public void setReportReasons(List<ReportReasonObj> reportReasons) {
        this.reportReasons = reportReasons;
    }

    /**
     * The balance is a primitive long: it reads 0 both for a zero the server sent and for a
     * missing key.
     */
    public long getMemberDapitCount() {
        return memberDapitCount;
    }

    public void setMemberDapitCount(long memberDapitCount) {
        this.memberDapitCount = memberDapitCount;
    }

    public int getMemberUnReadNotificationCount() {
        return memberUnReadNotificationCount;
    }

    public void setMemberUnReadNotificationCount(int memberUnReadNotificationCount) {
        this.memberUnReadNotificationCount = memberUnReadNotificationCount;
    }

    public int getMemberUnReadChatCount() {
        return memberUnReadChatCount;
    }

    public void setMemberUnReadChatCount(int memberUnReadChatCount) {
        this.memberUnReadChatCount = memberUnReadChatCount;
    }

    public int getMaxDonatedTokenPerLike() {
        return maxDonatedTokenPerLike;
    }

    public void setMaxDonatedTokenPerLike(int maxDonatedTokenPerLike) {
        this.maxDonatedTokenPerLike = maxDonatedTokenPerLike;
    }

    /**
     * Like every getter in this class, this hands back the field as Gson left it, with no range
     * check.
     */
    public long getMemberAvatarImageFileMaxSize() {
        return memberAvatarImageFileMaxSize;
    }

    public void setMemberAvatarImageFileMaxSize(long memberAvatarImageFileMaxSize) {
        this.memberAvatarImageFileMaxSize = memberAvatarImageFileMaxSize;
    }
}
