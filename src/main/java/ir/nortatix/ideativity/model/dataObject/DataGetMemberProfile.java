/*
 * A member's profile as Gson fills it from JSON. It holds identity and contact text, place names,
 * image URLs, skills and favourite categories, counts, the token balance, and flags about the
 * profile and about the caller's relation to the member. Any key missing from the JSON leaves its
 * field null. The followed flag and the five haveI flags are the only fields with setters. Those
 * setters change this object alone.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CategoryObj;
import ir.nortatix.ideativity.model.baseObject.MemberProfileImageObj;
import ir.nortatix.ideativity.model.baseObject.SkillObj;

import java.util.Date;
import java.util.List;

/**
 * A member's profile as the profile screens show it.
 */
public class DataGetMemberProfile {

    @SerializedName("memberId")
    @Expose
    public String memberId;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("bio")
    @Expose
    public String bio;

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("genderName")
    @Expose
    public String genderName;

    @SerializedName("countryName")
    @Expose
    public String countryName;

    @SerializedName("provinceName")
    @Expose
    public String provinceName;

    @SerializedName("cityName")
    @Expose
    public String cityName;

    @SerializedName("education")
    @Expose
    public String education;

    @SerializedName("job")
    @Expose
    public String job;

    /**
     * Gson makes the Date from the JSON text. The server's text must match the date format of the
     * Gson instance, or parsing fails.
     */
    @SerializedName("birthDate")
    @Expose
    public Date birthDate;

    @SerializedName("profileImageUrl")
    @Expose
    public String profileImageUrl;

    @SerializedName("profileImageThumbUrl")
    @Expose
    public String profileImageThumbUrl;

    @SerializedName("bannerImageUrl")
    @Expose
    public String bannerImageUrl;

    @SerializedName("bannerImageThumbUrl")
    @Expose
    public String bannerImageThumbUrl;

    /**
     * null when the key is absent, and empty when the server sends an empty array.
     */
    @SerializedName("profileImages")
    @Expose
    public List<MemberProfileImageObj> profileImages;

    /**
     * SkillObj is Parcelable and Serializable, so the items of this list can be put into a Bundle.
     */
    @SerializedName("skills")
    @Expose
    public List<SkillObj> skills;

    @SerializedName("favoriteCategories")
    @Expose
    public List<CategoryObj> favoriteCategories;

    /**
     * The counts are boxed, so an absent key gives null. Unboxing that null to int throws
     * NullPointerException, so a reader must handle null first.
     */
    @SerializedName("postCount")
    @Expose
    public Integer postCount;

    @SerializedName("followerCount")
    @Expose
    public Integer followerCount;

    @SerializedName("followingCount")
    @Expose
    public Integer followingCount;

    /**
     * The member's Dapit balance.
     */
    @SerializedName("tokenAsset")
    @Expose
    public Long tokenAsset;

    /**
     * The Boolean flags are unboxed by their readers, so the server must send each of them.
     */
    @SerializedName("verified")
    @Expose
    public Boolean verified;

    @SerializedName("followed")
    @Expose
    public Boolean followed;

    @SerializedName("myProfile")
    @Expose
    public Boolean myProfile;

    @SerializedName("showFollowers")
    @Expose
    public Boolean showFollowers;

    @SerializedName("showFollowings")
    @Expose
    public Boolean showFollowings;

    @SerializedName("showProfileImage")
    @Expose
    public Boolean showProfileImage;

    @SerializedName("showSetinformationBox")
    @Expose
    public Boolean showSetinformationBox;

    /**
     * True when the profile may not be shown to the caller.
     */
    @SerializedName("notAvailable")
    @Expose
    public Boolean notAvailable;

    /**
     * True when no member has the requested username.
     */
    @SerializedName("notExist")
    @Expose
    public Boolean notExist;

    /**
     * This flag and the four haveI flags after it can be changed in place through their setters.
     * The other fields are only filled by Gson.
     */
    @SerializedName("haveIBlockeThisMember")
    @Expose
    public Boolean haveIBlockeThisMember;

