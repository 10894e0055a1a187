/*
 * Holds the counts a transfer screen reads from a server reply. Gson fills each field from the
 * JSON key named in its SerializedName, and the getters and setters below only pass values
 * through, with no checks or derived values.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataGetTransferPageData {

    /**
    dapitCount
     */
    @SerializedName("dapitCount")
    @Expose
    public long dapitCount;

    /**
    allDapitsCanTransferCount
     */
    @SerializedName("allDapitsCanTransferCount")
    @Expose
    public long allDapitsCanTransferCount;

    /**
    minDapitsMustHave
     */
    @SerializedName("minDapitsMustHave")
    @Expose
    public int minDapitsMustHave;


    /**
     * Returns 0 when the reply had no dapitCount key, because a primitive long has no null state,
     * so callers can't tell a missing value from a real zero.
     */
    public long getDapitCount() {
        return dapitCount;
    }

    public void setDapitCount(long dapitCount) {
        this.dapitCount = dapitCount;
    }

    public long getAllDapitsCanTransferCount() {
        return allDapitsCanTransferCount;
    }

    public void setAllDapitsCanTransferCount(long allDapitsCanTransferCount) {
        this.allDapitsCanTransferCount = allDapitsCanTransferCount;
    }

    /**
     * minDapitsMustHave is an int while the other two counts are long, so a JSON value outside int
     * range fails during Gson parsing, not here.
     */
    public int getMinDapitsMustHave() {
        return minDapitsMustHave;
    }

    public void setMinDapitsMustHave(int minDapitsMustHave) {
        this.minDapitsMustHave = minDapitsMustHave;
    }
}
