/*
 * Holds the reward reply after an advertisement is viewed: the new balance and the gift amounts,
 * all set by Gson from their JSON keys.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPostViewAdvertise {

    /**
    yourNewDapitCount
     */
    @SerializedName("yourNewDapitCount")
    @Expose
    public long yourNewDapitCount;

    /**
    yourGiftDapits
     */
    @SerializedName("yourGiftDapits")
    @Expose
    public long yourGiftDapits;

    /**
    giftDapitForViewAdvertise
     */
    @SerializedName("giftDapitForViewAdvertise")
    @Expose
    public int giftDapitForViewAdvertise;


    /**
     * Each primitive field reads as 0 when its key is absent.
     */
    public long getYourNewDapitCount() {
        return yourNewDapitCount;
    }

    public void setYourNewDapitCount(long yourNewDapitCount) {
        this.yourNewDapitCount = yourNewDapitCount;
    }

    /**
     * yourGiftDapits is long here, while the poll reply carries the same key as an int.
     */
    public long getYourGiftDapits() {
        return yourGiftDapits;
    }

    public void setYourGiftDapits(long yourGiftDapits) {
        this.yourGiftDapits = yourGiftDapits;
    }

    public int getGiftDapitForParticipateInPoll() {
        return giftDapitForViewAdvertise;
    }

    public void setGiftDapitForParticipateInPoll(int giftDapitForParticipateInPoll) {
        this.giftDapitForViewAdvertise = giftDapitForParticipateInPoll;
    }
}
