/*
 * Maps the caller's current count together with transaction history grouped into
 * DapitTransactionsGroupObj entries.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.DapitTransactionsGroupObj;

import java.util.List;

public class DataGetDapitTransactions {


    /**
     * Boxed Integer here, unlike the primitive int of the same key in the packages response, so
     * this one can be null.
     */
    @SerializedName("dapitCount")
    @Expose
    public Integer dapitCount;
    /**
     * The groups under the key "data"; null when the key is absent.
     */
    @SerializedName("data")
    @Expose
    public List<DapitTransactionsGroupObj> data = null;

    public Integer getDapitCount() {
        return dapitCount;
    }

    public void setDapitCount(Integer dapitCount) {
        this.dapitCount = dapitCount;
    }

    public List<DapitTransactionsGroupObj> getData() {
        return data;
    }

    public void setData(List<DapitTransactionsGroupObj> data) {
        this.data = data;
    }

}
