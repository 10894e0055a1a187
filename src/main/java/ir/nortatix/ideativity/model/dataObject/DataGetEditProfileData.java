/*
 * Holds the edit-profile response as Gson binds it. Each field takes the JSON value stored under
 * its @SerializedName key, and each getter and setter reads or writes that public field directly,
 * with no checks. Every field is a boxed or reference type, so a key missing from the JSON leaves
 * the field null rather than zero. The memberData object arrives in the same payload as the
 * gender, grade, country, city and province lists and the image size and count limits.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CityObj;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.model.baseObject.GenderObj;
import ir.nortatix.ideativity.model.baseObject.GradeObj;
import ir.nortatix.ideativity.model.baseObject.PersonalInformationObj;
import ir.nortatix.ideativity.model.baseObject.ProvinceObj;

import java.util.List;

public class DataGetEditProfileData {
    /**
     * This is Integer rather than int, so unboxing getGetTokenBySetSkills() into an int throws
     * NullPointerException when the key was absent; the same holds for every Integer and Long
     * field in this class.
     */
    @Expose
    @SerializedName("getTokenBySetSkills")
    public Integer getTokenBySetSkills;
    /**
     * Gson builds this PersonalInformationObj from the nested JSON object under memberData. It is
     * null if the key is missing or the value is JSON null.
     */
    @Expose
    @SerializedName("memberData")
    public PersonalInformationObj memberData;
    @Expose
    @SerializedName("minFavoriteCategory")
    public Integer minFavoriteCategory;
    @Expose
    @SerializedName("getTokenBySetAvatarImage")
    public Integer getTokenBySetAvatarImage;
    @Expose
    @SerializedName("getTokenBySetBannerImage")
    public Integer getTokenBySetBannerImage;
    @Expose
    @SerializedName("getTokenBySetPersonalInformation")
    public Integer getTokenBySetPersonalInformation;
    @Expose
    @SerializedName("memberAvatarImageFileMaxCount")
    public Integer memberAvatarImageFileMaxCount;
    /**
     * This is a Long, while DataGetSplashData stores the same key as a primitive long. Here an
     * absent value is null instead of 0, so check for null before comparing it with a file length.
     */
    @Expose
    @SerializedName("memberAvatarImageFileMaxSize")
    public Long memberAvatarImageFileMaxSize;
    @Expose
    @SerializedName("memberBannerImageFileMaxSize")
    public Long memberBannerImageFileMaxSize;
    /**
     * Each list is whatever Gson built from the JSON array: an empty array gives an empty list,
     * and a missing key gives null.
     */
    @Expose
    @SerializedName("genders")
    public List<GenderObj> genders;
    @Expose
    @SerializedName("grades")
    public List<GradeObj> grades;
    @Expose
    @SerializedName("countries")
    public List<CountryObj> countries;
    @Expose
    @SerializedName("cities")
    public List<CityObj> cities;
    @Expose
    @SerializedName("provinces")
    public List<ProvinceObj> provinces;

    /**
     * The doubled "Get" comes from the field name. Gson binds fields, not methods, so renaming
     * this accessor would not change which JSON key fills the field.
     */
    public Integer getGetTokenBySetSkills() {
        return getTokenBySetSkills;
    }

    public void setGetTokenBySetSkills(Integer getTokenBySetSkills) {
        this.getTokenBySetSkills = getTokenBySetSkills;
    }

    public PersonalInformationObj getMemberData() {
        return memberData;
    }

    public Integer getMinFavoriteCategory() {
        return minFavoriteCategory;
    }

    public void setMinFavoriteCategory(Integer minFavoriteCategory) {
        this.minFavoriteCategory = minFavoriteCategory;
    }

    public void setMemberData(PersonalInformationObj memberData) {
        this.memberData = memberData;
    }

    public Integer getGetTokenBySetAvatarImage() {
        return getTokenBySetAvatarImage;
    }

    public void setGetTokenBySetAvatarImage(Integer getTokenBySetAvatarImage) {
        this.getTokenBySetAvatarImage = getTokenBySetAvatarImage;
    }

    public Integer getGetTokenBySetBannerImage() {
        return getTokenBySetBannerImage;
    }

    public void setGetTokenBySetBannerImage(Integer getTokenBySetBannerImage) {
        this.getTokenBySetBannerImage = getTokenBySetBannerImage;
    }

    public Integer getGetTokenBySetPersonalInformation() {
        return getTokenBySetPersonalInformation;
    }

    public void setGetTokenBySetPersonalInformation(Integer getTokenBySetPersonalInformation) {
        this.getTokenBySetPersonalInformation = getTokenBySetPersonalInformation;
    }

    public Integer getMemberAvatarImageFileMaxCount() {
        return memberAvatarImageFileMaxCount;
    }

    public void setMemberAvatarImageFileMaxCount(Integer memberAvatarImageFileMaxCount) {
        this.memberAvatarImageFileMaxCount = memberAvatarImageFileMaxCount;
    }

    public Long getMemberAvatarImageFileMaxSize() {
        return memberAvatarImageFileMaxSize;
    }

    public void setMemberAvatarImageFileMaxSize(Long memberAvatarImageFileMaxSize) {
        this.memberAvatarImageFileMaxSize = memberAvatarImageFileMaxSize;
    }

    public Long getMemberBannerImageFileMaxSize() {
        return memberBannerImageFileMaxSize;
    }

    public void setMemberBannerImageFileMaxSize(Long memberBannerImageFileMaxSize) {
        this.memberBannerImageFileMaxSize = memberBannerImageFileMaxSize;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is visible through this
     * object.
     */
    public List<GenderObj> getGenders() {
        return genders;
    }

    public void setGenders(List<GenderObj> genders) {
        this.genders = genders;
    }

    public List<GradeObj> getGrades() {
        return grades;
    }

    public void setGrades(List<GradeObj> grades) {
        this.grades = grades;
    }

    public List<CountryObj> getCountries() {
        return countries;
    }

    public void setCountries(List<CountryObj> countries) {
        this.countries = countries;
    }

    public List<CityObj> getCities() {
        return cities;
    }

    public void setCities(List<CityObj> cities) {
        this.cities = cities;
    }

    public List<ProvinceObj> getProvinces() {
        return provinces;
    }

    /**
     * Stores the given reference as is; passing null clears the provinces.
     */
    public void setProvinces(List<ProvinceObj> provinces) {
        this.provinces = provinces;
    }
}
