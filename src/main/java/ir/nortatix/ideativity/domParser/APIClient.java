/*
 * Wraps a Retrofit APIService in a lazily created singleton. Each request method reads the shared
 * header values afresh: the OS constant, the BuildConfig version code and name, MyApplication's
 * MAC address, the stored token and the language. It adds its own data and, for lists, a page size
 * from ServerConstants or a local constant, and passes everything by position to the APIService
 * method of the same name. The eight methods from postPhoneNumber to the
 * APIPostChangePasswordRequest overload of postChangePassword leave the token out, because their
 * APIService methods take no token argument. Multipart calls turn model objects into JSON parts
 * and strings into text parts using the same Gson whose DateAdapter handles every Date. The base
 * URL is fixed when the singleton is built, after serverAddress has optionally swapped its scheme,
 * host and port for those of a system property.
 */
package ir.nortatix.ideativity.domParser;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ir.nortatix.ideativity.BuildConfig;
import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.model.apiObject.APIDeleteAccountResponse;
import ir.nortatix.ideativity.model.apiObject.APIDeleteCommentCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIDeleteCommentCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIDeleteCommentRequest;
import ir.nortatix.ideativity.model.apiObject.APIDeleteCommentResponse;
import ir.nortatix.ideativity.model.apiObject.APIDeleteFollowingsCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIDeleteFollowingsCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIDeleteGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIDeleteManagerResponse;
import ir.nortatix.ideativity.model.apiObject.APIDeleteMemberCategoryResponse;
import ir.nortatix.ideativity.model.apiObject.APIDeleteMessageResponse;
import ir.nortatix.ideativity.model.apiObject.APIDeletePostCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIDeletePostCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIDeletePostResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetAllCommentCollectionListResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetAllPostCollectionListResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetBlockedUsersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetCategoriesResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetCollectionCommentsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetCollectionPostsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetCreateEditCollectionDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetCreateEditGroupPageDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetCreateEditPostDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetDapitPackagesResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetDapitPurchasesResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetDapitTransactionsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetEditProfileDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowedCommentsThreadsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowedPostsThreadsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowedUsersThreadsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowingCollectionsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowingsForCreateEditCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetFollowingsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupFilesResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupMediasResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupMembersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupOrPrivateChatsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupOrPrivateListResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupViaLinkResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetGroupVoicesResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetIncomingMessagesResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetJoinCommunitiesMembersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetMemberProfileResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetMostFollowedMembersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetMultiManagementPageDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetMutedUsersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetNotificationsListResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetNotificationsSettingResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetPastTransfersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetPostCommentRepliesResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetPostCommentsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetPostDapitDonatorsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetPostDetailResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetPostsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetProfileSuggestionsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetRichestMembersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchCategoriesResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchChatResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchHashtagsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchMembersForCreateEditGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchMembersForManagerResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSearchMembersResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSignatureResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSkillsResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSplashDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetSuggestionsHomeResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetTransferPageDataResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetTwoFactorAuthenticationResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetUnreadNotificationsCountResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetVerificationRequestResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetVisibilitiesResponse;
import ir.nortatix.ideativity.model.apiObject.APIGetWebViewInfoResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostAddCommentResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostAddManagerRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostAddManagerResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostAdvancedSearchRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostAdvancedSearchResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordForgetPasswordInSettingsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordForgetPasswordInSettingsResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordSettingsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostChangePasswordSettingsResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostContactUsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostContactUsResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateCommentCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateCommentCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateEditFollowingsCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateEditFollowingsCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateEditGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreatePostCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostCreatePostCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreatePostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostEditGroupMembersRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostEditGroupMembersResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostEditMessageResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostExitGroupRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostExitGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostFeedbackResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostFollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostGetBirthdayGiftResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostJoinGroupViaLinkRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostJoinGroupViaLinkResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostKickMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostKickMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostLogInRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostLogInResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostLogInTwoStepFactCodeRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostLogInTwoStepFactCodeResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostMemberCategoriesRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostMemberCategoriesResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostMemberCategoryRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostMemberCategoryResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostParticipateInPollRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostParticipateInPollResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostPhoneNumberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostPhoneNumberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostRefreshTokenRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostRefreshTokenResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostReportCommentRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostReportCommentResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostReportGroupRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostReportGroupResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostReportMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostReportMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostReportPostRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostReportPostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostRevokeTokenRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostRevokeTokenResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSeeRegistrationGiftResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSendDapitToPostRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostSendDapitToPostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSendMessageResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSendUserTypingRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostSendUserTypingResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSignUpResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentLikeRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentLikeResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentNotificationRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentNotificationResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentToCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleCommentToCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleGroupNotificationRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleGroupNotificationResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleMemberNotifyRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleMemberNotifyResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostTogglePostNotifyResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostTogglePostToCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostTogglePostToCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostTransferDapitRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostTransferDapitResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUnfollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUpdateLastFirstReadMessageRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostUpdateLastFirstReadMessageResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUpdateNotificationKeyRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostUpdateNotificationKeyResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationCodeForgetPasswordInSettingsResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationCodeRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationCodeResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationRequestResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostVerifyMobileForgetPasswordInSettingsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostVerifyMobileForgetPasswordInSettingsResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostViewAdvertiseRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostViewAdvertiseResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostViewPostRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostViewPostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutAddSignatureRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutAddSignatureResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutDisablePostAndReleaseDapitsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutDisablePostAndReleaseDapitsResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditCommentCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutEditCommentCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditCommentResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditManagerRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutEditManagerResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditNotificationsSettingRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutEditNotificationsSettingResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditPostCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutEditPostCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditPostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditProfileResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditVisibilitiesRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutEditVisibilitiesResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutToggleIncomingMessagesResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutToggleTwoFactorAuthenticationResponse;
import ir.nortatix.ideativity.model.baseObject.AddCommentObj;
import ir.nortatix.ideativity.model.baseObject.CreateEditGroupChatObj;
import ir.nortatix.ideativity.model.baseObject.CreateEditPostObj;
import ir.nortatix.ideativity.model.baseObject.EditProfileObj;
import ir.nortatix.ideativity.model.baseObject.SignUpObj;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The single entry point to the server. Each method fills the headers APIService declares (OS,
 * version, MAC address, token, language) and the page sizes, and returns APIService's cold
 * Observable. Screens hand their subscriptions in through setDisposable, and cancelRequests
 * disposes all of them.
 */
public class APIClient {

