/*
 * Maps the reply to deleting a post: the caller's updated count and the amount released.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataDeletePost {

    /**
     * Primitive long, so a missing key reads as 0.
     */
    @SerializedName("yourDapits")
    @Expose
    public long yourDapits;
    /**
     * Boxed Integer, so null here means the key was absent, distinct from 0.
     */
    @SerializedName("releasedDapitAmount")
    @Expose
    public Integer releasedDapitAmount;
    public long getYourDapits() {
        return yourDapits;
    }

    public void setYourDapits(long yourDapits) {
        this.yourDapits = yourDapits;
    }

    public Integer getReleasedDapitAmount() {
        return releasedDapitAmount;
    }

    public void setReleasedDapitAmount(Integer releasedDapitAmount) {
        this.releasedDapitAmount = releasedDapitAmount;
    }

}
