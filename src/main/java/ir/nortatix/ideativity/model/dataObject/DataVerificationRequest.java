/*
 * Describes one identity verification request: the member, when it was made, its code, URLs and
 * thumbnail URLs for a selfie and an identity document image, whether each image is required, the
 * admin's response, a status number and whether it was submitted. Gson fills every field from its
 * SerializedName key, and both DataGetVerificationRequest and DataPostVerificationRequest embed
 * this type. Every field is a reference type, so each is null when its key is missing. The
 * accessors store and return values without conversion.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DataVerificationRequest {

    /**
    memberId
     */
    @SerializedName("memberId")
    @Expose
    public String memberId;

    /**
    requestDatetime
     */
    @SerializedName("requestDatetime")
    @Expose
    public Date requestDatetime;

    /**
    verificationRequestCode
     */
    @SerializedName("verificationRequestCode")
    @Expose
    public String verificationRequestCode;

    /**
    verificationSelfiImageUrl
     */
    @SerializedName("verificationSelfiImageUrl")
    @Expose
    public String verificationSelfiImageUrl;

    /**
    identityCertificateImageUrl
     */
    @SerializedName("identityCertificateImageUrl")
    @Expose
    public String identityCertificateImageUrl;

    /**
    verificationSelfiImageThumbUrl
     */
    @SerializedName("verificationSelfiImageThumbUrl")
    @Expose
    public String verificationSelfiImageThumbUrl;

    /**
    identityCertificateImageThumbUrl
     */
    @SerializedName("identityCertificateImageThumbUrl")
    @Expose
    public String identityCertificateImageThumbUrl;

    /**
    isVerificationSelfiImageRequired
     */
    @SerializedName("isVerificationSelfiImageRequired")
    @Expose
    public Boolean isVerificationSelfiImageRequired;

    /**
    isIdentityCertificateImageRequired
     */
    @SerializedName("isIdentityCertificateImageRequired")
    @Expose
    public Boolean isIdentityCertificateImageRequired;

    /**
    adminResponse
     */
    @SerializedName("adminResponse")
    @Expose
    public String adminResponse;

    /**
    status
     */
    @SerializedName("status")
    @Expose
    public Integer status;

    /**
    isRequestSubmited
     */
    @SerializedName("isRequestSubmited")
    @Expose
    public Boolean isRequestSubmited;


    /**
     * memberId is a String, not a number, so ids pass through exactly as the server formats them.
     */
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the same Date instance the field holds, so a caller that mutates it changes this
     * object too. How the JSON text became a Date depends on the date handling configured on the
     * Gson instance.
     */
    public Date getRequestDatetime() {
        return requestDatetime;
    }

    public void setRequestDatetime(Date requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

    public String getVerificationRequestCode() {
        return verificationRequestCode;
    }

    public void setVerificationRequestCode(String verificationRequestCode) {
        this.verificationRequestCode = verificationRequestCode;
    }

    /**
     * The full-size and thumbnail URLs are separate fields with no link enforced between them, so
     * either can be null while the other is set.
     */
    public String getVerificationSelfiImageUrl() {
        return verificationSelfiImageUrl;
    }

    public void setVerificationSelfiImageUrl(String verificationSelfiImageUrl) {
        this.verificationSelfiImageUrl = verificationSelfiImageUrl;
    }

    public String getIdentityCertificateImageUrl() {
        return identityCertificateImageUrl;
    }

    public void setIdentityCertificateImageUrl(String identityCertificateImageUrl) {
        this.identityCertificateImageUrl = identityCertificateImageUrl;
    }

    public String getVerificationSelfiImageThumbUrl() {
        return verificationSelfiImageThumbUrl;
    }

    public void setVerificationSelfiImageThumbUrl(String verificationSelfiImageThumbUrl) {
        this.verificationSelfiImageThumbUrl = verificationSelfiImageThumbUrl;
    }

    public String getIdentityCertificateImageThumbUrl() {
        return identityCertificateImageThumbUrl;
    }

    public void setIdentityCertificateImageThumbUrl(String identityCertificateImageThumbUrl) {
        this.identityCertificateImageThumbUrl = identityCertificateImageThumbUrl;
    }

    /**
     * Returns a Boolean, not a boolean, so an absent key gives null, and using the result directly
     * in an if condition unboxes it and throws NullPointerException. The getter drops the "is"
     * prefix of the field, but the JSON key keeps it, because Gson matches on the SerializedName
     * value and not on method names.
     */
    public Boolean getVerificationSelfiImageRequired() {
        return isVerificationSelfiImageRequired;
    }

    public void setVerificationSelfiImageRequired(Boolean verificationSelfiImageRequired) {
        isVerificationSelfiImageRequired = verificationSelfiImageRequired;
    }

    /**
     * Same null rule as the selfie flag: Boolean.TRUE.equals on the result treats a missing value
     * as false.
     */
    public Boolean getIdentityCertificateImageRequired() {
        return isIdentityCertificateImageRequired;
    }

    public void setIdentityCertificateImageRequired(Boolean identityCertificateImageRequired) {
        isIdentityCertificateImageRequired = identityCertificateImageRequired;
    }

    /**
     * Free text from the admin, or null when the reply has no adminResponse key.
     */
    public String getAdminResponse() {
        return adminResponse;
    }

    public void setAdminResponse(String adminResponse) {
        this.adminResponse = adminResponse;
    }

    /**
     * An Integer code whose meanings are set outside this class. It is null when the key is
     * absent, and unboxing it then throws.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Both the field and the key are spelled isRequestSubmited, and the accessors drop the "is"
     * prefix. Changing the spelling in SerializedName would stop Gson from reading the value the
     * server sends under that key.
     */
    public Boolean getRequestSubmited() {
        return isRequestSubmited;
    }

    public void setRequestSubmited(Boolean requestSubmited) {
        isRequestSubmited = requestSubmited;
    }
}
