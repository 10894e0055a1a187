/*
 * Holds the reply to a dapit transfer: the caller's balance, the amount moved, how many dapits can
 * still be transferred, and the receiving member. Every numeric field is boxed, so each is null
 * rather than 0 when its key is missing. Gson fills the fields, and the accessors pass values
 * through unchanged.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.MemberObj;

public class DataPostTransferDapit {

    /**
    yourDapits
     */
    @SerializedName("yourDapits")
    @Expose
    public Long yourDapits;

    /**
    transferDapitAmount
     */
    @SerializedName("transferDapitAmount")
    @Expose
    public Integer transferDapitAmount;

    /**
    allDapitsCanTransferCount
     */
    @SerializedName("allDapitsCanTransferCount")
    @Expose
    public Long allDapitsCanTransferCount;

    /**
    transferMember
     */
    @SerializedName("transferMember")
    @Expose
    public MemberObj transferMember;


    /**
     * Auto-unboxing this into a long, for example in arithmetic, throws NullPointerException when
     * the key was absent.
     */
    public Long getYourDapits() {
        return yourDapits;
    }

    public void setYourDapits(Long yourDapits) {
        this.yourDapits = yourDapits;
    }

    public Integer getTransferDapitAmount() {
        return transferDapitAmount;
    }

    public void setTransferDapitAmount(Integer transferDapitAmount) {
        this.transferDapitAmount = transferDapitAmount;
    }

    /**
     * Same key as in DataGetTransferPageData, but typed Long here instead of long, so a missing
     * value gives null here and 0 there.
     */
    public Long getAllDapitsCanTransferCount() {
        return allDapitsCanTransferCount;
    }

    public void setAllDapitsCanTransferCount(Long allDapitsCanTransferCount) {
        this.allDapitsCanTransferCount = allDapitsCanTransferCount;
    }

    /**
     * The member the dapits went to, or null when transferMember is absent.
     */
    public MemberObj getTransferMember() {
        return transferMember;
    }

    public void setTransferMember(MemberObj transferMember) {
        this.transferMember = transferMember;
    }

}
