/*
 * Gson fills this read-only record of the Dapit amount bought, the price paid and when the
 * transaction happened.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One past Dapit purchase.
 */
public class DapitPurchaseObj {

    @SerializedName("tokenAmount")
    @Expose
    public long tokenAmount;

    @SerializedName("price")
    @Expose
    public long price;

    /**
     * Gson must turn the server's date text into a Date; text it cannot parse fails the whole
     * response.
     */
    @SerializedName("transactionDatetime")
    @Expose
    public Date transactionDatetime;

    public long getTokenAmount() {
        return tokenAmount;
    }

    public long getPrice() {
        return price;
    }

    public Date getTransactionDatetime() {
        return transactionDatetime;
    }
}
