/*
 * Holds the reply to disabling a post: the caller's balance and the amount released back. Both are
 * long values that Gson fills from keys of the same name.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPutDisablePostAndReleaseDapits {

    /**
    yourDapits
     */
    @SerializedName("yourDapits")
    @Expose
    public long yourDapits;

    /**
    releasedDapitAmount
     */
    @SerializedName("releasedDapitAmount")
    @Expose
    public long releasedDapitAmount;


    /**
     * Each defaults to 0 when its key is absent, so a missing release amount reads the same as
     * releasing nothing.
     */
    public long getYourDapits() {
        return yourDapits;
    }

    public void setYourDapits(long yourDapits) {
        this.yourDapits = yourDapits;
    }

    public long getReleasedDapitAmount() {
        return releasedDapitAmount;
    }

    public void setReleasedDapitAmount(long releasedDapitAmount) {
        this.releasedDapitAmount = releasedDapitAmount;
    }
}
