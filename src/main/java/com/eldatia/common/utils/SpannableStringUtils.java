/*
 * Builds one SpannableStringBuilder from a chain of text pieces, where a piece's colour and
 * relative size wait as pending state until the next append or create commits that piece. commit
 * appends the pending text and spans it with the styles set since. It then clears the text and the
 * styles so they don't carry over to the next piece.
 */
package com.eldatia.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece last given (by getBuilder or
 * append).
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private int mForegroundColor;
        private boolean mHasForegroundColor;
        /**
         * -1 marks "no size set", and commit skips the size span for it, so setProportion(-1) also
         * means no size span.
         */
        private float mProportion = -1;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            mHasForegroundColor = true;
            return this;
        }

        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        public Builder append(CharSequence text) {
            commit();
            mText = text;
            return this;
        }

        public SpannableStringBuilder create() {
            commit();
            return mBuilder;
        }

        /**
         * Example: getBuilder("a").setForegroundColor(c).append("bc").setProportion(1.5f).create()
         * gives "abc" with colour c over [0,1) and 1.5x size over [1,3). With null text this
         * returns before the reset, so styles set after append(null) stay pending for the next
         * non-null piece. A second create commits nothing new and returns the same builder.
         */
        private void commit() {
            if (mText == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            if (mHasForegroundColor) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mProportion != -1) {
                mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mText = null;
            mHasForegroundColor = false;
            mProportion = -1;
        }
    }
}
