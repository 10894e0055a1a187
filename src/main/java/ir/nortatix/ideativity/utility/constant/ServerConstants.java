/*
 * Holds the client's shared settings for a remote HTTP service: mutable static values assigned at
 * run time, request keys and header names, base addresses, relative endpoint paths, page sizes,
 * and sets of integer codes in nested interfaces. There are no methods; the one computed value is
 * a string joined at compile time. Any code reading a mutable field sees whatever was last written
 * to it, and no synchronization orders a write on one thread against a read on another. The final
 * string and int fields are compile-time constants, so Java copies their values into each class
 * that uses them when that class is compiled.
 */
package ir.nortatix.ideativity.utility.constant;

import java.util.Date;
import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but every member is static
 * or a nested interface and needs no instance.
 */
public class ServerConstants {

    /**
     * Non-final with no initializer, so it reads 0 until some code assigns it;
     * MAX_FILE_COUNT_FEEDBACK below behaves the same way.
     */
    public static int MAX_FILE_SIZE_FEEDBACK;

    public static int MAX_FILE_COUNT_FEEDBACK;

    /**
     * Integer and Long wrapper fields start as null, so unboxing one for arithmetic or an int
     * comparison before assignment throws NullPointerException.
     */
    public static Integer MAX_COUNT_OPTION;

    /**
     * The false initializer equals the boolean default, so it only makes the starting value
     * explicit; the flag stays false until code sets it.
     */
    public static boolean MUST_SELECT_CATEGORY = false;

    public static boolean MUST_SHOW_HAPPY_BIRTH_DAY = false;

    /**
     * Starts null, so calling a String method on it before assignment throws NullPointerException.
     */
    public static String ADMIN_MEMBER_ID;

    public static Integer DEFAULT_COUNTRY_ID;

    public static Long MEMBER_DAPIT_COUNT;

    /**
     * java.util.Date is mutable, so any holder of this reference can change the shared value
     * through its setters, and every later reader sees the change.
     */
    public static Date MEMBER_BIRTHDAY_DATE;

    /**
     * Primitive long set to 0, so unlike the Long fields it can be read before assignment without
     * a NullPointerException; the same holds for BIRTHDAY_GIFT_DAPIT.
     */
    public static long REGISTRATION_GIFT_DAPIT = 0;

    public static long BIRTHDAY_GIFT_DAPIT = 0;

    /**
     * Primitive int, so it reads 0 rather than null until assigned.
     */
    public static int POST_MAX_TEXT_CHARECTER;

    public static String MEMBER_SIGNATURE;

    public static Integer NOTIFICATION_COUNT;

    public static Integer CHAT_NOTIFICATION_COUNT;

    public static boolean MUST_SHOW_FIRST_GIFT = false;

    public static Integer MAX_COUNT_ATTACHMENT;

    public static Integer MAX_COUNT_FILE;

    /**
     * Each List field starts null, so a contains call before assignment throws
     * NullPointerException; an assignment stores the list reference, so later changes to that list
     * are seen here.
     */
    public static List<String> ACCEPTED_TYPES_FOR_FEEDBACK_FILES;

    public static List<String> MEDIA_FILE_ACCEPT_TYPES_MESSAGE;

    public static List<String> MEDIA_FILE_ACCEPT_TYPES;

    public static List<String> ATTACHMENT_FILE_ACCEPT_TYPES;

    /**
     * A Long limit compared with a primitive size is unboxed, which throws NullPointerException
     * while the field is still null; the other size limits below behave the same way.
     */
    public static Long MAX_SIZE_ATTACHMENT;

    public static Long MAX_SIZE_IMAGE_COMMENT_ATTACHMENT;

    public static Long MAX_SIZE_IMAGE;

    public static Long MAX_SIZE_VIDEO;

    public static Long MAX_SIZE_AUDIO;
    /**
     * The message limits are separate fields from the post limits above, so setting one group
     * leaves the other unchanged.
     */
    public static Long MAX_SIZE_ATTACHMENT_MESSAGE;

    public static Long MAX_SIZE_VIDEO_MESSAGE;

    public static Long MAX_SIZE_AUDIO_MESSAGE;

    public static Long MAX_SIZE_IMAGE_MESSAGE;

    /**
     * Like the other Integer settings, it is null until assigned, never 0.
     */
    public static Integer MAX_DONATION_COUNT;

    public static Integer PAY_TOKEN_FOR_LINK_CREATE_POST;

    public static Integer PAY_TOKEN_FOR_CREATE_PUBLISH_POST;

