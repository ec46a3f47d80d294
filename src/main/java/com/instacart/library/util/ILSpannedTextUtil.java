/*
 * Applies one character style to each occurrence of given substrings in a copy of a text, found
 * with a character-by-character search that also reports overlapping matches.
 */
package com.instacart.library.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Arrays;
import java.util.List;

public class ILSpannedTextUtil {
    public static final int NOT_FOUND = -1;

    private ILSpannedTextUtil() {
        // hide constructor
    }

    static int indexOf(CharSequence haystack, CharSequence needle) {
        return indexOf(haystack, needle, 0);
    }

    // Brute force search of needle in haystack, starting at startPos
    static int indexOf(CharSequence haystack, CharSequence needle, int startPos) {
        if (haystack != null) {
            for (int i = startPos; i < haystack.length(); ++i) {
                int j = 0;
                // Matching stops at a mismatch, at the needle's end or at the haystack's end, so a
                // partial match near the end leaves j short and is rejected; an empty needle
                // matches at startPos when startPos is inside the haystack.
                while (j < needle.length() && ((i + j) < haystack.length()) && haystack.charAt(i + j) == needle.charAt(j)) {
                    j++;
                }

                if (j == needle.length()) {
                    return i;
                }
            }
            return NOT_FOUND;
        } else {
            return NOT_FOUND;
        }
    }

    public static SpannableStringBuilder getSpannedTextBuilder(final CharSequence baseString, final List<? extends CharSequence> spanTexts, final CharacterStyle span) {
        SpannableStringBuilder spannedString = new SpannableStringBuilder(baseString);
        for (CharSequence spanText : spanTexts) {
            int start = ILSpannedTextUtil.indexOf(spannedString, spanText);

            while (start != ILSpannedTextUtil.NOT_FOUND) {
                spannedString.setSpan(span, start, spanText.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Searching from start + 1 rather than past the match finds overlaps: "aa" in
                // "aaa" is found at 0 and then at 1.
                start = ILSpannedTextUtil.indexOf(spannedString, spanText, start + 1); // try again from the next index
            }
        }

        return spannedString;
    }

    public static SpannableStringBuilder getSpannedTextBuilder(final CharSequence baseString, final CharSequence spanText, final CharacterStyle span) {
        // Wraps the single text in a one-element list so both overloads share the same loop.
        List<CharSequence> spanText_list = Arrays.asList(spanText);
        return getSpannedTextBuilder(baseString, spanText_list, span);
    }
}