    /**
     * When set (for example "http://127.0.0.1:8123/"), every server address the app builds is sent
     * to this scheme, host and port instead.
     */
    private static final String SERVER_PROPERTY = "ideativity.server";

    /**
     * Passed first to every APIService call, in the OS slot named in the class comment, and never
     * varies at runtime.
     */
    private static final String OS = "Android";

    /**
     * Prefix that token() puts before the stored token. The trailing space separates scheme from
     * credential, so a stored "abc" is sent as "Bearer abc".
     */
    private static final String BEARER = "Bearer ";

    /**
     * Media type for the single-value form fields built by textPart and textParts. The UTF-8
     * charset keeps text outside ASCII intact in message bodies, usernames and member ids.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * Media type for the part that jsonPart fills with a Gson-serialized model object, sent next
     * to the file parts of the same multipart request.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    // Page sizes the screens expect where ServerConstants has no constant of their own; each
    // screen ends paging when a page comes back shorter than this.
    private static final int FOLLOWS_PAGE_SIZE = 20;

    /**
     * Page size for getCollectionPosts and getCollectionComments, the two bookmark-collection
     * lists.
     */
    private static final int BOOKMARKS_PAGE_SIZE = 10;

    /**
     * Page size used only by getPastTransfers.
     */
    private static final int PAST_TRANSFERS_PAGE_SIZE = 25;

    /**
     * BuyDapitFragment shows the purchase history from a single request, with no paging.
     */
    private static final int PURCHASE_HISTORY_PAGE_SIZE = 100;

    /**
     * Built by the first getInstance call and kept for the life of the process. Only getInstance
     * writes it, and only while holding the class lock.
     */
    private static APIClient instance;

    /**
     * Retrofit-generated implementation built once in the constructor. Its base URL is fixed at
     * that moment, so a later change to the ideativity.server property does not redirect it.
     */
    private final APIService apiService;

    /**
     * A single Gson shared by the Retrofit converter and jsonPart. Dates in response bodies,
     * request bodies and multipart JSON parts therefore all pass through DateAdapter.
     */
    private final Gson gson;

    /**
     * Not final because cancelRequests swaps in a new container. Both setDisposable and
     * cancelRequests synchronize on this instance, so an add can never land on a container that is
     * being disposed and replaced.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The static synchronized lock makes two threads calling this for the first time share one
     * instance, instead of each building its own OkHttp and Retrofit stack.
     */
    public static synchronized APIClient getInstance() {
        if (instance == null)
            instance = new APIClient();
        return instance;
    }

