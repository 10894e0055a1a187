/*
 * A member's skill: an id and a title that Gson fills from JSON, which can also be passed through
 * a Parcel or by Java serialization. writeToParcel and the Parcel constructor must use the same
 * field order: the presence byte, then the id only when it is present, then the title. CREATOR
 * rebuilds objects through that constructor.
 */
package ir.nortatix.ideativity.model.baseObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A skill of a member. It is Parcelable for getParcelableArrayList and Serializable because
 * callers put the list in a Bundle with putSerializable.
 */
public class SkillObj implements Parcelable, Serializable {
    /**
     * Fixed, so Java serialization checks this value instead of one worked out from the class's
     * current shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Android looks up this static field by name to rebuild SkillObj items from a Parcel, for
     * example when a list is read back with getParcelableArrayList.
     */
    public static final Creator<SkillObj> CREATOR = new Creator<SkillObj>() {
        @Override
        public SkillObj createFromParcel(Parcel in) {
            return new SkillObj(in);
        }

        @Override
        public SkillObj[] newArray(int size) {
            return new SkillObj[size];
        }
    };

    @SerializedName("skillId")
    @Expose
    public Integer skillId;

    @SerializedName("skillTitle")
    @Expose
    public String skillTitle;

    public SkillObj() {
    }

    protected SkillObj(Parcel in) {
        // A byte of 0 means the id was null and no int follows. Any other byte means an int
        // follows. For example, id 7 is written as the byte 1 and then 7, and is read back as 7.
        byte tmpSkillId = in.readByte();
        skillId = tmpSkillId == 0 ? null : in.readInt();
        // The title is read last because writeToParcel writes it after the optional id. readString
        // gives back null for a null that writeString wrote.
        skillTitle = in.readString();
    }

    public Integer getSkillId() {
        return skillId;
    }

    public String getSkillTitle() {
        return skillTitle;
    }

    @Override
    public int describeContents() {
        // 0 means no special objects, such as file descriptors, are held in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A presence byte (0 = null) comes before the id.
        if (skillId == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(skillId);
        }
        // The title must stay after the id block, or the constructor would read the fields out of
        // step.
        parcel.writeString(skillTitle);
    }
}
