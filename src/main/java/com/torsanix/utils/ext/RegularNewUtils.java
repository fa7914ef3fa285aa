package com.torsanix.utils.ext;

import java.util.regex.Pattern;

/**
 * Checks of text against regular expressions.
 */
public class RegularNewUtils {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches("^1[3-9]\\d{9}$", input);
    }

    /**
     * An e-mail address.
     */
    public static boolean isEmail(CharSequence input) {
        return input != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", input);
    }
}
