package com.torsanix.utils.ext;

public class StringUtils {

    /**
     * Null, empty, or only white space.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
