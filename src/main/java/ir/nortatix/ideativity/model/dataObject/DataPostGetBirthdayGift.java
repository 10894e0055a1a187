/*
 * Holds the result of claiming a birthday gift: the dapit balance afterwards and the amount
 * received. Both are long values that Gson reads from keys of the same name.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPostGetBirthdayGift {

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
     * Left at 0 when the key is absent, so a zero balance and a missing field look the same to
     * callers.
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
