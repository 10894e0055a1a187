/*
 * Names three preference files and the keys kept in them. Both GetSharedPreference and
 * SharedPreference import these, so reads and writes meet on the same file-and-key pair.
 */
package ir.nortatix.ideativity.utility.constant;

public class SharedPreferenceConstants {

	// SharedPreference Names

	public static final String APP_INFO_PREFERENCES = "AppInfoPreferences";
	/**
	 * Both accessors keep the tokens in this file as well, next to the user identity keys.
	 */
	public static final String USER_INFO_PREFERENCES = "UserInfoPreferences";
	public static final String USER_LOG_IN_INFO = "UserLogInInfo";


	// User Info Shared Preference References

	public static final String USER_ID = "UserId";
	public static final String MEMBER_ID = "MemberId";
	public static final String USERNAME = "Username";
	public static final String FULL_NAME = "FullName";
	public static final String USER_PROFILE_IMAGE_URl = "UserProfileImageUrl";

	/**
	 * These two keys are stored in APP_INFO_PREFERENCES, not in the user file that their
	 * neighbours use.
	 */
	public static final String LOCAL_LANGUAGE = "LocalLanguage";
	public static final String THEME = "Theme";

	/**
	 * getLocalLanguage defaults to the literal "fa", the same text as LANGUAGE_FARSI.
	 */
	public static final String LANGUAGE_FARSI = "fa";
	public static final String LANGUAGE_ENGLISH = "en";


	// App Info Shared Preferences

	public static final String SEEN_CREATE_POST_GUIDE = "SeenCreatePostGuide";


	// Token Shared Preferences

	public static final String TOKEN = "Token";
	public static final String REFRESH_TOKEN = "RefreshToken";


	// Login Shared Preferences

	public static final String LOG_IN_WITH_FINGER_PRINT = "LogInWithFingerPrint";
	public static final String LOG_IN_USERNAME = "LogInUsername";
	public static final String LOG_IN_PASSWORD = "LogInPassword";
}
