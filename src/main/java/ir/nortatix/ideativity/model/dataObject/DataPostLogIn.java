/*
 * Carries a login reply: a refresh token, a mobile number and a JWT token as strings, plus a
 * nested UserInfoObj. Gson sets each field from its JSON key. Nothing here checks or combines the
 * values, so where the tokens are kept is up to the callers.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.UserInfoObj;

public class DataPostLogIn {

    /**
    refreshToken
     */
    @SerializedName("refreshToken")
    @Expose
    public String refreshToken;

    /**
    mobile
     */
    @SerializedName("mobile")
    @Expose
    public String mobile;

    /**
    jwtToken
     */
    @SerializedName("jwtToken")
    @Expose
    public String jwtToken;

    /**
    userInfo
     */
    @SerializedName("userInfo")
    @Expose
    public UserInfoObj userInfo;


    /**
     * All four fields are reference types, so each is null when its key is missing from the reply.
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Holds the JWT string exactly as sent; this class neither parses nor validates it.
     */
    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public UserInfoObj getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoObj userInfo) {
        this.userInfo = userInfo;
    }
}
