/*
 * Has the same shape and keys as the active-country-codes response: a country list plus a separate
 * default entry. JSON for one parses into the other.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CountryObj;

import java.util.List;

public class DataGetCountriesWithDefaultCountry {

    /**
     * An absent key leaves this null rather than an empty list.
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