    /**
     * Final and fixed at 25; SEARCH_PAGE_SIZE holds the same number but is a separate constant, so
     * changing one does not change the other.
     */
    public static final int GROUP_OR_PRIVATE_LIST_SIZE = 25;

    /**
     * Ends with a slash, so a relative segment such as the one used in SHARE_PROFILE_BASE_URL can
     * follow it directly.
     */
    public static final String WEB_URL = "https://social.example/";

    /**
     * The key strings from here on are literal text, so changing their spelling or letter case
     * produces a different key under String.equals.
     */
    public static final String MESSAGE_TEXT = "MessageText";

    public static final String MESSAGE_ID = "MessageId";

    public static final String CHAT_WITH_MEMBER_ID = "ChatWithMemberId";

    public static final String REPLIED_FOR_MESSAGE_ID = "ReplyForMessageId";

    /**
     * Upper case, unlike most keys here, so it does not equal any mixed-case spelling of the same
     * word.
     */
    public static final String MESSAGE_ATTACHMENT = "FILE";

    /**
     * Both operands are compile-time constants, so the joined string is one too, and text appended
     * to it completes the address.
     */
    public static final String SHARE_PROFILE_BASE_URL = WEB_URL + "profile/";

    public static final String GOOGLE_RECAPTCHA_TOKEN = "GoogleReCaptchaResponse";

    public static final String ATTACHMENT_IMAGE_FILE = "AttachedImageFile";

    /**
     * The standard HTTP header name for credentials; LANGUAGE below holds the standard
     * Accept-Language header name.
     */
    public static final String AUTHORIZATION = "Authorization";

    public static final String IS_ATTACHMENT_DELTED = "IsAttachmentDeleted";

    public static final String IS_FILE_DELETED = "IsFileDeleted";

    public static final String LEVEL_ONE_COMMENT_ID = "LevelOneCommentId";

    public static final String COMMENT = "Comment";

    /**
     * FEEDBACK_IMAGE holds the same value, so both constants name the same key.
     */
    public static final String FILES = "Files";

    /**
     * Differs from USER_NAME only in letter case, so the two are distinct strings under
     * String.equals.
     */
    public static final String USER_NAME_MEMBER = "username";

    public static final String INCLUDE_GROUP_MEMBERS = "IncludeGroupMembers";

    public static final String COLLECTION_ID_KEY = "CollectionId";

    public static final String REMOVED_ATTACHMENT_FILE_IDS = "RemovedAttachmentFileIds";

    /**
     * REMOVED_MEMBERS_ID holds the same value as REMOVED_MEMBERS_IDS, so either constant yields
     * the same key.
     */
    public static final String ADDED_MEMBERS_IDS = "AddedMemberIds";

    public static final String REMOVED_MEMBERS_IDS = "RemovedMemberIds";

    public static final String SELECTED_MEMBERS_ID = "SelectedMemberIds";

    public static final String REMOVED_OPTIONS_IDS = "RemovedOptionIds";

    public static final String DOCUMENT_IMAGE = "IdentityCertificateImage";

    public static final String SELF_IMAGE = "VerificationSelfiImage";

    public static final String REMOVED_MEDIA_FILE_IDS = "RemovedMediaFileIds";

    public static final String MAIN_AVATAR_IMAGE_INDEX = "MainAvatarImageIndex";

    public static final String REMOVED_MEMBERS_ID = "RemovedMemberIds";

    public static final String DELETED_AVATAR_IMAGE_IDS = "DeletedAvatarImageIds";

    public static final String PAGE_SIZE = "PageSize";

    public static final String FEEDBACK_IMAGE = "Files";

    public static final String FILTER = "Filter";

    public static final String GET_PUBLICS = "GetPublics";

    public static final String PAGE_NUMBER = "PageNumber";

    /**
     * Lower-case g, while GROUP_ID_WITH_CAPTLE_G uses an upper-case G; these are distinct strings.
     */
    public static final String GROUP_ID = "groupId";

    public static final String DIRECTION = "Direction";

    public static final String TYPE = "Type";

    public static final String USER_NAME = "Username";

    public static final String PASSWORD = "Password";

    public static final String FEEDBACK_TYPE = "FeedbackType";

    public static final String FEEDBACK_DESCRIPTION = "FeedbackDescription";

    public static final String SORT_TYPE = "SortType";

    public static final String SORT_TIME_TYPE = "SortTimeType";

    public static final String POST_TYPE = "PostType";

    public static final String HASHTAG = "Hashtag";

