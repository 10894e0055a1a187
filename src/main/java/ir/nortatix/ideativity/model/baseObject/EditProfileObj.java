/*
 * Callers fill this through setters and Gson writes its exposed fields as JSON; it has no getters,
 * so it only carries data outward. It holds the same profile data as PersonalInformationObj,
 * except that the favorite fields go out under the key categories. Boxed ids and the Date may stay
 * null, and whether a null is written or dropped depends on the Gson instance's settings.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * The profile sent as the ProfileData part of the edit-profile request.
 */
public class EditProfileObj {

    @SerializedName("profileImages")
    @Expose
    public List<MemberProfileImageObj> profileImages;

    /**
     * Null when the banner is removed.
     */
    @SerializedName("bannerImageUrl")
    @Expose
    public String bannerImageUrl;

    /**
     * Thumbnail of bannerImageUrl; set both together so the pair stays consistent when the banner
     * changes or is removed.
     */
    @SerializedName("bannerImageThumbUrl")
    @Expose
    public String bannerImageThumbUrl;

    @SerializedName("name")
    @Expose
    public String name;

    /**
     * Names the country whose phone code goes with mobile; it is kept apart from countryId, so the
     * two may differ.
     */
    @SerializedName("phoneCodeCountryId")
    @Expose
    public Integer phoneCodeCountryId;

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("email")
    @Expose
    public String email;

    /**
     * countryId, provinceId and cityId form a chain: each CityObj records its province in
     * fkProvinceId, so the cityId sent should belong to the provinceId sent.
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

    @SerializedName("gradeId")
    @Expose
    public Integer gradeId;

    @SerializedName("genderId")
    @Expose
    public Integer genderId;

    @SerializedName("birthDate")
    @Expose
    public Date birthDate;

    @SerializedName("bio")
    @Expose
    public String bio;

    @SerializedName("job")
    @Expose
    public String job;

    @SerializedName("profilePrivacy")
    @Expose
    public ProfilePrivacyObj profilePrivacy;

    @SerializedName("skills")
    @Expose
    public List<SkillObj> skills;

    @SerializedName("categories")
    @Expose
    public List<CategoryObj> categories;

    /**
     * Stores the given list itself, not a copy, so later changes to that list still reach this
     * request.
     */
    public void setProfileImages(List<MemberProfileImageObj> profileImages) {
        this.profileImages = profileImages;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setBannerImageThumbUrl(String bannerImageThumbUrl) {
        this.bannerImageThumbUrl = bannerImageThumbUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneCodeCountryId(Integer phoneCodeCountryId) {
        this.phoneCodeCountryId = phoneCodeCountryId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setGradeId(Integer gradeId) {
        this.gradeId = gradeId;
    }

    public void setGenderId(Integer genderId) {
        this.genderId = genderId;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setProfilePrivacy(ProfilePrivacyObj profilePrivacy) {
        this.profilePrivacy = profilePrivacy;
    }

    public void setSkills(List<SkillObj> skills) {
        this.skills = skills;
    }

    /**
     * Each CategoryObj goes out with all its exposed fields, including selected and postCount, not
     * just its id.
     */
    public void setCategories(List<CategoryObj> categories) {
        this.categories = categories;
    }
}
