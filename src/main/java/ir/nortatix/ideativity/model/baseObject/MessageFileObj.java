/*
 * Describes one file attached to a message: ids, type, URLs, size and name, mapped by Gson from
 * the JSON key on each field. fullTime and waveSample carry no @Expose, so a Gson instance built
 * to require @Expose skips them and they hold only what callers set through their setters.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageFileObj {
    @Expose
    @SerializedName("messageFileId")
    public long messageFileId;

    /**
     * int, so an absent type reads as 0; the class itself does not interpret the value.
     */
    @Expose
    @SerializedName("fileTypeId")
    public int fileTypeId;

    @Expose
    @SerializedName("fileUrl")
    public String fileUrl;

    @Expose
    @SerializedName("fileThumbUrl")
    public String fileThumbUrl;

    @Expose
    @SerializedName("videoCapturedImage")
    public String videoCapturedImage;

    /**
     * Primitive long, so a missing key reads as 0 bytes rather than null.
     */
    @Expose
    @SerializedName("fileSizeInBytes")
    public long fileSizeInBytes;

    @Expose
    @SerializedName("audioSamplesJsonFileUrl")
    public String audioSamplesJsonFileUrl;

    @Expose
    @SerializedName("fileName")
    public String fileName;

    /**
     * Held as text, not a number; nothing here parses or formats it.
     */
    public String fullTime;

    /**
     * Plain int array set by callers; nothing in this class fills it from audioSamplesJsonFileUrl.
     */
    public int[] waveSample;

    public String getFullTime() {
        return fullTime;
    }

    public void setFullTime(String fullTime) {
        this.fullTime = fullTime;
    }

    /**
     * Returns the array itself, not a copy, so writes into it change this object.
     */
    public int[] getWaveSample() {
        return waveSample;
    }

    public void setWaveSample(int[] waveSample) {
        this.waveSample = waveSample;
    }

    public String getAudioSamplesJsonFileUrl() {
        return audioSamplesJsonFileUrl;
    }

    public void setAudioSamplesJsonFileUrl(String audioSamplesJsonFileUrl) {
        this.audioSamplesJsonFileUrl = audioSamplesJsonFileUrl;
    }

    public long getMessageFileId() {
        return messageFileId;
    }

    public void setMessageFileId(long messageFileId) {
        this.messageFileId = messageFileId;
    }

    public int getFileTypeId() {
        return fileTypeId;
    }

    public void setFileTypeId(int fileTypeId) {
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

    public String getVideoCapturedImage() {
        return videoCapturedImage;
    }

    public void setVideoCapturedImage(String videoCapturedImage) {
        this.videoCapturedImage = videoCapturedImage;
    }

    public long getFileSizeInBytes() {
        return fileSizeInBytes;
    }

    public void setFileSizeInBytes(long fileSizeInBytes) {
        this.fileSizeInBytes = fileSizeInBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