    /**
     * The text between the braces equals GROUP_ID, and POST_ID_PATH and MANAGER_ID_PATH match
     * POST_ID and MANAGER_ID the same way, so each template and its key must be renamed together.
     */
    public static final String GROUP_ID_PATH = "{groupId}";

    public static final String POST_ID_PATH = "{postId}";

    public static final String MANAGER_ID_PATH = "{managerId}";

    public static final String MANAGER_ID = "managerId";

    public static final String POST_ID = "postId";

    public static final String GROUP_ID_WITH_CAPTLE_G = "GroupId";

    public static final String ID = "Id";

    public static final String TARGET_MEMBER_ID = "targetMemberId";

    public static final String MEMBER_ID = "memberId";

    public static final String OS = "OS";

    public static final String GROUP_IMAGE = "Image";

    public static final String PROFILE_DATA = "ProfileData";

    public static final String PROFILE_IMAGE = "ProfileImage";

    public static final String BANNER_IMAGE = "BannerImage";

    public static final String AVATAR_IMAGE = "AvatarImages";

    public static final String IMAGES_VIDEOS_AUDIOS = "ImagesVideosAudios";

    public static final String INVITE_LINK = "InviteLink";

    public static final String VERSION_CODE = "VersionCode";

    public static final String VERSION_NAME = "VersionName";

    public static final String MOBILE = "Mobile";

    public static final String MAC_ADDRESS = "MacAddress";

    public static final String GOOGLE_CAPTCHA_TOKEN = "umuryrdiixquqlsfbssqanypdzkginyzzdvrbdihywtbqjlluqetihzhagtiiueipbdqykeqfkdrnycbwjuywkdeclwyrulhkxvk";

    public static final String GROUP = "Group";

    public static final String MEMBER = "Member";

    public static final String POST = "Post";

    /**
     * A bare int with no unit type, so any code passing it on must supply the time unit itself.
     */
    public static final int REQUEST_TIME_OUT_IN_SECONDS = 40;

    public static final String LANGUAGE = "Accept-Language";

    /**
     * Written out as a literal rather than built from WEB_URL, so editing WEB_URL leaves this
     * value unchanged.
     */
    public final static String SHARE_POST_BASE_URL = "https://social.example/post-detail/";

    /**
     * Equals BASE_URL_WITHOUT_API followed by "api/", but each is a separate literal, so the two
     * must be edited together to stay consistent.
     */
    public final static String BASE_URL = "https://api.social.example/api/";

    public final static String BASE_URL_WITHOUT_API = "https://api.social.example/";

    /**
     * The page sizes are plain item counts; each list has its own constant, so changing one size
     * leaves the others unchanged.
     */
    public static final int POST_PAGE_SIZE = 10;

    public static final int FOLLOWING_COLLECTIONS_PAGE_SIZE = 20;

    public static final int POST_COMMENTS_PAGE_SIZE = 20;

    public static final int POST_DAPIT_DONATORS_PAGE_SIZE = 20;

    public static final int GROUP_VOICES_PAGE_SIZE = 20;

    public static final int GROUP_MEDIAS_PAGE_SIZE = 20;

    public static final int GROUP_FILES_PAGE_SIZE = 20;

    public static final int GROUP_MEMBERS_PAGE_SIZE = 20;

    public static final int NOTIFICATIONS_LIST_PAGE_SIZE = 20;

    /**
     * Smaller than the other page sizes at 5.
     */
    public static final int MEMBERS_FOR_MENTION_PAGE_SIZE = 5;

    public static final int FOLLOWED_THREADS_SIZE = 20;

    public static final int SEARCH_PAGE_SIZE = 25;

    public static final int CHAT_SEARCH_PAGE_SIZE = 20;

    public static final String INVITE_FRIENDS_URL = "https://play.google.com/store/apps/details?id=ir.nortatix.ideativity";

    /**
     * Ends just after "=", so the invite value is appended directly with nothing added between.
     */
    public static final String BASE_URL_GROUP_LINK = "https://social.example/chat?invite-group-link=";

    /**
     * Ends with an empty token query parameter, so the token string is appended directly; the host
     * is written out again here rather than taken from BASE_URL_WITHOUT_API.
     */
    public static final String BASE_URL_SOCKET_HUB_CONNECTION = "https://api.social.example/hubs/chat?access_token=";

    /**
     * Sub paths have no leading slash and BASE_URL ends with one, so joining the two gives exactly
     * one slash between them.
     */
    public static final String SUB_URL_GET_NOTIFICATION_LIST = "Notifications/GetNotificationList";

