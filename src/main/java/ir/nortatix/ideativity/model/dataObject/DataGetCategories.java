/*
 * Maps the category list together with the minimum number that must be selected. A selection
 * screen can compare its chosen count against minSelectCount.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CategoryObj;

import java.util.List;

public class DataGetCategories {

    /**
     * Boxed Integer: null when absent, so unboxing it directly into an int throws
     * NullPointerException.
     */
    @SerializedName("minSelectCount")
    @Expose
    public Integer minSelectCount;
    @SerializedName("categories")
    @Expose
    public List<CategoryObj> categories = null;

    public List<CategoryObj> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryObj> categories) {
        this.categories = categories;
    }

    public Integer getMinSelectCount() {
        return minSelectCount;
    }

    public void setMinSelectCount(Integer minSelectCount) {
        this.minSelectCount = minSelectCount;
    }

}
