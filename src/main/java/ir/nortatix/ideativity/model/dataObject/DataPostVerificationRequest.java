/*
 * Holds the reply to submitting a verification request: the stored request as a nested
 * DataVerificationRequest, the caller's balance afterwards and the amount paid. Gson fills each
 * field from its key, and the nested object follows DataVerificationRequest's own null rules.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPostVerificationRequest {

    /**
    verificationRequestData
     */
    @SerializedName("verificationRequestData")
    @Expose
    public DataVerificationRequest verificationRequestData;

    /**
    yourNewDapitCount
     */
    @SerializedName("yourNewDapitCount")
    @Expose
    public long yourNewDapitCount;

    /**
    payDapits
     */
    @SerializedName("payDapits")
    @Expose
    public int payDapits;


    /**
     * Null when verificationRequestData is absent from the reply.
     */
    public DataVerificationRequest getVerificationRequestData() {
        return verificationRequestData;
    }

    public void setVerificationRequestData(DataVerificationRequest verificationRequestData) {
        this.verificationRequestData = verificationRequestData;
    }

    /**
     * A long balance sits next to an int payment, and absent keys leave both at 0.
     */
    public long getYourNewDapitCount() {
        return yourNewDapitCount;
    }

    public void setYourNewDapitCount(long yourNewDapitCount) {
        this.yourNewDapitCount = yourNewDapitCount;
    }

    public int getPayDapits() {
        return payDapits;
    }

    public void setPayDapits(int payDapits) {
        this.payDapits = payDapits;
    }
}
