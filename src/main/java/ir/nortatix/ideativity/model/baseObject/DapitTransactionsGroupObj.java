/*
 * Groups a list of DapitTransactionObj under an id, a title and an icon URL, all mapped by Gson.
 * The nested list is filled from a JSON array, with one DapitTransactionObj per element.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DapitTransactionsGroupObj {
    @Expose
    @SerializedName("transactionGroupId")
    public Integer transactionGroupId;

    @Expose
    @SerializedName("transactionGroupTitle")
    public String transactionGroupTitle;

    @Expose
    @SerializedName("iconUrl")
    public String iconUrl;

    /**
     * Null when the key is absent rather than an empty list, so loops over it need a null check.
     */
    @Expose
    @SerializedName("transactions")
    public List<DapitTransactionObj> transactions;

    public Integer getTransactionGroupId() {
        return transactionGroupId;
    }

    public void setTransactionGroupId(Integer transactionGroupId) {
        this.transactionGroupId = transactionGroupId;
    }

    public String getTransactionGroupTitle() {
        return transactionGroupTitle;
    }

    public void setTransactionGroupTitle(String transactionGroupTitle) {
        this.transactionGroupTitle = transactionGroupTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Hands back the stored list itself, so edits the caller makes to it change this group.
     */
    public List<DapitTransactionObj> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<DapitTransactionObj> transactions) {
        this.transactions = transactions;
    }
}
