/*
 * Describes one file of a post as Gson maps it from JSON, giving its URLs, name, size, type id and
 * owning post id. Besides the Gson-annotated fields it holds waveSample, an int array that has no
 * annotations and is reached through its own getter and setter.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostFileObj {
    @Expose
    @SerializedName("postFileId")
    public Integer postFileId;
    /**
     * A String, matching the type of PostObj.postId.
     */
    @Expose
    @SerializedName("postId")
    public String postId;
    /**
     * Boxed Integer, so null when the key is missing; this class gives no mapping for its values.
     */
    @Expose
    @SerializedName("fileTypeId")
    public Integer fileTypeId;
    @Expose
    @SerializedName("fileUrl")
    public String fileUrl;
    @Expose
    @SerializedName("fileThumbUrl")
    public String fileThumbUrl;
    /**
     * The field and JSON key keep the is prefix, while the accessors drop it as getPostAttachment
     * and setPostAttachment.
     */
    @Expose
    @SerializedName("isPostAttachment")
    public Boolean isPostAttachment;
    @Expose
    @SerializedName("fileName")
    public String fileName;
    /**
     * Primitive long, so a missing size reads as 0 bytes, the same as an empty file.
     */
    @Expose
    @SerializedName("fileSizeInBytes")
    public long fileSizeInBytes;
    @Expose
    @SerializedName("audioSamplesJsonFileUrl")
    public String audioSamplesJsonFileUrl;
    @Expose
    @SerializedName("videoCapturedImageUrl")
    public String videoCapturedImageUrl;

    /**
     * Carries no Expose or SerializedName annotation: a Gson instance set to exclude unexposed
     * fields skips it, while a default Gson reads and writes it under the key waveSample.
     */
    public int[] waveSample;

    public int[] getWaveSample() {
        return waveSample;
    }

    /**
     * Stores the caller's array itself without copying, so later changes to that array show
     * through getWaveSample.
     */
    public void setWaveSample(int[] waveSample) {
        this.waveSample = waveSample;
    }

    public String getAudioSamplesJsonFileUrl() {
        return audioSamplesJsonFileUrl;
    }

    public void setAudioSamplesJsonFileUrl(String audioSamplesJsonFileUrl) {
        this.audioSamplesJsonFileUrl = audioSamplesJsonFileUrl;
    }

    public long getFileSizeInBytes() {
        return fileSizeInBytes;
    }

    public void setFileSizeInBytes(long fileSizeInBytes) {
        this.fileSizeInBytes = fileSizeInBytes;
    }

    public Integer getPostFileId() {
        return postFileId;
    }

    public void setPostFileId(Integer postFileId) {
        this.postFileId = postFileId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public Integer getFileTypeId() {
        return fileTypeId;
    }

    public void setFileTypeId(Integer fileTypeId) {
        this.fileTypeId = fileTypeId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileThumbUrl() {
        return fileThumbUrl;
    }

    public void setFileThumbUrl(String fileThumbUrl) {
        this.fileThumbUrl = fileThumbUrl;
    }

    public Boolean getPostAttachment() {
        return isPostAttachment;
    }

    public void setPostAttachment(Boolean postAttachment) {
        isPostAttachment = postAttachment;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getVideoCapturedImageUrl() {
        return videoCapturedImageUrl;
    }

    public void setVideoCapturedImageUrl(String videoCapturedImageUrl) {
        this.videoCapturedImageUrl = videoCapturedImageUrl;
    }
}
