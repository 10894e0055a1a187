/*
 * Gson fills this read-only record of a comment's image: full and thumbnail URLs, a file name and
 * the size in bytes, all offered through getters.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The image attached to a comment.
 */
public class CommentAttachmentObj {

    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;

    @SerializedName("imageThumbUrl")
    @Expose
    public String imageThumbUrl;

    @SerializedName("imageRealName")
    @Expose
    public String imageRealName;

    /**
     * Primitive long, so a missing key leaves 0 rather than null.
     */
    @SerializedName("fileSizeInBytes")
    @Expose
    public long fileSizeInBytes;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public String getImageRealName() {
        return imageRealName;
    }

    public long getFileSizeInBytes() {
        return fileSizeInBytes;
    }
}