    /**
     * Gson is built first because both the Retrofit converter and jsonPart depend on it. Next
     * comes OkHttp, with one ServerConstants value for all three timeouts, and then the APIService
     * proxy. A timeout that fires fails only that request's Observable.
     */
    private APIClient() {
        // Registering DateAdapter for Date.class replaces Gson's built-in date handling for every
        // Date field in every request and response model.
        gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateAdapter())
                .create();
        // Connect, read and write each get their own limit of REQUEST_TIME_OUT_IN_SECONDS. The
        // read and write limits apply between data transfers, so a long upload or download is not
        // capped as a whole by this value.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(ServerConstants.REQUEST_TIME_OUT_IN_SECONDS, TimeUnit.SECONDS)
                .readTimeout(ServerConstants.REQUEST_TIME_OUT_IN_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(ServerConstants.REQUEST_TIME_OUT_IN_SECONDS, TimeUnit.SECONDS)
                .build();
        // The base URL goes through serverAddress so the system property can redirect every
        // endpoint. Retrofit rejects a base URL that does not end in '/', and serverAddress keeps
        // appUrl's path as it is, so BASE_URL's own ending decides this.
        // RxJava2CallAdapterFactory.create() runs each HTTP call on the thread that subscribes, so
        // callers choose the thread with subscribeOn.
        apiService = new Retrofit.Builder()
                .baseUrl(serverAddress(ServerConstants.BASE_URL))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    /**
     * Returns appUrl unchanged unless the "ideativity.server" system property is set; then its
     * scheme://host[:port] is replaced by the property's, so "https://api.social.example/api/"
     * becomes "http://127.0.0.1:8123/api/" for "http://127.0.0.1:8123/".
     */
    public static String serverAddress(String appUrl) {
        // Read on every call, so the property can be set or cleared between calls; a blank value
        // counts as unset.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty())
            return appUrl;
        // Only the property is trimmed; appUrl is used exactly as given.
        server = server.trim();
        return server.substring(0, authorityEnd(server)) + appUrl.substring(authorityEnd(appUrl));
    }

    /**
     * The index just past scheme://host[:port] in url.
     */
    private static int authorityEnd(String url) {
        // Without "://" the scan starts at index 0. A bare "localhost:8123" contains no '/', '?'
        // or '#', so the whole string counts as authority.
        int start = url.indexOf("://");
        // Skips the three characters of "://" so that the scan begins at the host.
        start = start < 0 ? 0 : start + 3;
        for (int i = start; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#')
                return i;
        }
        return url.length();
    }

    // Subscriptions ------------------------------------------------------------------------------

    public synchronized void setDisposable(Disposable disposable) {
        // The caller subscribes first and passes the resulting Disposable here. Nothing in this
        // class removes entries, so finished subscriptions stay in the container until the next
        // cancelRequests.
        compositeDisposable.add(disposable);
    }

    /**
     * Disposes every subscription handed in so far. A disposed CompositeDisposable would dispose
     * anything added later at once, so a fresh one takes its place.
     */
    public synchronized void cancelRequests() {
        // The container is shared by the whole app, so this cancels the in-flight calls of every
        // registered subscription, not only those of the screen that calls it.
        compositeDisposable.dispose();
        compositeDisposable = new CompositeDisposable();
    }

    // Common headers and parts -------------------------------------------------------------------

    private static Context context() {
        // Each header helper below calls this again rather than caching a context; only the
        // application context is used.
        return MyApplication.getInstance().getApplicationContext();
    }

    private static String versionCode() {
        // BuildConfig.VERSION_CODE is an int and is sent as its decimal text, so 42 becomes "42",
        // because header values are strings.
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    private static String versionName() {
        return BuildConfig.VERSION_NAME;
    }

    private static String macAddress() {
        // Fetched from MyApplication on every call; this class keeps no copy.
        return MyApplication.getMacAddress();
    }

    /**
     * The stored JWT as a bearer credential, or null (no Authorization header) when signed out.
     */
    private static String token() {
        // Read from shared preferences on every call, so a token saved after log-in or refresh is
        // used by the very next request method without rebuilding the client.
        String token = GetSharedPreference.getInstance().getToken(context());
        return token == null ? null : BEARER + token;
    }

    private static String language() {
        // The stored language goes out with each request that sends headers. It is read fresh, so
        // a language switch applies to the next call.
        return GetSharedPreference.getInstance().getLocalLanguage(context());
    }

    private RequestBody jsonPart(Object object) {
        // Serialized with the shared Gson, so Date fields follow DateAdapter. A null object
        // becomes the JSON text "null" rather than a missing part.
        return RequestBody.create(JSON, gson.toJson(object));
    }

    /**
     * A plain text form field; null leaves the part out.
     */
    private static RequestBody textPart(String text) {
        return text == null ? null : RequestBody.create(TEXT, text);
    }

    private static List<RequestBody> textParts(List<String> texts) {
        // A null list stays null. Otherwise each entry goes through textPart in the same order, so
        // a null id becomes a null entry and an empty list gives an empty list.
        if (texts == null)
            return null;
        List<RequestBody> parts = new ArrayList<>();
        for (String text : texts)
            parts.add(textPart(text));
        return parts;
    }

    // Base data ----------------------------------------------------------------------------------

    public Observable<APIGetSplashDataResponse> getSplashData() {
        // Like every request method, this evaluates all header helpers when it is called, not when
        // its Observable is subscribed. An Observable that is kept and subscribed again later, for
        // example by retry, reuses these values, including a token that may since have been
        // replaced.
        return apiService.getSplashData(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetProfileSuggestionsResponse> getProfileSuggestions() {
        // Sends only the common headers and no other argument.
        return apiService.getProfileSuggestions(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetSuggestionsHomeResponse> getSuggestionsHome() {
        // Sends only the common headers and no other argument.
        return apiService.getSuggestionsHome(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPostContactUsResponse> postContactUs(APIPostContactUsRequest request) {
        // The request object is passed through as it is, and the shared Gson converter serializes
        // it as the body.
        return apiService.postContactUs(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetWebViewInfoResponse> getWebViewInfo(int type) {
        // type is forwarded as it is; this class gives its values no meaning and does not check
        // their range.
        return apiService.getWebViewInfo(OS, versionCode(), versionName(), macAddress(), token(), language(), type);
    }

    public Observable<APIPostFeedbackResponse> postFeedback(List<MultipartBody.Part> files, String description, Integer feedbackType) {
        // The file parts are passed through as the caller built them. description becomes a text
        // part and is left out when null, and the boxed feedbackType is forwarded even when it is
        // null.
        return apiService.postFeedback(OS, versionCode(), versionName(), macAddress(), token(), language(),
                files, textPart(description), feedbackType);
    }

    // Authentication -----------------------------------------------------------------------------

    public Observable<APIPostPhoneNumberResponse> postPhoneNumber(APIPostPhoneNumberRequest request) {
        // Passes no token argument, because this APIService method takes none, so nothing from
        // token() goes with the request.
        return apiService.postPhoneNumber(OS, versionCode(), versionName(), macAddress(), language(), request);
    }

    public Observable<APIPostVerificationCodeResponse> postVerificationCode(APIPostVerificationCodeRequest request) {
        // Same header set as postPhoneNumber, without the token.
        return apiService.postVerificationCode(OS, versionCode(), versionName(), macAddress(), language(), request);
    }

    public Observable<APIPostSignUpResponse> postSignUp(MultipartBody.Part profileImage, SignUpObj signUpObj) {
        // The sign-up fields travel as one JSON part next to the caller's profile image part, and
        // no token is attached.
        return apiService.postSignUp(OS, versionCode(), versionName(), macAddress(), language(),
                profileImage, jsonPart(signUpObj));
    }

    public Observable<APIPostLogInResponse> postLogIn(APIPostLogInRequest request) {
        // Sends no token, because this APIService method takes none.
        return apiService.postLogIn(OS, versionCode(), versionName(), macAddress(), language(), request);
    }

    public Observable<APIPostLogInTwoStepFactCodeResponse> postLogInTwoStepFactCode(APIPostLogInTwoStepFactCodeRequest request) {
        // Sends no token, because this APIService method takes none.
        return apiService.postLogInTwoStepFactCode(OS, versionCode(), versionName(), macAddress(), language(), request);
    }

    public Observable<APIPostPhoneNumberResponse> postPhoneNumberForgetPassword(APIPostPhoneNumberRequest request) {
        // Reuses the phone-number request and response types of sign-up, but calls a separate
        // APIService method, also without a token.
        return apiService.postPhoneNumberForgetPassword(OS, versionCode(), versionName(), macAddress(), language(), request);
    }

    public Observable<APIPostVerificationCodeResponse> postVerificationCodeForgetPassword(APIPostVerificationCodeRequest request) {
        // Reuses the sign-up verification types with a separate APIService method, again without a
        // token.
        return apiService.postVerificationCodeForgetPassword(OS, versionCode(), versionName(), macAddress(), language(), request);
    }

    public Observable<APIPostChangePasswordResponse> postChangePassword(APIPostChangePasswordRequest request) {
        // The token-free overload, chosen by its APIPostChangePasswordRequest parameter. The two
        // overloads below send the token and differ only by request type, so calling
        // postChangePassword with a bare null argument does not compile because no overload
        // matches uniquely.
        return apiService.postChangePassword(OS, versionCode(), versionName(), macAddress(), language(), request);
    }

    public Observable<APIPostRevokeTokenResponse> postRevokeToken(APIPostRevokeTokenRequest request) {
        // Sends the stored token in the header. If it has already been cleared, token() yields
        // null and the request goes without it.
        return apiService.postRevokeToken(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostRefreshTokenResponse> postRefreshToken(APIPostRefreshTokenRequest request) {
        // Attaches the token that is currently stored, possibly an expired one, alongside the
        // request body.
        return apiService.postRefreshToken(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    // Password and security settings ------------------------------------------------------------

    public Observable<APIPostVerificationCodeForgetPasswordInSettingsResponse> postVerificationCode() {
        // No-argument overload of postVerificationCode, told apart from the sign-in version by its
        // empty parameter list. Unlike that version, it sends the token.
        return apiService.postVerificationCode(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPostVerifyMobileForgetPasswordInSettingsResponse> postVerifyMobile(APIPostVerifyMobileForgetPasswordInSettingsRequest request) {
        // Settings variant of mobile verification; sends the token with the request body.
        return apiService.postVerifyMobile(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostChangePasswordForgetPasswordInSettingsResponse> postChangePassword(APIPostChangePasswordForgetPasswordInSettingsRequest request) {
        // Overload picked by the APIPostChangePasswordForgetPasswordInSettingsRequest type; sends
        // the token.
        return apiService.postChangePassword(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostChangePasswordSettingsResponse> postChangePassword(APIPostChangePasswordSettingsRequest request) {
        // Overload picked by the APIPostChangePasswordSettingsRequest type; sends the token.
        return apiService.postChangePassword(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetTwoFactorAuthenticationResponse> getTwoFactorAuthentication() {
        // Sends only the common headers and no other argument.
        return apiService.getTwoFactorAuthentication(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPutToggleTwoFactorAuthenticationResponse> putToggleTwoFactorAuthentication() {
        // Sends no body or flag; only the headers go with this PUT.
        return apiService.putToggleTwoFactorAuthentication(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    // Members and profile ------------------------------------------------------------------------

    public Observable<APIGetMemberProfileResponse> getMemberProfile(String username) {
        // username is forwarded unchanged, with no check for null or blank here.
        return apiService.getMemberProfile(OS, versionCode(), versionName(), macAddress(), token(), language(), username);
    }

    public Observable<APIPostFollowMemberResponse> postFollowMember(String targetMemberId) {
        // targetMemberId is forwarded as given; following and unfollowing are separate calls
        // rather than one toggle.
        return apiService.postFollowMember(OS, versionCode(), versionName(), macAddress(), token(), language(), targetMemberId);
    }

    public Observable<APIPostUnfollowMemberResponse> postUnfollowMember(String targetMemberId) {
        // The counterpart of postFollowMember, with the same single id argument.
        return apiService.postUnfollowMember(OS, versionCode(), versionName(), macAddress(), token(), language(), targetMemberId);
    }

    public Observable<APIPostToggleMemberNotifyResponse> postToggleMemberNotify(APIPostToggleMemberNotifyRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postToggleMemberNotify(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostToggleBlockMemberResponse> postToggleBlockMember(APIPostToggleBlockMemberRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postToggleBlockMember(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetMutedUsersResponse> getMutedUsers(String filter, int pageNumber) {
        // Paged with ServerConstants.SEARCH_PAGE_SIZE, the size shared by the other search lists
        // below. filter is forwarded even when null.
        return apiService.getMutedUsers(OS, versionCode(), versionName(), macAddress(), token(), language(),
                filter, pageNumber, ServerConstants.SEARCH_PAGE_SIZE);
    }

    public Observable<APIGetBlockedUsersResponse> getBlockedUsers(String filter, int pageNumber) {
        // Same paging and filter handling as getMutedUsers.
        return apiService.getBlockedUsers(OS, versionCode(), versionName(), macAddress(), token(), language(),
                filter, pageNumber, ServerConstants.SEARCH_PAGE_SIZE);
    }

    public Observable<APIPostReportMemberResponse> postReportMember(APIPostReportMemberRequest request) {
        return apiService.postReportMember(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetEditProfileDataResponse> getEditProfileData() {
        // Sends only the common headers and no other argument.
        return apiService.getEditProfileData(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPutEditProfileResponse> putEditProfile(EditProfileObj editProfileObj, MultipartBody.Part bannerImage,
                                                                List<MultipartBody.Part> avatarImages,
                                                                List<Integer> deletedAvatarImageIds, Integer mainAvatarImageIndex) {
        // The profile fields go as one JSON part. The banner, the new avatar parts, the ids of
        // avatars to delete and the main avatar index follow as separate arguments, and any of
        // them that is null is passed on unchanged.
        return apiService.putEditProfile(OS, versionCode(), versionName(), macAddress(), token(), language(),
                jsonPart(editProfileObj), bannerImage, avatarImages, deletedAvatarImageIds, mainAvatarImageIndex);
    }

    public Observable<APIDeleteAccountResponse> deleteAccount() {
        // Sends no identifier beyond the common headers.
        return apiService.deleteAccount(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetVisibilitiesResponse> getVisibilities() {
        // Sends only the common headers and no other argument.
        return apiService.getVisibilities(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPutEditVisibilitiesResponse> putEditVisibilities(APIPutEditVisibilitiesRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.putEditVisibilities(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetNotificationsSettingResponse> getNotificationsSetting() {
        // Sends only the common headers and no other argument.
        return apiService.getNotificationsSetting(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPutEditNotificationsSettingResponse> putEditNotificationsSetting(APIPutEditNotificationsSettingRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.putEditNotificationsSetting(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostUpdateNotificationKeyResponse> postUpdateNotificationKey(APIPostUpdateNotificationKeyRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postUpdateNotificationKey(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetIncomingMessagesResponse> getIncomingMessages() {
        return apiService.getIncomingMessages(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPutToggleIncomingMessagesResponse> putToggleIncomingMessages() {
        // A header-only PUT with no body or flag, like putToggleTwoFactorAuthentication.
        return apiService.putToggleIncomingMessages(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetSignatureResponse> getSignature() {
        // Sends only the common headers and no other argument.
        return apiService.getSignature(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPutAddSignatureResponse> putAddSignature(APIPutAddSignatureRequest request) {
        return apiService.putAddSignature(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetSkillsResponse> getSkills(String filter) {
        // filter narrows the skill list. No page number or page size is sent, so the whole result
        // comes in one response.
        return apiService.getSkills(OS, versionCode(), versionName(), macAddress(), token(), language(), filter);
    }

    public Observable<APIGetJoinCommunitiesMembersResponse> getJoinCommunitiesMembers() {
        // Unpaged list; no page arguments are sent.
        return apiService.getJoinCommunitiesMembers(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetMostFollowedMembersResponse> getMostFollowedMembers() {
        // Unpaged list; no page arguments are sent.
        return apiService.getMostFollowedMembers(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetRichestMembersResponse> getRichestMembers() {
        // Unpaged list; no page arguments are sent.
        return apiService.getRichestMembers(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPostAdvancedSearchResponse> postAdvancedSearchMember(APIPostAdvancedSearchRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postAdvancedSearchMember(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostGetBirthdayGiftResponse> postGetBirthdayGift() {
        // A header-only POST with no body argument.
        return apiService.postGetBirthdayGift(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPostSeeRegistrationGiftResponse> postSeeRegistrationGift() {
        // A header-only POST with no body argument.
        return apiService.postSeeRegistrationGift(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetVerificationRequestResponse> getVerificationRequest() {
        // Sends only the common headers and no other argument.
        return apiService.getVerificationRequest(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    /**
     * The image parts carry their own form names (VerificationSelfiImage, IdentityCertificateImage).
     */
    public Observable<APIPostVerificationRequestResponse> postVerificationRequest(String username, MultipartBody.Part selfImage,
                                                                                  MultipartBody.Part documentImage) {
        // Passes documentImage ahead of selfImage, the reverse of this method's parameter order.
        // username becomes a text part and is left out when null.
        return apiService.postVerificationRequest(OS, versionCode(), versionName(), macAddress(), token(), language(),
                textPart(username), documentImage, selfImage);
    }

    // Follows ------------------------------------------------------------------------------------

    public Observable<APIGetFollowersResponse> getFollowers(String username, String filter, int pageNumber) {
        // Default-size overload that uses FOLLOWS_PAGE_SIZE; callers that need another size use
        // the four-argument form.
        return getFollowers(username, filter, pageNumber, FOLLOWS_PAGE_SIZE);
    }

    public Observable<APIGetFollowersResponse> getFollowers(String username, String filter, int pageNumber, int pageSize) {
        // pageSize is forwarded without any check, so zero or negative values reach the server as
        // they are.
        return apiService.getFollowers(OS, versionCode(), versionName(), macAddress(), token(), language(),
                username, filter, pageNumber, pageSize);
    }

    public Observable<APIGetFollowingsResponse> getFollowings(int collectionId, String username, String filter, int pageNumber) {
        // Fixed at FOLLOWS_PAGE_SIZE, with no size overload. collectionId comes before username in
        // the APIService call.
        return apiService.getFollowings(OS, versionCode(), versionName(), macAddress(), token(), language(),
                collectionId, username, filter, pageNumber, FOLLOWS_PAGE_SIZE);
    }

    public Observable<APIGetFollowingCollectionsResponse> getFollowingCollections(int pageNumber) {
        // Paged with ServerConstants.FOLLOWING_COLLECTIONS_PAGE_SIZE.
        return apiService.getFollowingCollections(OS, versionCode(), versionName(), macAddress(), token(), language(),
                pageNumber, ServerConstants.FOLLOWING_COLLECTIONS_PAGE_SIZE);
    }

    public Observable<APIDeleteFollowingsCollectionResponse> deleteFollowingsCollection(APIDeleteFollowingsCollectionRequest request) {
        return apiService.deleteFollowingsCollection(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetCreateEditCollectionDataResponse> getCreateEditCollectionData(int collectionId) {
        // collectionId is a primitive int, so a value must always be given.
        return apiService.getCreateEditCollectionData(OS, versionCode(), versionName(), macAddress(), token(), language(), collectionId);
    }

    public Observable<APIPostCreateEditFollowingsCollectionResponse> postCreateEditFollowingsCollection(APIPostCreateEditFollowingsCollectionRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postCreateEditFollowingsCollection(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetFollowingsForCreateEditCollectionResponse> getFollowingsForCreateEditCollection(int collectionId, String filter, int pageNumber) {
        // Also uses FOLLOWS_PAGE_SIZE, so it pages like the other follow lists.
        return apiService.getFollowingsForCreateEditCollection(OS, versionCode(), versionName(), macAddress(), token(), language(),
                collectionId, filter, pageNumber, FOLLOWS_PAGE_SIZE);
    }

    public Observable<APIGetFollowedUsersThreadsResponse> getFollowedUsersThreads(int pageNumber) {
        // The three followed-thread lists all share ServerConstants.FOLLOWED_THREADS_SIZE.
        return apiService.getFollowedUsersThreads(OS, versionCode(), versionName(), macAddress(), token(), language(),
                pageNumber, ServerConstants.FOLLOWED_THREADS_SIZE);
    }

    public Observable<APIGetFollowedCommentsThreadsResponse> getFollowedCommentsThreads(int pageNumber) {
        // Same page size as getFollowedUsersThreads.
        return apiService.getFollowedCommentsThreads(OS, versionCode(), versionName(), macAddress(), token(), language(),
                pageNumber, ServerConstants.FOLLOWED_THREADS_SIZE);
    }

    public Observable<APIGetFollowedPostsThreadsResponse> getFollowedPostsThreads(int pageNumber) {
        // Same page size as getFollowedUsersThreads.
        return apiService.getFollowedPostsThreads(OS, versionCode(), versionName(), macAddress(), token(), language(),
                pageNumber, ServerConstants.FOLLOWED_THREADS_SIZE);
    }

    // Posts --------------------------------------------------------------------------------------

    public Observable<APIGetPostsResponse> getPosts(boolean getPublics, Integer postType, Integer sortType, int sortTimeType,
                                                    String username, String hashtag, int pageNumber) {
        // getPublics is the first parameter here but is passed after hashtag in the APIService
        // call. Arguments are matched by position, so both orders must stay in step. postType and
        // sortType are boxed and may be null; sortTimeType is a primitive and must be given.
        return apiService.getPosts(OS, versionCode(), versionName(), macAddress(), token(), language(),
                postType, sortType, sortTimeType, username, hashtag, getPublics, pageNumber, ServerConstants.POST_PAGE_SIZE);
    }

    public Observable<APIGetPostDetailResponse> getPostDetail(String postId) {
        // postId is forwarded as a string, unchanged.
        return apiService.getPostDetail(OS, versionCode(), versionName(), macAddress(), token(), language(), postId);
    }

    public Observable<APIPostViewPostResponse> postViewPost(APIPostViewPostRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postViewPost(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostViewAdvertiseResponse> postViewAdvertise(APIPostViewAdvertiseRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postViewAdvertise(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostParticipateInPollResponse> postParticipateInPoll(APIPostParticipateInPollRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postParticipateInPoll(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostTogglePostNotifyResponse> postTogglePostNotify(String postId) {
        // Takes a bare postId instead of a request object, unlike postToggleMemberNotify.
        return apiService.postTogglePostNotify(OS, versionCode(), versionName(), macAddress(), token(), language(), postId);
    }

    public Observable<APIGetCreateEditPostDataResponse> getCreateEditPostData(String postId) {
        // postId is forwarded as given.
        return apiService.getCreateEditPostData(OS, versionCode(), versionName(), macAddress(), token(), language(), postId);
    }

    /**
     * The file parts carry their own form names (ImagesVideosAudios, Files).
     */
    public Observable<APIPostCreatePostResponse> postCreatePost(CreateEditPostObj post, List<MultipartBody.Part> mediaFiles,
                                                                List<MultipartBody.Part> attachmentFiles) {
        // The post fields go as one JSON part, and the two file lists are forwarded as the caller
        // prepared them.
        return apiService.postCreatePost(OS, versionCode(), versionName(), macAddress(), token(), language(),
                jsonPart(post), mediaFiles, attachmentFiles);
    }

    public Observable<APIPutEditPostResponse> putEditPost(CreateEditPostObj post, List<MultipartBody.Part> mediaFiles,
                                                          List<MultipartBody.Part> attachmentFiles, List<Integer> removedMediaFileIds,
                                                          List<Integer> removedAttachmentFileIds, List<Long> removedOptionIds) {
        // Editing adds three removal lists: media file ids and attachment ids as Integer, and
        // option ids as Long. Each list is forwarded as given, and any of them may be null.
        return apiService.putEditPost(OS, versionCode(), versionName(), macAddress(), token(), language(),
                jsonPart(post), mediaFiles, attachmentFiles, removedMediaFileIds, removedAttachmentFileIds, removedOptionIds);
    }

    public Observable<APIDeletePostResponse> deletePost(String postId) {
        // postId is forwarded as given.
        return apiService.deletePost(OS, versionCode(), versionName(), macAddress(), token(), language(), postId);
    }

    public Observable<APIPutDisablePostAndReleaseDapitsResponse> putDisablePostAndReleaseDapits(APIPutDisablePostAndReleaseDapitsRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.putDisablePostAndReleaseDapits(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostReportPostResponse> postReportPost(APIPostReportPostRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postReportPost(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetPostDapitDonatorsResponse> getPostDapitDonators(String postId, int pageNumber) {
        // The donor list is paged with ServerConstants.POST_DAPIT_DONATORS_PAGE_SIZE.
        return apiService.getPostDapitDonators(OS, versionCode(), versionName(), macAddress(), token(), language(),
                postId, pageNumber, ServerConstants.POST_DAPIT_DONATORS_PAGE_SIZE);
    }

    // Comments -----------------------------------------------------------------------------------

    public Observable<APIGetPostCommentsResponse> getPostComments(String postId, Integer sortType, int pageNumber) {
        // Top-level comments, paged with POST_COMMENTS_PAGE_SIZE. sortType may be null.
        return apiService.getPostComments(OS, versionCode(), versionName(), macAddress(), token(), language(),
                postId, sortType, pageNumber, ServerConstants.POST_COMMENTS_PAGE_SIZE);
    }

    public Observable<APIGetPostCommentRepliesResponse> getPostCommentReplies(String postId, Integer sortType, Long levelOneCommentId,
                                                                              int pageNumber) {
        // Replies under levelOneCommentId use the same comment page size, so both lists page
        // alike.
        return apiService.getPostCommentReplies(OS, versionCode(), versionName(), macAddress(), token(), language(),
                postId, sortType, levelOneCommentId, pageNumber, ServerConstants.POST_COMMENTS_PAGE_SIZE);
    }

    /**
     * The attachment part carries its own form name (AttachedImageFile) and may be null.
     */
    public Observable<APIPostAddCommentResponse> postAddComment(AddCommentObj comment, MultipartBody.Part attachment) {
        // comment becomes a JSON part, and a null attachment reaches APIService as null.
        return apiService.postAddComment(OS, versionCode(), versionName(), macAddress(), token(), language(),
                jsonPart(comment), attachment);
    }

    public Observable<APIPutEditCommentResponse> putEditComment(AddCommentObj comment, boolean isAttachmentDeleted,
                                                                MultipartBody.Part attachment) {
        // isAttachmentDeleted is passed ahead of the JSON part, and attachment may be null, as in
        // postAddComment.
        return apiService.putEditComment(OS, versionCode(), versionName(), macAddress(), token(), language(),
                isAttachmentDeleted, jsonPart(comment), attachment);
    }

    public Observable<APIDeleteCommentResponse> deletePostComment(APIDeleteCommentRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.deletePostComment(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostToggleCommentLikeResponse> postToggleCommentLike(APIPostToggleCommentLikeRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postToggleCommentLike(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostToggleCommentNotificationResponse> postToggleCommentNotification(APIPostToggleCommentNotificationRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postToggleCommentNotification(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostReportCommentResponse> postReportComment(APIPostReportCommentRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postReportComment(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    // Bookmarks ----------------------------------------------------------------------------------

    public Observable<APIGetAllPostCollectionListResponse> getAllPostCollectionList() {
        // Returns every post bookmark collection in one unpaged response.
        return apiService.getAllPostCollectionList(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetAllCommentCollectionListResponse> getAllCommentCollectionList() {
        // Returns every comment bookmark collection in one unpaged response.
        return apiService.getAllCommentCollectionList(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPostTogglePostToCollectionResponse> postTogglePostToCollection(APIPostTogglePostToCollectionRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postTogglePostToCollection(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostToggleCommentToCollectionResponse> postToggleCommentToCollection(APIPostToggleCommentToCollectionRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postToggleCommentToCollection(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetCollectionPostsResponse> getCollectionPosts(int collectionId, int pageNumber) {
        // Paged with BOOKMARKS_PAGE_SIZE.
        return apiService.getCollectionPosts(OS, versionCode(), versionName(), macAddress(), token(), language(),
                collectionId, pageNumber, BOOKMARKS_PAGE_SIZE);
    }

    public Observable<APIGetCollectionCommentsResponse> getCollectionComments(int collectionId, int pageNumber) {
        // Paged with BOOKMARKS_PAGE_SIZE, like getCollectionPosts.
        return apiService.getCollectionComments(OS, versionCode(), versionName(), macAddress(), token(), language(),
                collectionId, pageNumber, BOOKMARKS_PAGE_SIZE);
    }

    public Observable<APIDeletePostCollectionResponse> deletePostCollection(APIDeletePostCollectionRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.deletePostCollection(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIDeleteCommentCollectionResponse> deleteCommentCollection(APIDeleteCommentCollectionRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.deleteCommentCollection(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPutEditPostCollectionResponse> putEditPostCollection(APIPutEditPostCollectionRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.putEditPostCollection(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPutEditCommentCollectionResponse> putEditCommentCollection(APIPutEditCommentCollectionRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.putEditCommentCollection(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostCreatePostCollectionResponse> postCreatePostCollection(APIPostCreatePostCollectionRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postCreatePostCollection(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostCreateCommentCollectionResponse> postCreateCommentCollection(APIPostCreateCommentCollectionRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postCreateCommentCollection(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    // Search and categories ----------------------------------------------------------------------

    public Observable<APIGetSearchHashtagsResponse> getSearchHashtags(String filter, int pageNumber) {
        // Paged with ServerConstants.SEARCH_PAGE_SIZE.
        return apiService.getSearchHashtags(OS, versionCode(), versionName(), macAddress(), token(), language(),
                filter, pageNumber, ServerConstants.SEARCH_PAGE_SIZE);
    }

    public Observable<APIGetSearchCategoriesResponse> getSearchCategories(String filter, int pageNumber) {
        // Paged with ServerConstants.SEARCH_PAGE_SIZE.
        return apiService.getSearchCategories(OS, versionCode(), versionName(), macAddress(), token(), language(),
                filter, pageNumber, ServerConstants.SEARCH_PAGE_SIZE);
    }

    public Observable<APIGetCategoriesResponse> getSignUpCategories() {
        // Unpaged. It sends token() like the other calls, which is null when no token is stored.
        return apiService.getSignUpCategories(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIPostMemberCategoriesResponse> postMemberCategories(APIPostMemberCategoriesRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postMemberCategories(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostMemberCategoryResponse> postMemberCategory(APIPostMemberCategoryRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postMemberCategory(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIDeleteMemberCategoryResponse> deleteMemberCategory(int categoryId) {
        // categoryId goes as an int argument rather than in a request body.
        return apiService.deleteMemberCategory(OS, versionCode(), versionName(), macAddress(), token(), language(), categoryId);
    }

    // Notifications ------------------------------------------------------------------------------

    public Observable<APIGetNotificationsListResponse> getNotificationsList(int pageNumber) {
        // Paged with ServerConstants.NOTIFICATIONS_LIST_PAGE_SIZE.
        return apiService.getNotificationsList(OS, versionCode(), versionName(), macAddress(), token(), language(),
                pageNumber, ServerConstants.NOTIFICATIONS_LIST_PAGE_SIZE);
    }

    public Observable<APIGetUnreadNotificationsCountResponse> getUnreadNotificationsCount() {
        // Sends only the common headers and no other argument.
        return apiService.getUnreadNotificationsCount(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    // Dapit --------------------------------------------------------------------------------------

    public Observable<APIPostSendDapitToPostResponse> postDapitToPost(APIPostSendDapitToPostRequest request) {
        // The request type's name contains "Send" while this method's does not; it calls
        // APIService.postDapitToPost.
        return apiService.postDapitToPost(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetTransferPageDataResponse> getTransferPageData() {
        // Sends only the common headers and no other argument.
        return apiService.getTransferPageData(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetSearchMembersResponse> getSearchTransferMembers(String filter, int pageNumber) {
        // Member search paged with SEARCH_PAGE_SIZE and typed with the general search-members
        // response.
        return apiService.getSearchTransferMembers(OS, versionCode(), versionName(), macAddress(), token(), language(),
                filter, pageNumber, ServerConstants.SEARCH_PAGE_SIZE);
    }

    public Observable<APIPostTransferDapitResponse> postTransferDapit(APIPostTransferDapitRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postTransferDapit(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetPastTransfersResponse> getPastTransfers(int pageNumber) {
        // Paged with PAST_TRANSFERS_PAGE_SIZE, which is 25.
        return apiService.getPastTransfers(OS, versionCode(), versionName(), macAddress(), token(), language(),
                pageNumber, PAST_TRANSFERS_PAGE_SIZE);
    }

    public Observable<APIGetDapitPackagesResponse> getDapitPackages() {
        // Unpaged; no page arguments are sent.
        return apiService.getDapitPackages(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetDapitPurchasesResponse> getDapitPurchases() {
        // Always asks for page 1 with PURCHASE_HISTORY_PAGE_SIZE; no later page is ever requested.
        return apiService.getDapitPurchases(OS, versionCode(), versionName(), macAddress(), token(), language(),
                1, PURCHASE_HISTORY_PAGE_SIZE);
    }

    public Observable<APIGetDapitTransactionsResponse> getDapitTransactions() {
        // Unpaged; no page arguments are sent.
        return apiService.getDapitTransactions(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    // Multi-management ---------------------------------------------------------------------------

    public Observable<APIGetMultiManagementPageDataResponse> getMultiManagementPageData() {
        // Sends only the common headers and no other argument.
        return apiService.getMultiManagementPageData(OS, versionCode(), versionName(), macAddress(), token(), language());
    }

    public Observable<APIGetSearchMembersForManagerResponse> getSearchMembersForManager(String filter, int pageNumber) {
        // Paged with SEARCH_PAGE_SIZE.
        return apiService.getSearchMembersForManager(OS, versionCode(), versionName(), macAddress(), token(), language(),
                filter, pageNumber, ServerConstants.SEARCH_PAGE_SIZE);
    }

    public Observable<APIPostAddManagerResponse> postAddManager(APIPostAddManagerRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postAddManager(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPutEditManagerResponse> putEditManager(APIPutEditManagerRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.putEditManager(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIDeleteManagerResponse> deleteManager(long managerId) {
        // managerId is a primitive long, unlike the int used for category ids.
        return apiService.deleteManager(OS, versionCode(), versionName(), macAddress(), token(), language(), managerId);
    }

    // Chat ---------------------------------------------------------------------------------------

    public Observable<APIGetGroupOrPrivateListResponse> getGroupOrPrivateList(String filter, int pageNumber) {
        // Paged with ServerConstants.GROUP_OR_PRIVATE_LIST_SIZE.
        return apiService.getGroupOrPrivateList(OS, versionCode(), versionName(), macAddress(), token(), language(),
                filter, pageNumber, ServerConstants.GROUP_OR_PRIVATE_LIST_SIZE);
    }

    public Observable<APIGetGroupOrPrivateChatsResponse> getGroupOrPrivateChats(Long messageId, Long groupId, String chatWithMemberId,
                                                                                int direction) {
        // No page number or size is sent. messageId and groupId may be null, and they,
        // chatWithMemberId and direction are forwarded as given.
        return apiService.getGroupOrPrivateChats(OS, versionCode(), versionName(), macAddress(), token(), language(),
                messageId, groupId, chatWithMemberId, direction);
    }

    /**
     * Either groupId or memberId names the chat; the file part carries its own form name (FILE).
     */
    public Observable<APIPostSendMessageResponse> postSendMessage(Long groupId, String memberId, Long replyForMessageId,
                                                                  String messageText, MultipartBody.Part file) {
        // groupId and replyForMessageId stay boxed and may be null. memberId and messageText
        // become text parts that are left out when null, and the file part may also be null.
        return apiService.postSendMessage(OS, versionCode(), versionName(), macAddress(), token(), language(),
                groupId, textPart(memberId), replyForMessageId, textPart(messageText), file);
    }

    public Observable<APIPostEditMessageResponse> postEditMessage(long messageId, String messageText, boolean isFileDeleted,
                                                                  MultipartBody.Part file) {
        // messageId is a primitive long and must be given. messageText is left out when null, and
        // isFileDeleted goes with the optional new file part.
        return apiService.postEditMessage(OS, versionCode(), versionName(), macAddress(), token(), language(),
                messageId, textPart(messageText), isFileDeleted, file);
    }

    public Observable<APIDeleteMessageResponse> deleteMessage(long messageId, long groupId) {
        // Both ids are primitive longs, so neither can be left null.
        return apiService.deleteMessage(OS, versionCode(), versionName(), macAddress(), token(), language(), messageId, groupId);
    }

    public Observable<APIPostSendUserTypingResponse> postSendUserTyping(APIPostSendUserTypingRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postSendUserTyping(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostUpdateLastFirstReadMessageResponse> postUpdateLastFirstReadMessage(APIPostUpdateLastFirstReadMessageRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postUpdateLastFirstReadMessage(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetSearchChatResponse> getSearchChat(long groupId, String filter, int pageNumber) {
        // Paged with ServerConstants.CHAT_SEARCH_PAGE_SIZE.
        return apiService.getSearchChat(OS, versionCode(), versionName(), macAddress(), token(), language(),
                groupId, filter, pageNumber, ServerConstants.CHAT_SEARCH_PAGE_SIZE);
    }

    public Observable<APIGetGroupFilesResponse> getGroupFiles(long groupId, int pageNumber) {
        // Paged with ServerConstants.GROUP_FILES_PAGE_SIZE.
        return apiService.getGroupFiles(OS, versionCode(), versionName(), macAddress(), token(), language(),
                groupId, pageNumber, ServerConstants.GROUP_FILES_PAGE_SIZE);
    }

    public Observable<APIGetGroupMediasResponse> getGroupMedias(long groupId, int pageNumber) {
        // Paged with ServerConstants.GROUP_MEDIAS_PAGE_SIZE.
        return apiService.getGroupMedias(OS, versionCode(), versionName(), macAddress(), token(), language(),
                groupId, pageNumber, ServerConstants.GROUP_MEDIAS_PAGE_SIZE);
    }

    public Observable<APIGetGroupVoicesResponse> getGroupVoices(long groupId, int pageNumber) {
        // Paged with ServerConstants.GROUP_VOICES_PAGE_SIZE.
        return apiService.getGroupVoices(OS, versionCode(), versionName(), macAddress(), token(), language(),
                groupId, pageNumber, ServerConstants.GROUP_VOICES_PAGE_SIZE);
    }

    public Observable<APIGetGroupMembersResponse> getGroupMembers(long groupId, String filter, int pageNumber, int pageSize) {
        // The caller supplies pageSize here, unlike the other group lists, which take theirs from
        // ServerConstants.
        return apiService.getGroupMembers(OS, versionCode(), versionName(), macAddress(), token(), language(),
                groupId, filter, pageNumber, pageSize);
    }

    public Observable<APIGetCreateEditGroupPageDataResponse> getCreateEditGroupPageData(Long groupId) {
        // groupId is boxed and may be null, unlike most other group calls, which take a primitive
        // long.
        return apiService.getCreateEditGroupPageData(OS, versionCode(), versionName(), macAddress(), token(), language(), groupId);
    }

    public Observable<APIGetSearchMembersForCreateEditGroupResponse> getSearchMembersForCreateEditGroup(List<String> selectedMemberIds,
                                                                                                        List<String> removedMemberIds,
                                                                                                        boolean includeGroupMembers,
                                                                                                        Long groupId, String filter,
                                                                                                        int pageNumber) {
        // Both id lists are forwarded as plain lists, not as text parts. The page size is
        // GROUP_MEMBERS_PAGE_SIZE.
        return apiService.getSearchMembersForCreateEditGroup(OS, versionCode(), versionName(), macAddress(), token(), language(),
                selectedMemberIds, removedMemberIds, includeGroupMembers, groupId, filter, pageNumber,
                ServerConstants.GROUP_MEMBERS_PAGE_SIZE);
    }

    /**
     * The image part carries its own form name (Image); each member id becomes one AddedMemberIds
     * part.
     */
    public Observable<APIPostCreateEditGroupResponse> postCreateGroup(CreateEditGroupChatObj group, MultipartBody.Part image,
                                                                      List<String> addedMemberIds) {
        // The group fields become one JSON part. A null addedMemberIds stays null through
        // textParts.
        return apiService.postCreateGroup(OS, versionCode(), versionName(), macAddress(), token(), language(),
                jsonPart(group), image, textParts(addedMemberIds));
    }

    public Observable<APIPostCreateEditGroupResponse> postEditGroup(CreateEditGroupChatObj group, MultipartBody.Part image,
                                                                    List<String> addedMemberIds, List<String> removedMemberIds) {
        // Editing also sends the removed member ids as text parts, placed after the added ones.
        return apiService.postEditGroup(OS, versionCode(), versionName(), macAddress(), token(), language(),
                jsonPart(group), image, textParts(addedMemberIds), textParts(removedMemberIds));
    }

    public Observable<APIDeleteGroupResponse> deleteGroup(long groupId) {
        // groupId is a primitive long.
        return apiService.deleteGroup(OS, versionCode(), versionName(), macAddress(), token(), language(), groupId);
    }

    public Observable<APIPostEditGroupMembersResponse> postEditGroupMembers(APIPostEditGroupMembersRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postEditGroupMembers(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostJoinGroupViaLinkResponse> postJoinGroupViaLink(APIPostJoinGroupViaLinkRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postJoinGroupViaLink(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostExitGroupResponse> postExitGroup(APIPostExitGroupRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postExitGroup(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostKickMemberResponse> postKickMember(APIPostKickMemberRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postKickMember(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIGetGroupViaLinkResponse> getGroupViaLink(String inviteLink) {
        // inviteLink is forwarded unchanged.
        return apiService.getGroupViaLink(OS, versionCode(), versionName(), macAddress(), token(), language(), inviteLink);
    }

    public Observable<APIPostToggleGroupNotificationResponse> postToggleGroupNotification(APIPostToggleGroupNotificationRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postToggleGroupNotification(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    public Observable<APIPostReportGroupResponse> postReportGroup(APIPostReportGroupRequest request) {
        // The request object is passed through for the shared converter to serialize.
        return apiService.postReportGroup(OS, versionCode(), versionName(), macAddress(), token(), language(), request);
    }

    /**
     * Dates travel as ISO 8601 in UTC ("2024-01-31T12:34:56.000Z"); a time the server sends without
     * a zone is read as UTC.
     */
    private static class DateAdapter extends TypeAdapter<Date> {
        /**
         * Used for request bodies and for multipart JSON parts alike, because both go through the
         * same Gson.
         */
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            // A null Date writes a JSON null. Otherwise format with millis set to true writes
            // three fraction digits and a Z suffix, in UTC whatever the device's time zone.
            if (value == null)
                out.nullValue();
            else
                out.value(ISO8601Utils.format(value, true));
        }

        /**
         * Used for every Date in every response model.
         */
        @Override
        public Date read(JsonReader in) throws IOException {
            // nextNull consumes the null token, so the reader has moved past it before null is
            // returned.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // nextString also accepts a number token and returns its text; any other kind of token
            // makes it throw.
            String text = in.nextString();
            try {
                // A fresh ParsePosition at 0 is made for each attempt, because parse moves it
                // forward.
                return ISO8601Utils.parse(text, new ParsePosition(0));
            } catch (ParseException e) {
                try {
                    // Retried with "Z" appended. "2023-05-02T08:00:00.5" has no zone and fails the
                    // first parse, then parses as 08:00:00.500 UTC. Text that is not a date, such
                    // as "abc", fails again here.
                    return ISO8601Utils.parse(text + "Z", new ParsePosition(0));
                } catch (ParseException e2) {
                    // The message is the raw text and the cause is the second failure; the first
                    // failure is dropped. The exception reaches the request's Observable as an
                    // error.
                    throw new JsonSyntaxException(text, e2);
                }
            }
        }
    }
}
