package com.torsanix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: formatting, parsing and month arithmetic. Patterns are SimpleDateFormat patterns.
 */
public class DateUtils {

    /**
     * The date in the given pattern.
     */
    public static String getDateString(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The time in milliseconds in the given pattern.
     */
    public static String formatLong(long millis, String pattern) {
        return getDateString(pattern, new Date(millis));
    }

    /**
     * The calendar's time in the given pattern.
     */
    public static String getCalendarString(String pattern, Calendar calendar) {
        return getDateString(pattern, calendar.getTime());
    }

    /**
     * Month and day, "MM月dd日".
     */
    public static String formatMonthDate(Date date) {
        return getDateString("MM月dd日", date);
    }

    /**
     * The date in the given pattern.
     */
    public static String formatMonthDateWithType(Date date, String pattern) {
        return getDateString(pattern, date);
    }

    /**
     * A calendar set to now.
     */
    public static Calendar getCalendarInstance() {
        return Calendar.getInstance();
    }

    /**
     * The text read with the pattern from its start (text after the pattern is ignored, so
     * "yyyy-MM" reads the month of "2024-03-15"); null when it does not match.
     */
    public static Date parse2date(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * As {@link #parse2date}, in a calendar; null when the text does not match.
     */
    public static Calendar parse2calendar(String pattern, String text) {
        Date date = parse2date(pattern, text);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Compares the days of two calendars, times of day aside: below 0 when the first day is
     * earlier, 0 on the same day, above 0 when it is later.
     */
    public static int compareTwoCalendar(Calendar first, Calendar second) {
        int byYear = Integer.compare(first.get(Calendar.YEAR), second.get(Calendar.YEAR));
        if (byYear != 0) {
            return byYear;
        }
        return Integer.compare(first.get(Calendar.DAY_OF_YEAR), second.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * The first day of the month after the date's month, in the date's pattern.
     */
    public static String getFirstDayOfNextMonth(String date, String pattern) {
        Calendar calendar = parse2calendar(pattern, date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        return getCalendarString(pattern, calendar);
    }

    /**
     * The last day of the month (1 to 12) as "yyyy-MM-dd".
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getCalendarString("yyyy-MM-dd", calendar);
    }
}
