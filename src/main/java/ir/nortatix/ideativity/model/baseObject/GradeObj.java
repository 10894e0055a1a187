package ir.nortatix.ideativity.model.baseObject;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A level of education, read from the splash data and stored in the Room table grades.
 */
@Entity(tableName = "grades")
public class GradeObj {

    @PrimaryKey
    @ColumnInfo(name = "gradeId")
    @SerializedName("gradeId")
    @Expose
    public int gradeId;

    @ColumnInfo(name = "gradeTitle")
    @SerializedName("gradeTitle")
    @Expose
    public String gradeTitle;

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeTitle() {
        return gradeTitle;
    }
}
