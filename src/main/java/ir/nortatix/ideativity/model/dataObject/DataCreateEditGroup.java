/*
 * Maps the JSON returned for a group: its id, two long counters and a thumbnail URL. Every numeric
 * field is a primitive long, so an absent key reads as 0 rather than null.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataCreateEditGroup {

    @SerializedName("groupId")
    @Expose
    public long groupId;
    /**
     * Primitive long: a value of 0 cannot be told apart from a missing key.
     */
    @SerializedName("dapitReceived")
    @Expose
    public long dapitReceived;
    @SerializedName("yourNewDapitCount")
    @Expose
    public long yourNewDapitCount;
    /**
     * The only nullable field; it stays null when the key is absent.
     */
    @SerializedName("groupImageThumbUrl")
    @Expose
    public String groupImageThumbUrl;

    public String getGroupImageThumbUrl() {
        return groupImageThumbUrl;
    }

    public void setGroupImageThumbUrl(String groupImageThumbUrl) {
        this.groupImageThumbUrl = groupImageThumbUrl;
    }

    public long getYourNewDapitCount() {
        return yourNewDapitCount;
    }

    public void setYourNewDapitCount(long yourNewDapitCount) {
        this.yourNewDapitCount = yourNewDapitCount;
    }

    public long getDapitReceived() {
        return dapitReceived;
    }

    public void setDapitReceived(long dapitReceived) {
        this.dapitReceived = dapitReceived;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

}
