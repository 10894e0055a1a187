/*
 * Describes one group media file: its file name, sender, sending time, message and file ids, type,
 * URL, video image and size, all mapped to JSON by Gson. The long and int fields are primitives
 * and read 0 when their key is absent, while the String fields read null.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupMediasObj {

    @Expose
    @SerializedName("fileName")
    public String fileName;

    @Expose
    @SerializedName("senderAccountId")
    public String senderAccountId;

    /**
     * Kept as a raw String rather than a Date, so Gson does no date parsing and any parsing
     * happens outside this class.
     */
    @Expose
    @SerializedName("sendingDatetime")
    public String sendingDatetime;

    @Expose
    @SerializedName("messageFileId")
    public long messageFileId;

    @Expose
    @SerializedName("messageId")
    public long messageId;

    @Expose
    @SerializedName("fileTypeId")
    public int fileTypeId;

    @Expose
    @SerializedName("fileUrl")
    public String fileUrl;

    @Expose
    @SerializedName("videoCapturedImage")
    public String videoCapturedImage;

    /**
     * A long holds sizes above 2147483647 bytes. A missing key reads as 0, which cannot be told
     * apart from a zero-byte file.
     */
    @Expose
    @SerializedName("fileSizeInBytes")
    public long fileSizeInBytes;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSenderAccountId() {
        return senderAccountId;
    }

    public void setSenderAccountId(String senderAccountId) {
        this.senderAccountId = senderAccountId;
    }

    /**
     * The accessors spell DateTime with a capital T, while the field and its JSON key use
     * Datetime. Gson relies only on the field and its annotation, so the mismatch does not affect
     * mapping.
     */
    public String getSendingDateTime() {
        return sendingDatetime;
    }

    public void setSendingDateTime(String sendingDatetime) {
        this.sendingDatetime = sendingDatetime;
    }

    public long getMessageFileId() {
        return messageFileId;
    }

    public void setMessageFileId(long messageFileId) {
        this.messageFileId = messageFileId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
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
}
