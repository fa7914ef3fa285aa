package com.torsanix.utils;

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
}
