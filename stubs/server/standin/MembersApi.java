package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import standin.StandInServer.Request;
import standin.Store.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.string;
import static standin.Views.badRequest;
import static standin.Views.integer;

/**
 * Part of the stand-in server: a member's own account and profile. Profile page, edit profile
 * (personal information, avatars, banner, skills, favourite categories, privacy), settings
 * (visibilities, notifications, incoming messages, two-factor log-in, signature), passwords,
 * gifts, verification requests, page managers and account deletion.
 */
class MembersApi {

    private final StandInServer server;
    private final Store store;
    private final Views views;

    MembersApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.views = new Views(store);
    }

    void register() {
        server.route("GET", "Members/GetProfile", this::profile);
        server.route("GET", "Members/GetEditProfileDataMobile", this::editProfileData);
        server.route("PUT", "Members/EditProfileMobile", this::editProfile);
        server.route("DELETE", "Members/DeleteAccount", this::deleteAccount);
        server.route("GET", "Members/GetProfileVisibilitiesSetting", r -> visibilities(r.member()));
        server.route("PUT", "Members/EditProfileVisibilitiesSetting", this::editVisibilities);
        server.route("GET", "Members/GetNotificationsSettingData", r -> r.member().notificationSettings);
        server.route("PUT", "Members/UpdateNotificationSettings", this::editNotificationSettings);
        server.route("POST", "Members/UpdateNotificationKey", r -> {
            r.member().notificationKey = string(r.json(), "notificationKey");
            return null;
        });
        server.route("GET", "Members/GetIncomingMessageStatus", r -> !r.member().incomingMessagesDisabled);
        server.route("PUT", "Members/ToggleDisableIncomingMessage", r -> {
            Member member = r.member();
            member.incomingMessagesDisabled = !member.incomingMessagesDisabled;
            return null;
        });
        server.route("GET", "Members/GetTwoFactorAuth", r -> r.member().twoFactor);
        server.route("PUT", "Members/ToggleTwoFactorAuthentication", r -> {
            Member member = r.member();
            member.twoFactor = !member.twoFactor;
            return null;
        });
        server.route("GET", "Members/GetSignature", r -> r.member().signature);
        server.route("PUT", "Members/AddSignature", r -> {
            String signature = string(r.json(), "signature");
            r.member().signature = signature == null || signature.trim().isEmpty() ? null : signature.trim();
            return null;
        });
        server.route("POST", "Members/ChangePassword", this::changePassword);
        server.route("POST", "Members/ForgetPasswordGetVerificationCode", this::sendCode);
        server.route("POST", "Members/ForgetPasswordVerifyMobile", r -> {
            Member member = r.member();
            checkCode(r, member, string(r.json(), "code"));
            store.sms.verified.add(member.mobile);
            return null;
        });
        server.route("POST", "Members/ForgetPasswordChangePassword", this::resetPassword);
        server.route("POST", "Members/GetBirthdayGift", this::birthdayGift);
        server.route("POST", "Members/SeeRegistrationGiftModal", r -> {
            r.member().showRegistrationGift = false;
            return null;
        });
        server.route("GET", "Categories/GetFavoriteFieldsForAfterRegister", this::signUpCategories);
        server.route("POST", "Categories/AddMemberFavoriteCategories", this::setCategories);
        server.route("POST", "Categories/AddMemberFavoriteCategory", r -> {
            Member member = r.member();
            Integer id = integer(r.json(), "id");
            if (views.item("categories", "categoryId", id, r.language()) == null)
                throw badRequest(r, "The category was not found", "دسته‌بندی یافت نشد");
            member.favouriteCategories.add(id);
            member.mustSelectCategory = false;
            return null;
        });
        server.route("DELETE", "Categories/DeleteMemberFavoriteCategory", r -> {
            r.member().favouriteCategories.remove((Integer) r.queryInt("Id", 0));
            return null;
        });
        server.route("GET", "VerificationRequests", this::verification);
        server.route("POST", "VerificationRequests", this::requestVerification);
        server.route("GET", "MultiManagement/GetMultiManagementPageData", this::managers);
        server.route("GET", "MultiManagement/SearchMembers", r -> {
            Member me = r.member();
            List<Member> found = new ArrayList<>();
            for (Member member : views.search(me, r.query("Filter")))
                if (manager(me, member) == null)
                    found.add(member);
            return Views.page(r, found, 25, m -> views.member(m, me));
        });
        server.route("POST", "MultiManagement", r -> editManager(r, true));
        server.route("PUT", "MultiManagement", r -> editManager(r, false));
        server.route("DELETE", "MultiManagement/{}", r -> {
            Member me = r.member();
            store.managers.removeIf(m -> m.owner == me && String.valueOf(m.id).equals(r.path()));
            return null;
        });
    }

    // Profile -----------------------------------------------------------------------------------

    /** The member's avatars; the sign-up image becomes the first one. */
    static List<Store.Avatar> avatars(Member member) {
        if (member.avatars.isEmpty() && member.profileImageUrl != null)
            member.avatars.add(new Store.Avatar(member.profileImageUrl));
        return member.avatars;
    }

    static JsonArray avatarsJson(Member member) {
        JsonArray images = new JsonArray();
        for (Store.Avatar avatar : avatars(member)) {
            JsonObject image = new JsonObject();
            image.addProperty("imageId", avatar.imageId);
            image.addProperty("imageMainUrl", avatar.url);
            image.addProperty("imageThumbUrl", avatar.url);
            boolean main = avatar.url.equals(member.profileImageUrl);
            image.addProperty("mainAvatar", main);
            image.addProperty("isMainAvatar", main);
            images.add(image);
        }
        return images;
    }

    /** DataGetMemberProfile: personal fields as the member's privacy allows; notExist for unknown names. */
    private Object profile(Request request) {
        Member viewer = request.member();
        String username = request.query("username");
        Member member = username == null ? null : store.byUsername(username);
        if (member != null && member.deleted)
            member = null;
        String language = request.language();
        JsonObject json = new JsonObject();
        boolean self = member == viewer;
        json.addProperty("notExist", member == null);
        json.addProperty("notAvailable", member != null && !self && member.block(viewer.memberId).member);
        json.addProperty("username", member == null ? username : member.username);
        json.addProperty("myProfile", self);
        Store.Block block = member == null ? Store.Block.NONE : viewer.block(member.memberId);
        json.addProperty("haveIBlockeThisMember", block.member);
        json.addProperty("haveIBlockPostThisMember", block.post);
        json.addProperty("haveIBlockMessageThisMember", block.message);
        json.addProperty("haveIMuteThisMember", block.mute);
        json.addProperty("haveIEnabledThisMemberNotificationToMe", member != null && viewer.notifyOf.contains(member.memberId));
        json.addProperty("verified", member != null && member.verified);
        json.addProperty("followed", member != null && Views.follows(viewer, member));
        json.addProperty("showFollowers", member != null && Views.sees(viewer, member, member.followerVisibility));
        json.addProperty("showFollowings", member != null && Views.sees(viewer, member, member.followingVisibility));
        json.addProperty("showProfileImage", member != null && Views.sees(viewer, member, member.profileImageVisibility));
        json.addProperty("showSetinformationBox", self && (member.bio == null || member.job == null || avatars(member).isEmpty()));
        json.addProperty("postCount", member == null ? 0 : views.postCount(member));
        json.addProperty("followerCount", member == null ? 0 : views.followers(member).size());
        json.addProperty("followingCount", member == null ? 0 : views.followings(member).size());
        json.addProperty("tokenAsset", member != null && Views.sees(viewer, member, member.tokenVisibility) ? member.dapits : 0);
        if (member == null || json.get("notAvailable").getAsBoolean())
            return json;
        JsonObject privacy = member.privacy;
        boolean image = json.get("showProfileImage").getAsBoolean();
        json.addProperty("memberId", member.memberId);
        json.addProperty("name", shown(self, privacy, "name", member.fullName));
        json.addProperty("bio", shown(self, privacy, "bio", member.bio));
        json.addProperty("mobile", shown(self, privacy, "phone", member.mobile));
        json.addProperty("email", shown(self, privacy, "email", member.email));
        json.addProperty("genderName", shown(self, privacy, "gender",
                views.title("genders", "id", member.genderId, "gender", language)));
        json.addProperty("countryName", shown(self, privacy, "location",
                views.title("countries", "countryId", member.countryId, "countryTitle", language)));
        json.addProperty("provinceName", shown(self, privacy, "location",
                views.title("provinces", "provinceId", member.provinceId, "provinceName", language)));
        json.addProperty("cityName", shown(self, privacy, "location",
                views.title("cities", "cityId", member.cityId, "cityTitle", language)));
        json.addProperty("education", shown(self, privacy, "grade",
                views.title("grades", "gradeId", member.gradeId, "gradeTitle", language)));
        json.addProperty("job", shown(self, privacy, "job", member.job));
        json.add("birthDate", self || privacy.get("birthdate").getAsBoolean() ? Views.date(member.birthDate) : JsonNull.INSTANCE);
        json.addProperty("profileImageUrl", image ? member.profileImageUrl : null);
        json.addProperty("profileImageThumbUrl", image ? member.profileImageUrl : null);
        json.addProperty("bannerImageUrl", member.bannerImageUrl);
        json.addProperty("bannerImageThumbUrl", member.bannerImageUrl);
        json.add("profileImages", image ? avatarsJson(member) : new JsonArray());
        json.add("skills", self || privacy.get("skills").getAsBoolean() ? views.skills(member.skills, language) : new JsonArray());
        json.add("favoriteCategories", self || privacy.get("favouriteCategories").getAsBoolean()
                ? views.categories(member.favouriteCategories, language) : new JsonArray());
        return json;
    }

    private static String shown(boolean self, JsonObject privacy, String field, String value) {
        return self || privacy.get(field).getAsBoolean() ? value : null;
    }

    private Object editProfileData(Request request) {
        Member member = request.member();
        String language = request.language();
        JsonObject data = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("name", member.fullName);
        info.addProperty("bio", member.bio);
        info.addProperty("job", member.job);
        info.addProperty("email", member.email);
        info.addProperty("mobile", member.mobile);
        info.addProperty("phoneCodeCountryId", member.phoneCodeCountryId);
        info.addProperty("countryId", member.countryId);
        info.addProperty("provinceId", member.provinceId);
        info.addProperty("cityId", member.cityId);
        info.addProperty("genderId", member.genderId);
        info.addProperty("gradeId", member.gradeId);
        info.add("birthDate", Views.date(member.birthDate));
        info.addProperty("bannerImageUrl", member.bannerImageUrl);
        info.addProperty("bannerImageThumbUrl", member.bannerImageUrl);
        info.add("profileImages", avatarsJson(member));
        info.add("profilePrivacy", member.privacy);
        info.add("skills", views.skills(member.skills, language));
        info.add("favoriteFields", views.categories(member.favouriteCategories, language));
        data.add("memberData", info);
        for (String reward : new String[]{"getTokenBySetSkills", "getTokenBySetAvatarImage", "getTokenBySetBannerImage",
                "getTokenBySetPersonalInformation"})
            data.addProperty(reward, member.rewards.contains(reward) ? 0 : store.rule(reward));
        data.addProperty("minFavoriteCategory", store.rule("minFavoriteCategory"));
        data.addProperty("memberAvatarImageFileMaxCount", store.rule("memberAvatarImageFileMaxCount"));
        data.addProperty("memberAvatarImageFileMaxSize", store.data.getAsJsonObject("limits").get("memberAvatarImageFileMaxSize").getAsLong());
        data.addProperty("memberBannerImageFileMaxSize", store.rule("memberBannerImageFileMaxSize"));
        for (String list : new String[]{"genders", "grades", "countries", "cities", "provinces"})
            data.add(list, store.list(list, language));
        return data;
    }

    /** Saves the profile; pays each profile-completion reward the first time its step is done. */
    private Object editProfile(Request request) {
        Member member = request.member();
        JsonObject body = request.jsonPart("ProfileData");
        String email = string(body, "email");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw badRequest(request, "Enter a valid email address", "ایمیل معتبر وارد کنید");
        String mobile = string(body, "mobile");
        if (mobile != null && !mobile.isEmpty()) {
            mobile = mobile.replaceAll("\\D", "");
            Member other = store.byMobile(mobile);
            if (other != null && other != member)
                throw badRequest(request, "This mobile number is already registered", "این شماره موبایل قبلا ثبت شده است");
        }
        List<Integer> categories = ids(StandInServer.get(body, "categories"), "categoryId");
        if (categories.size() < store.rule("minFavoriteCategory"))
            throw badRequest(request, "Choose at least " + store.rule("minFavoriteCategory") + " favourite fields",
                    "حداقل " + store.rule("minFavoriteCategory") + " حوزه مورد علاقه انتخاب کنید");
        List<Store.Avatar> avatars = avatars(member);
        List<Integer> deleted = new ArrayList<>();
        for (String id : Views.fields(request, "DeletedAvatarImageIds"))
            deleted.add(Integer.parseInt(id));
        List<Multipart.Part> newAvatars = request.partList("AvatarImages");
        int count = 0;
        for (Store.Avatar avatar : avatars)
            if (!deleted.contains(avatar.imageId))
                count++;
        if (count + newAvatars.size() > store.rule("memberAvatarImageFileMaxCount"))
            throw badRequest(request, "Too many profile images", "تعداد تصاویر پروفایل بیش از حد مجاز است");

        long before = member.dapits;
        if (body.has("name"))
            member.fullName = emptyToNull(string(body, "name"));
        member.bio = emptyToNull(string(body, "bio"));
        member.job = emptyToNull(string(body, "job"));
        member.email = emptyToNull(email);
        if (mobile != null && !mobile.isEmpty())
            member.mobile = mobile;
        Integer phoneCode = integer(body, "phoneCodeCountryId");
        if (phoneCode != null)
            member.phoneCodeCountryId = phoneCode;
        member.countryId = integer(body, "countryId");
        member.provinceId = integer(body, "provinceId");
        member.cityId = integer(body, "cityId");
        member.gradeId = integer(body, "gradeId");
        Integer gender = integer(body, "genderId");
        if (gender != null)
            member.genderId = gender;
        if (string(body, "birthDate") != null)
            member.birthDate = AuthApi.date(string(body, "birthDate"));
        JsonElement privacy = StandInServer.get(body, "profilePrivacy");
        if (privacy != null && privacy.isJsonObject())
            for (Map.Entry<String, JsonElement> entry : member.privacy.entrySet()) {
                JsonElement value = StandInServer.get(privacy.getAsJsonObject(), entry.getKey());
                if (value != null && !value.isJsonNull())
                    entry.setValue(value);
            }
        member.skills.clear();
        member.skills.addAll(ids(StandInServer.get(body, "skills"), "skillId"));
        member.favouriteCategories.clear();
        member.favouriteCategories.addAll(categories);

        Multipart.Part banner = request.part("BannerImage");
        if (banner != null)
            member.bannerImageUrl = store.files.save(banner);
        else if (string(body, "bannerImageUrl") == null)
            member.bannerImageUrl = null;
        avatars.removeIf(avatar -> deleted.contains(avatar.imageId));
        for (Multipart.Part part : newAvatars)
            avatars.add(new Store.Avatar(store.files.save(part)));
        String main = Views.field(request, "MainAvatarImageIndex");
        int index = main == null ? -1 : Integer.parseInt(main);
        boolean mainKept = false;
        for (Store.Avatar avatar : avatars)
            mainKept |= avatar.url.equals(member.profileImageUrl);
        if (index >= 0 && index < avatars.size())
            member.profileImageUrl = avatars.get(index).url;
        else if (!mainKept)
            member.profileImageUrl = avatars.isEmpty() ? null : avatars.get(0).url;

        reward(member, "getTokenBySetSkills", !member.skills.isEmpty());
        reward(member, "getTokenBySetAvatarImage", !avatars.isEmpty());
        reward(member, "getTokenBySetBannerImage", member.bannerImageUrl != null);
        reward(member, "getTokenBySetPersonalInformation", member.fullName != null && member.bio != null && member.job != null
                && member.email != null && member.birthDate != null && member.gradeId != null && member.cityId != null);
        request.message = AuthApi.text(request, "Your profile was saved", "پروفایل شما ذخیره شد");
        JsonObject result = new JsonObject();
        result.addProperty("yourNewDapitCount", member.dapits);
        result.addProperty("dapitReceived", member.dapits - before);
        return result;
    }

    private void reward(Member member, String reward, boolean done) {
        if (done && member.rewards.add(reward))
            store.pay(member, store.rule(reward), "profileReward");
    }

    private static String emptyToNull(String text) {
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }

    /** The ids of a JSON array of objects (SkillObj, CategoryObj); for categories only selected ones count when marked. */
    static List<Integer> ids(JsonElement array, String idKey) {
        List<Integer> ids = new ArrayList<>();
        if (array == null || !array.isJsonArray())
            return ids;
        for (JsonElement element : array.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonElement selected = StandInServer.get(item, "selected");
            if (selected == null)
                selected = StandInServer.get(item, "isSelected");
            Integer id = integer(item, idKey);
            if (id != null && id != 0 && !ids.contains(id) && (selected == null || selected.isJsonNull() || selected.getAsBoolean()))
                ids.add(id);
        }
        return ids;
    }

    private Object deleteAccount(Request request) {
        Member member = request.member();
        member.deleted = true;
        store.members.remove(member.memberId);
        for (Store.Post post : store.posts.values())
            if (post.owner == member)
                post.deleted = true;
        store.managers.removeIf(m -> m.owner == member || m.member == member);
        store.tokens.revoke(request.header("Authorization"));
        return null;
    }

    // Settings ----------------------------------------------------------------------------------

    private static JsonObject visibilities(Member member) {
        JsonObject json = new JsonObject();
        json.addProperty("profileImageVisibilityTypeId", member.profileImageVisibility);
        json.addProperty("followerVisibilityTypeId", member.followerVisibility);
        json.addProperty("followupVisibilityTypeId", member.followingVisibility);
        json.addProperty("tokenVisibilityTypeId", member.tokenVisibility);
        return json;
    }

    private Object editVisibilities(Request request) {
        Member member = request.member();
        JsonObject body = request.json();
        int[] values = new int[4];
        String[] names = {"profileImageVisibilityTypeId", "followerVisibilityTypeId", "followupVisibilityTypeId", "tokenVisibilityTypeId"};
        for (int i = 0; i < 4; i++) {
            Integer value = integer(body, names[i]);
            if (value == null || value < 1 || value > 3)
                throw badRequest(request, "Choose who can see it", "مشخص کنید چه کسی ببیند");
            values[i] = value;
        }
        member.profileImageVisibility = values[0];
        member.followerVisibility = values[1];
        member.followingVisibility = values[2];
        member.tokenVisibility = values[3];
        return visibilities(member);
    }

    private Object editNotificationSettings(Request request) {
        Member member = request.member();
        JsonElement settings = StandInServer.get(request.json(), "notificationSetting");
        if (settings == null || !settings.isJsonObject())
            throw badRequest(request, "The settings are missing", "تنظیمات ارسال نشده است");
        for (Map.Entry<String, JsonElement> entry : member.notificationSettings.entrySet()) {
            JsonElement value = StandInServer.get(settings.getAsJsonObject(), entry.getKey());
            if (value != null && !value.isJsonNull())
                entry.setValue(value);
        }
        return null;
    }

    // Passwords ---------------------------------------------------------------------------------

    private static void checkNewPassword(Request request, String password, String confirm) {
        if (password == null || password.length() < 6)
            throw badRequest(request, "The password must have at least 6 characters", "رمز عبور باید حداقل ۶ کاراکتر باشد");
        if (!password.equals(confirm))
            throw badRequest(request, "The passwords do not match", "رمزهای عبور یکسان نیستند");
    }

    private Object changePassword(Request request) {
        Member member = request.member();
        JsonObject body = request.json();
        String current = string(body, "currentPassword");
        if (current == null)
            current = string(body, "oldPassword");
        if (!member.password.equals(current))
            throw badRequest(request, "The current password is wrong", "رمز عبور فعلی اشتباه است");
        checkNewPassword(request, string(body, "newPassword"), string(body, "confirmNewPassword"));
        member.password = string(body, "newPassword");
        request.message = AuthApi.text(request, "Your password was changed", "رمز عبور شما تغییر کرد");
        return null;
    }

    private Object sendCode(Request request) {
        Member member = request.member();
        store.sms.send(member.mobile);
        JsonObject result = new JsonObject();
        result.addProperty("mobile", member.mobile);
        request.message = AuthApi.text(request, "The code was sent", "کد ارسال شد");
        return result;
    }

    private void checkCode(Request request, Member member, String code) {
        if (!store.sms.check(member.mobile, code))
            throw badRequest(request, "The code is wrong", "کد وارد شده اشتباه است");
    }

    private Object resetPassword(Request request) {
        Member member = request.member();
        JsonObject body = request.json();
        checkCode(request, member, string(body, "code"));
        if (!store.sms.verified.contains(member.mobile))
            throw badRequest(request, "Verify your mobile number first", "ابتدا شماره موبایل خود را تایید کنید");
        checkNewPassword(request, string(body, "newPassword"), string(body, "confirmNewPassword"));
        member.password = string(body, "newPassword");
        store.sms.forget(member.mobile);
        store.sms.verified.remove(member.mobile);
        request.message = AuthApi.text(request, "Your password was changed", "رمز عبور شما تغییر کرد");
        return null;
    }

    // Gifts and categories ----------------------------------------------------------------------

    private Object birthdayGift(Request request) {
        Member member = request.member();
        java.util.Calendar birth = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        java.util.Calendar today = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        if (member.birthDate != null)
            birth.setTime(member.birthDate);
        if (member.birthDate == null || birth.get(java.util.Calendar.MONTH) != today.get(java.util.Calendar.MONTH)
                || birth.get(java.util.Calendar.DAY_OF_MONTH) != today.get(java.util.Calendar.DAY_OF_MONTH))
            throw badRequest(request, "Today is not your birthday", "امروز روز تولد شما نیست");
        if (!member.showBirthdayGift)
            throw badRequest(request, "You have already taken this gift", "این هدیه را قبلا دریافت کرده‌اید");
        long gift = store.data.getAsJsonObject("limits").get("birthdayGiftDapit").getAsLong();
        store.pay(member, gift, "birthdayGift");
        member.showBirthdayGift = false;
        JsonObject result = new JsonObject();
        result.addProperty("yourNewDapitCount", member.dapits);
        result.addProperty("dapitReceived", gift);
        return result;
    }

    private Object signUpCategories(Request request) {
        Member member = request.member();
        JsonObject result = new JsonObject();
        result.addProperty("minSelectCount", store.rule("minSelectCategoryAfterRegister"));
        JsonArray categories = new JsonArray();
        // The app's grid starts with the "all" item (categoryId 0) and counts the choices after it.
        JsonObject all = new JsonObject();
        all.addProperty("categoryId", 0);
        all.addProperty("categoryTitle", AuthApi.text(request, "All", "همه"));
        categories.add(all);
        boolean allSelected = true;
        for (JsonElement item : store.list("categories", request.language())) {
            boolean selected = member.favouriteCategories.contains(item.getAsJsonObject().get("categoryId").getAsInt());
            categories.add(views.category(item.getAsJsonObject(), selected));
            allSelected &= selected;
        }
        all.addProperty("selected", allSelected);
        all.addProperty("isSelected", allSelected);
        all.addProperty("postCount", 0);
        result.add("categories", categories);
        return result;
    }

    private Object setCategories(Request request) {
        Member member = request.member();
        List<Integer> ids = ids(StandInServer.get(request.json(), "categories"), "categoryId");
        if (ids.size() < store.rule("minSelectCategoryAfterRegister"))
            throw badRequest(request, "Choose at least " + store.rule("minSelectCategoryAfterRegister") + " fields",
                    "حداقل " + store.rule("minSelectCategoryAfterRegister") + " حوزه انتخاب کنید");
        member.favouriteCategories.clear();
        member.favouriteCategories.addAll(ids);
        member.mustSelectCategory = false;
        return null;
    }

    // Verification ------------------------------------------------------------------------------

    private JsonObject verificationJson(Member member) {
        Store.Verification verification = member.verification;
        JsonObject json = new JsonObject();
        json.addProperty("memberId", member.memberId);
        json.addProperty("isRequestSubmited", verification != null);
        json.addProperty("isVerificationSelfiImageRequired", true);
        json.addProperty("isIdentityCertificateImageRequired", true);
        json.addProperty("status", verification == null ? 0 : verification.status);
        json.add("requestDatetime", verification == null ? JsonNull.INSTANCE : Views.date(verification.date));
        json.addProperty("verificationRequestCode", verification == null ? null : verification.code);
        json.addProperty("verificationSelfiImageUrl", verification == null ? null : verification.selfieUrl);
        json.addProperty("verificationSelfiImageThumbUrl", verification == null ? null : verification.selfieUrl);
        json.addProperty("identityCertificateImageUrl", verification == null ? null : verification.documentUrl);
        json.addProperty("identityCertificateImageThumbUrl", verification == null ? null : verification.documentUrl);
        json.addProperty("adminResponse", verification == null ? null : verification.adminResponse);
        return json;
    }

    private Object verification(Request request) {
        Member member = request.member();
        JsonObject result = new JsonObject();
        result.addProperty("requireDapitForSendVerificationRequest", store.rule("requireDapitForSendVerificationRequest"));
        result.addProperty("imageMaxSizeInKb", store.rule("verificationImageMaxSizeInKb"));
        result.add("verificationData", verificationJson(member));
        return result;
    }

    /** A new request, or a resubmission after a rejection (which pays nothing again). */
    private Object requestVerification(Request request) {
        Member member = request.member();
        Store.Verification old = member.verification;
        if (old != null && old.status != 3)
            throw badRequest(request, "Your request is already being considered", "درخواست شما در حال بررسی است");
        Multipart.Part selfie = request.part("VerificationSelfiImage");
        Multipart.Part document = request.part("IdentityCertificateImage");
        if ((selfie == null && old == null) || (document == null && old == null))
            throw badRequest(request, "Add both images", "هر دو تصویر را اضافه کنید");
        long maxBytes = store.rule("verificationImageMaxSizeInKb") * 1024;
        if (selfie != null && selfie.data.length > maxBytes || document != null && document.data.length > maxBytes)
            throw badRequest(request, "The image is too large", "حجم تصویر بیش از حد مجاز است");
        long price = old == null ? store.rule("requireDapitForSendVerificationRequest") : 0;
        if (member.dapits < price)
            throw badRequest(request, "You do not have enough Dapits", "داپیت شما کافی نیست");
        store.pay(member, -price, "verificationFee");
        Store.Verification verification = new Store.Verification();
        verification.selfieUrl = selfie != null ? store.files.save(selfie) : old.selfieUrl;
        verification.documentUrl = document != null ? store.files.save(document) : old.documentUrl;
        member.verification = verification;
        request.message = AuthApi.text(request, "Your request was sent", "درخواست شما ارسال شد");
        JsonObject result = new JsonObject();
        result.add("verificationRequestData", verificationJson(member));
        result.addProperty("yourNewDapitCount", member.dapits);
        result.addProperty("payDapits", price);
        return result;
    }

    // Page managers -----------------------------------------------------------------------------

    Store.Manager manager(Member owner, Member member) {
        for (Store.Manager manager : store.managers)
            if (manager.owner == owner && manager.member == member)
                return manager;
        return null;
    }

    JsonObject managerJson(Store.Manager manager, Member viewer) {
        JsonObject json = views.member(manager.member, viewer);
        json.addProperty("pageManagerId", manager.id);
        JsonArray accessibilities = new JsonArray();
        for (int type : manager.publishTypes) {
            JsonObject access = new JsonObject();
            access.addProperty("id", type);
            access.addProperty("publishTypeId", type);
            accessibilities.add(access);
        }
        json.add("accessibilities", accessibilities);
        return json;
    }

    private Object managers(Request request) {
        Member me = request.member();
        JsonObject result = new JsonObject();
        result.addProperty("requireDapitForAddManager", store.rule("requireDapitForAddManager"));
        JsonArray managers = new JsonArray();
        for (Store.Manager manager : store.managers)
            if (manager.owner == me)
                managers.add(managerJson(manager, me));
        result.add("managers", managers);
        return result;
    }

    /** Adds a manager (paying requireDapitForAddManager) or changes one's publish types. */
    private Object editManager(Request request, boolean add) {
        Member me = request.member();
        JsonObject body = request.json();
        Member member = views.member(request, string(body, "memberId"));
        if (member == me)
            throw badRequest(request, "You manage your own page already", "شما مدیر صفحه خود هستید");
        java.util.Set<Integer> types = new java.util.TreeSet<>();
        JsonElement accessibilities = StandInServer.get(body, "accessibilities");
        if (accessibilities != null && accessibilities.isJsonArray())
            for (JsonElement access : accessibilities.getAsJsonArray()) {
                Integer type = integer(access.getAsJsonObject(), "publishTypeId");
                if (type != null && type >= 1 && type <= 3)
                    types.add(type);
            }
        if (types.isEmpty())
            throw badRequest(request, "Choose at least one kind of post", "حداقل یک نوع انتشار را انتخاب کنید");
        Store.Manager manager = manager(me, member);
        long price = store.rule("requireDapitForAddManager");
        JsonObject result = new JsonObject();
        if (add) {
            if (manager != null)
                throw badRequest(request, "This member already manages your page", "این کاربر مدیر صفحه شما است");
            if (me.dapits < price)
                throw badRequest(request, "You do not have enough Dapits", "داپیت شما کافی نیست");
            store.pay(me, -price, "managerFee");
            manager = new Store.Manager(me, member);
            store.managers.add(manager);
            result.addProperty("payDapits", price);
        } else if (manager == null)
            throw badRequest(request, "This member does not manage your page", "این کاربر مدیر صفحه شما نیست");
        manager.publishTypes.clear();
        manager.publishTypes.addAll(types);
        result.add("manager", managerJson(manager, me));
        result.addProperty("yourNewDapitCount", me.dapits);
        return result;
    }
}
