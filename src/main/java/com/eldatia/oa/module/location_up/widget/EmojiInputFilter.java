/*
 * Input filter that rejects any typed or pasted text containing a character from the emoji and
 * symbol ranges matched in stringFilter.
 */
package com.eldatia.oa.module.location_up.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 过滤输入中的表情符号
 */
public class EmojiInputFilter implements InputFilter {
    public EmojiInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // Returning null keeps the input unchanged. Returning "" drops the whole inserted chunk,
        // so one emoji in a paste discards the entire paste.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        if (!stringFilter(source)) {
            return "";
        }

        return null;
    }


    /**
     * 不含表情符号时返回true
     */
    public boolean stringFilter(CharSequence str)  {
        // Covers the surrogate-pair blocks for U+1F000 to U+1F7FF and the range U+2600 to U+27FF.
        // The pattern is compiled again on each call.
        Pattern emoji = Pattern.compile ("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(str);
        return !emojiMatcher.find();
    }



}
