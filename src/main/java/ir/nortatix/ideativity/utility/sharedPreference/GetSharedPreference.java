/*
 * Reads stored settings, tokens and user details. Each method opens one named preference file in
 * private mode through the passed Context and returns a single key, falling back to a fixed
 * default. SharedPreference writes the same file-and-key pairs, so each getter here matches one
 * setter there. A key that was never written reads as false, "fa" or null.
 */
package ir.nortatix.ideativity.utility.sharedPreference;

import android.content.Context;

import static android.content.Context.MODE_PRIVATE;
import static ir.nortatix.ideativity.utility.constant.SharedPreferenceConstants.*;

public class GetSharedPreference {

	/**
	 * Created eagerly when the class loads; the class has no other fields, so the shared instance
	 * needs no setup.
	 */
	private static GetSharedPreference Object = new GetSharedPreference();

	public static GetSharedPreference getInstance() {
		return Object;
	}

	private GetSharedPreference() {

	}

	/**
	 * Boxed from getBoolean's primitive result, so it is never null; false covers both a stored
	 * false and a key that was never written.
	 */
	public Boolean isDarkMode(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(APP_INFO_PREFERENCES, MODE_PRIVATE).getBoolean(THEME, false);
    }

	public Boolean isSeenCreatePostGuide(Context ApplicationContext) {
		return ApplicationContext.getSharedPreferences(APP_INFO_PREFERENCES, MODE_PRIVATE).getBoolean(SEEN_CREATE_POST_GUIDE, false);
	}

	public String getLocalLanguage(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(APP_INFO_PREFERENCES, MODE_PRIVATE).getString(LOCAL_LANGUAGE, "fa");
    }
	
	/**
	 * Null until setUpToken stores a value, so callers must handle a missing token.
	 */
	public String getToken(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).getString(TOKEN, null);
    }

	public String getRefreshToken(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).getString(REFRESH_TOKEN, null);
    }

	public boolean logInWithFingerPrint(Context ApplicationContext) {
		return ApplicationContext.getSharedPreferences(USER_LOG_IN_INFO, MODE_PRIVATE).getBoolean(LOG_IN_WITH_FINGER_PRINT, false);
	}

	public String getLogInUsername(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(USER_LOG_IN_INFO, MODE_PRIVATE).getString(LOG_IN_USERNAME, null);
    }

	public String getLogInPassword(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(USER_LOG_IN_INFO, MODE_PRIVATE).getString(LOG_IN_PASSWORD, null);
    }

	/**
	 * Comes back as the string that setUpUserId stored, not as a number.
	 */
	public String getUserId(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).getString(USER_ID, null);
    }

	public String getMemberId(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).getString(MEMBER_ID, null);
    }

	public String getUserName(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).getString(USERNAME, null);
    }

	public String getFullName(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).getString(FULL_NAME, null);
    }

	public String getUserProfileImageUrl(Context ApplicationContext) {
        return ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).getString(USER_PROFILE_IMAGE_URl, null);
    }
}
