/*
 * Holds one Boolean flag per profile field (name, bio, gender, phone, email, grade, birthdate,
 * job, location, skills, favouriteCategories). Gson fills or writes it using the JSON keys named
 * in each @SerializedName. Fields are public, so direct field access and the getter/setter pairs
 * read and write the same state. Nothing here validates, defaults or derives a value.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfilePrivacyObj {

    /**
     * Boxed Boolean, not boolean: a key missing from the JSON leaves the field null rather than
     * false. Readers must therefore handle three states, and unboxing null into a boolean throws
     * NullPointerException. This holds for every flag below.
     */
    @SerializedName("name")
    @Expose
    public Boolean name;
    @SerializedName("bio")
    @Expose
    public Boolean bio;
    @SerializedName("gender")
    @Expose
    public Boolean gender;
    @SerializedName("phone")
    @Expose
    public Boolean phone;
    @SerializedName("email")
    @Expose
    public Boolean email;
    @SerializedName("grade")
    @Expose
    public Boolean grade;
    @SerializedName("birthdate")
    @Expose
    public Boolean birthdate;
    @SerializedName("job")
    @Expose
    public Boolean job;
    @SerializedName("location")
    @Expose
    public Boolean location;
    @SerializedName("skills")
    @Expose
    public Boolean skills;
    @SerializedName("favouriteCategories")
    @Expose
    public Boolean favouriteCategories;

    /**
     * Returns the stored value unchanged, which may be null; the other getters behave the same
     * way.
     */
    public Boolean getName() {
        return name;
    }

    public void setName(Boolean name) {
        this.name = name;
    }

    public Boolean getBio() {
        return bio;
    }

    public void setBio(Boolean bio) {
        this.bio = bio;
    }

    public Boolean getGender() {
        return gender;
    }

    public void setGender(Boolean gender) {
        this.gender = gender;
    }

    public Boolean getPhone() {
        return phone;
    }

    public void setPhone(Boolean phone) {
        this.phone = phone;
    }

    public Boolean getEmail() {
        return email;
    }

    public void setEmail(Boolean email) {
        this.email = email;
    }

    public Boolean getGrade() {
        return grade;
    }

    public void setGrade(Boolean grade) {
        this.grade = grade;
    }

    public Boolean getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Boolean birthdate) {
        this.birthdate = birthdate;
    }

    public Boolean getJob() {
        return job;
    }

    public void setJob(Boolean job) {
        this.job = job;
    }

    public Boolean getLocation() {
        return location;
    }

    public void setLocation(Boolean location) {
        this.location = location;
    }

    public Boolean getSkills() {
        return skills;
    }

    public void setSkills(Boolean skills) {
        this.skills = skills;
    }

    public Boolean getFavouriteCategories() {
        return favouriteCategories;
    }

    public void setFavouriteCategories(Boolean favouriteCategories) {
        this.favouriteCategories = favouriteCategories;
    }

}
