package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.StandInServer.ApiError;
import standin.StandInServer.Request;

import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static standin.StandInServer.string;

/**
 * Part of the stand-in server: base data (the splash) and the Authenticate calls: sign-up in
 * three steps, log-in with optional two-factor code, forgotten password, refresh and revoke.
 */
class AuthApi {

    private final StandInServer server;
    private final Store store;

    AuthApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("GET", "BaseData/MobileGetSplashData", this::splash);
        server.route("GET", "BaseData/GetActiveCountryCodes", r -> countries(r.language()));
        server.route("POST", "Authenticate/SignUpFirstStepGetVerificationCode", r -> sendCode(r, false));
        server.route("POST", "Authenticate/SignUpSecondStepVerifyMobile", r -> verifyCode(r));
        server.route("POST", "Authenticate/SignUpLastStepAddMember", this::signUp);
        server.route("POST", "Authenticate/Login", this::logIn);
        server.route("POST", "Authenticate/LoginVerifyTwoFactCode", this::logInWithCode);
        server.route("POST", "Authenticate/ForgetPasswordFirstStepGetVerificationCode", r -> sendCode(r, true));
        server.route("POST", "Authenticate/ForgetPasswordSecondStepVerifyMobile", r -> verifyCode(r));
        server.route("POST", "Authenticate/ForgetPasswordLastStepChangePassword", this::resetPassword);
        server.route("POST", "Authenticate/RefreshToken", this::refresh);
        server.route("POST", "Authenticate/RevokeToken", this::revoke);
    }

    private Object splash(Request request) {
        Store.Member member = request.optionalMember();
        String language = request.language();
        JsonObject limits = store.data.getAsJsonObject("limits");
        JsonObject result = limits.deepCopy();
        String versionCode = request.header("VersionCode");
        result.addProperty("mustUpdate", versionCode != null && Integer.parseInt(versionCode) < store.minimumVersionCode);
        result.add("countryCodesWithDefaultCode", countries(language));
        for (String name : new String[]{"genders", "grades", "cities", "provinces", "feedbackTypes", "reportReasons"})
            result.add(name, store.list(name, language));
        result.addProperty("adminMemberId", "");
        result.addProperty("mustSelectCategory", member != null && member.mustSelectCategory);
        result.addProperty("showRegistrationGiftDapitModal", member != null && member.showRegistrationGift);
        result.addProperty("showGetBirthdayGiftDapitModal", member != null && member.showBirthdayGift && isBirthday(member));
        result.addProperty("memberDapitCount", member == null ? 0 : member.dapits);
        result.addProperty("memberUnReadChatCount", member == null ? 0 : new ChatApi(server).unreadTotal(member));
        result.addProperty("memberUnReadNotificationCount", member == null ? 0 : NotificationsApi.unread(store, member));
        result.add("birthDate", member == null ? null : StandInServer.GSON.toJsonTree(member.birthDate));
        result.add("userInfo", member == null ? null : member.userInfo());
        return result;
    }

    private static boolean isBirthday(Store.Member member) {
        if (member.birthDate == null)
            return false;
        Calendar birth = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        birth.setTime(member.birthDate);
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        return birth.get(Calendar.MONTH) == today.get(Calendar.MONTH) && birth.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    private JsonObject countries(String language) {
        JsonObject countries = new JsonObject();
        JsonArray list = store.list("countries", language);
        countries.add("countries", list);
        int defaultId = store.data.get("defaultCountryId").getAsInt();
        for (JsonElement country : list)
            if (country.getAsJsonObject().get("countryId").getAsInt() == defaultId)
                countries.add("defaultCountryCode", country);
        return countries;
    }

    /** Texts a code to the mobile; for sign-up the number must be new, for a reset it must be known. */
    private Object sendCode(Request request, boolean forReset) {
        JsonObject body = request.json();
        String mobile = mobile(body);
        if (mobile == null || mobile.length() < 4)
            throw new ApiError(400, text(request, "Enter a valid mobile number", "شماره موبایل معتبر وارد کنید"));
        Store.Member member = store.byMobile(mobile);
        if (!forReset && member != null)
            throw new ApiError(400, text(request, "This mobile number is already registered", "این شماره موبایل قبلا ثبت شده است"));
        if (forReset && member == null)
            throw new ApiError(400, text(request, "No account has this mobile number", "حسابی با این شماره موبایل وجود ندارد"));
        store.sms.send(mobile);
        request.message = text(request, "The code was sent", "کد ارسال شد");
        return null;
    }

    private Object verifyCode(Request request) {
        JsonObject body = request.json();
        checkCode(request, mobile(body), string(body, "code"));
        store.sms.verified.add(mobile(body));
        return store.data.getAsJsonObject("limits").get("memberAvatarImageFileMaxSize").getAsLong();
    }

    private void checkCode(Request request, String mobile, String code) {
        if (mobile == null || !store.sms.check(mobile, code))
            throw new ApiError(400, text(request, "The code is wrong", "کد وارد شده اشتباه است"));
    }

    private Object signUp(Request request) {
        JsonObject body = request.jsonPart("Member");
        String mobile = mobile(body);
        if (mobile == null || !store.sms.verified.contains(mobile))
            throw new ApiError(400, text(request, "Verify your mobile number first", "ابتدا شماره موبایل خود را تایید کنید"));
        String username = string(body, "username");
        String password = string(body, "password");
        if (username == null || username.length() <= 3)
            throw new ApiError(400, text(request, "The username is too short", "نام کاربری کوتاه است"));
        if (store.byUsername(username) != null)
            throw new ApiError(400, text(request, "This username is taken", "این نام کاربری قبلا انتخاب شده است"));
        if (password == null || password.length() < 6 || !password.equals(string(body, "confirmPassword")))
            throw new ApiError(400, text(request, "The passwords do not match", "رمزهای عبور یکسان نیستند"));
        Store.Member member = new Store.Member();
        member.username = username;
        member.fullName = username;
        member.password = password;
        member.mobile = mobile;
        member.phoneCodeCountryId = intOf(body, "phoneCodeCountryId");
        member.genderId = intOf(body, "genderId");
        member.birthDate = date(string(body, "birthDayDate"));
        member.dapits = store.data.getAsJsonObject("limits").get("registrationGiftDapit").getAsLong();
        Multipart.Part image = request.part("ProfileImage");
        if (image != null)
            member.profileImageUrl = store.files.save(image);
        store.members.put(member.memberId, member);
        store.sms.forget(mobile);
        store.sms.verified.remove(mobile);
        return authResult(member);
    }

    private Object logIn(Request request) {
        JsonObject body = request.json();
        Store.Member member = checkPassword(request, body);
        if (member.twoFactor) {
            store.sms.send(member.mobile);
            JsonObject result = new JsonObject();
            result.addProperty("mobile", member.mobile);
            result.add("userInfo", null);
            return result;
        }
        return authResult(member);
    }

    private Object logInWithCode(Request request) {
        JsonObject body = request.json();
        Store.Member member = checkPassword(request, body);
        checkCode(request, member.mobile, string(body, "code"));
        store.sms.forget(member.mobile);
        return authResult(member);
    }

    private Store.Member checkPassword(Request request, JsonObject body) {
        String username = string(body, "username");
        Store.Member member = username == null ? null : store.byUsername(username);
        if (member == null || !member.password.equals(string(body, "password")))
            throw new ApiError(400, text(request, "The username or password is wrong", "نام کاربری یا رمز عبور اشتباه است"));
        return member;
    }

    private Object resetPassword(Request request) {
        JsonObject body = request.json();
        String mobile = mobile(body);
        checkCode(request, mobile, string(body, "code"));
        String password = string(body, "newPassword");
        if (password == null || password.length() < 6 || !password.equals(string(body, "confirmNewPassword")))
            throw new ApiError(400, text(request, "The passwords do not match", "رمزهای عبور یکسان نیستند"));
        Store.Member member = store.byMobile(mobile);
        member.password = password;
        store.sms.forget(mobile);
        return authResult(member);
    }

    /** The old access token may have expired: only the refresh token counts. */
    private Object refresh(Request request) {
        Store.Member member = store.tokens.takeRefreshToken(string(request.json(), "token"));
        if (member == null)
            throw new ApiError(401, "The refresh token is not valid");
        JsonObject result = new JsonObject();
        result.addProperty("jwtToken", store.tokens.accessToken(member));
        result.addProperty("refreshToken", store.tokens.refreshToken(member));
        return result;
    }

    private Object revoke(Request request) {
        request.member();
        store.tokens.takeRefreshToken(string(request.json(), "token"));
        store.tokens.revoke(request.header("Authorization"));
        return null;
    }

    JsonObject authResult(Store.Member member) {
        JsonObject result = new JsonObject();
        result.addProperty("jwtToken", store.tokens.accessToken(member));
        result.addProperty("refreshToken", store.tokens.refreshToken(member));
        result.addProperty("mobile", member.mobile);
        result.add("userInfo", member.userInfo());
        return result;
    }

    private static String mobile(JsonObject body) {
        String mobile = string(body, "mobile");
        return mobile == null ? null : mobile.replaceAll("\\D", "");
    }

    private static int intOf(JsonObject body, String name) {
        String value = string(body, name);
        return value == null ? 0 : (int) Double.parseDouble(value);
    }

    /** The app's Gson writes dates in its own format: ISO 8601 or Gson's default US style. */
    static Date date(String text) {
        if (text == null)
            return null;
        try {
            return com.google.gson.internal.bind.util.ISO8601Utils.parse(text, new ParsePosition(0));
        } catch (Exception e) {
            try {
                return java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.DEFAULT, java.text.DateFormat.DEFAULT, java.util.Locale.US).parse(text);
            } catch (java.text.ParseException ignored) {
                return null;
            }
        }
    }

    static String text(Request request, String english, String persian) {
        return request.language().equals("en") ? english : persian;
    }
}
