package com.torsanix.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number and string helpers.
 */
public class MathUtil {

    /**
     * The text without spaces, tabs and line breaks. The text must not be null.
     */
    public static String replaceBlank(String str) {
        return str.replaceAll("\\s+", "");
    }

    /**
     * The value rounded half up to the given number of decimals.
     */
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
