/*
 * Holds the reply to voting in a poll: the new balance, two gift amounts and the poll's options.
 * Gson builds the list by creating one PollOptionObj per JSON array element, taking the element
 * type from the generic field declaration. The accessors hand back and store that same list,
 * without copying it.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.PollOptionObj;

import java.util.List;

public class DataPostParticipateInPoll {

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
    public int yourGiftDapits;

    /**
    giftDapitForParticipateInPoll
     */
    @SerializedName("giftDapitForParticipateInPoll")
    @Expose
    public int giftDapitForParticipateInPoll;

    /**
    pollOptions
     */
    @SerializedName("pollOptions")
    @Expose
    public List<PollOptionObj> pollOptions;


    /**
     * yourNewDapitCount is long while both gift amounts are int. Any of the three missing from the
     * JSON reads as 0.
     */
    public long getYourNewDapitCount() {
        return yourNewDapitCount;
    }

    public void setYourNewDapitCount(long yourNewDapitCount) {
        this.yourNewDapitCount = yourNewDapitCount;
    }

    public int getYourGiftDapits() {
        return yourGiftDapits;
    }

    public void setYourGiftDapits(int yourGiftDapits) {
        this.yourGiftDapits = yourGiftDapits;
    }

    public int getGiftDapitForParticipateInPoll() {
        return giftDapitForParticipateInPoll;
    }

    public void setGiftDapitForParticipateInPoll(int giftDapitForParticipateInPoll) {
        this.giftDapitForParticipateInPoll = giftDapitForParticipateInPoll;
    }

    /**
     * Null when pollOptions is absent and empty when the JSON sends an empty array, so callers
     * must handle both cases.
     */
    public List<PollOptionObj> getPollOptions() {
        return pollOptions;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getPollOptions.
     */
    public void setPollOptions(List<PollOptionObj> pollOptions) {
        this.pollOptions = pollOptions;
    }
}
