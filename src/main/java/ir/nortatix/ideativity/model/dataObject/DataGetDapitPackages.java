/*
 * Maps the caller's current count together with the list of purchasable packages.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.DapitPackageObj;

import java.util.List;

public class DataGetDapitPackages {

    /**
     * Primitive int: a missing key reads as 0, and a value above 2147483647 fails parsing.
     */
    @SerializedName("dapitCount")
    @Expose
    public int dapitCount;
    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("packages")
    @Expose
    public List<DapitPackageObj> packages = null;

    public int getDapitCount() {
        return dapitCount;
    }

    public void setDapitCount(int dapitCount) {
        this.dapitCount = dapitCount;
    }

    public List<DapitPackageObj> getPackages() {
        return packages;
    }

    public void setPackages(List<DapitPackageObj> packages) {
        this.packages = packages;
    }

}