    public static final String SUB_URL_GET_MULTI_MANAGEMENT_PAGE_DATA = "MultiManagement/GetMultiManagementPageData";

    /**
     * The trailing slash lets an identifier be appended; for example, appending 7 gives
     * "Posts/DeletePost/7". SUB_URL_GET_POST_DETAIL works the same way.
     */
    public static final String SUB_URL_DELETE_POST = "Posts/DeletePost/";

    public static final String SUB_URL_GET_POST_DETAIL = "Posts/GetPostDetail/";

    public static final String SUB_URL_GET_FOLLOWERS = "Follows/Followers";

    public static final String SUB_URL_GET_GROUP_OR_PRIVATE_CHATS = "Chat/GetGroupChats";

    public static final String SUB_URL_GET_GROUP_VIA_LINK = "Chat/GetGroupWithInviteLink";

    public static final String SUB_URL_GET_GROUP_OR_PRIVATE_LIST = "Chat/GetGroupList";

    public static final String SUB_URL_GET_TRANSFER_PAGE_DATA = "Dapit/GetDapitTransferPageData";

    public static final String SUB_URL_GET_GROUP_VOICES = "Chat/GetGroupVoices";

    public static final String SUB_URL_GET_GROUP_MEMBERS = "Chat/GetGroupMembers";

    public static final String SUB_URL_GET_GROUP_FILES = "Chat/GetGroupFiles";

    public static final String SUB_URL_GET_GROUP_MEDIAS = "Chat/GetGroupMedia";

    public static final String SUB_URL_POST_UPDATE_NOTIFICATION_KEY = "Members/UpdateNotificationKey";

    public static final String SUB_URL_GET_FOLLOWED_COMMENTS_THREADS = "FollowedThreads/GetCommentsThreads";

    public static final String SUB_URL_GET_FOLLOWED_POSTS_THREADS = "FollowedThreads/Posts";

    public static final String SUB_URL_GET_FOLLOWED_USERS_THREADS = "FollowedThreads/GetMembersThreads";

    public static final String SUB_URL_GET_PROFILE_SUGGESTIONS = "BaseData/GetProfileAsideData";

    public static final String SUB_URL_GET_SPLASH_DATA = "BaseData/MobileGetSplashData";

    public static final String SUB_URL_GET_WEB_VIEW_INFO = "BaseData/GetWebInfo";

    public static final String SUB_URL_GET_ACTIVE_COUNTRY_CODES = "BaseData/GetActiveCountryCodes";

    public static final String SUB_URL_GET_SEARCH_HASHTAGS = "Hashtags/SearchHashtags";

    public static final String SUB_URL_GET_SEARCH_CATEGORIES = "Categories/SearchCategories";

    public static final String SUB_URL_GET_SIGN_UP_CATEGORIES = "Categories/GetFavoriteFieldsForAfterRegister";

    public static final String SUB_URL_GET_MOST_FOLLOWED_MEMBERS = "Members/GetMostFollowerMembers";

    public static final String SUB_URL_POST_ADD_COMMENT = "PostsComment/AddCommentToPost";

    public static final String SUB_URL_GET_POST_COMMENTS = "PostsComment/GetPostComments";

    public static final String SUB_URL_DELETE_POST_COMMENT = "PostsComment/DeleteComment";

    public static final String SUB_URL_GET_POST_COMMENT_REPLIES = "PostsComment/GetPostCommentReplies";

    public static final String SUB_URL_PUT_EDIT_COMMENT = "PostsComment/EditComment";

    public static final String SUB_URL_POST_REPORT_COMMENT = "PostsComment/ReportComment";

    public static final String SUB_URL_POST_CREATE_GROUP = "Chat/CreateGroup";

    public static final String SUB_URL_POST_CREATE_POST = "Posts/CreatePost";

    public static final String SUB_URL_POST_ADVANCED_SEARCH_MEMBER = "Members/AdvancedSearchMobile";

    public static final String SUB_URL_PUT_EDIT_POST = "Posts/EditPost";

    public static final String SUB_URL_POST_LEAVE_GROUP = "Chat/LeaveGroup";

    public static final String SUB_URL_POST_KICK_MEMBER = "Chat/KickMember";

    public static final String SUB_URL_POST_JOIN_GROUP_VIA_LINK = "Chat/JoinViaInviteLink";

    public static final String SUB_URL_GET_CREATE_EDIT_GROUP_PAGE_DATA = "Chat/GetCreateGroupPageData";

    public static final String SUB_URL_GET_SEARCH_MEMBERS_FOR_CREATE_EDIT_GROUP = "Chat/SearchMembersForCreateGroup";

