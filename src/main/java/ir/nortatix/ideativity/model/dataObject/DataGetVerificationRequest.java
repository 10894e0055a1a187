/*
 * Carries what a verification-request screen gets from the server: a required dapit amount, the
 * nested DataVerificationRequest record and an image size limit in kilobytes. Gson fills the
 * top-level fields from their named keys and builds the nested object with the same rules.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataGetVerificationRequest {

    @SerializedName("requireDapitForSendVerificationRequest")
    @Expose
    public int requireDapitForSendVerificationRequest;
    @SerializedName("verificationData")
    @Expose
    public DataVerificationRequest verificationData;
    @SerializedName("imageMaxSizeInKb")
    @Expose
    public long imageMaxSizeInKb;


    public int getRequireDapitForSendVerificationRequest() {
        return requireDapitForSendVerificationRequest;
    }

    public void setRequireDapitForSendVerificationRequest(int requireDapitForSendVerificationRequest) {
        this.requireDapitForSendVerificationRequest = requireDapitForSendVerificationRequest;
    }

    /**
     * Null when the JSON has no verificationData key, unlike the two primitive fields, which fall
     * back to 0, so check it before reading its members.
     */
    public DataVerificationRequest getVerificationData() {
        return verificationData;
    }

    public void setVerificationData(DataVerificationRequest verificationData) {
        this.verificationData = verificationData;
    }

    /**
     * The limit is in kilobytes, so a file length measured in bytes must be converted to kilobytes
     * before it is compared with this value.
     */
    public long getImageMaxSizeInKb() {
        return imageMaxSizeInKb;
    }

    public void setImageMaxSizeInKb(long imageMaxSizeInKb) {
        this.imageMaxSizeInKb = imageMaxSizeInKb;
    }
}
