/*
 * Pairs an id with a publish type id, both mapped by Gson under the same JSON names; they are
 * boxed, so either can be null, and the only constructor takes both values so callers set them
 * together.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManagerAccessibilityObj {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("publishTypeId")
    public Integer publishTypeId;

    public ManagerAccessibilityObj(Integer id, Integer publishTypeId) {
        this.id = id;
        this.publishTypeId = publishTypeId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPublishTypeId() {
        return publishTypeId;
    }

    public void setPublishTypeId(Integer publishTypeId) {
        this.publishTypeId = publishTypeId;
    }
}
