/*
 * Holds app-wide values in one place. The top-level static fields are not final, so code elsewhere
 * may change them at runtime, and IS_SNACK_BAR_OPEN reads as a shared on/off flag. The nested
 * interfaces group fixed int codes by the screen or widget they select. Numbers repeat across
 * groups, so a code has meaning only together with its group.
 */
package ir.nortatix.ideativity.utility.constant;

public class AppConstants {

	/**
	 * Not final, so any code may reassign it, and every reader then sees the new value.
	 */
	public static int PARENT_ID = 0;


	// Target Page Duration

	public static int SETTED_CHANGE_PAGE_DURATION = 1500;
	public static int SPLASH_TIME_OUT = 2000;


	// Map Key

	public static String NESHAN_MAP_KEY = "YOUR_NESHAN_MAP_KEY";

	// Floating Snack Bar

	public static boolean IS_SNACK_BAR_OPEN = false;


	// Notification Channel

	public static String NOTIFICATION_CHANNEL_ID = "IdeativityNotificationChannel";


	// Main View Pager Header

	public static double HEADER_RATIO = 3.6;


	// Post Recycler Item Ratio

	public static double POST_RATIO = 1.168918918918919;


	// Percentage

	public static int DIALOG_WIDTH_PERCENT = 85;


	/**
	 * Interface fields are implicitly public static final, so these codes cannot be reassigned,
	 * unlike the top-level fields above.
	 */
	public interface SignUpSteps {
		int GET_USER_INFO_PAGE = 0;
		int GET_PHONE_NUMBER_PAGE = 1;
		int VERIFICATION_PHONE_NUMBER_PAGE = 2;
		int SET_USER_INFORMATION_PAGE = 3;
		int CHANGE_PASSWORD_PAGE = 4;
	}

	public interface SnackBarTypes {
		int ERROR_TYPE = 0;
		int SUCCESS_TYPE = 1;
		int DAPIT_TYPE = 2;
	}

	/**
	 * Numbered from 1, while most of the other groups start at 0.
	 */
	public interface CropperType {
		int PROFILE_AVATAR_PICKER = 1;
		int PROFILE_HEADER_PICKER = 2;
		int MEDIA_PICKER = 3;
		int COMMENT_ATTACHMENT_PICKER = 4;
		int MESSAGE_PICKER = 5;
		int FEEDBACK_PICKER = 6;
	}

	public interface ProgressBarType {
		int ON_BOARDING_PROGRESS = 0;
		int DOWNLOAD_FILE_WHITE_PROGRESS = 1;
		int DOWNLOAD_FILE_BLUE_PROGRESS = 2;
	}

	public interface ViewPagerAdapterType {
		int SORT_VIEWPAGER_TYPE = 0;
		int SEARCH_VIEWPAGER_TYPE = 1;
		int SELF_PROFILE_VIEWPAGER_TYPE = 2;
		int OTHER_PROFILE_VIEWPAGER_TYPE = 3;
		int IN_BOX_VIEWPAGER_TYPE = 4;
		int GROUP_INFO_VIEWPAGER_TYPE = 5;
		int RANKING_VIEWPAGER_TYPE = 6;
		int BOOKMARK_VIEWPAGER_TYPE = 7;
		int FOLLOWED_THREADS_VIEWPAGER_TYPE = 8;
		int DAPIT_VIEWPAGER_TYPE = 9;
	}

	/**
	 * SELECT_COUNTRY_TYPE (1) and SELECT_COUNTRY (9) are separate codes, so a check against one
	 * does not match the other.
	 */
	public interface RadioButtonBottomSheet {
		int SELECT_COUNTRY_TYPE = 1;
		int SELECT_POST_FILER = 2;
		int SELECT_POST_REPORT_REASON = 3;
		int SELECT_POST_CATEGORY = 4;
		int SELECT_COMMENT_REPORT_REASON = 5;
		int SELECT_MEMBER_REPORT_REASON = 6;
		int SELECT_GENDER = 7;
		int SELECT_GRADE = 8;
		int SELECT_COUNTRY = 9;
		int SELECT_CITY = 10;
		int SELECT_PROVINCE = 11;
		int SELECT_LANGUAGE = 12;
		int SELECT_VISIBILITY_TYPE = 13;
		int SELECT_FEEDBACK_TYPE_TYPE = 14;
		int SELECT_COMMENT_FILTER = 15;
		int SELECT_MEDIA_FOLDER = 16;
		int SELECT_GROUP_REPORT_REASON = 17;
	}

	public interface BookmarkTypes {
		int COMMENT_TYPE = 0;
		int POST_TYPE = 1;
	}

	public interface DateTimePickerType {
		int PUBLISH_POST_TYPE = 0;
		int DELETE_POST_TYPE = 1;
		int BIRTH_DATE_TYPE = 2;
	}

	public interface SelectMapType {
		int JUST_SHOW_MAP = 0;
		int CREATE_EDIT_ADVERTISE = 1;
	}
}
