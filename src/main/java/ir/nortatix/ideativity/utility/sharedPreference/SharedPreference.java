/*
 * Writes app settings, tokens and user details into the three preference files named in
 * SharedPreferenceConstants, one key per method. It is the counterpart of GetSharedPreference,
 * which reads the same file-and-key pairs back. Every setter follows one pattern: open the file in
 * private mode, take an editor, put the value, then apply and commit. Setters for different keys
 * are independent, so storing a login pair takes two calls, and a reader running between them sees
 * only the first value.
 */
package ir.nortatix.ideativity.utility.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;
import static ir.nortatix.ideativity.utility.constant.SharedPreferenceConstants.*;

public class SharedPreference {
	/**
	 * Unlike GetSharedPreference, this class has no private constructor, so more instances can be
	 * made; none of them holds state.
	 */
	private static SharedPreference Object = new SharedPreference();

	public static SharedPreference getInstance() {
		return Object;
	}

	public void setUpLocaleLanguage(Context ApplicationContext, String Language) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(APP_INFO_PREFERENCES, MODE_PRIVATE).edit();
		Editor.putString(LOCAL_LANGUAGE, Language);
		// apply updates the in-memory values at once and writes to disk in the background. commit,
		// called next on the same editor, runs synchronously on the calling thread, and its
		// boolean success result is ignored.
		Editor.apply();
		Editor.commit();
	}

	public void setUpAppTheme(Context ApplicationContext, boolean IsDark) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(APP_INFO_PREFERENCES, MODE_PRIVATE).edit();
		Editor.putBoolean(THEME, IsDark);
		Editor.apply();
		Editor.commit();
	}

	public void setSeenCreatePostGuide(Context ApplicationContext, boolean SeenCreatePostGuide) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(APP_INFO_PREFERENCES, MODE_PRIVATE).edit();
		Editor.putBoolean(SEEN_CREATE_POST_GUIDE, SeenCreatePostGuide);
		Editor.apply();
		Editor.commit();
	}

	/**
	 * Per the Android editor contract, putString with null removes the key, so passing null clears
	 * the token and getToken then returns null.
	 */
	public void setUpToken(Context ApplicationContext, String Token) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).edit();
		Editor.putString(TOKEN, Token);
		Editor.apply();
		Editor.commit();
	}

	public void setUpRefreshToken(Context ApplicationContext, String RefreshToken) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).edit();
		Editor.putString(REFRESH_TOKEN, RefreshToken);
		Editor.apply();
		Editor.commit();
	}

	/**
	 * A stored false cannot be told apart from a key that was never set, because
	 * logInWithFingerPrint reads both as false.
	 */
	public void setLoginWithFingerPrint(Context ApplicationContext, boolean LoginWithFingerPrint) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(USER_LOG_IN_INFO, MODE_PRIVATE).edit();
		Editor.putBoolean(LOG_IN_WITH_FINGER_PRINT, LoginWithFingerPrint);
		Editor.apply();
		Editor.commit();
	}

	public void setUpLogInUsername(Context ApplicationContext, String Username) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(USER_LOG_IN_INFO, MODE_PRIVATE).edit();
		Editor.putString(LOG_IN_USERNAME, Username);
		Editor.apply();
		Editor.commit();
	}

	/**
	 * Written as given into USER_LOG_IN_INFO, beside the username from setUpLogInUsername; the two
	 * values come from separate calls with separate writes.
	 */
	public void setUpLogInPassword(Context ApplicationContext, String Password) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(USER_LOG_IN_INFO, MODE_PRIVATE).edit();
		Editor.putString(LOG_IN_PASSWORD, Password);
		Editor.apply();
		Editor.commit();
	}

	public void setUpUserId(Context ApplicationContext, String UserID) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).edit();
		Editor.putString(USER_ID, UserID);
		Editor.apply();
		Editor.commit();
	}

	public void setUpMemberId(Context ApplicationContext, String MemberId) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).edit();
		Editor.putString(MEMBER_ID, MemberId);
		Editor.apply();
		Editor.commit();
	}

	public void setUpUsername(Context ApplicationContext, String Username) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).edit();
		Editor.putString(USERNAME, Username);
		Editor.apply();
		Editor.commit();
	}

	public void setUpFullName(Context ApplicationContext, String FullName) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).edit();
		Editor.putString(FULL_NAME, FullName);
		Editor.apply();
		Editor.commit();
	}

	/**
	 * The value is stored unchanged as a string, and passing null removes the key, as with the
	 * other string setters.
	 */
	public void setUpUserProfileImageUrl(Context ApplicationContext, String UserProfileImageUrl) {
		SharedPreferences.Editor Editor = ApplicationContext.getSharedPreferences(USER_INFO_PREFERENCES, MODE_PRIVATE).edit();
		Editor.putString(USER_PROFILE_IMAGE_URl, UserProfileImageUrl);
		Editor.apply();
		Editor.commit();
	}
}
