/*
 * Gson fills this profile from the server, and the profile screens change it through setters and
 * the live lists the getters return. It carries the same data as EditProfileObj but names the
 * favorite categories favoriteFields. Boxed ids and the Date stay null when the JSON omits them,
 * so readers must check before unboxing.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * The member's own profile as the edit-profile screens show and change it.
 */
public class PersonalInformationObj {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("bio")
    @Expose
    public String bio;

    @SerializedName("job")
    @Expose
    public String job;

    @SerializedName("email")
    @Expose
    public String email;

    /**
     * mobile and phoneCodeCountryId have getters but no setters, so changing the phone number
     * means writing the public fields directly.
     */
    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("phoneCodeCountryId")
    @Expose
    public Integer phoneCodeCountryId;

    /**
     * countryId, provinceId and cityId have independent setters; since each CityObj names its
     * province in fkProvinceId, changing provinceId leaves a cityId that may no longer belong to
     * it unless the caller resets it.
     */
    @SerializedName("countryId")
    @Expose
    public Integer countryId;

    @SerializedName("provinceId")
    @Expose
    public Integer provinceId;

    @SerializedName("cityId")
    @Expose
    public Integer cityId;

    @SerializedName("genderId")
    @Expose
    public Integer genderId;

    @SerializedName("gradeId")
    @Expose
    public Integer gradeId;

    @SerializedName("birthDate")
    @Expose
    public Date birthDate;

    /**
     * The banner URL and its thumbnail have separate setters; set both together so they do not
     * point at different images.
     */
    @SerializedName("bannerImageUrl")
    @Expose
    public String bannerImageUrl;

    @SerializedName("bannerImageThumbUrl")
    @Expose
    public String bannerImageThumbUrl;

    /**
     * No setter: getProfileImages returns this list itself, so edits through it change the profile
     * directly.
     */
    @SerializedName("profileImages")
    @Expose
    public List<MemberProfileImageObj> profileImages;

    @SerializedName("profilePrivacy")
    @Expose
    public ProfilePrivacyObj profilePrivacy;

    @SerializedName("skills")
    @Expose
    public List<SkillObj> skills;

    /**
     * EditProfileObj sends this list under the key categories, so copying between the two must
     * move it across by hand.
     */
    @SerializedName("favoriteFields")
    @Expose
    public List<CategoryObj> favoriteFields;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getPhoneCodeCountryId() {
        return phoneCodeCountryId;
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

    public Integer getGenderId() {
        return genderId;
    }

    public void setGenderId(Integer genderId) {
        this.genderId = genderId;
    }

    public Integer getGradeId() {
        return gradeId;
    }

    public void setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
    }

    /**
     * Returns the same Date object; Date is mutable, so changing the returned value changes this
     * profile.
     */
    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerImageThumbUrl() {
        return bannerImageThumbUrl;
    }

    public void setBannerImageThumbUrl(String bannerImageThumbUrl) {
        this.bannerImageThumbUrl = bannerImageThumbUrl;
    }

    public List<MemberProfileImageObj> getProfileImages() {
        return profileImages;
    }

    /**
     * Returns the nested privacy object itself; there is no setter, so changes are made on that
     * object.
     */
    public ProfilePrivacyObj getProfilePrivacy() {
        return profilePrivacy;
    }

    public List<SkillObj> getSkills() {
        return skills;
    }

    public void setSkills(List<SkillObj> skills) {
        this.skills = skills;
    }

    /**
     * Returns the list itself, so toggling selected on its CategoryObj entries edits this
     * profile's data.
     */
    public List<CategoryObj> getFavoriteFields() {
        return favoriteFields;
    }

    public void setFavoriteFields(List<CategoryObj> favoriteFields) {
        this.favoriteFields = favoriteFields;
    }
}
