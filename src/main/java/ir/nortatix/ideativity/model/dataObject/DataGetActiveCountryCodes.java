/*
 * Maps a country list together with one default country entry. The default is a separate object,
 * so nothing here guarantees it also appears in the list.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CountryObj;

import java.util.List;

public class DataGetActiveCountryCodes {

    /**
     * The null initializer means an absent countries key yields null, not an empty list; check
     * before iterating.
     */
    @SerializedName("countries")
    @Expose
    public List<CountryObj> countries = null;
    @SerializedName("defaultCountryCode")
    @Expose
    public CountryObj defaultCountryCode;

    public List<CountryObj> getCountries() {
        return countries;
    }

    public void setCountries(List<CountryObj> countries) {
        this.countries = countries;
    }

    public CountryObj getDefaultCountryCode() {
        return defaultCountryCode;
    }

    public void setDefaultCountryCode(CountryObj defaultCountryCode) {
        this.defaultCountryCode = defaultCountryCode;
    }

}