    public static final String SUB_URL_GET_SIGNATURE = "Members/GetSignature";

    public static final String SUB_URL_PUT_ADD_SIGNATURE = "Members/AddSignature";

    public static final String SUB_URL_GET_FOLLOWINGS_FOR_CRATE_EDIT_COLLECTION = "Follows/GetFollowingsForCreateEditCollection";

    public static final String SUB_URL_GET_NOTIFICATIONS_SETTING = "Members/GetNotificationsSettingData";

    public static final String SUB_URL_POST_SEE_REGISTRATION_GIFT = "Members/SeeRegistrationGiftModal";

    public static final String SUB_URL_POST_GET_BIRTH_DAY_GIFT = "Members/GetBirthdayGift";

    public static final String SUB_URL_GET_TWO_FACTOR_AUTHENTICATION = "Members/GetTwoFactorAuth";

    public static final String SUB_URL_GET_PROFILE_VISIBILITIES_SETTING = "Members/GetProfileVisibilitiesSetting";

    public static final String SUB_URL_GET_INCOMING_MESSAGES = "Members/GetIncomingMessageStatus";

    public static final String SUB_URL_GET_PURCHASE_HISTORY = "Dapit/GetPurchaseHistory";

    public static final String SUB_URL_GET_PAST_TRANSFERS = "Dapit/GetPastTransfers";

    public static final String SUB_URL_POST_TRANSFER_DAPIT = "Dapit/TransferDapit";

    public static final String SUB_URL_GET_BLOCKED_USERS = "Members/GetBlockedMembers";

    public static final String SUB_URL_GET_SKILLS = "Skills/SearchSkills";

    public static final String SUB_URL_GET_SEARCH_MEMBERS_FOR_TRANSFER = "Dapit/SearchMembersForTransferDapit";

    public static final String SUB_URL_GET_MUTED_USERS = "Members/GetMutedMembers";

    public static final String SUB_URL_GET_JOIN_COMMUNITIES_MEMBERS = "Members/GetJoinCommunitiesUsers";

    public static final String SUB_URL_GET_BUY_DAPIT_PAGE_DATA = "Dapit/GetBuyDapitPageData";

    public static final String SUB_URL_GET_POST_DAPIT_DONATORS = "Posts/GetPostDapitDonators";

    public static final String SUB_URL_GET_RICHEST_MEMBERS = "Members/GetRichestMembers";

    public static final String SUB_URL_GET_DAPIT_TRANSACTIONS = "Dapit/Transactions";

    public static final String SUB_URL_GET_SEARCH_MEMBERS = "Members/SearchMembers";

    /**
     * Ends with a slash for an appended identifier, unlike the add and edit paths below, which
     * have none.
     */
    public static final String SUB_URL_DELETE_MANAGER = "MultiManagement/";

    /**
     * Holds the same string as SUB_URL_PUT_EDIT_MANAGER, so a request built from either cannot be
     * told apart by its path alone.
     */
    public static final String SUB_URL_POST_ADD_MANAGER = "MultiManagement";

    public static final String SUB_URL_PUT_EDIT_MANAGER = "MultiManagement";

    public static final String SUB_URL_GET_SEARCH_MEMBERS_FOR_MANAGER = "MultiManagement/SearchMembers";

    public static final String SUB_URL_GET_SUGGESTIONS_HOME = "BaseData/GetSuggestionMembersMobile";

    public static final String SUB_URL_GET_MEMBER_PROFILE = "Members/GetProfile";

    public static final String SUB_URL_PUT_DISABLE_POST_AND_RELEASE_DAPITS = "Posts/DisablePostAndReleaseDapits";

    public static final String SUB_URL_POST_MEMBER_CATEGORIES = "Categories/AddMemberFavoriteCategories";

    public static final String SUB_URL_GET_FOLLOWINGS = "Follows/Followings";

    public static final String SUB_URL_GET_COLLECTION_POSTS = "Bookmarks/CollectionPosts";

    public static final String SUB_URL_GET_COLLECTION_COMMENTS = "Bookmarks/CollectionComments";

    public static final String SUB_URL_GET_FOLLOWING_COLLECTIONS = "Follows/GetFollowingCollections";

    public static final String SUB_URL_GET_CRATE_EDIT_COLLECTION_DATA = "Follows/GetEditFollowingCollectionPageData";

    public static final String SUB_URL_POST_CRATE_EDIT_FOLLOWINGS_COLLECTION = "Follows/CreateEditFollowingCollection";

