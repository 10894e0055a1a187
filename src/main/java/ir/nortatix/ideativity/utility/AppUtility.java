package ir.nortatix.ideativity.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.model.baseObject.CountryObj;
import ir.nortatix.ideativity.model.baseObject.UserInfoObj;
import ir.nortatix.ideativity.utility.calender.PersianCalendarUtils;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;
import ir.nortatix.ideativity.utility.sharedPreference.SharedPreference;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.content.Context.MODE_PRIVATE;
import static ir.nortatix.ideativity.utility.constant.SharedPreferenceConstants.LANGUAGE_ENGLISH;
import static ir.nortatix.ideativity.utility.constant.SharedPreferenceConstants.USER_INFO_PREFERENCES;
import static ir.nortatix.ideativity.utility.constant.SharedPreferenceConstants.USER_LOG_IN_INFO;

/**
 * App-wide helpers: locale, soft keyboard, stored session, dates, file types, number formats,
 * sharing and opening files.
 */
public class AppUtility {

    private static final AppUtility ourInstance = new AppUtility();

    /** Taps closer together than this (elapsedRealtime milliseconds) are dropped. */
    private static final long MIN_CLICK_INTERVAL = 1000;

    private static final String FILE_PROVIDER_AUTHORITY = "ir.nortatix.ideativity.provider";

    /** Julian day 0 at 00:00 UTC, and the length of a day, in milliseconds. */
    private static final long MILLIS_JULIAN_EPOCH = -210866803200000L;
    private static final long MILLIS_OF_A_DAY = 86400000L;

