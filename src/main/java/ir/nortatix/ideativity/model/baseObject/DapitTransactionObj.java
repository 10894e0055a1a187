/*
 * Pairs a transaction type title with an integer amount. Both are Gson-mapped and read or written
 * directly through their accessors.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DapitTransactionObj {
    @Expose
    @SerializedName("transactionTypeTitle")
    public String transactionTypeTitle;

    /**
     * This is boxed, so it is null when absent. The code places no sign or range limit on it.
     */
    @Expose
    @SerializedName("amount")
    public Integer amount;

    public String getTransactionTypeTitle() {
        return transactionTypeTitle;
    }

    public void setTransactionTypeTitle(String transactionTypeTitle) {
        this.transactionTypeTitle = transactionTypeTitle;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }
}
