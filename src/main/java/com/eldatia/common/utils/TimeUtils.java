package com.eldatia.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Time helpers.
 */
public class TimeUtils {

    /** Date and time to the minute, as the approval forms write them. */
    public static final SimpleDateFormat DEFAULT_SDF1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /** A day. */
    public static final SimpleDateFormat DEFAULT_SDF2 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * A date in the given format.
     */
    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static long date2Milliseconds(Date date) {
        return date.getTime();
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /**
     * A sorted copy of "yyyy-MM-dd HH:mm" times, earliest first; null for null.
     */
    public static List<String> sortDate(List<String> dates) {
        if (dates == null) {
            return null;
        }
        List<String> sorted = new ArrayList<>(dates);
        Collections.sort(sorted, (a, b) -> {
            try {
                return DEFAULT_SDF1.parse(a).compareTo(DEFAULT_SDF1.parse(b));
            } catch (ParseException e) {
                return a.compareTo(b);
            }
        });
        return sorted;
    }

    /**
     * The current time in milliseconds.
     */
    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurTimeString() {
        return getCurTimeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * The current time in the given format.
     */
    public static String getCurTimeString(SimpleDateFormat format) {
        return format.format(new Date(getCurTimeMills()));
    }

    /**
     * The date as "yyyy-MM-dd HH:mm".
     */
    public static String date1String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was, in milliseconds; -1 while it is still to come
     * (0 when it can't be read).
     */
    public static long getIntervalByNow(String time) {
        try {
            long interval = getCurTimeMills() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
            return interval < 0 ? -1 : interval;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
