/*
 * Holds the reply to a profile edit: the new dapit balance and any dapits received. Both are long
 * values that Gson maps from keys of the same name.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPutEditProfile {

    /**
    yourNewDapitCount
     */
    @SerializedName("yourNewDapitCount")
    @Expose
    public long yourNewDapitCount;

    /**
    dapitReceived
     */
    @SerializedName("dapitReceived")
    @Expose
    public long dapitReceived;

    /**
     * Uses the same two keys and types as DataPostGetBirthdayGift, yet is a separate class. Absent
     * keys read as 0.
     */
    public long getYourNewDapitCount() {
        return yourNewDapitCount;
    }

    public void setYourNewDapitCount(long yourNewDapitCount) {
        this.yourNewDapitCount = yourNewDapitCount;
    }

    public long getDapitReceived() {
        return dapitReceived;
    }

    public void setDapitReceived(long dapitReceived) {
        this.dapitReceived = dapitReceived;
    }
}
