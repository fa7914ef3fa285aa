package com.eldatia.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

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
}
