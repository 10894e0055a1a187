/*
 * Holds one poll option as Gson maps it from JSON: its id, text, percentage and whether it is
 * selected.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollOptionObj {
    @Expose
    @SerializedName("optionId")
    public Long optionId;
    @Expose
    @SerializedName("optionText")
    public String optionText;
    /**
     * Stored as primitive float though the accessors use Float: the getter boxes it,
     * setSelectedPercentage(null) throws NullPointerException on unboxing, and a missing key reads
     * as 0.
     */
    @Expose
    @SerializedName("selectedPercentage")
    public float selectedPercentage;
    /**
     * Boxed Boolean, so null means the key was missing rather than false.
     */
    @Expose
    @SerializedName("selected")
    public Boolean selected;

    public Long getOptionId() {
        return optionId;
    }

    public void setOptionId(Long optionId) {
        this.optionId = optionId;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public Float getSelectedPercentage() {
        return selectedPercentage;
    }

    public void setSelectedPercentage(Float selectedPercentage) {
        this.selectedPercentage = selectedPercentage;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

}