    public static final String SUB_URL_GET_CREATE_EDIT_POST_DATA = "Posts/GetCreatePostData";

    public static final String SUB_URL_POST_MEMBER_CATEGORY = "Categories/AddMemberFavoriteCategory";

    public static final String SUB_URL_PUT_EDIT_PROFILE = "Members/EditProfileMobile";

    public static final String SUB_URL_GET_EDIT_PROFILE_DATA = "Members/GetEditProfileDataMobile";

    public static final String SUB_URL_POST_PHONE_NUMBER = "Authenticate/SignUpFirstStepGetVerificationCode";

    public static final String SUB_URL_POST_VERIFICATION_CODE = "Authenticate/SignUpSecondStepVerifyMobile";

    public static final String SUB_URL_POST_SIGN_UP = "Authenticate/SignUpLastStepAddMember";

    public static final String SUB_URL_POST_REFRESH_TOKEN = "Authenticate/RefreshToken";

    public static final String SUB_URL_POST_LOG_IN = "Authenticate/Login";

    public static final String SUB_URL_POST_LOG_IN_TWO_STEP_FACT_CODE = "Authenticate/LoginVerifyTwoFactCode";

    public static final String SUB_URL_POST_REVOKE_TOKEN = "Authenticate/RevokeToken";

    public static final String SUB_URL_GET_POSTS = "Posts/GetPostsMobile";

    public static final String SUB_URL_POST_UNFOLLOW_MEMBER = "Members/UnFollowMember";

    public static final String SUB_URL_POST_FOLLOW_MEMBER = "Members/FollowMember";

    public static final String SUB_URL_DELETE_FOLLOWING_COLLECTION = "Follows/DeleteFollowingCollection";

    public static final String SUB_URL_POST_TOGGLE_COMMENT_LIKE = "PostsComment/ToggleCommentLike";

    public static final String SUB_URL_POST_TOGGLE_COMMENT_NOTIFICATION = "PostsComment/ToggleCommentNotify";

    public static final String SUB_URL_POST_TOGGLE_BLOCK_MEMBER = "Members/ToggleBlockMember";

    public static final String SUB_URL_POST_FEEDBACK = "BaseData/SendFeedback";

    public static final String SUB_URL_PUT_TOGGLE_INCOMING_MESSAGES = "Members/ToggleDisableIncomingMessage";

    public static final String SUB_URL_PUT_TOGGLE_TWO_FACTOR_AUTHENTICATION = "Members/ToggleTwoFactorAuthentication";

    public static final String SUB_URL_POST_VIEW_POST = "Posts/ViewPost";

    public static final String SUB_URL_POST_VIEW_ADVERTISE = "Posts/ViewAdvertise";

    public static final String SUB_URL_POST_TOGGLE_POST_NOTIFY = "Posts/TogglePostNotify";

    public static final String SUB_URL_POST_TOGGLE_POST_TO_COLLECTION = "Bookmarks/TogglePostToCollection";

    public static final String SUB_URL_DELETE_MEMBER_CATEGORY = "Categories/DeleteMemberFavoriteCategory";

    public static final String SUB_URL_POST_CHANGE_PASSWORD = "Authenticate/ForgetPasswordLastStepChangePassword";

    public static final String SUB_URL_POST_VERIFICATION_CODE_FORGET_PASSWORD = "Authenticate/ForgetPasswordSecondStepVerifyMobile";

    public static final String SUB_URL_POST_PHONE_NUMBER_FORGET_PASSWORD = "Authenticate/ForgetPasswordFirstStepGetVerificationCode";

    public static final String SUB_URL_POST_PARTICIPATE_IN_POLL = "Posts/ParticipateInPoll";

    public static final String SUB_URL_POST_CREATE_COMMENT_COLLECTION = "Bookmarks/CreateCommentCollection";

    public static final String SUB_URL_DELETE_COMMENT_COLLECTION = "Bookmarks/DeleteCommentCollection";

    public static final String SUB_URL_PUT_EDIT_COMMENT_COLLECTION = "Bookmarks/EditCommentCollection";

    public static final String SUB_URL_POST_TOGGLE_COMMENT_TO_COLLECTION = "Bookmarks/ToggleCommentToCollection";

    public static final String SUB_URL_POST_CREATE_POST_COLLECTION = "Bookmarks/CreatePostCollection";

    public static final String SUB_URL_GET_ALL_COMMENT_COLLECTION_LIST = "Bookmarks/MemberAllCommentCollectionList";

