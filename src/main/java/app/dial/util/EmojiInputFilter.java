/*
 * Rejects an edit whose inserted text has any character outside the Basic Multilingual Plane, such
 * as most emoji, by returning an empty replacement. Returning null keeps the edit as typed.
 */
package app.dial.util;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int codePoint = Character.codePointAt(source, i);
            if (!Character.isBmpCodePoint(codePoint)) {
                return "";
            }
        }
        return null;
    }
}