    @SerializedName("haveIBlockPostThisMember")
    @Expose
    public Boolean haveIBlockPostThisMember;

    @SerializedName("haveIBlockMessageThisMember")
    @Expose
    public Boolean haveIBlockMessageThisMember;

    @SerializedName("haveIMuteThisMember")
    @Expose
    public Boolean haveIMuteThisMember;

    @SerializedName("haveIEnabledThisMemberNotificationToMe")
    @Expose
    public Boolean haveIEnabledThisMemberNotificationToMe;

    public String getMemberId() {
        return memberId;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getBio() {
        return bio;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getGenderName() {
        return genderName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEducation() {
        return education;
    }

    public String getJob() {
        return job;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getProfileImageThumbUrl() {
        return profileImageThumbUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getBannerImageThumbUrl() {
        return bannerImageThumbUrl;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show in this profile.
     */
    public List<MemberProfileImageObj> getProfileImages() {
        return profileImages;
    }

    public List<SkillObj> getSkills() {
        return skills;
    }

    public List<CategoryObj> getFavoriteCategories() {
        return favoriteCategories;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public Integer getFollowingCount() {
        return followingCount;
    }

    /**
     * null when the response leaves out tokenAsset, so check it before using it as a number.
     */
    public Long getTokenAsset() {
        return tokenAsset;
    }

    public Boolean getVerified() {
        return verified;
    }

    public Boolean getFollowed() {
        return followed;
    }

    /**
     * This changes only this object in memory. Nothing here tells the server, so a fresh load of
     * the profile replaces the value with the server's.
     */
    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public Boolean getMyProfile() {
        return myProfile;
    }

    public Boolean getShowFollowers() {
        return showFollowers;
    }

    public Boolean getShowFollowings() {
        return showFollowings;
    }

    public Boolean getShowProfileImage() {
        return showProfileImage;
    }

    public Boolean getShowSetinformationBox() {
        return showSetinformationBox;
    }

    /**
     * A null here would throw when unboxed. Comparing with Boolean.TRUE treats a missing flag as
     * false.
     */
    public Boolean getNotAvailable() {
        return notAvailable;
    }

    public Boolean getNotExist() {
        return notExist;
    }

    public Boolean getHaveIBlockeThisMember() {
        return haveIBlockeThisMember;
    }

    /**
     * This is a local change, like setFollowed. The server's value comes back on the next load.
     */
    public void setHaveIBlockeThisMember(Boolean haveIBlockeThisMember) {
        this.haveIBlockeThisMember = haveIBlockeThisMember;
    }

    public Boolean getHaveIBlockPostThisMember() {
        return haveIBlockPostThisMember;
    }

    /**
     * This changes only this object, like the other block setters.
     */
    public void setHaveIBlockPostThisMember(Boolean haveIBlockPostThisMember) {
        this.haveIBlockPostThisMember = haveIBlockPostThisMember;
    }

    public Boolean getHaveIBlockMessageThisMember() {
        return haveIBlockMessageThisMember;
    }

    /**
     * This changes only this object. The server is not told here.
     */
    public void setHaveIBlockMessageThisMember(Boolean haveIBlockMessageThisMember) {
        this.haveIBlockMessageThisMember = haveIBlockMessageThisMember;
    }

    public Boolean getHaveIMuteThisMember() {
        return haveIMuteThisMember;
    }

    /**
     * This changes only this object in memory.
     */
    public void setHaveIMuteThisMember(Boolean haveIMuteThisMember) {
        this.haveIMuteThisMember = haveIMuteThisMember;
    }

    public Boolean getHaveIEnabledThisMemberNotificationToMe() {
        return haveIEnabledThisMemberNotificationToMe;
    }

    /**
     * This is a local change only. A fresh profile load overwrites it.
     */
    public void setHaveIEnabledThisMemberNotificationToMe(Boolean haveIEnabledThisMemberNotificationToMe) {
        this.haveIEnabledThisMemberNotificationToMe = haveIEnabledThisMemberNotificationToMe;
    }
}
