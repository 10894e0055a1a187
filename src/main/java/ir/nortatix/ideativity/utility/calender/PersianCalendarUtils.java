/*
 * Converts between Persian calendar dates and Julian day numbers by splitting years into cycles of
 * 2820 years counted from EPOCH_YEAR. julianToPersian calls persianToJulian to find the first day
 * of the candidate year and month. Both use floorMod, so years before the epoch still give
 * non-negative offsets within a cycle.
 */
package ir.nortatix.ideativity.utility.calender;

public class PersianCalendarUtils {

    private static final long EPOCH_YEAR = 474;
    private static final long DAYS_IN_2820_YEAR_CYCLE = 1029983;

    /**
     * Months count from 0 here: month 7 adds 7*30+6 = 216 days, which is six 31-day months plus
     * one 30-day month.
     */
    public static long persianToJulian(long year, int month, int day) {
        double y = year - EPOCH_YEAR;
        int epbase = (int) floorMod(y, 2820);
        epbase = (int) (epbase + EPOCH_YEAR);
        return (day + ((month < 7) ? month * 31 : (month * 30) + 6) + (long) Math.floor(((682 * epbase) - 110) / 2816) + (epbase - 1) * 365 + (long) Math.floor(y / 2820) * DAYS_IN_2820_YEAR_CYCLE + 1948320);
    }

    public static boolean isPersianLeapYear(int year) {
        long y = floorMod(year - EPOCH_YEAR, 2820);
        int epbase = (int) (y + EPOCH_YEAR);
        double leap = floorMod((epbase + 38) * 682, 2816);
        return leap < 682;
    }

    // Floored modulo: a - b * floor(a / b)
    public static long floorMod(double a, double b) {
        // For a = -1 and b = 2820 this gives -1 - 2820*(-1) = 2819, where the % operator would
        // give -1.
        return (long) (a - b * Math.floor(a / b));
    }

    public static long julianToPersian(long julianDate) {
        long year, month, day;

        long j, n;
        double daysOfFirst = julianDate - persianToJulian(475, 0, 1);
        long firstDay = floorMod(daysOfFirst, DAYS_IN_2820_YEAR_CYCLE);
        if (firstDay != DAYS_IN_2820_YEAR_CYCLE - 1L) {
            j = (long) Math.floor((((firstDay * 2816) + 1031337)) / 1028522);
        } else {
            j = 2820;
        }
        n = (long) (Math.floor(daysOfFirst / DAYS_IN_2820_YEAR_CYCLE) * 2820 + EPOCH_YEAR + j);
        day = (julianDate + 1) - persianToJulian(n, 0, 1);
        // After day 186 the months hold 30 days, so 6 is removed first: day 187 becomes 181, and
        // ceil(181/30)-1 gives month 6.
        if (day > 186) {
            day -= 6;
            j = 30;
        } else {
            j = 31;
        }

        month = (int) (Math.ceil((double) day / j) - 1);
        day = (int) (julianDate - (persianToJulian(n, (int) month, 1) - 1));
        year = n;

        // Packed result: year << 16 | month << 8 | day
        return day |= (month << 8) | (year << 16);

    }

}