    public static final String SUB_URL_GET_ALL_POST_COLLECTION_LIST = "Bookmarks/MemberAllPostCollectionList";

    public static final String SUB_URL_DELETE_POST_COLLECTION = "Bookmarks/DeletePostCollection";

    public static final String SUB_URL_PUT_EDIT_POST_COLLECTION = "Bookmarks/EditPostCollection";

    public static final String SUB_URL_POST_SEND_DAPIT_TO_POST = "Dapit/SendDapitToPost";

    public static final String SUB_URL_POST_REPORT_POST = "Posts/ReportPost";

    public static final String SUB_URL_POST_REPORT_GROUP = "Chat/ReportChatGroup";

    public static final String SUB_URL_POST_REPORT_MEMBER = "Members/ReportMember";

    public static final String SUB_URL_POST_CONTACT_US = "BaseData/SendContactUsMessage";

    public static final String SUB_URL_DELETE_ACCOUNT = "Members/DeleteAccount";

    public static final String SUB_URL_POST_SEND_MESSAGE = "Chat/SendMessage";

    public static final String SUB_URL_PUT_EDIT_NOTIFICATIONS_SETTING = "Members/UpdateNotificationSettings";

    public static final String SUB_URL_PUT_EDIT_PROFILE_VISIBILITIES_SETTING = "Members/EditProfileVisibilitiesSetting";

    public static final String SUB_URL_GET_SEARCH_CHAT = "Chat/SearchGroupChats";

    public static final String SUB_URL_POST_CHANGE_PASSWORD_IN_SETTINGS = "Members/ChangePassword";

    public static final String SUB_URL_POST_VERIFICATION_CODE_FORGET_PASSWORD_IN_SETTINGS = "Members/ForgetPasswordGetVerificationCode";

    public static final String SUB_URL_POST_VERIFY_MOBILE_FORGET_PASSWORD_IN_SETTINGS = "Members/ForgetPasswordVerifyMobile";

    public static final String SUB_URL_POST_CHANGE_PASSWORD_FORGET_PASSWORD_IN_SETTINGS = "Members/ForgetPasswordChangePassword";

    public static final String SUB_URL_POST_EDIT_MESSAGE = "Chat/EditMessage";

    public static final String SUB_URL_POST_SEND_USER_TYPING = "Chat/SendUserTyping";

    public static final String SUB_URL_POST_TOGGLE_GROUP_NOTIFICATION = "Chat/ToggleGroupNotify";

    public static final String SUB_URL_POST_TOGGLE_MEMBER_NOTIFICATION = "Members/ToggleMemberNotify";

    public static final String SUB_URL_GET_UNREAD_NOTIFICATION_COUNT = "Notifications/GetUnreadNotifCount";

    public static final String SUB_URL_POST_UPDATE_LAST_FIRST_READ_MESSAGE = "Chat/UpdateGroupMemberFirstAndLastRead";

    public static final String SUB_URL_DELETE_MESSAGE = "Chat/DeleteMessage";

    public static final String SUB_URL_POST_EDIT_GROUP = "Chat/EditGroup";

    public static final String SUB_URL_POST_EDIT_GROUP_MEMBERS = "Chat/AddAndRemoveMembersToGroup";

    /**
     * The trailing slash lets an identifier be appended after the delete path.
     */
    public static final String SUB_URL_DELETE_GROUP_OR_PRIVATE_CHATS = "Chat/DeleteGroup/";

    /**
     * Holds the same string as SUB_URL_GET_VERIFICATION_REQUEST, so only something other than the
     * path distinguishes the two requests.
     */
    public static final String SUB_URL_POST_VERIFICATION_REQUEST = "VerificationRequests";

    public static final String SUB_URL_GET_VERIFICATION_REQUEST = "VerificationRequests";


    /**
     * Fields declared in an interface are implicitly public static final, so these codes are
     * constant ints; the compiler does not check that an int passed around comes from this set.
     */
    public interface VerificationRequestStatusEnum {
        int NOT_READ = 0;
        int READ = 1;
        int ACCEPTED = 2;
        int REJECTED = 3;
    }

    /**
     * Codes start at 1, so 0 matches none of them.
     */
    public interface WebViewType {
        int TERMS_AND_CONDITIONS_WEB_VIEW = 1;
        int ABOUT_US_WEB_VIEW = 2;
        int HELP_CENTER_WEB_VIEW = 3;

    }

    /**
     * Only two codes, 1 and 2; any other int matches neither.
     */
    public interface UpdateReadMessageType {
        int UPDATE_FIRST_READ = 1;
        int UPDATE_LAST_READ = 2;
    }

