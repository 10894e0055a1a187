/*
 * Holds the managers list for a management page and the requireDapitForAddManager amount returned
 * with it, both mapped by Gson from the matching JSON keys.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.MemberObj;

import java.util.List;

public class DataGetMultiManagementPageData {
    /**
     * This is a primitive int, so a missing key reads as 0 rather than null.
     */
    @Expose
    @SerializedName("requireDapitForAddManager")
    public int requireDapitForAddManager;
    @Expose
    @SerializedName("managers")
    public List<MemberObj> managers;

    public int getRequireDapitForAddManager() {
        return requireDapitForAddManager;
    }

    public void setRequireDapitForAddManager(int requireDapitForAddManager) {
        this.requireDapitForAddManager = requireDapitForAddManager;
    }

    /**
     * Returns the stored list itself; it is null when the managers key is absent.
     */
    public List<MemberObj> getManagers() {
        return managers;
    }

    public void setManagers(List<MemberObj> managers) {
        this.managers = managers;
    }
}
