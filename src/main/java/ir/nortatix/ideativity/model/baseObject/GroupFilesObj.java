/*
 * Gson fills this read-only description of one group chat file: its name, size in bytes, a type id
 * and the URL to fetch it from.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One file sent in a group chat.
 */
public class GroupFilesObj {

    @SerializedName("fileName")
    @Expose
    public String fileName;

    /**
     * Primitive long, so a missing size parses as 0, not null.
     */
    @SerializedName("fileSizeInBytes")
    @Expose
    public long fileSizeInBytes;

    /**
     * One of the ServerConstants message file types.
     */
    @SerializedName("fileTypeId")
    @Expose
    public int fileTypeId;

    @SerializedName("fileUrl")
    @Expose
    public String fileUrl;

    public String getFileName() {
        return fileName;
    }

    public long getFileSizeInBytes() {
        return fileSizeInBytes;
    }

    public int getFileTypeId() {
        return fileTypeId;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
