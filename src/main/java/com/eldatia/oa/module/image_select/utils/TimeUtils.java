/*
 * Static helpers that format epoch milliseconds with SimpleDateFormat under the China locale. The
 * path overload first reads the file's last-modified time and then formats it as a year-month-day
 * date.
 */
package com.eldatia.oa.module.image_select.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关工具类
 */
public class TimeUtils {

    /**
     * 毫秒转日期
     * 
     * @param milliseconds
     *            毫秒数
     * @param format
     *            日期格式（如：yyyy-MM-dd HH:mm）
     */
    public static String timeFormat(long milliseconds, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        return formatter.format(new Date(milliseconds));
    }

    /**
     * 将拍照时间格式化成日期
     *
     * @param milliseconds
     *            拍照时间
     */
    public static String formatPhotoDate(long milliseconds) {
        return timeFormat(milliseconds, "yyyy-MM-dd");
    }

    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        // A missing file yields the epoch-start date string rather than null, so callers always
        // get text back.
        return "1970-01-01";
    }
}
