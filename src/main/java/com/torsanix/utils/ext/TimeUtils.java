/*
 * Formats the current moment through DateUtils, which uses the Chinese locale.
 */
package com.torsanix.utils.ext;

import com.torsanix.utils.DateUtils;

import java.util.Date;

/**
 * Time helpers.
 */
public class TimeUtils {

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTimeInString() {
        return DateUtils.getDateString("yyyy-MM-dd HH:mm:ss", new Date());
    }
}
