package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.calender.PersianCalendarUtils;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Date and time picker. Under the "fa" language the pickers show the Persian (Jalali) calendar,
 * otherwise the Gregorian one; the chosen moment always comes back as a local Date.
 * Type (AppConstants.DateTimePickerType) 0 and 1 pick a future date and time, type 2 picks a past
 * date only (birth date).
 */
public class DateTimeDialog {

    public interface OnDismissCallBack {
        void OnSetClicked(Date date);

        void onDismiss();
    }

    /**
     * How far back a birth date may go, and how far ahead a publish or delete time may be set.
     */
    private static final int MAX_AGE_YEARS = 100;
    private static final int MAX_YEARS_AHEAD = 5;
    /**
     * Birth dates are returned at noon, so a time zone shift of the Date never moves the day.
     */
    private static final int BIRTH_DATE_HOUR = 12;
    /**
     * Julian day number of 1970-01-01, the scale PersianCalendarUtils works in.
     */
    private static final long JULIAN_DAY_OF_EPOCH = 2440588L;
    private static final long MILLIS_OF_DAY = 86400000L;

    @BindView(R.id.layoutTabs)
    ConstraintLayout layoutTabs;
    @BindView(R.id.buttonDate)
    LinearLayout buttonDate;
    @BindView(R.id.textTitleDate)
    TextView textTitleDate;
    @BindView(R.id.textSelectedDate)
    TextView textSelectedDate;
    @BindView(R.id.buttonTime)
    LinearLayout buttonTime;
    @BindView(R.id.textTitleTime)
    TextView textTitleTime;
    @BindView(R.id.textSelectedTime)
    TextView textSelectedTime;
    @BindView(R.id.layoutDateTimePicker)
    ConstraintLayout layoutDateTimePicker;
    @BindView(R.id.layoutDatePicker)
    ConstraintLayout layoutDatePicker;
    @BindView(R.id.pickerYear)
    NumberPicker pickerYear;
    @BindView(R.id.pickerMonth)
    NumberPicker pickerMonth;
    @BindView(R.id.pickerDay)
    NumberPicker pickerDay;
    @BindView(R.id.layoutTimePicker)
    ConstraintLayout layoutTimePicker;
    @BindView(R.id.pickerHour)
    NumberPicker pickerHour;
    @BindView(R.id.pickerMinute)
    NumberPicker pickerMinute;
    @BindView(R.id.buttonSetDateTime)
    MaterialRippleLayout buttonSetDateTime;
    @BindView(R.id.buttonCancel)
    MaterialRippleLayout buttonCancel;

    Context context;
    Dialog dialog;
    OnDismissCallBack listener;
    int type;
    int dialogWidth;
    long myLastClickTime = 0;
    boolean isPersian;
    String[] monthNames;

    /**
     * Bounds and selection as {year, month 1-12, day, hour, minute} in the shown calendar.
     */
    int[] minimum, maximum, selected;

    /**
     * Opens the dialog. selectedDate is the moment shown first; null starts at the nearest allowed
     * moment (now for future types, today for a birth date).
     */
    public void showDialog(Context context, int type, Date selectedDate, OnDismissCallBack listener) {
        View view = View.inflate(context, R.layout.dialog_date_time, null);
        this.context = context;
        this.type = type;
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWidth = MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT / 100;
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        // Also runs after set and cancel, so the caller hears about every way the dialog closes.
        dialog.setOnDismissListener(dialogInterface -> listener.onDismiss());
        prepareView(selectedDate);
        dialog.show();
    }

