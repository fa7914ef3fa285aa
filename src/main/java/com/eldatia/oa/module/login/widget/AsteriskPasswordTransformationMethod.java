/*
 * Masks text by wrapping it in a CharSequence that keeps the source's length but returns '*' for
 * every character, so cursor positions still match the real text.
 */
package com.eldatia.oa.module.login.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character of a password as '*' (the platform shows dots, and the last typed
 * character for a moment).
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new AsteriskCharSequence(source);
    }

    private static class AsteriskCharSequence implements CharSequence {
        private final CharSequence mSource;

        AsteriskCharSequence(CharSequence source) {
            mSource = source;
        }

        @Override
        public int length() {
            return mSource.length();
        }

        @Override
        public char charAt(int index) {
            // The source character is never read; only the source's length counts.
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // A slice is wrapped again, so it stays masked too.
            return new AsteriskCharSequence(mSource.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // For example, a source of length 3 gives "***".
            for (int i = 0; i < length(); i++) {
                sb.append('*');
            }
            return sb.toString();
        }
    }
}
