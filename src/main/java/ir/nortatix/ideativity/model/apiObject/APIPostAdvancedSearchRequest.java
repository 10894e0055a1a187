/*
 * Gson serializes this object into the body of a paged member search: filter holds the text,
 * pageNumber and pageSize pick the page, and the boxed fields narrow the results. The getters and
 * setters only return and assign fields with no checks, so callers must keep the values consistent
 * themselves.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.SkillObj;

import java.util.List;

/**
 * Member search with optional filters. A null filter value means "no filter" on that field.
 */
public class APIPostAdvancedSearchRequest {

    @SerializedName("filter")
    @Expose
    public String filter;

    /**
     * Primitive, so an unset page number is sent as 0 rather than left out.
     */
    @SerializedName("pageNumber")
    @Expose
    public int pageNumber;

    @SerializedName("pageSize")
    @Expose
    public int pageSize;

    /**
     * Boxed so null can mean no filter; with default Gson settings null fields are left out of the
     * JSON entirely.
     */
    @SerializedName("genderId")
    @Expose
    public Integer genderId;

    /**
     * A gradeId.
     */
    @SerializedName("levelOfEducationId")
    @Expose
    public Integer levelOfEducationId;

    @SerializedName("countryId")
    @Expose
    public Integer countryId;

    @SerializedName("provinceId")
    @Expose
    public Integer provinceId;

    /**
     * countryId, provinceId and cityId are independent fields; nothing here clears a city when its
     * province changes.
     */
    @SerializedName("cityId")
    @Expose
    public Integer cityId;

    /**
     * ageFrom and ageTo are independent; the setters accept any pair, including ageFrom above
     * ageTo.
     */
    @SerializedName("ageFrom")
    @Expose
    public Integer ageFrom;

    @SerializedName("ageTo")
    @Expose
    public Integer ageTo;

    /**
     * A null list sends no skills key; an empty list sends an empty array.
     */
    @SerializedName("skills")
    @Expose
    public List<SkillObj> skills;

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getGenderId() {
        return genderId;
    }

    public void setGenderId(Integer genderId) {
        this.genderId = genderId;
    }

    public Integer getLevelOfEducationId() {
        return levelOfEducationId;
    }

    public void setLevelOfEducationId(Integer levelOfEducationId) {
        this.levelOfEducationId = levelOfEducationId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getAgeFrom() {
        return ageFrom;
    }

    public void setAgeFrom(Integer ageFrom) {
        this.ageFrom = ageFrom;
    }

    public Integer getAgeTo() {
        return ageTo;
    }

    public void setAgeTo(Integer ageTo) {
        this.ageTo = ageTo;
    }

    public List<SkillObj> getSkills() {
        return skills;
    }

    public void setSkills(List<SkillObj> skills) {
        this.skills = skills;
    }
}