    /**
     * Uses the same numbers for the same four kinds as PostFileType, which also adds GIF as 5.
     */
    public interface MessageFileType {
        int IMAGE = 1;
        int VIDEO = 2;
        int AUDIO = 3;
        int ATTACHMENT = 4;
    }

    /**
     * Numbered 0 to 3, with FIRST_TIME taking 0.
     */
    public interface ChatDirections {
        int FIRST_TIME = 0;
        int UP = 1;
        int DOWN = 2;
        int LAST_MESSAGE_TO_UP = 3;
    }

    /**
     * Runs from 1 to 8, where DATE is listed alongside the group events as a message type.
     */
    public interface ChatMessageType {
        int MESSAGE = 1;
        int GROUP_CREATED = 2;
        int MEMBER_JOINED_VIA_LINK = 3;
        int MEMBER_ADDED = 4;
        int MEMBER_LEFT = 5;
        int MEMBER_KICKED = 6;
        int GROUP_DELETED = 7;
        int DATE = 8;
    }


    /**
     * Sixteen contiguous codes from 0 to 15, with ADMIN_NOTIFICATION at 0, so the default int
     * value of 0 matches an actual notification type.
     */
    public interface NotificationTypeId {
        int ADMIN_NOTIFICATION = 0;
        int NEW_POST_FROM_FAVORITE_MEMBER = 1;
        int NEW_COMMENT_TO_FAVORITE_POST = 2;
        int NEW_REPLY_TO_FAVORITE_COMMENT = 3;
        int SEND_DAPIT_TO_MY_POST = 4;
        int NEW_FOLLOWER = 5;
        int NEW_COMMENT_TO_MY_POST = 6;
        int NEW_REPLY_TO_MY_COMMENT = 7;
        int NEW_LIKED_TO_MY_COMMENT = 8;
        int NEW_PARTICIPATE_TO_MY_POLL = 9;
        int MENTION_ME_IN_POST = 10;
        int MENTION_ME_IN_COMMENT = 11;
        int NEW_GIFT_DAPIT_FROM_MEMBER = 12;
        int NEW_MESSAGE_IN_GROUP = 13;
        int RECEIVE_DAPIT_FOR_FEEDBACK = 14;
        int RECEIVE_DAPIT_FOR_REPORT = 15;
    }

    /**
     * Four codes, 1 to 4; MUTE_MEMBER shares this numbering with the block kinds.
     */
    public interface BlockType {
        int BLOCK_MEMBER = 1;
        int BLOCK_POST = 2;
        int BLOCK_MESSAGE = 3;
        int MUTE_MEMBER = 4;
    }

    /**
     * Defines only 1 and 3, so an incoming 2 equals neither constant.
     */
    public interface AwardStatusEnum {
        int READY_TO_PAY = 1;
        int NO_PRIZE = 3;
    }

    /**
     * JUST_FOLLOWERS is 3 here but 2 in VisibilityStatusEnum, so a value from one set must not be
     * compared with a constant from the other.
     */
    public interface PublishTypeEnum {
        int PUBLIC = 1;
        int PRIVATE = 2;
        int JUST_FOLLOWERS = 3;
    }

    public interface VisibilityStatusEnum {
        int EVERYONE = 1;
        int JUST_FOLLOWERS = 2;
        int NOBODY = 3;
    }


    /**
     * Starts at 0, so an int left at its default value equals NEWEST.
     */
    public interface PostSortType {
        int NEWEST = 0;
        int MOST_CONTROVERSIAL = 1;
        int MOST_VIEWED = 2;
        int MOST_VALUABLE = 3;
    }

    /**
     * Codes 0 to 4, with ALL_TIME at 0 as the default int value.
     */
    public interface PostSortTimeType {
        int ALL_TIME = 0;
        int TODAY = 1;
        int THIS_WEEK = 2;
        int THIS_MONTH = 3;
        int THIS_YEAR = 4;
    }

    /**
     * ALL takes 0, and the six kinds are numbered 1 to 6.
     */
    public interface PostType {
        int ALL = 0;
        int IDEA = 1;
        int CONTENT = 2;
        int CONCERN = 3;
        int BOOK = 4;
        int ADVERTISEMENT = 5;
        int POLL = 6;

    }

    /**
     * GIF as 5 is the one code with no counterpart in MessageFileType.
     */
    public interface PostFileType {
        int IMAGE = 1;
        int VIDEO = 2;
        int AUDIO = 3;
        int ATTACHMENT = 4;
        int GIF = 5;
    }
}
