/*
 * Bundles group chat settings (an id, title, avatar image string, link id, description and two
 * flags) in Gson-mapped public fields with direct accessors.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateEditGroupChatObj {

    /**
     * This is a boxed Long, so it can be null. The two flags below are primitives and never are.
     */
    @Expose
    @SerializedName("groupId")
    public Long groupId;

    @Expose
    @SerializedName("groupTitle")
    public String groupTitle;

    @Expose
    @SerializedName("avatarImage")
    public String avatarImage;

    @Expose
    @SerializedName("groupLinkId")
    public String groupLinkId;

    @Expose
    @SerializedName("description")
    public String description;

    /**
     * Primitive booleans default to false, so an object built without calling setHistoryOn or
     * setActive still sends false for both flags rather than leaving the keys out.
     */
    @Expose
    @SerializedName("isHistoryOn")
    public boolean isHistoryOn;

    @Expose
    @SerializedName("isActive")
    public boolean isActive;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public String getGroupLinkId() {
        return groupLinkId;
    }

    public void setGroupLinkId(String groupLinkId) {
        this.groupLinkId = groupLinkId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the field unchanged. The accessors for this flag and for the active flag drop the is
     * prefix from their names.
     */
    public boolean getHistoryOn() {
        return isHistoryOn;
    }

    public void setHistoryOn(boolean historyOn) {
        isHistoryOn = historyOn;
    }

    public boolean getActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