    private void prepareView(Date selectedDate) {
        isPersian = "fa".equals(GetSharedPreference.getInstance().getLocalLanguage(MyApplication.getInstance().getApplicationContext()));
        monthNames = context.getResources().getStringArray(isPersian ? R.array.screens_persian_months : R.array.screens_gregorian_months);

        Calendar now = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        if (type == AppConstants.DateTimePickerType.BIRTH_DATE_TYPE) {
            first.add(Calendar.YEAR, -MAX_AGE_YEARS);
            layoutTabs.setVisibility(View.GONE);
            layoutDatePicker.setVisibility(View.VISIBLE);
            layoutTimePicker.setVisibility(View.GONE);
        } else {
            // The earliest choice is the next whole minute.
            first.set(Calendar.SECOND, 0);
            first.set(Calendar.MILLISECOND, 0);
            first.add(Calendar.MINUTE, 1);
            last.add(Calendar.YEAR, MAX_YEARS_AHEAD);
            layoutTabs.setVisibility(View.VISIBLE);
            showDateTab();
        }
        minimum = toShownFields(first);
        maximum = toShownFields(last);

        if (selectedDate != null) {
            Calendar start = Calendar.getInstance();
            start.setTime(selectedDate);
            selected = toShownFields(start);
        } else {
            selected = toShownFields(type == AppConstants.DateTimePickerType.BIRTH_DATE_TYPE ? now : first);
        }

        NumberPicker.OnValueChangeListener onValueChangeListener = (picker, oldValue, newValue) -> {
            selected[0] = pickerYear.getValue();
            selected[1] = pickerMonth.getValue();
            selected[2] = pickerDay.getValue();
            selected[3] = pickerHour.getValue();
            selected[4] = pickerMinute.getValue();
            refreshPickers();
        };
        pickerYear.setOnValueChangedListener(onValueChangeListener);
        pickerMonth.setOnValueChangedListener(onValueChangeListener);
        pickerDay.setOnValueChangedListener(onValueChangeListener);
        pickerHour.setOnValueChangedListener(onValueChangeListener);
        pickerMinute.setOnValueChangedListener(onValueChangeListener);
        pickerHour.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        pickerMinute.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));

        refreshPickers();
        initializeView();
    }

    private void initializeView() {
        buttonDate.setOnClickListener(view -> showDateTab());
        buttonTime.setOnClickListener(view -> showTimeTab());

        buttonSetDateTime.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // The caller gets the date before the dismiss callback, so it can tell a set from a
            // cancel there.
            listener.OnSetClicked(toDate(selected));
            dialog.dismiss();
        });

        buttonCancel.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
        });
    }

    private void showDateTab() {
        layoutDatePicker.setVisibility(View.VISIBLE);
        layoutTimePicker.setVisibility(View.GONE);
        textTitleDate.setTextColor(context.getResources().getColor(R.color.textView_profile_tab_selected));
        textTitleTime.setTextColor(context.getResources().getColor(R.color.textView_profile_tab_unselected));
    }

    private void showTimeTab() {
        layoutDatePicker.setVisibility(View.GONE);
        layoutTimePicker.setVisibility(View.VISIBLE);
        textTitleTime.setTextColor(context.getResources().getColor(R.color.textView_profile_tab_selected));
        textTitleDate.setTextColor(context.getResources().getColor(R.color.textView_profile_tab_unselected));
    }

    /**
     * Narrows each picker to the values allowed by the ones above it. Example: with the minimum on
     * 1403/05/20 10:30 and year 1403 and month 5 chosen, days start at 20; on that day hours start
     * at 10. Each value is pulled into its range before the next picker is narrowed.
     */
    private void refreshPickers() {
        selected[0] = clamp(selected[0], minimum[0], maximum[0]);
        setRange(pickerYear, minimum[0], maximum[0], selected[0], null);

        boolean onFirstYear = selected[0] == minimum[0];
        boolean onLastYear = selected[0] == maximum[0];
        int monthFrom = onFirstYear ? minimum[1] : 1;
        int monthTo = onLastYear ? maximum[1] : 12;
        selected[1] = clamp(selected[1], monthFrom, monthTo);
        setRange(pickerMonth, monthFrom, monthTo, selected[1], monthNames);

        boolean onFirstMonth = onFirstYear && selected[1] == minimum[1];
        boolean onLastMonth = onLastYear && selected[1] == maximum[1];
        int dayFrom = onFirstMonth ? minimum[2] : 1;
        int dayTo = onLastMonth ? maximum[2] : daysInMonth(selected[0], selected[1]);
        selected[2] = clamp(selected[2], dayFrom, dayTo);
        setRange(pickerDay, dayFrom, dayTo, selected[2], null);

        boolean onFirstDay = onFirstMonth && selected[2] == minimum[2];
        boolean onLastDay = onLastMonth && selected[2] == maximum[2];
        int hourFrom = onFirstDay ? minimum[3] : 0;
        int hourTo = onLastDay ? maximum[3] : 23;
        selected[3] = clamp(selected[3], hourFrom, hourTo);
        setRange(pickerHour, hourFrom, hourTo, selected[3], null);

        int minuteFrom = onFirstDay && selected[3] == minimum[3] ? minimum[4] : 0;
        int minuteTo = onLastDay && selected[3] == maximum[3] ? maximum[4] : 59;
        selected[4] = clamp(selected[4], minuteFrom, minuteTo);
        setRange(pickerMinute, minuteFrom, minuteTo, selected[4], null);

        textSelectedDate.setText(String.format(Locale.getDefault(), "%d %s %d",
                selected[2], monthNames[selected[1] - 1], selected[0]));
        textSelectedTime.setText(String.format(Locale.getDefault(), "%02d:%02d", selected[3], selected[4]));
    }

    private void setRange(NumberPicker picker, int from, int to, int value, String[] names) {
        // Left alone when nothing changes, so the picker the user is turning is not disturbed.
        if (picker.getMinValue() == from && picker.getMaxValue() == to && picker.getValue() == value
                && (names == null) == (picker.getDisplayedValues() == null))
            return;
        // Labels are dropped first and the range widened before it is narrowed, so the picker
        // never holds a label array shorter than its range or a minimum above its maximum.
        picker.setDisplayedValues(null);
        picker.setMinValue(Math.min(from, picker.getMinValue()));
        picker.setMaxValue(Math.max(to, picker.getMaxValue()));
        picker.setMinValue(from);
        picker.setMaxValue(to);
        if (names != null)
            picker.setDisplayedValues(Arrays.copyOfRange(names, from - 1, to));
        picker.setValue(value);
    }

    private static int clamp(int value, int from, int to) {
        return Math.max(from, Math.min(to, value));
    }

    /**
     * Reads a local moment as {year, month 1-12, day, hour, minute} of the shown calendar.
     */
    private int[] toShownFields(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (isPersian) {
            long persian = PersianCalendarUtils.julianToPersian(gregorianToJulianDay(year, month, day));
            year = (int) (persian >> 16);
            month = (int) ((persian >> 8) & 0xff) + 1;
            day = (int) (persian & 0xff);
        }
        return new int[]{year, month, day, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    private Date toDate(int[] fields) {
        int year = fields[0];
        int month = fields[1];
        int day = fields[2];
        if (isPersian) {
            Calendar gregorian = julianDayToGregorian(PersianCalendarUtils.persianToJulian(year, month - 1, day));
            year = gregorian.get(Calendar.YEAR);
            month = gregorian.get(Calendar.MONTH) + 1;
            day = gregorian.get(Calendar.DAY_OF_MONTH);
        }
        Calendar local = Calendar.getInstance();
        local.clear();
        if (type == AppConstants.DateTimePickerType.BIRTH_DATE_TYPE)
            local.set(year, month - 1, day, BIRTH_DATE_HOUR, 0, 0);
        else
            local.set(year, month - 1, day, fields[3], fields[4], 0);
        return local.getTime();
    }

    private int daysInMonth(int year, int month) {
        if (isPersian) {
            long start = PersianCalendarUtils.persianToJulian(year, month - 1, 1);
            long next = month == 12
                    ? PersianCalendarUtils.persianToJulian(year + 1, 0, 1)
                    : PersianCalendarUtils.persianToJulian(year, month, 1);
            return (int) (next - start);
        }
        Calendar calendar = new GregorianCalendar(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static long gregorianToJulianDay(int year, int month, int day) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(year, month - 1, day);
        // UTC midnight is a whole number of days from the epoch, so the division is exact even
        // before 1970.
        return utc.getTimeInMillis() / MILLIS_OF_DAY + JULIAN_DAY_OF_EPOCH;
    }

    private static Calendar julianDayToGregorian(long julianDay) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis((julianDay - JULIAN_DAY_OF_EPOCH) * MILLIS_OF_DAY);
        return utc;
    }
}
