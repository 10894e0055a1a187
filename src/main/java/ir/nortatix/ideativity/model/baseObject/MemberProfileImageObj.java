/*
 * Gson fills this avatar record; setters cover the two URLs and the main flag but not imageId,
 * which comes from JSON or a direct write to the public field.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of a member's profile avatars.
 */
public class MemberProfileImageObj {

    /**
     * Null for an avatar picked on the device and not uploaded yet.
     */
    @SerializedName("imageId")
    @Expose
    public Integer imageId;

    @SerializedName("imageMainUrl")
    @Expose
    public String imageMainUrl;

    @SerializedName("imageThumbUrl")
    @Expose
    public String imageThumbUrl;

    /**
     * Boxed Boolean, so a missing key leaves null; test it with Boolean.TRUE.equals rather than
     * unboxing.
     */
    @SerializedName("mainAvatar")
    @Expose
    public Boolean mainAvatar;

    public Integer getImageId() {
        return imageId;
    }

    public String getImageMainUrl() {
        return imageMainUrl;
    }

    public void setImageMainUrl(String imageMainUrl) {
        this.imageMainUrl = imageMainUrl;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    /**
     * Returns the boxed flag as is; unboxing a null result throws NullPointerException.
     */
    public Boolean getMainAvatar() {
        return mainAvatar;
    }

    public void setMainAvatar(Boolean mainAvatar) {
        this.mainAvatar = mainAvatar;
    }
}
