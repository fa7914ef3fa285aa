/*
 * Builds styled price text for SpannableStringUtils and offers two independent string helpers.
 * Every formatPrice overload fills in what it omits with -1 (meaning no proportion or no color),
 * an empty suffix or an empty unit list, then calls the eight-argument version. That version
 * formats the number to two decimals and appends the prefix, integer part, smaller fraction,
 * suffix and units into one builder.
 */
package com.eldatia.common.utils;

import android.text.SpannableStringBuilder;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static SpannableStringBuilder formatPrice(String prefix, double price, String suffix) {
        return formatPrice(-1.0F, prefix, -1, price, suffix, -1, -1.0F, new String[0]);
    }

    public static SpannableStringBuilder formatPrice(String prefix, double price) {
        return formatPrice(-1.0F, prefix, -1, price, "", -1, -1.0F, new String[0]);
    }

    public static SpannableStringBuilder formatPrice(String prefix, double price, float propertion, String... unitStr) {
        return formatPrice(-1.0F, prefix, -1, price, "", -1, propertion, unitStr);
    }

    public static SpannableStringBuilder formatPrice(float prefixProp, String prefix, int prefixColor, double price, float propertion, String... unitStr) {
        return formatPrice(prefixProp, prefix, prefixColor, price, "", -1, propertion, unitStr);
    }

    public static SpannableStringBuilder formatPrice(String prefix,
                                                     double price, String suffix, int unitColor, float propertion, String... unitStr) {
        return formatPrice(-1.0F, prefix, -1, price, suffix, unitColor, propertion, unitStr);
    }

    /**
     * A -1 in prefixProp, prefixColor or unitColor, or an empty unitStr, skips that styling;
     * propertion is applied to every unit string as given.
     */
    public static SpannableStringBuilder formatPrice(float prefixProp, String prefix, int prefixColor,
                                                     double price, String suffix, int unitColor, float propertion,
                                                     String... unitStr) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String priceText = df.format(price);
        // Example: 12.5 formats to "12.50" and splits into "12" and "50". DecimalFormat uses the
        // default locale, so where it writes a comma the split yields one piece and the else
        // branch appends the raw double instead.
        String[] priceText1 = priceText.split("\\.");
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder(prefix);
        if (prefixProp != -1) {
            builder.setProportion(prefixProp);
        }

        if (priceText1 != null && priceText1.length >= 2) {
            builder.append(priceText1[0] + ".");
            if (prefixColor != -1) {
                builder.setForegroundColor(prefixColor);
            }
            // The fraction digits are always scaled to 0.8, whatever proportion the caller passed.
            builder.append(priceText1[1]).setProportion(0.8f);
            if (prefixColor != -1) {
                builder.setForegroundColor(prefixColor);
            }
        } else {
            builder.append(String.valueOf(price));
            if (prefixColor != -1) {
                builder.setForegroundColor(prefixColor);
            }
        }

        builder.append(suffix);

        if (unitStr != null) {
            for (int i = 0; i < unitStr.length; i++) {
                builder.append(unitStr[i]).setProportion(propertion);

                if (unitColor != -1) {
                    builder.setForegroundColor(unitColor);
                }
            }
        }

        return builder.create();
    }

    /**
     * Keeps the first three characters, adds four stars and appends the last four only when the
     * string is longer than four, e.g. "12345678901" gives "123****8901". A null input, or one
     * shorter than three characters, throws inside the try and is returned unchanged.
     */
    public static String phoneShowStar(String phone) {
        String temp = phone;
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append(phone.substring(0, 3));
            buffer.append("****");
            if (phone.length() - 4 > 0) {
                buffer.append(phone.substring(phone.length() - 4, phone.length()));
            }
            temp = buffer.toString();
        } catch (Exception e) {
        }
        return temp;
    }

    /**
     * The whole string must be ASCII digits, so "" counts as a number while "-1" and "1.5" do not;
     * null makes Pattern.matcher throw.
     */
    public static boolean isNum(String str) {
        boolean isNum;
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);

        if (matcher.matches()) {
            isNum = true;
        } else {
            isNum = false;
        }
        return isNum;

    }
}
