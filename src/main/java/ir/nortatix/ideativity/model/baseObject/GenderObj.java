package ir.nortatix.ideativity.model.baseObject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gender choice, read from the splash data and stored in the Room table genders.
 */
@Entity(tableName = "genders")
public class GenderObj {

    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    @Expose
    public int id;

    /**
     * The title shown for this choice.
     */
    @ColumnInfo(name = "gender")
    @SerializedName("gender")
    @Expose
    public String gender;

    public int getId() {
        return id;
    }

    public String getGender() {
        return gender;
    }
}
