/*
 * Maps everything a post create/edit screen needs in one response. It carries token prices, gift
 * and reward amounts, upload limits per media kind, accepted file types and the categories and
 * managed pages to choose from. For an edit it also carries the post being edited. Media files and
 * attachments are kept in separate lists, each with its own count limit and accepted-type list, so
 * checks on one kind must use the matching pair. All numeric fields are boxed, so any missing key
 * is null, and unboxing it throws NullPointerException.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CategoryObj;
import ir.nortatix.ideativity.model.baseObject.CreateEditPostObj;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;

import java.util.List;

public class DataGetCreateEditPostData {

    /**
     * Opaque string passed along as received; nothing here reads or checks its content.
     */
    @SerializedName("signature")
    @Expose
    public String signature;
    /**
     * Amount charged for putting a link in a post; null when the key is absent.
     */
    @SerializedName("payTokenForEntryLinkInPostAmount")
    @Expose
    public Integer payTokenForEntryLinkInPostAmount;
    /**
     * Amount charged for making a post public, kept separate from the link charge above.
     */
    @SerializedName("payTokenForCreatePublicPostAmount")
    @Expose
    public Integer payTokenForCreatePublicPostAmount;
    /**
     * Amount granted for taking part in a poll.
     */
    @SerializedName("dapitGiftByParticipateInPoll")
    @Expose
    public Integer dapitGiftByParticipateInPoll;
    /**
     * Amount granted for viewing an advertisement.
     */
    @SerializedName("dapitByVisitAdvertisement")
    @Expose
    public Integer dapitByVisitAdvertisement;
    /**
     * The four size limits are Long rather than Integer, so values above 2147483647 parse without
     * failing. No unit is stated here, and each kind of file has its own limit.
     */
    @SerializedName("postUploadedImageFileMaxSize")
    @Expose
    public Long postUploadedImageFileMaxSize;
    @SerializedName("postUploadedVideoFileMaxSize")
    @Expose
    public Long postUploadedVideoFileMaxSize;
    @SerializedName("postUploadedAudioFileMaxSize")
    @Expose
    public Long postUploadedAudioFileMaxSize;
    @SerializedName("postUploadedAttachmentFileMaxSize")
    @Expose
    public Long postUploadedAttachmentFileMaxSize;
    /**
     * Caps the number of media files, matched against postMediaFiles; attachments have their own
     * cap below.
     */
    @SerializedName("postUploadedMaxFileCount")
    @Expose
    public Integer postUploadedMaxFileCount;
    /**
     * Caps the number of attachments, matched against postAttachmentFiles.
     */
    @SerializedName("postUploadedMaxAttachmentCount")
    @Expose
    public Integer postUploadedMaxAttachmentCount;
    /**
     * Accepted types for media uploads. The list content is passed through unchanged, and an
     * absent key leaves null, not an empty list.
     */
    @SerializedName("mediaFilesAcceptTypes")
    @Expose
    public List<String> mediaFilesAcceptTypes = null;
    /**
     * Accepted types for attachments, checked separately from the media types.
     */
    @SerializedName("attachmentFilesAcceptTypes")
    @Expose
    public List<String> attachmentFilesAcceptTypes = null;
    /**
     * Files already on the post, split by kind; on a new post these may be null or empty.
     */
    @SerializedName("postMediaFiles")
    @Expose
    public List<PostFileObj> postMediaFiles = null;
    @SerializedName("postAttachmentFiles")
    @Expose
    public List<PostFileObj> postAttachmentFiles = null;
    @SerializedName("categories")
    @Expose
    public List<CategoryObj> categories = null;
    /**
     * Pages the user manages, offered as possible authors or targets; null if the key is missing.
     */
    @SerializedName("managedPageMembers")
    @Expose
    public List<MemberObj> managedPageMembers = null;
    /**
     * Present for an edit and null when the key is absent, which is how a create can be told apart
     * from an edit.
     */
    @SerializedName("editPostData")
    @Expose
    public CreateEditPostObj editPostData;
    /**
     * Upper bound on poll options; null when absent, so check it before using it as a limit.
     */
    @SerializedName("pollMaxOptions")
    @Expose
    public Integer pollMaxOptions;

    /**
     * Returns the stored boxed value, possibly null; every getter here does the same.
     */
    public Integer getPollMaxOptions() {
        return pollMaxOptions;
    }

    public void setPollMaxOptions(Integer pollMaxOptions) {
        this.pollMaxOptions = pollMaxOptions;
    }

    public List<CategoryObj> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryObj> categories) {
        this.categories = categories;
    }

    public List<MemberObj> getManagedPageMembers() {
        return managedPageMembers;
    }

    public void setManagedPageMembers(List<MemberObj> managedPageMembers) {
        this.managedPageMembers = managedPageMembers;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getPayTokenForEntryLinkInPostAmount() {
        return payTokenForEntryLinkInPostAmount;
    }

    public void setPayTokenForEntryLinkInPostAmount(Integer payTokenForEntryLinkInPostAmount) {
        this.payTokenForEntryLinkInPostAmount = payTokenForEntryLinkInPostAmount;
    }

    public Integer getPayTokenForCreatePublicPostAmount() {
        return payTokenForCreatePublicPostAmount;
    }

    public void setPayTokenForCreatePublicPostAmount(Integer payTokenForCreatePublicPostAmount) {
        this.payTokenForCreatePublicPostAmount = payTokenForCreatePublicPostAmount;
    }

    public Integer getDapitGiftByParticipateInPoll() {
        return dapitGiftByParticipateInPoll;
    }

    public void setDapitGiftByParticipateInPoll(Integer dapitGiftByParticipateInPoll) {
        this.dapitGiftByParticipateInPoll = dapitGiftByParticipateInPoll;
    }

    public Integer getDapitByVisitAdvertisement() {
        return dapitByVisitAdvertisement;
    }

    public void setDapitByVisitAdvertisement(Integer dapitByVisitAdvertisement) {
        this.dapitByVisitAdvertisement = dapitByVisitAdvertisement;
    }

    public Long getPostUploadedImageFileMaxSize() {
        return postUploadedImageFileMaxSize;
    }

    public void setPostUploadedImageFileMaxSize(Long postUploadedImageFileMaxSize) {
        this.postUploadedImageFileMaxSize = postUploadedImageFileMaxSize;
    }

    public Long getPostUploadedVideoFileMaxSize() {
        return postUploadedVideoFileMaxSize;
    }

    public void setPostUploadedVideoFileMaxSize(Long postUploadedVideoFileMaxSize) {
        this.postUploadedVideoFileMaxSize = postUploadedVideoFileMaxSize;
    }

    public Long getPostUploadedAudioFileMaxSize() {
        return postUploadedAudioFileMaxSize;
    }

    public void setPostUploadedAudioFileMaxSize(Long postUploadedAudioFileMaxSize) {
        this.postUploadedAudioFileMaxSize = postUploadedAudioFileMaxSize;
    }

    public Long getPostUploadedAttachmentFileMaxSize() {
        return postUploadedAttachmentFileMaxSize;
    }

    public void setPostUploadedAttachmentFileMaxSize(Long postUploadedAttachmentFileMaxSize) {
        this.postUploadedAttachmentFileMaxSize = postUploadedAttachmentFileMaxSize;
    }

    public Integer getPostUploadedMaxFileCount() {
        return postUploadedMaxFileCount;
    }

    public void setPostUploadedMaxFileCount(Integer postUploadedMaxFileCount) {
        this.postUploadedMaxFileCount = postUploadedMaxFileCount;
    }

    public Integer getPostUploadedMaxAttachmentCount() {
        return postUploadedMaxAttachmentCount;
    }

    public void setPostUploadedMaxAttachmentCount(Integer postUploadedMaxAttachmentCount) {
        this.postUploadedMaxAttachmentCount = postUploadedMaxAttachmentCount;
    }

    public List<String> getMediaFilesAcceptTypes() {
        return mediaFilesAcceptTypes;
    }

    public void setMediaFilesAcceptTypes(List<String> mediaFilesAcceptTypes) {
        this.mediaFilesAcceptTypes = mediaFilesAcceptTypes;
    }

    public List<String> getAttachmentFilesAcceptTypes() {
        return attachmentFilesAcceptTypes;
    }

    public void setAttachmentFilesAcceptTypes(List<String> attachmentFilesAcceptTypes) {
        this.attachmentFilesAcceptTypes = attachmentFilesAcceptTypes;
    }

    public List<PostFileObj> getPostMediaFiles() {
        return postMediaFiles;
    }

    public void setPostMediaFiles(List<PostFileObj> postMediaFiles) {
        this.postMediaFiles = postMediaFiles;
    }

    public List<PostFileObj> getPostAttachmentFiles() {
        return postAttachmentFiles;
    }

    public void setPostAttachmentFiles(List<PostFileObj> postAttachmentFiles) {
        this.postAttachmentFiles = postAttachmentFiles;
    }

    public CreateEditPostObj getEditPostData() {
        return editPostData;
    }

    public void setEditPostData(CreateEditPostObj editPostData) {
        this.editPostData = editPostData;
    }

}
