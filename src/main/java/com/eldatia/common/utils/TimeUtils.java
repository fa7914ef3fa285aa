package com.eldatia.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers.
 */
public class TimeUtils {

    /**
     * The current time in milliseconds.
     */
    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * The current time in the given format.
     */
    public static String getCurTimeString(SimpleDateFormat format) {
        return format.format(new Date(getCurTimeMills()));
    }

    /**
     * A date in the given format.
     */
    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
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
