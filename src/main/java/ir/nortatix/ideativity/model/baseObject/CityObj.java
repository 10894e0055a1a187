package ir.nortatix.ideativity.model.baseObject;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A city of a province, read from the splash data and stored in the Room table cities.
 */
@Entity(tableName = "cities")
public class CityObj {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "cityId")
    @SerializedName("cityId")
    @Expose
    public Integer cityId;

    /**
     * The provinceId of the province the city belongs to.
     */
    @ColumnInfo(name = "fkProvinceId")
    @SerializedName("fkProvinceId")
    @Expose
    public Integer fkProvinceId;

    @ColumnInfo(name = "cityTitle")
    @SerializedName("cityTitle")
    @Expose
    public String cityTitle;

    @ColumnInfo(name = "status")
    @SerializedName("status")
    @Expose
    public Integer status;

    public Integer getCityId() {
        return cityId;
    }

    public String getCityTitle() {
        return cityTitle;
    }
}
