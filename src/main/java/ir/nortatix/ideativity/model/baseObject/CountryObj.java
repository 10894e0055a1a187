package ir.nortatix.ideativity.model.baseObject;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country with its phone code, read from the splash data and stored in the Room table
 * countries. The field order is the column order CountryDao_Impl binds.
 */
@Entity(tableName = "countries")
public class CountryObj {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "countryId")
    @SerializedName("countryId")
    @Expose
    public Integer countryId;

    @ColumnInfo(name = "flagUrl")
    @SerializedName("flagUrl")
    @Expose
    public String flagUrl;

    /**
     * Digits only, without a leading + (for example "98").
     */
    @ColumnInfo(name = "phoneCode")
    @SerializedName("phoneCode")
    @Expose
    public String phoneCode;

    @ColumnInfo(name = "iso3")
    @SerializedName("iso3")
    @Expose
    public String iso3;

    @ColumnInfo(name = "iso2")
    @SerializedName("iso2")
    @Expose
    public String iso2;

    @ColumnInfo(name = "countryTitle")
    @SerializedName("countryTitle")
    @Expose
    public String countryTitle;

    @ColumnInfo(name = "status")
    @SerializedName("status")
    @Expose
    public int status;

    public Integer getCountryId() {
        return countryId;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getCountryTitle() {
        return countryTitle;
    }
}
