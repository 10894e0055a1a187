/*
 * Declares the client side of the service's HTTP API as a Retrofit interface: each abstract method
 * pairs an HTTP verb and a path relative to the Retrofit base URL with parameters that Retrofit
 * turns into request headers, query string entries, path segments, JSON bodies or multipart parts,
 * and the parsed reply is handed back as an RxJava 2 Observable. Retrofit generates the
 * implementation at runtime, so the interface itself holds no state. Callers supply the same
 * client-identity headers (OS, version code, version name, MAC address, language) to every method,
 * plus an Authorization value wherever the method declares one. Several endpoints form ordered
 * flows, such as the sign-up and forgotten-password paths that are marked as first, second and
 * last steps, and the login call that can be followed by a two-factor code check. No request
 * leaves the device until the returned Observable is subscribed, and each new subscription sends
 * the request again.
 */
package ir.nortatix.ideativity.domParser;

import io.reactivex.Observable;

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
import ir.nortatix.ideativity.model.apiObject.APIGetActiveCountryCodesResponse;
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

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIService {

    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("BaseData/MobileGetSplashData")
    Observable<APIGetSplashDataResponse> getSplashData(@Header("OS") String os,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang);

    /**
     * Has no Authorization parameter at all, so it can be called before the member holds any
     * token. Because every argument is a header and none is a query or path value, two calls with
     * the same arguments produce byte-identical requests; the reply depends only on the server and
     * the language header.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("BaseData/GetActiveCountryCodes")
    Observable<APIGetActiveCountryCodesResponse> getActiveCountryCodes(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Accept-Language") String lang);

    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Authenticate/SignUpFirstStepGetVerificationCode")
    Observable<APIPostPhoneNumberResponse> postPhoneNumber(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Accept-Language") String lang,
                                                           @Body APIPostPhoneNumberRequest phoneNumberRequest);

    /**
     * Second sign-up step, also without a token. A Members-side overload with the same name takes
     * a token and no body; the compiler picks this one whenever an APIPostVerificationCodeRequest
     * is passed. Its request type is shared with the forgotten-password second step, so the same
     * built object can be sent to either path.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Authenticate/SignUpSecondStepVerifyMobile")
    Observable<APIPostVerificationCodeResponse> postVerificationCode(@Header("OS") String os,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Accept-Language") String lang,
                                                                     @Body APIPostVerificationCodeRequest verificationCodeRequest);

    /**
     * Multipart and without static headers, so Retrofit sets the multipart Content-Type with its
     * own boundary. The unnamed profilePicture part must carry its own Content-Disposition name; a
     * null picture is skipped, so sign-up still sends when no image was chosen. The Member part is
     * a caller-built RequestBody sent under the name "Member" with whatever media type the caller
     * gave it, so member data must be serialized before this call; parts appear in the body in
     * parameter order.
     */
    @Multipart
    @POST("Authenticate/SignUpLastStepAddMember")
    Observable<APIPostSignUpResponse> postSignUp(@Header("OS") String os,
                                                 @Header("VersionCode") String versionCode,
                                                 @Header("VersionName") String versionName,
                                                 @Header("MacAddress") String macAddress,
                                                 @Header("Accept-Language") String lang,
                                                 @Part MultipartBody.Part profilePicture,
                                                 @Part("Member") RequestBody signUpRequest);

    /**
     * Takes no Authorization header because it runs before a token exists. Credentials travel only
     * inside the JSON body, so they never appear in the URL or query string where proxies and logs
     * commonly record them. Its response type is separate from the one returned by
     * postLogInTwoStepFactCode, so callers handle the two steps with different models.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Authenticate/Login")
    Observable<APIPostLogInResponse> postLogIn(@Header("OS") String os,
                                               @Header("VersionCode") String versionCode,
                                               @Header("VersionName") String versionName,
                                               @Header("MacAddress") String macAddress,
                                               @Header("Accept-Language") String lang,
                                               @Body APIPostLogInRequest logInRequest);

    /**
     * Reuses the sign-up first-step request and response types but posts to the forgotten-password
     * path; the payload is identical in both flows, so calling the wrong method starts the wrong
     * flow without any client-side error. No token is sent.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Authenticate/ForgetPasswordFirstStepGetVerificationCode")
    Observable<APIPostPhoneNumberResponse> postPhoneNumberForgetPassword(@Header("OS") String os,
                                                                         @Header("VersionCode") String versionCode,
                                                                         @Header("VersionName") String versionName,
                                                                         @Header("MacAddress") String macAddress,
                                                                         @Header("Accept-Language") String lang,
                                                                         @Body APIPostPhoneNumberRequest phoneNumberRequest);

    /**
     * Forgotten-password second step with the same types as postVerificationCode's sign-up
     * variant. Because the response model is shared, any field the caller reads from it must be
     * present in both server replies for the shared parsing to work.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Authenticate/ForgetPasswordSecondStepVerifyMobile")
    Observable<APIPostVerificationCodeResponse> postVerificationCodeForgetPassword(@Header("OS") String os,
                                                                                   @Header("VersionCode") String versionCode,
                                                                                   @Header("VersionName") String versionName,
                                                                                   @Header("MacAddress") String macAddress,
                                                                                   @Header("Accept-Language") String lang,
                                                                                   @Body APIPostVerificationCodeRequest verificationCodeRequest);

    /**
     * Final step of the signed-out password reset. Three methods share the name
     * postChangePassword; this is the only one without an Authorization parameter and it is chosen
     * by passing an APIPostChangePasswordRequest, while the other two take a token and their own
     * request types.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Authenticate/ForgetPasswordLastStepChangePassword")
    Observable<APIPostChangePasswordResponse> postChangePassword(@Header("OS") String os,
                                                                 @Header("VersionCode") String versionCode,
                                                                 @Header("VersionName") String versionName,
                                                                 @Header("MacAddress") String macAddress,
                                                                 @Header("Accept-Language") String lang,
                                                                 @Body APIPostChangePasswordRequest changePasswordRequest);

    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/ForgetPasswordGetVerificationCode")
    Observable<APIPostVerificationCodeForgetPasswordInSettingsResponse> postVerificationCode(@Header("OS") String os,
                                                                                             @Header("VersionCode") String versionCode,
                                                                                             @Header("VersionName") String versionName,
                                                                                             @Header("MacAddress") String macAddress,
                                                                                             @Header("Authorization") String token,
                                                                                             @Header("Accept-Language") String lang);

    /**
     * Settings-side counterpart of the verify-mobile step, carrying both the token and a body. A
     * null request throws IllegalArgumentException before sending. Its request and response types
     * differ from the signed-out flow, so objects from one flow cannot be passed to the other.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/ForgetPasswordVerifyMobile")
    Observable<APIPostVerifyMobileForgetPasswordInSettingsResponse> postVerifyMobile(@Header("OS") String os,
                                                                                     @Header("VersionCode") String versionCode,
                                                                                     @Header("VersionName") String versionName,
                                                                                     @Header("MacAddress") String macAddress,
                                                                                     @Header("Authorization") String token,
                                                                                     @Header("Accept-Language") String lang,
                                                                                     @Body APIPostVerifyMobileForgetPasswordInSettingsRequest verifyMobileRequest);

    /**
     * Second of the three postChangePassword overloads; the compiler selects it by the
     * APIPostChangePasswordForgetPasswordInSettingsRequest argument. Unlike the signed-out reset
     * it sends the Authorization header, so it fails on the server side if the token has expired
     * even when the verification step succeeded.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/ForgetPasswordChangePassword")
    Observable<APIPostChangePasswordForgetPasswordInSettingsResponse> postChangePassword(@Header("OS") String os,
                                                                                         @Header("VersionCode") String versionCode,
                                                                                         @Header("VersionName") String versionName,
                                                                                         @Header("MacAddress") String macAddress,
                                                                                         @Header("Authorization") String token,
                                                                                         @Header("Accept-Language") String lang,
                                                                                         @Body APIPostChangePasswordForgetPasswordInSettingsRequest changePasswordRequest);

    /**
     * The username goes into the query string, percent-encoded by Retrofit, so a value such as
     * "a&b" is sent as "username=a%26b" instead of splitting into two parameters. A null username
     * drops the parameter entirely and the request is still sent with no username at all.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetProfile")
    Observable<APIGetMemberProfileResponse> getMemberProfile(@Header("OS") String os,
                                                             @Header("VersionCode") String versionCode,
                                                             @Header("VersionName") String versionName,
                                                             @Header("MacAddress") String macAddress,
                                                             @Header("Authorization") String token,
                                                             @Header("Accept-Language") String lang,
                                                             @Query("username") String username);

    /**
     * Query parameters are appended in declaration order. Boxed Integer and String arguments that
     * are null are omitted, while the primitive sortTimeType and getPublics are always present.
     * For example postType null, sortType 1, sortTimeType 0, username null, hashTag "art",
     * getPublics true, pageNumber 1, pageSize 10 gives
     * "?SortType=1&SortTimeType=0&Hashtag=art&GetPublics=true&PageNumber=1&PageSize=10". A boolean
     * is rendered as the text "true" or "false".
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Posts/GetPostsMobile")
    Observable<APIGetPostsResponse> getPosts(@Header("OS") String os,
                                             @Header("VersionCode") String versionCode,
                                             @Header("VersionName") String versionName,
                                             @Header("MacAddress") String macAddress,
                                             @Header("Authorization") String token,
                                             @Header("Accept-Language") String lang,
                                             @Query("PostType") Integer postType,
                                             @Query("SortType") Integer sortType,
                                             @Query("SortTimeType") int sortTimeType,
                                             @Query("Username") String username,
                                             @Query("Hashtag") String hashTag,
                                             @Query("GetPublics") boolean getPublics,
                                             @Query("PageNumber") Integer pageNumber,
                                             @Query("PageSize") Integer pageSize);

    /**
     * postId is substituted into the {postId} segment and percent-encoded, so a "/" inside the id
     * is encoded rather than adding a path segment. A null postId throws IllegalArgumentException
     * when the call is built, unlike query values, which are simply dropped when null.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Posts/GetPostDetail/{postId}")
    Observable<APIGetPostDetailResponse> getPostDetail(@Header("OS") String os,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang,
                                                       @Path("postId") String postId);

    /**
     * The whole payload is the request object; there are no query or path values. Each
     * subscription to the returned Observable sends a new POST, so resubscribing, for instance
     * through a retry operator, sends the request a second time.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Posts/ViewPost")
    Observable<APIPostViewPostResponse> postViewPost(@Header("OS") String os,
                                                     @Header("VersionCode") String versionCode,
                                                     @Header("VersionName") String versionName,
                                                     @Header("MacAddress") String macAddress,
                                                     @Header("Authorization") String token,
                                                     @Header("Accept-Language") String lang,
                                                     @Body APIPostViewPostRequest postViewRequest);

    /**
     * Body-only POST with the token. A null request object throws before any network activity, so
     * callers must build the request even when it would be empty.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Posts/ParticipateInPoll")
    Observable<APIPostParticipateInPollResponse> postParticipateInPoll(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Authorization") String token,
                                                                       @Header("Accept-Language") String lang,
                                                                       @Body APIPostParticipateInPollRequest participateInPollRequest);

    /**
     * A POST whose only input is the postId query value; Retrofit still sends an empty body,
     * labelled with the static Content-type. Unlike getPostDetail, the id is in the query, so a
     * null postId omits it and the POST is still sent rather than throwing.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Posts/TogglePostNotify")
    Observable<APIPostTogglePostNotifyResponse> postTogglePostNotify(@Header("OS") String os,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Authorization") String token,
                                                                     @Header("Accept-Language") String lang,
                                                                     @Query("postId") String postId);

    /**
     * sortType is boxed and is left out when null, while pageNumber and pageSize are primitives
     * and are always sent. For postId "p1", sortType null, pageNumber 3 and pageSize 20 the query
     * is "?postId=p1&PageNumber=3&PageSize=20".
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("PostsComment/GetPostComments")
    Observable<APIGetPostCommentsResponse> getPostComments(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang,
                                                           @Query("postId") String postId,
                                                           @Query("SortType") Integer sortType,
                                                           @Query("PageNumber") int pageNumber,
                                                           @Query("PageSize") int pageSize);

    /**
     * Same paging rules as getPostComments, plus LevelOneCommentId, a boxed Long that is omitted
     * when null and otherwise written with toString, so 42L becomes "LevelOneCommentId=42".
     * Replies are therefore requested per first-level comment and per page.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("PostsComment/GetPostCommentReplies")
    Observable<APIGetPostCommentRepliesResponse> getPostCommentReplies(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Authorization") String token,
                                                                       @Header("Accept-Language") String lang,
                                                                       @Query("postId") String postId,
                                                                       @Query("SortType") Integer sortType,
                                                                       @Query("LevelOneCommentId") Long levelOneCommentId,
                                                                       @Query("PageNumber") int pageNumber,
                                                                       @Query("PageSize") int pageSize);

    /**
     * Multipart without static headers, so Retrofit sets the multipart Content-Type and boundary.
     * The Comment part is a caller-serialized RequestBody; the unnamed attachment part is skipped
     * when null, so a comment without a file sends only the Comment part.
     */
    @Multipart
    @POST("PostsComment/AddCommentToPost")
    Observable<APIPostAddCommentResponse> postAddComment(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Part("Comment") RequestBody comment,
                                                         @Part MultipartBody.Part attachment);

    /**
     * A multipart PUT that also carries a query flag; IsAttachmentDeleted is a primitive and is
     * always sent as "true" or "false". A null attachment part is skipped, so when no new file is
     * given the flag is the only value that tells the two outcomes apart on the wire.
     */
    @Multipart
    @PUT("PostsComment/EditComment")
    Observable<APIPutEditCommentResponse> putEditComment(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Query("IsAttachmentDeleted") boolean isAttachmentDeleted,
                                                         @Part("Comment") RequestBody comment,
                                                         @Part MultipartBody.Part attachment);

    /**
     * Body-only POST; the request object carries the target and the token identifies the member.
     * Since the path names a toggle and no desired state is sent as a separate value, sending it
     * twice is not the same as sending it once.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("PostsComment/ToggleCommentLike")
    Observable<APIPostToggleCommentLikeResponse> postToggleCommentLike(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Authorization") String token,
                                                                       @Header("Accept-Language") String lang,
                                                                       @Body APIPostToggleCommentLikeRequest request);

    /**
     * Same shape as postToggleCommentLike, with its own request and response types. A null request
     * throws IllegalArgumentException at call-build time.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("PostsComment/ToggleCommentNotify")
    Observable<APIPostToggleCommentNotificationResponse> postToggleCommentNotification(@Header("OS") String os,
                                                                                       @Header("VersionCode") String versionCode,
                                                                                       @Header("VersionName") String versionName,
                                                                                       @Header("MacAddress") String macAddress,
                                                                                       @Header("Authorization") String token,
                                                                                       @Header("Accept-Language") String lang,
                                                                                       @Body APIPostToggleCommentNotificationRequest request);

    /**
     * A token-only GET with no query, so the reply is shaped entirely by the member behind the
     * token and the language header.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("BaseData/GetProfileAsideData")
    Observable<APIGetProfileSuggestionsResponse> getProfileSuggestions(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Authorization") String token,
                                                                       @Header("Accept-Language") String lang);

    /**
     * The target travels as the targetMemberId query value and Retrofit sends an empty POST body.
     * A null targetMemberId omits the parameter instead of throwing, so the request still goes out
     * with no target.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/FollowMember")
    Observable<APIPostFollowMemberResponse> postFollowMember(@Header("OS") String os,
                                                             @Header("VersionCode") String versionCode,
                                                             @Header("VersionName") String versionName,
                                                             @Header("MacAddress") String macAddress,
                                                             @Header("Authorization") String token,
                                                             @Header("Accept-Language") String lang,
                                                             @Query("targetMemberId") String targetMemberId);

    /**
     * Same shape as postFollowMember; the two differ only in path and response type, so a caller
     * that swaps them sends a valid but opposite request.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/UnFollowMember")
    Observable<APIPostUnfollowMemberResponse> postUnfollowMember(@Header("OS") String os,
                                                                 @Header("VersionCode") String versionCode,
                                                                 @Header("VersionName") String versionName,
                                                                 @Header("MacAddress") String macAddress,
                                                                 @Header("Authorization") String token,
                                                                 @Header("Accept-Language") String lang,
                                                                 @Query("targetMemberId") String targetMemberId);

    /**
     * No paging parameters, so the server returns the member's complete post-collection list in
     * one response.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Bookmarks/MemberAllPostCollectionList")
    Observable<APIGetAllPostCollectionListResponse> getAllPostCollectionList(@Header("OS") String os,
                                                                             @Header("VersionCode") String versionCode,
                                                                             @Header("VersionName") String versionName,
                                                                             @Header("MacAddress") String macAddress,
                                                                             @Header("Authorization") String token,
                                                                             @Header("Accept-Language") String lang);

    /**
     * Comment-collection counterpart of getAllPostCollectionList; also unpaged, with its own
     * response type.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Bookmarks/MemberAllCommentCollectionList")
    Observable<APIGetAllCommentCollectionListResponse> getAllCommentCollectionList(@Header("OS") String os,
                                                                                   @Header("VersionCode") String versionCode,
                                                                                   @Header("VersionName") String versionName,
                                                                                   @Header("MacAddress") String macAddress,
                                                                                   @Header("Authorization") String token,
                                                                                   @Header("Accept-Language") String lang);

    /**
     * Body-only POST carrying the post and collection identifiers in the request object. Each
     * subscription re-sends it, and because the endpoint toggles, a repeated send undoes the
     * first.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Bookmarks/TogglePostToCollection")
    Observable<APIPostTogglePostToCollectionResponse> postTogglePostToCollection(@Header("OS") String os,
                                                                                 @Header("VersionCode") String versionCode,
                                                                                 @Header("VersionName") String versionName,
                                                                                 @Header("MacAddress") String macAddress,
                                                                                 @Header("Authorization") String token,
                                                                                 @Header("Accept-Language") String lang,
                                                                                 @Body APIPostTogglePostToCollectionRequest togglePostToCollectionRequest);

    /**
     * Comment counterpart of postTogglePostToCollection with the same toggle shape and a separate
     * request type.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Bookmarks/ToggleCommentToCollection")
    Observable<APIPostToggleCommentToCollectionResponse> postToggleCommentToCollection(@Header("OS") String os,
                                                                                       @Header("VersionCode") String versionCode,
                                                                                       @Header("VersionName") String versionName,
                                                                                       @Header("MacAddress") String macAddress,
                                                                                       @Header("Authorization") String token,
                                                                                       @Header("Accept-Language") String lang,
                                                                                       @Body APIPostToggleCommentToCollectionRequest toggleCommentToCollectionRequest);

    /**
     * All three query values are primitive ints and are always sent; for collection 7, page 1 and
     * size 15 the query is "?CollectionId=7&PageNumber=1&PageSize=15". There is no sentinel for
     * leaving out the collection, so every call names one.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Bookmarks/CollectionPosts")
    Observable<APIGetCollectionPostsResponse> getCollectionPosts(@Header("OS") String os,
                                                                 @Header("VersionCode") String versionCode,
                                                                 @Header("VersionName") String versionName,
                                                                 @Header("MacAddress") String macAddress,
                                                                 @Header("Authorization") String token,
                                                                 @Header("Accept-Language") String lang,
                                                                 @Query("CollectionId") int collectionId,
                                                                 @Query("PageNumber") int pageNumber,
                                                                 @Query("PageSize") int pageSize);

    /**
     * Same parameters and rules as getCollectionPosts, reading comments instead of posts from the
     * collection.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Bookmarks/CollectionComments")
    Observable<APIGetCollectionCommentsResponse> getCollectionComments(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Authorization") String token,
                                                                       @Header("Accept-Language") String lang,
                                                                       @Query("CollectionId") int collectionId,
                                                                       @Query("PageNumber") int pageNumber,
                                                                       @Query("PageSize") int pageSize);

    @Headers({"Content-type: application/json", "Accept: application/json"})
    @HTTP(hasBody = true, method = "DELETE", path = "Bookmarks/DeletePostCollection")
    Observable<APIDeletePostCollectionResponse> deletePostCollection(@Header("OS") String os,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Authorization") String token,
                                                                     @Header("Accept-Language") String lang,
                                                                     @Body APIDeletePostCollectionRequest apiDeletePostCollectionRequest);

    /**
     * Same body-carrying DELETE form as deletePostCollection, for comment collections.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @HTTP(hasBody = true, method = "DELETE", path = "Bookmarks/DeleteCommentCollection")
    Observable<APIDeleteCommentCollectionResponse> deleteCommentCollection(@Header("OS") String os,
                                                                           @Header("VersionCode") String versionCode,
                                                                           @Header("VersionName") String versionName,
                                                                           @Header("MacAddress") String macAddress,
                                                                           @Header("Authorization") String token,
                                                                           @Header("Accept-Language") String lang,
                                                                           @Body APIDeleteCommentCollectionRequest apiDeleteCommentCollectionRequest);

    /**
     * PUT with a JSON body; the request object holds the edited collection data, and the token
     * scopes which collections the member may edit.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @PUT("Bookmarks/EditPostCollection")
    Observable<APIPutEditPostCollectionResponse> putEditPostCollection(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Authorization") String token,
                                                                       @Header("Accept-Language") String lang,
                                                                       @Body APIPutEditPostCollectionRequest request);

    /**
     * Comment-collection counterpart of putEditPostCollection with the same PUT and body shape.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @PUT("Bookmarks/EditCommentCollection")
    Observable<APIPutEditCommentCollectionResponse> putEditCommentCollection(@Header("OS") String os,
                                                                             @Header("VersionCode") String versionCode,
                                                                             @Header("VersionName") String versionName,
                                                                             @Header("MacAddress") String macAddress,
                                                                             @Header("Authorization") String token,
                                                                             @Header("Accept-Language") String lang,
                                                                             @Body APIPutEditCommentCollectionRequest request);

    /**
     * Creates a post collection from the request object. Nothing deduplicates on the client side,
     * so subscribing twice sends two create requests.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Bookmarks/CreatePostCollection")
    Observable<APIPostCreatePostCollectionResponse> postCreatePostCollection(@Header("OS") String os,
                                                                             @Header("VersionCode") String versionCode,
                                                                             @Header("VersionName") String versionName,
                                                                             @Header("MacAddress") String macAddress,
                                                                             @Header("Authorization") String token,
                                                                             @Header("Accept-Language") String lang,
                                                                             @Body APIPostCreatePostCollectionRequest request);

    /**
     * Comment-collection counterpart of postCreatePostCollection, likewise sending one create
     * request per subscription.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Bookmarks/CreateCommentCollection")
    Observable<APIPostCreateCommentCollectionResponse> postCreateCommentCollection(@Header("OS") String os,
                                                                                   @Header("VersionCode") String versionCode,
                                                                                   @Header("VersionName") String versionName,
                                                                                   @Header("MacAddress") String macAddress,
                                                                                   @Header("Authorization") String token,
                                                                                   @Header("Accept-Language") String lang,
                                                                                   @Body APIPostCreateCommentCollectionRequest request);

    /**
     * Sends the device's notification key in the request body alongside the member's token;
     * nothing here stores the key locally, so the caller decides when to resend it.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/UpdateNotificationKey")
    Observable<APIPostUpdateNotificationKeyResponse> postUpdateNotificationKey(@Header("OS") String os,
                                                                               @Header("VersionCode") String versionCode,
                                                                               @Header("VersionName") String versionName,
                                                                               @Header("MacAddress") String macAddress,
                                                                               @Header("Authorization") String token,
                                                                               @Header("Accept-Language") String lang,
                                                                               @Body APIPostUpdateNotificationKeyRequest request);

    /**
     * Token-only GET whose result is the current notification settings; it pairs with
     * putEditNotificationsSetting, which writes them back.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetNotificationsSettingData")
    Observable<APIGetNotificationsSettingResponse> getNotificationsSetting(@Header("OS") String os,
                                                                           @Header("VersionCode") String versionCode,
                                                                           @Header("VersionName") String versionName,
                                                                           @Header("MacAddress") String macAddress,
                                                                           @Header("Authorization") String token,
                                                                           @Header("Accept-Language") String lang);

    /**
     * PUT with the edited settings as a JSON body. The request type differs from the GET's
     * response type, so the caller copies values across between the two models.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @PUT("Members/UpdateNotificationSettings")
    Observable<APIPutEditNotificationsSettingResponse> putEditNotificationsSetting(@Header("OS") String os,
                                                                                   @Header("VersionCode") String versionCode,
                                                                                   @Header("VersionName") String versionName,
                                                                                   @Header("MacAddress") String macAddress,
                                                                                   @Header("Authorization") String token,
                                                                                   @Header("Accept-Language") String lang,
                                                                                   @Body APIPutEditNotificationsSettingRequest request);

    /**
     * Token-only GET feeding the edit-profile screen; it pairs with the multipart putEditProfile,
     * which sends the changes back.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetEditProfileDataMobile")
    Observable<APIGetEditProfileDataResponse> getEditProfileData(@Header("OS") String os,
                                                                 @Header("VersionCode") String versionCode,
                                                                 @Header("VersionName") String versionName,
                                                                 @Header("MacAddress") String macAddress,
                                                                 @Header("Authorization") String token,
                                                                 @Header("Accept-Language") String lang);

    /**
     * Multipart PUT without static headers. avatarImages adds one part per non-null element;
     * DeletedAvatarImageIds adds one part named "DeletedAvatarImageIds" per element, each
     * converted by the Retrofit instance's request converter, so [3, 9] becomes two parts. Null
     * values for avatarFile, the lists or mainAvatarImageIndex are skipped, letting a caller send
     * only the fields that changed.
     */
    @Multipart
    @PUT("Members/EditProfileMobile")
    Observable<APIPutEditProfileResponse> putEditProfile(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Part("ProfileData") RequestBody profileData,
                                                         @Part MultipartBody.Part avatarFile,
                                                         @Part List<MultipartBody.Part> avatarImages,
                                                         @Part("DeletedAvatarImageIds") List<Integer> deletedAvatarImageIds,
                                                         @Part("MainAvatarImageIndex") Integer mainAvatarImageIndex);

    /**
     * DELETE with no body, query or path value: the account is identified only by the
     * Authorization header, so whichever token is passed decides which account the request
     * targets.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @DELETE("Members/DeleteAccount")
    Observable<APIDeleteAccountResponse> deleteAccount(@Header("OS") String os,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang);

    /**
     * PUT with the visibility choices as a JSON body; it pairs with getVisibilities, which reads
     * the current values.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @PUT("Members/EditProfileVisibilitiesSetting")
    Observable<APIPutEditVisibilitiesResponse> putEditVisibilities(@Header("OS") String os,
                                                                   @Header("VersionCode") String versionCode,
                                                                   @Header("VersionName") String versionName,
                                                                   @Header("MacAddress") String macAddress,
                                                                   @Header("Authorization") String token,
                                                                   @Header("Accept-Language") String lang,
                                                                   @Body APIPutEditVisibilitiesRequest request);

    /**
     * Token-only GET returning the current profile-visibility settings.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetProfileVisibilitiesSetting")
    Observable<APIGetVisibilitiesResponse> getVisibilities(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang);

    /**
     * postId is a query value, so passing null omits it and the same endpoint is reached with or
     * without an id.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Posts/GetCreatePostData")
    Observable<APIGetCreateEditPostDataResponse> getCreateEditPostData(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Authorization") String token,
                                                                       @Header("Accept-Language") String lang,
                                                                       @Query("postId") String postId);

    /**
     * Multipart POST without static headers. The Post part carries the caller-serialized post
     * data; each non-null element of mediaFiles and attachmentFiles becomes its own unnamed part,
     * and a null list adds nothing. All media parts come before all attachment parts because parts
     * follow parameter order.
     */
    @Multipart
    @POST("Posts/CreatePost")
    Observable<APIPostCreatePostResponse> postCreatePost(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Part("Post") RequestBody postData,
                                                         @Part List<MultipartBody.Part> mediaFiles,
                                                         @Part List<MultipartBody.Part> attachmentFiles);

    /**
     * Body-only POST; the amount and target post are inside the request object, and nothing on the
     * client side prevents a double send if the Observable is subscribed twice.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Dapit/SendDapitToPost")
    Observable<APIPostSendDapitToPostResponse> postDapitToPost(@Header("OS") String os,
                                                               @Header("VersionCode") String versionCode,
                                                               @Header("VersionName") String versionName,
                                                               @Header("MacAddress") String macAddress,
                                                               @Header("Authorization") String token,
                                                               @Header("Accept-Language") String lang,
                                                               @Body APIPostSendDapitToPostRequest apiSendDapitToPostRequest);

    /**
     * Multipart PUT mirroring postCreatePost, plus three removal lists. Each element of
     * RemovedMediaFileIds, RemovedAttachmentFileIds and RemovedOptionIds becomes a separate part
     * under that name, converted by the request converter; removed ids [5, 8] give two
     * "RemovedMediaFileIds" parts. Null lists or elements are skipped, so unchanged parts of a
     * post need not be sent.
     */
    @Multipart
    @PUT("Posts/EditPost")
    Observable<APIPutEditPostResponse> putEditPost(@Header("OS") String os,
                                                   @Header("VersionCode") String versionCode,
                                                   @Header("VersionName") String versionName,
                                                   @Header("MacAddress") String macAddress,
                                                   @Header("Authorization") String token,
                                                   @Header("Accept-Language") String lang,
                                                   @Part("Post") RequestBody postData,
                                                   @Part List<MultipartBody.Part> mediaFiles,
                                                   @Part List<MultipartBody.Part> attachmentFiles,
                                                   @Part("RemovedMediaFileIds") List<Integer> removedMediaFileIds,
                                                   @Part("RemovedAttachmentFileIds") List<Integer> removedAttachmentFileIds,
                                                   @Part("RemovedOptionIds") List<Long> removedOptionIds);

    /**
     * postId fills the path segment and is percent-encoded; a null id throws
     * IllegalArgumentException before sending. DELETE carries no body here, so the id in the path
     * is the only target.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @DELETE("Posts/DeletePost/{postId}")
    Observable<APIDeletePostResponse> deletePost(@Header("OS") String os,
                                                 @Header("VersionCode") String versionCode,
                                                 @Header("VersionName") String versionName,
                                                 @Header("MacAddress") String macAddress,
                                                 @Header("Authorization") String token,
                                                 @Header("Accept-Language") String lang,
                                                 @Path("postId") String postId);

    /**
     * A PUT with a JSON body; unlike deletePost, the post is named in the request object rather
     * than in the path.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @PUT("Posts/DisablePostAndReleaseDapits")
    Observable<APIPutDisablePostAndReleaseDapitsResponse> putDisablePostAndReleaseDapits(@Header("OS") String os,
                                                                                         @Header("VersionCode") String versionCode,
                                                                                         @Header("VersionName") String versionName,
                                                                                         @Header("MacAddress") String macAddress,
                                                                                         @Header("Authorization") String token,
                                                                                         @Header("Accept-Language") String lang,
                                                                                         @Body APIPutDisablePostAndReleaseDapitsRequest request);

    /**
     * Filter is optional: a null filter omits the parameter, while pageNumber and pageSize are
     * always sent. For filter "art", page 1, size 20 the query is
     * "?Filter=art&PageNumber=1&PageSize=20".
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Hashtags/SearchHashtags")
    Observable<APIGetSearchHashtagsResponse> getSearchHashtags(@Header("OS") String os,
                                                               @Header("VersionCode") String versionCode,
                                                               @Header("VersionName") String versionName,
                                                               @Header("MacAddress") String macAddress,
                                                               @Header("Authorization") String token,
                                                               @Header("Accept-Language") String lang,
                                                               @Query("Filter") String filter,
                                                               @Query("PageNumber") int pageNumber,
                                                               @Query("PageSize") int pageSize);

    /**
     * Same filter and paging rules as getSearchHashtags. Its response type is also returned by
     * getSearchTransferMembers, so both searches share one result model.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/SearchMembers")
    Observable<APIGetSearchMembersResponse> getSearchMembers(@Header("OS") String os,
                                                             @Header("VersionCode") String versionCode,
                                                             @Header("VersionName") String versionName,
                                                             @Header("MacAddress") String macAddress,
                                                             @Header("Authorization") String token,
                                                             @Header("Accept-Language") String lang,
                                                             @Query("Filter") String filter,
                                                             @Query("PageNumber") int pageNumber,
                                                             @Query("PageSize") int pageSize);

    /**
     * Same Filter, PageNumber and PageSize handling as the other paged searches, returning
     * categories.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Categories/SearchCategories")
    Observable<APIGetSearchCategoriesResponse> getSearchCategories(@Header("OS") String os,
                                                                   @Header("VersionCode") String versionCode,
                                                                   @Header("VersionName") String versionName,
                                                                   @Header("MacAddress") String macAddress,
                                                                   @Header("Authorization") String token,
                                                                   @Header("Accept-Language") String lang,
                                                                   @Query("Filter") String filter,
                                                                   @Query("PageNumber") int pageNumber,
                                                                   @Query("PageSize") int pageSize);

    /**
     * Body-only POST; the comment reference and report details live in the request object, which
     * must not be null.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("PostsComment/ReportComment")
    Observable<APIPostReportCommentResponse> postReportComment(@Header("OS") String os,
                                                               @Header("VersionCode") String versionCode,
                                                               @Header("VersionName") String versionName,
                                                               @Header("MacAddress") String macAddress,
                                                               @Header("Authorization") String token,
                                                               @Header("Accept-Language") String lang,
                                                               @Body APIPostReportCommentRequest request);

    /**
     * Post counterpart of postReportComment with the same body-only shape.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Posts/ReportPost")
    Observable<APIPostReportPostResponse> postReportPost(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Body APIPostReportPostRequest request);

    /**
     * Member counterpart of the report calls, again with everything inside the body.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/ReportMember")
    Observable<APIPostReportMemberResponse> postReportMember(@Header("OS") String os,
                                                             @Header("VersionCode") String versionCode,
                                                             @Header("VersionName") String versionName,
                                                             @Header("MacAddress") String macAddress,
                                                             @Header("Authorization") String token,
                                                             @Header("Accept-Language") String lang,
                                                             @Body APIPostReportMemberRequest request);

    /**
     * Reports a chat group through the Chat path while keeping the same body-only shape as the
     * other report calls.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Chat/ReportChatGroup")
    Observable<APIPostReportGroupResponse> postReportGroup(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang,
                                                           @Body APIPostReportGroupRequest request);

    /**
     * POST with no body parameter and no query, so Retrofit sends an empty body; the member is
     * identified only by the token.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/GetBirthdayGift")
    Observable<APIPostGetBirthdayGiftResponse> postGetBirthdayGift(@Header("OS") String os,
                                                                   @Header("VersionCode") String versionCode,
                                                                   @Header("VersionName") String versionName,
                                                                   @Header("MacAddress") String macAddress,
                                                                   @Header("Authorization") String token,
                                                                   @Header("Accept-Language") String lang);

    /**
     * Same empty-body POST shape as postGetBirthdayGift, differing only in path and response type.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/SeeRegistrationGiftModal")
    Observable<APIPostSeeRegistrationGiftResponse> postSeeRegistrationGift(@Header("OS") String os,
                                                                           @Header("VersionCode") String versionCode,
                                                                           @Header("VersionName") String versionName,
                                                                           @Header("MacAddress") String macAddress,
                                                                           @Header("Authorization") String token,
                                                                           @Header("Accept-Language") String lang);

    /**
     * Paged GET with both page values always sent; there is no filter, so every page comes from
     * the same unfiltered list.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("FollowedThreads/GetMembersThreads")
    Observable<APIGetFollowedUsersThreadsResponse> getFollowedUsersThreads(@Header("OS") String os,
                                                                           @Header("VersionCode") String versionCode,
                                                                           @Header("VersionName") String versionName,
                                                                           @Header("MacAddress") String macAddress,
                                                                           @Header("Authorization") String token,
                                                                           @Header("Accept-Language") String lang,
                                                                           @Query("PageNumber") int pageNumber,
                                                                           @Query("PageSize") int pageSize);

    /**
     * Comment counterpart of getFollowedUsersThreads, with the same always-sent paging.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("FollowedThreads/GetCommentsThreads")
    Observable<APIGetFollowedCommentsThreadsResponse> getFollowedCommentsThreads(@Header("OS") String os,
                                                                                 @Header("VersionCode") String versionCode,
                                                                                 @Header("VersionName") String versionName,
                                                                                 @Header("MacAddress") String macAddress,
                                                                                 @Header("Authorization") String token,
                                                                                 @Header("Accept-Language") String lang,
                                                                                 @Query("PageNumber") int pageNumber,
                                                                                 @Query("PageSize") int pageSize);

    /**
     * Post counterpart of the followed-threads calls, with the same always-sent paging.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("FollowedThreads/Posts")
    Observable<APIGetFollowedPostsThreadsResponse> getFollowedPostsThreads(@Header("OS") String os,
                                                                           @Header("VersionCode") String versionCode,
                                                                           @Header("VersionName") String versionName,
                                                                           @Header("MacAddress") String macAddress,
                                                                           @Header("Authorization") String token,
                                                                           @Header("Accept-Language") String lang,
                                                                           @Query("PageNumber") int pageNumber,
                                                                           @Query("PageSize") int pageSize);

    /**
     * Uses the body-carrying DELETE form so the comment identifiers can be sent as JSON; a null
     * request throws IllegalArgumentException.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @HTTP(hasBody = true, method = "DELETE", path = "PostsComment/DeleteComment")
    Observable<APIDeleteCommentResponse> deletePostComment(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang,
                                                           @Body APIDeleteCommentRequest request);

    /**
     * Named parts groupId and ReplyForMessageId are Longs, converted into bodies by the request
     * converter, and are skipped when null, as are a null memberId, messageText or file. Parts
     * follow parameter order, and a text-only message sends no file part.
     */
    @Multipart
    @POST("Chat/SendMessage")
    Observable<APIPostSendMessageResponse> postSendMessage(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang,
                                                           @Part("groupId") Long groupId,
                                                           @Part("memberId") RequestBody memberId,
                                                           @Part("ReplyForMessageId") Long replyForMessageId,
                                                           @Part("MessageText") RequestBody messageText,
                                                           @Part MultipartBody.Part file);

    /**
     * Every query value except Direction may be left out by passing null, and Direction, a
     * primitive int, is always sent. With messageId 100, groupId 5, chatWithMemberId null and
     * direction 1 the query is "?MessageId=100&groupId=5&Direction=1".
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Chat/GetGroupChats")
    Observable<APIGetGroupOrPrivateChatsResponse> getGroupOrPrivateChats(@Header("OS") String os,
                                                                         @Header("VersionCode") String versionCode,
                                                                         @Header("VersionName") String versionName,
                                                                         @Header("MacAddress") String macAddress,
                                                                         @Header("Authorization") String token,
                                                                         @Header("Accept-Language") String lang,
                                                                         @Query("MessageId") Long messageId,
                                                                         @Query("groupId") Long groupId,
                                                                         @Query("ChatWithMemberId") String chatWithMemberId,
                                                                         @Query("Direction") int direction);

    /**
     * Body-only POST; the message is inside the request object and the token is optional in the
     * sense that Retrofit drops a null header.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("BaseData/SendContactUsMessage")
    Observable<APIPostContactUsResponse> postContactUs(@Header("OS") String os,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang,
                                                       @Body APIPostContactUsRequest contactUsRequest);

    /**
     * Sends both the current token in the Authorization header and a request body; because it is a
     * POST with a body, the caller's request object decides which token is being revoked.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Authenticate/RevokeToken")
    Observable<APIPostRevokeTokenResponse> postRevokeToken(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang,
                                                           @Body APIPostRevokeTokenRequest request);

    /**
     * Same header-plus-body shape as postRevokeToken; the new tokens arrive in the response
     * object, and the caller is responsible for storing them before later calls.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Authenticate/RefreshToken")
    Observable<APIPostRefreshTokenResponse> postRefreshToken(@Header("OS") String os,
                                                             @Header("VersionCode") String versionCode,
                                                             @Header("VersionName") String versionName,
                                                             @Header("MacAddress") String macAddress,
                                                             @Header("Authorization") String token,
                                                             @Header("Accept-Language") String lang,
                                                             @Body APIPostRefreshTokenRequest request);

    /**
     * The OS header parameter here is named OS but maps to the same "OS" header as elsewhere.
     * Filter is dropped when null; both page values are always sent.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetMutedMembers")
    Observable<APIGetMutedUsersResponse> getMutedUsers(@Header("OS") String OS,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang,
                                                       @Query("Filter") String filter,
                                                       @Query("PageNumber") int pageNumber,
                                                       @Query("PageSize") int pageSize);

    /**
     * Same filter and paging rules as getMutedUsers, for blocked members.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetBlockedMembers")
    Observable<APIGetBlockedUsersResponse> getBlockedUsers(@Header("OS") String OS,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang,
                                                           @Query("Filter") String filter,
                                                           @Query("PageNumber") int pageNumber,
                                                           @Query("PageSize") int pageSize);

    /**
     * Paged GET with both page values always present and no filter.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Notifications/GetNotificationList")
    Observable<APIGetNotificationsListResponse> getNotificationsList(@Header("OS") String OS,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Authorization") String token,
                                                                     @Header("Accept-Language") String lang,
                                                                     @Query("PageNumber") int pageNumber,
                                                                     @Query("PageSize") int pageSize);

    /**
     * Token-only GET with no query, so repeated calls differ only in what the server reports at
     * that moment.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Notifications/GetUnreadNotifCount")
    Observable<APIGetUnreadNotificationsCountResponse> getUnreadNotificationsCount(@Header("OS") String os,
                                                                                   @Header("VersionCode") String versionCode,
                                                                                   @Header("VersionName") String versionName,
                                                                                   @Header("MacAddress") String macAddress,
                                                                                   @Header("Authorization") String token,
                                                                                   @Header("Accept-Language") String lang);

    /**
     * Token-only GET that reads the incoming-message status; it pairs with
     * putToggleIncomingMessages.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetIncomingMessageStatus")
    Observable<APIGetIncomingMessagesResponse> getIncomingMessages(@Header("OS") String OS,
                                                                   @Header("VersionCode") String versionCode,
                                                                   @Header("VersionName") String versionName,
                                                                   @Header("MacAddress") String macAddress,
                                                                   @Header("Authorization") String token,
                                                                   @Header("Accept-Language") String lang);

    /**
     * A PUT with no body parameter, so Retrofit sends an empty body; it carries no desired value,
     * so the server flips the current state and two sends cancel out.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @PUT("Members/ToggleDisableIncomingMessage")
    Observable<APIPutToggleIncomingMessagesResponse> putToggleIncomingMessages(@Header("OS") String OS,
                                                                               @Header("VersionCode") String versionCode,
                                                                               @Header("VersionName") String versionName,
                                                                               @Header("MacAddress") String macAddress,
                                                                               @Header("Authorization") String token,
                                                                               @Header("Accept-Language") String lang);

    /**
     * Empty-body PUT like putToggleIncomingMessages; the new state is not sent, so the caller
     * reads it back from the response or from getTwoFactorAuthentication.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @PUT("Members/ToggleTwoFactorAuthentication")
    Observable<APIPutToggleTwoFactorAuthenticationResponse> putToggleTwoFactorAuthentication(@Header("OS") String OS,
                                                                                             @Header("VersionCode") String versionCode,
                                                                                             @Header("VersionName") String versionName,
                                                                                             @Header("MacAddress") String macAddress,
                                                                                             @Header("Authorization") String token,
                                                                                             @Header("Accept-Language") String lang);

    /**
     * Token-only GET returning the current two-factor setting.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetTwoFactorAuth")
    Observable<APIGetTwoFactorAuthenticationResponse> getTwoFactorAuthentication(@Header("OS") String OS,
                                                                                 @Header("VersionCode") String versionCode,
                                                                                 @Header("VersionName") String versionName,
                                                                                 @Header("MacAddress") String macAddress,
                                                                                 @Header("Authorization") String token,
                                                                                 @Header("Accept-Language") String lang);

    /**
     * Second login step; like postLogIn it takes no Authorization header, so the request object
     * must carry whatever ties it to the first step.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Authenticate/LoginVerifyTwoFactCode")
    Observable<APIPostLogInTwoStepFactCodeResponse> postLogInTwoStepFactCode(@Header("OS") String os,
                                                                             @Header("VersionCode") String versionCode,
                                                                             @Header("VersionName") String versionName,
                                                                             @Header("MacAddress") String macAddress,
                                                                             @Header("Accept-Language") String lang,
                                                                             @Body APIPostLogInTwoStepFactCodeRequest logInRequest);

    /**
     * Body-only POST toggling notifications for a member; the target member is inside the request
     * object.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/ToggleMemberNotify")
    Observable<APIPostToggleMemberNotifyResponse> postToggleMemberNotify(@Header("OS") String os,
                                                                         @Header("VersionCode") String versionCode,
                                                                         @Header("VersionName") String versionName,
                                                                         @Header("MacAddress") String macAddress,
                                                                         @Header("Authorization") String token,
                                                                         @Header("Accept-Language") String lang,
                                                                         @Body APIPostToggleMemberNotifyRequest toggleMemberNotifyRequest);

    /**
     * Body-only POST; since the endpoint toggles and the request object is the only input, sending
     * it twice leaves the block state where it began.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/ToggleBlockMember")
    Observable<APIPostToggleBlockMemberResponse> postToggleBlockMember(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Authorization") String token,
                                                                       @Header("Accept-Language") String lang,
                                                                       @Body APIPostToggleBlockMemberRequest request);

    /**
     * Token-only GET that loads the transfer screen's data.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Dapit/GetDapitTransferPageData")
    Observable<APIGetTransferPageDataResponse> getTransferPageData(@Header("OS") String os,
                                                                   @Header("VersionCode") String versionCode,
                                                                   @Header("VersionName") String versionName,
                                                                   @Header("MacAddress") String macAddress,
                                                                   @Header("Authorization") String token,
                                                                   @Header("Accept-Language") String lang);

    /**
     * Reuses APIGetSearchMembersResponse from getSearchMembers but hits a Dapit path, so results
     * are parsed with the same model while the server applies its own rules for this search.
     * Filter is omitted when null.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Dapit/SearchMembersForTransferDapit")
    Observable<APIGetSearchMembersResponse> getSearchTransferMembers(@Header("OS") String os,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Authorization") String token,
                                                                     @Header("Accept-Language") String lang,
                                                                     @Query("Filter") String filter,
                                                                     @Query("PageNumber") int pageNumber,
                                                                     @Query("PageSize") int pageSize);

    /**
     * Body-only POST; the recipient and amount are inside the request object, and every
     * subscription sends another transfer.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Dapit/TransferDapit")
    Observable<APIPostTransferDapitResponse> postTransferDapit(@Header("OS") String os,
                                                               @Header("VersionCode") String versionCode,
                                                               @Header("VersionName") String versionName,
                                                               @Header("MacAddress") String macAddress,
                                                               @Header("Authorization") String token,
                                                               @Header("Accept-Language") String lang,
                                                               @Body APIPostTransferDapitRequest request);

    /**
     * Paged history of transfers with both page values always sent.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Dapit/GetPastTransfers")
    Observable<APIGetPastTransfersResponse> getPastTransfers(@Header("OS") String os,
                                                             @Header("VersionCode") String versionCode,
                                                             @Header("VersionName") String versionName,
                                                             @Header("MacAddress") String macAddress,
                                                             @Header("Authorization") String token,
                                                             @Header("Accept-Language") String lang,
                                                             @Query("PageNumber") int pageNumber,
                                                             @Query("PageSize") int pageSize);

    /**
     * Token-only GET returning the package data for the buy screen.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Dapit/GetBuyDapitPageData")
    Observable<APIGetDapitPackagesResponse> getDapitPackages(@Header("OS") String os,
                                                             @Header("VersionCode") String versionCode,
                                                             @Header("VersionName") String versionName,
                                                             @Header("MacAddress") String macAddress,
                                                             @Header("Authorization") String token,
                                                             @Header("Accept-Language") String lang);

    /**
     * Paged purchase history; pageNumber and pageSize are primitives and always appear in the
     * query.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Dapit/GetPurchaseHistory")
    Observable<APIGetDapitPurchasesResponse> getDapitPurchases(@Header("OS") String os,
                                                               @Header("VersionCode") String versionCode,
                                                               @Header("VersionName") String versionName,
                                                               @Header("MacAddress") String macAddress,
                                                               @Header("Authorization") String token,
                                                               @Header("Accept-Language") String lang,
                                                               @Query("PageNumber") int pageNumber,
                                                               @Query("PageSize") int pageSize);

    /**
     * Unlike the other history calls it takes no paging values, so the server decides how much to
     * return in one response.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Dapit/Transactions")
    Observable<APIGetDapitTransactionsResponse> getDapitTransactions(@Header("OS") String os,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Authorization") String token,
                                                                     @Header("Accept-Language") String lang);

    /**
     * Token-only GET whose path targets the after-registration favourites, returned as a
     * categories response.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Categories/GetFavoriteFieldsForAfterRegister")
    Observable<APIGetCategoriesResponse> getSignUpCategories(@Header("OS") String os,
                                                             @Header("VersionCode") String versionCode,
                                                             @Header("VersionName") String versionName,
                                                             @Header("MacAddress") String macAddress,
                                                             @Header("Authorization") String token,
                                                             @Header("Accept-Language") String lang);

    /**
     * Takes a filter but no paging values, so one response carries the whole match list; a null
     * filter omits the parameter.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Skills/SearchSkills")
    Observable<APIGetSkillsResponse> getSkills(@Header("OS") String os,
                                               @Header("VersionCode") String versionCode,
                                               @Header("VersionName") String versionName,
                                               @Header("MacAddress") String macAddress,
                                               @Header("Authorization") String token,
                                               @Header("Accept-Language") String lang,
                                               @Query("Filter") String filter);

    /**
     * PUT with the signature in a JSON body; it pairs with getSignature, which reads it back.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @PUT("Members/AddSignature")
    Observable<APIPutAddSignatureResponse> putAddSignature(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang,
                                                           @Body APIPutAddSignatureRequest request);

    /**
     * Token-only GET with no query values.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("BaseData/GetSuggestionMembersMobile")
    Observable<APIGetSuggestionsHomeResponse> getSuggestionsHome(@Header("OS") String os,
                                                                 @Header("VersionCode") String versionCode,
                                                                 @Header("VersionName") String versionName,
                                                                 @Header("MacAddress") String macAddress,
                                                                 @Header("Authorization") String token,
                                                                 @Header("Accept-Language") String lang);

    /**
     * Token-only GET with no query values, so the list is not paged from the client side.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetJoinCommunitiesUsers")
    Observable<APIGetJoinCommunitiesMembersResponse> getJoinCommunitiesMembers(@Header("OS") String os,
                                                                               @Header("VersionCode") String versionCode,
                                                                               @Header("VersionName") String versionName,
                                                                               @Header("MacAddress") String macAddress,
                                                                               @Header("Authorization") String token,
                                                                               @Header("Accept-Language") String lang);

    /**
     * Token-only GET; the whole ranking arrives in one response since no paging is sent.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetMostFollowerMembers")
    Observable<APIGetMostFollowedMembersResponse> getMostFollowedMembers(@Header("OS") String os,
                                                                         @Header("VersionCode") String versionCode,
                                                                         @Header("VersionName") String versionName,
                                                                         @Header("MacAddress") String macAddress,
                                                                         @Header("Authorization") String token,
                                                                         @Header("Accept-Language") String lang);

    /**
     * Same unpaged, token-only shape as getMostFollowedMembers.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetRichestMembers")
    Observable<APIGetRichestMembersResponse> getRichestMembers(@Header("OS") String os,
                                                               @Header("VersionCode") String versionCode,
                                                               @Header("VersionName") String versionName,
                                                               @Header("MacAddress") String macAddress,
                                                               @Header("Authorization") String token,
                                                               @Header("Accept-Language") String lang);

    /**
     * Token-only GET returning the value that putAddSignature writes.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Members/GetSignature")
    Observable<APIGetSignatureResponse> getSignature(@Header("OS") String os,
                                                     @Header("VersionCode") String versionCode,
                                                     @Header("VersionName") String versionName,
                                                     @Header("MacAddress") String macAddress,
                                                     @Header("Authorization") String token,
                                                     @Header("Accept-Language") String lang);

    /**
     * CollectionId is a primitive int and is always sent, while Username and Filter are dropped
     * when null. With collectionId 0, username "sam", filter null, page 1, size 20 the query is
     * "?CollectionId=0&Username=sam&PageNumber=1&PageSize=20".
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Follows/Followings")
    Observable<APIGetFollowingsResponse> getFollowings(@Header("OS") String os,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang,
                                                       @Query("CollectionId") int collectionId,
                                                       @Query("Username") String username,
                                                       @Query("Filter") String filter,
                                                       @Query("PageNumber") int pageNumber,
                                                       @Query("PageSize") int pageSize);

    /**
     * Paged list of following collections with both page values always sent.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Follows/GetFollowingCollections")
    Observable<APIGetFollowingCollectionsResponse> getFollowingCollections(@Header("OS") String os,
                                                                           @Header("VersionCode") String versionCode,
                                                                           @Header("VersionName") String versionName,
                                                                           @Header("MacAddress") String macAddress,
                                                                           @Header("Authorization") String token,
                                                                           @Header("Accept-Language") String lang,
                                                                           @Query("PageNumber") int pageNumber,
                                                                           @Query("PageSize") int pageSize);

    @Headers({"Content-type: application/json", "Accept: application/json"})
    @HTTP(hasBody = true, method = "DELETE", path = "Follows/DeleteFollowingCollection")
    Observable<APIDeleteFollowingsCollectionResponse> deleteFollowingsCollection(@Header("OS") String os,
                                                                                 @Header("VersionCode") String versionCode,
                                                                                 @Header("VersionName") String versionName,
                                                                                 @Header("MacAddress") String macAddress,
                                                                                 @Header("Authorization") String token,
                                                                                 @Header("Accept-Language") String lang,
                                                                                 @Body APIDeleteFollowingsCollectionRequest apiDeleteFollowingsCollectionRequest);

    /**
     * CollectionId is a primitive int and is always sent, so the caller must supply a value even
     * on the create path shared with the edit path.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Follows/GetEditFollowingCollectionPageData")
    Observable<APIGetCreateEditCollectionDataResponse> getCreateEditCollectionData(@Header("OS") String os,
                                                                                   @Header("VersionCode") String versionCode,
                                                                                   @Header("VersionName") String versionName,
                                                                                   @Header("MacAddress") String macAddress,
                                                                                   @Header("Authorization") String token,
                                                                                   @Header("Accept-Language") String lang,
                                                                                   @Query("CollectionId") int collectionId);

    /**
     * One POST serves both create and edit, so the request object alone determines which happens.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Follows/CreateEditFollowingCollection")
    Observable<APIPostCreateEditFollowingsCollectionResponse> postCreateEditFollowingsCollection(@Header("OS") String os,
                                                                                                 @Header("VersionCode") String versionCode,
                                                                                                 @Header("VersionName") String versionName,
                                                                                                 @Header("MacAddress") String macAddress,
                                                                                                 @Header("Authorization") String token,
                                                                                                 @Header("Accept-Language") String lang,
                                                                                                 @Body APIPostCreateEditFollowingsCollectionRequest request);

    /**
     * CollectionId and both page values are always sent; Filter is dropped when null. For
     * collectionId 4, filter "a", page 2, size 10 the query is
     * "?CollectionId=4&Filter=a&PageNumber=2&PageSize=10".
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Follows/GetFollowingsForCreateEditCollection")
    Observable<APIGetFollowingsForCreateEditCollectionResponse> getFollowingsForCreateEditCollection(@Header("OS") String os,
                                                                                                     @Header("VersionCode") String versionCode,
                                                                                                     @Header("VersionName") String versionName,
                                                                                                     @Header("MacAddress") String macAddress,
                                                                                                     @Header("Authorization") String token,
                                                                                                     @Header("Accept-Language") String lang,
                                                                                                     @Query("CollectionId") int collectionId,
                                                                                                     @Query("Filter") String filter,
                                                                                                     @Query("PageNumber") int pageNumber,
                                                                                                     @Query("PageSize") int pageSize);

    /**
     * Username and Filter are optional and omitted when null; page values are always sent.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Follows/Followers")
    Observable<APIGetFollowersResponse> getFollowers(@Header("OS") String os,
                                                     @Header("VersionCode") String versionCode,
                                                     @Header("VersionName") String versionName,
                                                     @Header("MacAddress") String macAddress,
                                                     @Header("Authorization") String token,
                                                     @Header("Accept-Language") String lang,
                                                     @Query("Username") String username,
                                                     @Query("Filter") String filter,
                                                     @Query("PageNumber") int pageNumber,
                                                     @Query("PageSize") int pageSize);

    /**
     * A DELETE with the target in the Id query value rather than in a body or path; the int is
     * always sent.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @DELETE("Categories/DeleteMemberFavoriteCategory")
    Observable<APIDeleteMemberCategoryResponse> deleteMemberCategory(@Header("OS") String os,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Authorization") String token,
                                                                     @Header("Accept-Language") String lang,
                                                                     @Query("Id") int id);

    /**
     * postId is a query value and is dropped when null; both page values are always sent.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Posts/GetPostDapitDonators")
    Observable<APIGetPostDapitDonatorsResponse> getPostDapitDonators(@Header("OS") String os,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Authorization") String token,
                                                                     @Header("Accept-Language") String lang,
                                                                     @Query("postId") String postId,
                                                                     @Query("PageNumber") int pageNumber,
                                                                     @Query("PageSize") int pageSize);

    /**
     * Filter is omitted when null; pageNumber and pageSize are always present.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Chat/GetGroupList")
    Observable<APIGetGroupOrPrivateListResponse> getGroupOrPrivateList(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Authorization") String token,
                                                                       @Header("Accept-Language") String lang,
                                                                       @Query("Filter") String filter,
                                                                       @Query("PageNumber") int pageNumber,
                                                                       @Query("PageSize") int pageSize);

    /**
     * GroupId is a primitive long and is always sent; for group 12, page 1, size 30 the query is
     * "?GroupId=12&PageNumber=1&PageSize=30".
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Chat/GetGroupFiles")
    Observable<APIGetGroupFilesResponse> getGroupFiles(@Header("OS") String os,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang,
                                                       @Query("GroupId") long groupId,
                                                       @Query("PageNumber") int pageNumber,
                                                       @Query("PageSize") int pageSize);

    /**
     * Same GroupId and paging rules as getGroupFiles, returning media entries.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Chat/GetGroupMedia")
    Observable<APIGetGroupMediasResponse> getGroupMedias(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Query("GroupId") long groupId,
                                                         @Query("PageNumber") int pageNumber,
                                                         @Query("PageSize") int pageSize);

    /**
     * Same GroupId and paging rules as getGroupFiles, returning voice entries.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Chat/GetGroupVoices")
    Observable<APIGetGroupVoicesResponse> getGroupVoices(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Query("GroupId") long groupId,
                                                         @Query("PageNumber") int pageNumber,
                                                         @Query("PageSize") int pageSize);

    /**
     * GroupId and both page values are always sent; Filter is dropped when null.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Chat/GetGroupMembers")
    Observable<APIGetGroupMembersResponse> getGroupMembers(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang,
                                                           @Query("GroupId") long groupId,
                                                           @Query("Filter") String filter,
                                                           @Query("PageNumber") int pageNumber,
                                                           @Query("PageSize") int pageSize);

    /**
     * groupId is a boxed Long, so passing null omits it and the same endpoint is called with or
     * without a group.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Chat/GetCreateGroupPageData")
    Observable<APIGetCreateEditGroupPageDataResponse> getCreateEditGroupPageData(@Header("OS") String os,
                                                                                 @Header("VersionCode") String versionCode,
                                                                                 @Header("VersionName") String versionName,
                                                                                 @Header("MacAddress") String macAddress,
                                                                                 @Header("Authorization") String token,
                                                                                 @Header("Accept-Language") String lang,
                                                                                 @Query("groupId") Long groupId);

    /**
     * GroupId and paging are always present; Filter is dropped when null.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Chat/SearchGroupChats")
    Observable<APIGetSearchChatResponse> getSearchChat(@Header("OS") String os,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang,
                                                       @Query("GroupId") long groupId,
                                                       @Query("Filter") String filter,
                                                       @Query("PageNumber") int pageNumber,
                                                       @Query("PageSize") int pageSize);

    /**
     * Each List<String> query value adds one entry per element, so ["a", "b"] becomes
     * "SelectedMemberIds=a&SelectedMemberIds=b"; an empty list adds nothing and a null list is
     * skipped. IncludeGroupMembers and the paging values are always sent; groupId and Filter are
     * dropped when null.
     */
    @GET("Chat/SearchMembersForCreateGroup")
    Observable<APIGetSearchMembersForCreateEditGroupResponse> getSearchMembersForCreateEditGroup(@Header("OS") String os,
                                                                                                 @Header("VersionCode") String versionCode,
                                                                                                 @Header("VersionName") String versionName,
                                                                                                 @Header("MacAddress") String macAddress,
                                                                                                 @Header("Authorization") String token,
                                                                                                 @Header("Accept-Language") String lang,
                                                                                                 @Query("SelectedMemberIds") List<String> selectedMemberIds,
                                                                                                 @Query("RemovedMemberIds") List<String> removedMemberIds,
                                                                                                 @Query("IncludeGroupMembers") boolean includeGroupMembers,
                                                                                                 @Query("groupId") Long groupId,
                                                                                                 @Query("Filter") String filter,
                                                                                                 @Query("PageNumber") int pageNumber,
                                                                                                 @Query("PageSize") int pageSize);

    /**
     * Multipart without static headers. The Group part is caller-serialized; a null image is
     * skipped; each RequestBody in AddedMemberIds becomes its own part named "AddedMemberIds", so
     * three ids give three parts.
     */
    @Multipart
    @POST("Chat/CreateGroup")
    Observable<APIPostCreateEditGroupResponse> postCreateGroup(@Header("OS") String os,
                                                               @Header("VersionCode") String versionCode,
                                                               @Header("VersionName") String versionName,
                                                               @Header("MacAddress") String macAddress,
                                                               @Header("Authorization") String token,
                                                               @Header("Accept-Language") String lang,
                                                               @Part("Group") RequestBody group,
                                                               @Part MultipartBody.Part image,
                                                               @Part("AddedMemberIds") List<RequestBody> addedMemberIds);

    /**
     * groupId is a primitive long placed in the path, so it can never be null; the DELETE has no
     * body.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @DELETE("Chat/DeleteGroup/{groupId}")
    Observable<APIDeleteGroupResponse> deleteGroup(@Header("OS") String os,
                                                   @Header("VersionCode") String versionCode,
                                                   @Header("VersionName") String versionName,
                                                   @Header("MacAddress") String macAddress,
                                                   @Header("Authorization") String token,
                                                   @Header("Accept-Language") String lang,
                                                   @Path("groupId") long groupId);

    /**
     * A DELETE with both ids as query values; both are primitives and are always sent, for example
     * "?MessageId=55&groupId=3".
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @DELETE("Chat/DeleteMessage")
    Observable<APIDeleteMessageResponse> deleteMessage(@Header("OS") String os,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang,
                                                       @Query("MessageId") long messageId,
                                                       @Query("groupId") long groupId);

    /**
     * Body-only POST; nothing here throttles calls, so the caller decides how often typing events
     * are sent.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Chat/SendUserTyping")
    Observable<APIPostSendUserTypingResponse> postSendUserTyping(@Header("OS") String os,
                                                                 @Header("VersionCode") String versionCode,
                                                                 @Header("VersionName") String versionName,
                                                                 @Header("MacAddress") String macAddress,
                                                                 @Header("Authorization") String token,
                                                                 @Header("Accept-Language") String lang,
                                                                 @Body APIPostSendUserTypingRequest request);

    /**
     * One POST carries both additions and removals inside the request object.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Chat/AddAndRemoveMembersToGroup")
    Observable<APIPostEditGroupMembersResponse> postEditGroupMembers(@Header("OS") String os,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Authorization") String token,
                                                                     @Header("Accept-Language") String lang,
                                                                     @Body APIPostEditGroupMembersRequest request);

    /**
     * Body-only POST; the invite link goes inside the request object here, whereas getGroupViaLink
     * sends it as a query value.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Chat/JoinViaInviteLink")
    Observable<APIPostJoinGroupViaLinkResponse> postJoinGroupViaLink(@Header("OS") String os,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Authorization") String token,
                                                                     @Header("Accept-Language") String lang,
                                                                     @Body APIPostJoinGroupViaLinkRequest request);

    /**
     * Body-only POST; the group is named inside the request object.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Chat/LeaveGroup")
    Observable<APIPostExitGroupResponse> postExitGroup(@Header("OS") String os,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang,
                                                       @Body APIPostExitGroupRequest request);

    /**
     * Body-only POST; the group and the member to remove are both inside the request object.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Chat/KickMember")
    Observable<APIPostKickMemberResponse> postKickMember(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Body APIPostKickMemberRequest request);

    /**
     * The invite link is percent-encoded as one query value, so reserved characters inside the
     * link stay part of the value; a null link omits the parameter.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("Chat/GetGroupWithInviteLink")
    Observable<APIGetGroupViaLinkResponse> getGroupViaLink(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang,
                                                           @Query("InviteLink") String inviteLink);

    /**
     * Body-only POST; the read positions to record are inside the request object.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Chat/UpdateGroupMemberFirstAndLastRead")
    Observable<APIPostUpdateLastFirstReadMessageResponse> postUpdateLastFirstReadMessage(@Header("OS") String os,
                                                                                         @Header("VersionCode") String versionCode,
                                                                                         @Header("VersionName") String versionName,
                                                                                         @Header("MacAddress") String macAddress,
                                                                                         @Header("Authorization") String token,
                                                                                         @Header("Accept-Language") String lang,
                                                                                         @Body APIPostUpdateLastFirstReadMessageRequest request);

    /**
     * Body-only POST toggling a group's notifications; as with the other toggles, resending flips
     * the state again.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Chat/ToggleGroupNotify")
    Observable<APIPostToggleGroupNotificationResponse> postToggleGroupNotification(@Header("OS") String os,
                                                                                   @Header("VersionCode") String versionCode,
                                                                                   @Header("VersionName") String versionName,
                                                                                   @Header("MacAddress") String macAddress,
                                                                                   @Header("Authorization") String token,
                                                                                   @Header("Accept-Language") String lang,
                                                                                   @Body APIPostToggleGroupNotificationRequest request);

    /**
     * Multipart without static headers. MessageId and IsFileDeleted are primitives sent as named
     * parts through the request converter, so both are always present; a null messageText or file
     * is skipped, and the flag separates the no-new-file cases.
     */
    @Multipart
    @POST("Chat/EditMessage")
    Observable<APIPostEditMessageResponse> postEditMessage(@Header("OS") String os,
                                                           @Header("VersionCode") String versionCode,
                                                           @Header("VersionName") String versionName,
                                                           @Header("MacAddress") String macAddress,
                                                           @Header("Authorization") String token,
                                                           @Header("Accept-Language") String lang,
                                                           @Part("MessageId") long messageId,
                                                           @Part("MessageText") RequestBody messageText,
                                                           @Part("IsFileDeleted") boolean isFileDeleted,
                                                           @Part MultipartBody.Part file);

    /**
     * Same parts as postCreateGroup plus RemovedMemberIds, each list adding one named part per
     * element. Create and edit return the same response type, so one model parses both replies.
     */
    @Multipart
    @POST("Chat/EditGroup")
    Observable<APIPostCreateEditGroupResponse> postEditGroup(@Header("OS") String os,
                                                             @Header("VersionCode") String versionCode,
                                                             @Header("VersionName") String versionName,
                                                             @Header("MacAddress") String macAddress,
                                                             @Header("Authorization") String token,
                                                             @Header("Accept-Language") String lang,
                                                             @Part("Group") RequestBody group,
                                                             @Part MultipartBody.Part image,
                                                             @Part("AddedMemberIds") List<RequestBody> addedMemberIds,
                                                             @Part("RemovedMemberIds") List<RequestBody> removedMemberIds);

    /**
     * Token-only GET loading the management screen's data.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("MultiManagement/GetMultiManagementPageData")
    Observable<APIGetMultiManagementPageDataResponse> getMultiManagementPageData(@Header("OS") String os,
                                                                                 @Header("VersionCode") String versionCode,
                                                                                 @Header("VersionName") String versionName,
                                                                                 @Header("MacAddress") String macAddress,
                                                                                 @Header("Authorization") String token,
                                                                                 @Header("Accept-Language") String lang);

    /**
     * Filter is omitted when null; both page values are always sent.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("MultiManagement/SearchMembers")
    Observable<APIGetSearchMembersForManagerResponse> getSearchMembersForManager(@Header("OS") String os,
                                                                                 @Header("VersionCode") String versionCode,
                                                                                 @Header("VersionName") String versionName,
                                                                                 @Header("MacAddress") String macAddress,
                                                                                 @Header("Authorization") String token,
                                                                                 @Header("Accept-Language") String lang,
                                                                                 @Query("Filter") String filter,
                                                                                 @Query("PageNumber") int pageNumber,
                                                                                 @Query("PageSize") int pageSize);

    /**
     * MultiManagement is used with three verbs; POST here, PUT in putEditManager and DELETE with a
     * path id in deleteManager, so the verb alone selects the action on the shared base path.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("MultiManagement")
    Observable<APIPostAddManagerResponse> postAddManager(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Body APIPostAddManagerRequest request);

    /**
     * PUT on the same path as postAddManager; the manager being edited is named inside the request
     * object.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @PUT("MultiManagement")
    Observable<APIPutEditManagerResponse> putEditManager(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Body APIPutEditManagerRequest request);

    /**
     * managerId is a primitive long filling the path segment, so no body is needed and the value
     * is never null.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @DELETE("MultiManagement/{managerId}")
    Observable<APIDeleteManagerResponse> deleteManager(@Header("OS") String os,
                                                       @Header("VersionCode") String versionCode,
                                                       @Header("VersionName") String versionName,
                                                       @Header("MacAddress") String macAddress,
                                                       @Header("Authorization") String token,
                                                       @Header("Accept-Language") String lang,
                                                       @Path("managerId") long managerId);

    /**
     * The search criteria travel as a JSON body, not as query values like the simple searches, so
     * structured filters can be sent in one request.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/AdvancedSearchMobile")
    Observable<APIPostAdvancedSearchResponse> postAdvancedSearchMember(@Header("OS") String os,
                                                                       @Header("VersionCode") String versionCode,
                                                                       @Header("VersionName") String versionName,
                                                                       @Header("MacAddress") String macAddress,
                                                                       @Header("Authorization") String token,
                                                                       @Header("Accept-Language") String lang,
                                                                       @Body APIPostAdvancedSearchRequest request);

    /**
     * Plural path taking several categories in one request object, while postMemberCategory sends
     * a single one.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Categories/AddMemberFavoriteCategories")
    Observable<APIPostMemberCategoriesResponse> postMemberCategories(@Header("OS") String os,
                                                                     @Header("VersionCode") String versionCode,
                                                                     @Header("VersionName") String versionName,
                                                                     @Header("MacAddress") String macAddress,
                                                                     @Header("Authorization") String token,
                                                                     @Header("Accept-Language") String lang,
                                                                     @Body APIPostMemberCategoriesRequest request);

    /**
     * Singular counterpart of postMemberCategories with its own request and response types.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Categories/AddMemberFavoriteCategory")
    Observable<APIPostMemberCategoryResponse> postMemberCategory(@Header("OS") String os,
                                                                 @Header("VersionCode") String versionCode,
                                                                 @Header("VersionName") String versionName,
                                                                 @Header("MacAddress") String macAddress,
                                                                 @Header("Authorization") String token,
                                                                 @Header("Accept-Language") String lang,
                                                                 @Body APIPostMemberCategoryRequest request);

    /**
     * Third postChangePassword overload, chosen by the APIPostChangePasswordSettingsRequest
     * argument; it sends the token, unlike the signed-out reset.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Members/ChangePassword")
    Observable<APIPostChangePasswordSettingsResponse> postChangePassword(@Header("OS") String os,
                                                                         @Header("VersionCode") String versionCode,
                                                                         @Header("VersionName") String versionName,
                                                                         @Header("MacAddress") String macAddress,
                                                                         @Header("Authorization") String token,
                                                                         @Header("Accept-Language") String lang,
                                                                         @Body APIPostChangePasswordSettingsRequest changePasswordRequest);

    /**
     * Shares its path with postVerificationRequest; only the HTTP verb separates reading the
     * request status from submitting one.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("VerificationRequests")
    Observable<APIGetVerificationRequestResponse> getVerificationRequest(@Header("OS") String os,
                                                                         @Header("VersionCode") String versionCode,
                                                                         @Header("VersionName") String versionName,
                                                                         @Header("MacAddress") String macAddress,
                                                                         @Header("Authorization") String token,
                                                                         @Header("Accept-Language") String lang);

    /**
     * Multipart without static headers. The username part is a caller-built RequestBody; idenCard
     * and personImage are unnamed parts, each skipped when null, so the request can be sent with
     * either image left out.
     */
    @Multipart
    @POST("VerificationRequests")
    Observable<APIPostVerificationRequestResponse> postVerificationRequest(@Header("OS") String os,
                                                                           @Header("VersionCode") String versionCode,
                                                                           @Header("VersionName") String versionName,
                                                                           @Header("MacAddress") String macAddress,
                                                                           @Header("Authorization") String token,
                                                                           @Header("Accept-Language") String lang,
                                                                           @Part("username") RequestBody username,
                                                                           @Part MultipartBody.Part idenCard,
                                                                           @Part MultipartBody.Part personImage);

    /**
     * Body-only POST; the request object identifies the advertisement, and each subscription sends
     * one more POST.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @POST("Posts/ViewAdvertise")
    Observable<APIPostViewAdvertiseResponse> postViewAdvertise(@Header("OS") String os,
                                                               @Header("VersionCode") String versionCode,
                                                               @Header("VersionName") String versionName,
                                                               @Header("MacAddress") String macAddress,
                                                               @Header("Authorization") String token,
                                                               @Header("Accept-Language") String lang,
                                                               @Body APIPostViewAdvertiseRequest request);

    /**
     * Type is a primitive int and is always sent; the server chooses which content to return from
     * this value alone.
     */
    @Headers({"Content-type: application/json", "Accept: application/json"})
    @GET("BaseData/GetWebInfo")
    Observable<APIGetWebViewInfoResponse> getWebViewInfo(@Header("OS") String os,
                                                         @Header("VersionCode") String versionCode,
                                                         @Header("VersionName") String versionName,
                                                         @Header("MacAddress") String macAddress,
                                                         @Header("Authorization") String token,
                                                         @Header("Accept-Language") String lang,
                                                         @Query("Type") int type);

    /**
     * Multipart without static headers. Each non-null element of files becomes its own part;
     * FeedbackDescription is a caller-built body; FeedbackType is converted by the request
     * converter and skipped when null.
     */
    @Multipart
    @POST("BaseData/SendFeedback")
    Observable<APIPostFeedbackResponse> postFeedback(@Header("OS") String os,
                                                     @Header("VersionCode") String versionCode,
                                                     @Header("VersionName") String versionName,
                                                     @Header("MacAddress") String macAddress,
                                                     @Header("Authorization") String token,
                                                     @Header("Accept-Language") String lang,
                                                     @Part List<MultipartBody.Part> files,
                                                     @Part("FeedbackDescription") RequestBody feedbackDescription,
                                                     @Part("FeedbackType") Integer feedbackType);
}