    /** yyyy-MM-ddTHH:mm[:ss[.fraction]][Z|±hh[:]mm]; without a zone the time is UTC. */
    private static final Pattern ISO_DATE_TIME = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d+))?)?)?\\s*(Z|[+-]\\d{2}(?::?\\d{2})?)?");

    /** Letters, digits, "_" and "."; starts with a letter or digit, no "..", no trailing ".". */
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9](?!.*\\.\\.)[A-Za-z0-9._]{2,29}(?<!\\.)$");

    public static AppUtility getInstance() {
        return ourInstance;
    }

    private AppUtility() {
    }

    // region locale and keyboard

    /**
     * Applies the language ("en" or "fa") to the context's resources and to the application's,
     * and stores it as the app language when it changed.
     */
    public static void updateLocal(Context context, String language) {
        if (context == null)
            return;
        Locale locale = new Locale(language);
        applyLocale(context.getResources(), locale);
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null && applicationContext != context)
            applyLocale(applicationContext.getResources(), locale);

        Context preferenceContext = applicationContext != null ? applicationContext : context;
        if (!language.equals(GetSharedPreference.getInstance().getLocalLanguage(preferenceContext)))
            SharedPreference.getInstance().setUpLocaleLanguage(preferenceContext, language);
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        if (locale.equals(configuration.locale))
            return;
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Makes every view under view, except EditTexts, hide the soft keyboard when touched. The
     * touch is not consumed.
     */
    public void setUpUI(View view, Activity activity) {
        if (view == null)
            return;
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideSoftKeyboard(activity);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++)
                setUpUI(viewGroup.getChildAt(i), activity);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        View target = focused != null ? focused : activity.getWindow().getDecorView();
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /** Shows the soft keyboard for the view that has focus in activity. */
    public static void showSoftKeyboard(Activity activity) {
        if (activity == null)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        if (inputMethodManager != null && focused != null)
            inputMethodManager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * True when a tap comes less than MIN_CLICK_INTERVAL after lastClickTime, so the caller
     * drops it. A lastClickTime of 0 means no tap was accepted yet.
     */
    public boolean checkLastClickTimeStatus(long lastClickTime) {
        return lastClickTime > 0 && SystemClock.elapsedRealtime() - lastClickTime < MIN_CLICK_INTERVAL;
    }

    // endregion

    // region stored session

    /**
     * Stores the tokens and the user's profile, and the username and password used by the
     * fingerprint log-in.
     */
    public void setUpSharedPreference(String token, String refreshToken, String password, UserInfoObj userInfo) {
        Context context = MyApplication.getInstance().getApplicationContext();
        SharedPreference preference = SharedPreference.getInstance();
        preference.setUpToken(context, token);
        preference.setUpRefreshToken(context, refreshToken);
        if (userInfo != null) {
            preference.setUpUserId(context, userInfo.getUserId());
            preference.setUpMemberId(context, userInfo.getMemberId());
            preference.setUpUsername(context, userInfo.getUsername());
            preference.setUpFullName(context, userInfo.getFullName());
            preference.setUpUserProfileImageUrl(context, userInfo.getProfileImageUrl());
            preference.setUpLogInUsername(context, userInfo.getUsername());
        }
        preference.setUpLogInPassword(context, password);
    }

    /** Signs out: removes the tokens and the stored user profile. */
    public void clearSharedPreference() {
        clearPreferences(USER_INFO_PREFERENCES);
    }

    /** Removes the stored log-in username, password and the fingerprint log-in choice. */
    public void clearUserLogInInfoSharedPreference() {
        clearPreferences(USER_LOG_IN_INFO);
    }

    private void clearPreferences(String name) {
        SharedPreferences.Editor editor = MyApplication.getInstance().getApplicationContext()
                .getSharedPreferences(name, MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    // endregion

    // region dates

    /**
     * Parses a server date-time such as "2024-01-31T12:34:56.000Z". A value without a zone is
     * taken as UTC. Returns null when the text is not such a date.
     */
    public Date convertDate(String dateTime) {
        if (dateTime == null)
            return null;
        Matcher matcher = ISO_DATE_TIME.matcher(dateTime.trim());
        if (!matcher.matches())
            return null;
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        String zone = matcher.group(8);
        if (zone != null && !zone.equals("Z")) {
            String digits = zone.substring(1).replace(":", "");
            String offset = digits.length() == 2 ? digits + ":00" : digits.substring(0, 2) + ":" + digits.substring(2);
            timeZone = TimeZone.getTimeZone("GMT" + zone.charAt(0) + offset);
        }
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.clear();
        calendar.set(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) - 1, Integer.parseInt(matcher.group(3)),
                toInt(matcher.group(4)), toInt(matcher.group(5)), toInt(matcher.group(6)));
        String fraction = matcher.group(7);
        if (fraction != null)
            calendar.set(Calendar.MILLISECOND, Integer.parseInt((fraction + "00").substring(0, 3)));
        return calendar.getTime();
    }

    private static int toInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    /**
     * Formats date in the device's time zone as "yyyy/MM/dd", "HH:mm" or "yyyy/MM/dd HH:mm"
     * (withDate, withTime). The date is in the Persian (Jalali) calendar unless the app
     * language is English, which gets the Gregorian one. A null date gives "".
     */
    public String getJalaliDateTimeBasedOnLocalTimeZone(Date date, boolean withTime, boolean withDate) {
        if (date == null)
            return "";
        Calendar local = Calendar.getInstance(TimeZone.getDefault());
        local.setTime(date);

        StringBuilder text = new StringBuilder();
        if (withDate) {
            int year;
            int month;
            int day;
            String language = GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getApplicationContext());
            if (LANGUAGE_ENGLISH.equals(language)) {
                year = local.get(Calendar.YEAR);
                month = local.get(Calendar.MONTH) + 1;
                day = local.get(Calendar.DAY_OF_MONTH);
            } else {
                long localMillis = date.getTime() + local.getTimeZone().getOffset(date.getTime());
                long julianDay = Math.floorDiv(localMillis - MILLIS_JULIAN_EPOCH, MILLIS_OF_A_DAY);
                // Packed as year << 16 | month << 8 | day, with a zero-based month.
                long persian = PersianCalendarUtils.julianToPersian(julianDay);
                year = (int) (persian >> 16);
                month = (int) ((persian & 0xff00) >> 8) + 1;
                day = (int) (persian & 0xff);
            }
            text.append(String.format(Locale.ENGLISH, "%04d/%02d/%02d", year, month, day));
        }
        if (withTime) {
            if (text.length() > 0)
                text.append(' ');
            text.append(String.format(Locale.ENGLISH, "%02d:%02d", local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE)));
        }
        return text.toString();
    }

    // endregion

    // region files

    /** The lower-case extension of a path, file name or URL (query and fragment ignored); "" if none. */
    private static String getExtension(String path) {
        if (path == null)
            return "";
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0)
            name = name.substring(0, cut);
        cut = name.indexOf('#');
        if (cut >= 0)
            name = name.substring(0, cut);
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1)
            return "";
        return name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
    }

    /** The MIME type for a path by its extension, "application/octet-stream" when unknown. */
    public static String getFileContentType(String path) {
        String extension = getExtension(path);
        String type = extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null && !extension.isEmpty())
            type = URLConnection.guessContentTypeFromName("file." + extension);
        return type != null ? type : "application/octet-stream";
    }

    /** File type ids as the server uses them: 1 image, 2 video, 3 audio, 4 attachment, 5 gif. */
    public int getFileType(String path) {
        String type = getFileContentType(path);
        if (type.equals("image/gif"))
            return ServerConstants.PostFileType.GIF;
        if (type.startsWith("image/"))
            return ServerConstants.PostFileType.IMAGE;
        if (type.startsWith("video/"))
            return ServerConstants.PostFileType.VIDEO;
        if (type.startsWith("audio/"))
            return ServerConstants.PostFileType.AUDIO;
        return ServerConstants.PostFileType.ATTACHMENT;
    }

    /** The extension with its dot, e.g. ".pdf"; "" when there is none. */
    public String getExtensionWithDot(String path) {
        String extension = getExtension(path);
        return extension.isEmpty() ? "" : "." + extension;
    }

    /** The extension without the dot, e.g. "pdf"; "" when there is none. */
    public String getExtensionWithOutDot(String path) {
        return getExtension(path);
    }

    /** Opens file in another app through this app's FileProvider. */
    public void openFile(Fragment fragment, File file) {
        if (fragment == null || file == null || fragment.getContext() == null)
            return;
        Context context = fragment.requireContext();
        try {
            Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, getFileContentType(file.getName()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            // No viewer for this type, or a file outside the provider's paths.
            String message;
            if (LANGUAGE_ENGLISH.equals(GetSharedPreference.getInstance().getLocalLanguage(context)))
                message = "No app found to open this file";
            else
                message = "برنامه‌ای برای باز کردن این فایل پیدا نشد";
            CustomSnackBar.getInstance().showSnack(fragment.requireActivity(), AppConstants.SnackBarTypes.ERROR_TYPE, false, false, null, message, null, null);
        }
    }

    /** Offers text followed by link to the apps that take plain text. */
    public void shareWithOthers(Activity activity, String text, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (text != null)
            intent.putExtra(Intent.EXTRA_SUBJECT, text);
        intent.putExtra(Intent.EXTRA_TEXT, text == null || text.isEmpty() ? link : text + "\n" + link);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    // endregion

    // region numbers and validation

    /**
     * Shortens a count for display: 950, 1.2K, 3.4M, 5B (one decimal, cut not rounded, so
     * 999999 stays 999.9K). The sign is kept.
     */
    public String getSmallerDapitCount(Context context, long count) {
        long value = Math.abs(count);
        String sign = count < 0 ? "-" : "";
        if (value < 1000)
            return sign + value;
        long unit;
        String suffix;
        if (value < 1000000L) {
            unit = 1000L;
            suffix = "K";
        } else if (value < 1000000000L) {
            unit = 1000000L;
            suffix = "M";
        } else {
            unit = 1000000000L;
            suffix = "B";
        }
        long tenths = value / (unit / 10);
        String number = tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
        return sign + number + suffix;
    }

    /** Groups the digits of a number by thousands, e.g. "1500000" → "1,500,000"; other text is returned as is. */
    public String changeToPrice(String price) {
        if (price == null)
            return "";
        try {
            BigDecimal value = new BigDecimal(price.trim());
            DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            return format.format(value);
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public boolean isUserNameValid(String username) {
        return username != null && USERNAME.matcher(username).matches();
    }

    /**
     * True when phoneNumber is a valid number of country (checked with the platform's phone
     * number data); the number may be typed with or without its national prefix.
     */
    public boolean isValidNumber(String phoneNumber, CountryObj country) {
        if (phoneNumber == null || country == null)
            return false;
        String number = phoneNumber.replaceAll("[\\s()-]", "");
        if (!number.matches("\\+?\\d+"))
            return false;
        String phoneCode = country.getPhoneCode() == null ? "" : country.getPhoneCode().replace("+", "");
        String region = country.iso2 == null ? "" : country.iso2.toUpperCase(Locale.ENGLISH);
        String e164;
        if (!region.isEmpty())
            e164 = PhoneNumberUtils.formatNumberToE164(number, region);
        else
            e164 = PhoneNumberUtils.formatNumberToE164(number.startsWith("+") ? number : "+" + phoneCode + number, "ZZ");
        return e164 != null && (phoneCode.isEmpty() || e164.startsWith("+" + phoneCode));
    }

    // endregion
}
