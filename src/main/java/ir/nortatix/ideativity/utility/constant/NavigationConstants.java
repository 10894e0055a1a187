/*
 * Fixed string keys under which values are stored and looked up; a value is found only when the
 * writer and the reader use the same constant.
 */
package ir.nortatix.ideativity.utility.constant;

public class NavigationConstants {
	public static final String USER_NAME_KEY = "Username";
	/**
	 * Same text as SharedPreferenceConstants.MEMBER_ID, just as USER_NAME_KEY matches USERNAME
	 * there.
	 */
	public static final String MEMBER_ID_KEY = "MemberId";
	public static final String IS_POST_TYPE_KEY = "IsPostType";
	public static final String POST_ID_KEY = "PostID";
	public static final String IS_EDIT_PROFILE_MODE_KEY = "IsEditProfileMode";
	public static final String COLLECTION_TITLE_KEY = "CollectionTitle";
	public static final String COLLECTION_ID_KEY = "CollectionID";
	public static final String COLLECTION_NAME_KEY = "CollectionName";
	public static final String IS_CREATE_COLLECTION_KEY = "IsCreateCollection";
	public static final String AVATAR_IMAGE_URL_KEY = "AvatarImageUrl";
	public static final String IS_FOLLOWERS_KEY = "IsFollowers";
	/**
	 * Differs from COLLECTION_ID_KEY only by a final "d" instead of "D". Java strings compare
	 * case-sensitively, so the two keys name different entries.
	 */
	public static final String COLLECTION_ID_KEY_KEY = "CollectionId";
	public static final String HASHTAG_NAME_KEY = "HashtagName";
	public static final String GROUP_TITLE_KEY = "GroupTitle";
	public static final String GROUP_INFO_KEY = "GroupInfo";
	public static final String GROUP_ID_KEY = "GroupId";
	public static final String COMING_FROM_NOTIFICATION_KEY = "ComingFromNotification";
	public static final String IS_PRIVATE_CHAT_KEY = "IsPrivateChat";
	public static final String WEB_VIEW_TYPE_KEY = "WebViewType";
	public static final String SELECTED_SKILLS_KEY = "SelectedSkills";
	public static final String SELECTED_FAVORITE_FIELDS_KEY = "SelectedFavoriteFields";
	public static final String MUST_CHOOSE = "MustChoose";
}
