/*
 * Maps one province record from JSON: its id, the id of the country it belongs to, its display
 * name and a status code. Every field is a boxed type, so any key absent from the payload stays
 * null.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProvinceObj {

    @SerializedName("provinceId")
    @Expose
    public Integer provinceId;
    /**
     * Links this province to a country by that country's id; nothing here checks that the country
     * exists.
     */
    @SerializedName("fkCountryId")
    @Expose
    public Integer fkCountryId;
    @SerializedName("provinceName")
    @Expose
    public String provinceName;
    /**
     * Kept as Integer; a status above 2147483647 makes Gson fail to parse.
     */
    @SerializedName("status")
    @Expose
    public Integer status;

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getFkCountryId() {
        return fkCountryId;
    }

    public void setFkCountryId(Integer fkCountryId) {
        this.fkCountryId = fkCountryId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
