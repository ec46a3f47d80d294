/*
 * String helpers for padding, capitalizing, prefix tests, null-safe length, email and number
 * checks, hyphen rewriting, splitting, joining and literal find-and-replace. The helpers are
 * independent, except that the map-based replaceAllTextInString calls the StringBuilder overload
 * once per map entry.
 */
package com.instacart.library.util;

import android.util.Patterns;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ILStringUtil {

    private ILStringUtil() {
        // non-instantiable
    }

    public static String padLeft(String subject, String pattern, int times) {

        StringBuilder buffer = new StringBuilder();

        // Prepends pattern times times, so padLeft("7", "0", 2) gives "007"; zero or negative
        // times returns subject unchanged.
        for(int i = 0; i < times; i++) {
            buffer.append(pattern);
        }

        buffer.append(subject);

        return buffer.toString();

    }

    public static String capitalize(String subject) {
        String result;

        if (subject == null || subject.length() == 0) {
            result = "";
        } else {
            // Lowercases the whole string first, so "hELLO" becomes "Hello".
            StringBuilder builder = new StringBuilder(subject.toLowerCase());
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            result = builder.toString();
        }

        return result;
    }

    public static boolean startsWithAny(String needle, String... haystack) {
        boolean result = false;

        for (int i = 0; i < haystack.length; i++) {
            // Stops at the first matching prefix; an empty haystack gives false, and an empty
            // prefix matches any needle.
            if (needle.startsWith(haystack[i])) {
                result = true;
                break;
            }
        }

        return result;
    }

    public static int length(String externalId) {
        return (externalId != null) ? externalId.length() : 0;
    }

    public static boolean isEmail(String email) {
        boolean isEmail = false;
        if (email != null) {
            isEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        return isEmail;
    }

    /**
     * Returns true if and only if the passed in String
     * is completely numerical. Will return false in all
     * other cases.
     */
    public static boolean isNumeric(String number) {
        boolean result = false;

        if (!ILT.isEmpty(number)) {
            NumberFormat formatter = NumberFormat.getInstance();
            ParsePosition pos = new ParsePosition(0);
            // Parses with the default-locale format and counts as numeric only when the parse
            // consumed every character, so "12a" stops at index 2 and fails, while "1,234" passes
            // in a US locale.
            formatter.parse(number, pos);

            if (number.length() == pos.getIndex()) {
                result = true;
            }
        }

        return result;
    }

    public static String getNonBreakingHyprenString(String input) {
        String singleHyphen = "-";
        String singleNonBreakingHyphen = "\u2011";
        // First turns a hyphen with whitespace on both sides into no-break space, non-breaking
        // hyphen, no-break space, then turns every remaining hyphen into a non-breaking hyphen, so
        // both "a - b" and "x-y" lose their line-break points.
        return input.replaceAll("\\s+" + singleHyphen + "\\s+", "\u00A0" + singleNonBreakingHyphen + "\u00A0").replaceAll(singleHyphen, singleNonBreakingHyphen);
    }

    public static List<String> split(String separator, String stringThatNeedsSplitting) {
        List<String> result = new ArrayList<String>();
        if (ILT.isEmpty(stringThatNeedsSplitting)) {
            return result;
        }

        if (!stringThatNeedsSplitting.contains(separator)) {
            result.add(stringThatNeedsSplitting);
        } else {
            // Pattern.quote makes the separator literal even if it contains regex characters;
            // String.split drops trailing empty pieces and the step below drops a leading one, so
            // split(",", ",a,b,") gives [a, b].
            result = Arrays.asList(stringThatNeedsSplitting.split(Pattern.quote(separator)));
            //If the first element can be an empty string, remove it
            if (ILT.isNotEmpty(result) && ILT.isEmpty(result.get(0))) {
                ArrayList<String> mutableResult = new ArrayList<String>(result);
                mutableResult.remove(0);
                result = mutableResult;
            }
        }

        return result;
    }

    public static String join(CharSequence glue, String[] pieces) {
        return join(glue, Arrays.asList(pieces));
    }

    public static String join(CharSequence glue, List<String> pieces) {
        StringBuilder buffer = new StringBuilder();

        for (int i = 0; i < pieces.size(); i++) {
            buffer.append(pieces.get(i));
            // Glue goes only between pieces, never after the last; an empty list gives an empty
            // string.
            if ((i + 1) != pieces.size()) {
                buffer.append(glue);
            }
        }

        return buffer.toString();
    }

    /**
     * Replaces every occurrence of each key of the map in the string with its value.
     */
    public static String replaceAllTextInString(String sourceText, Map<String, String> mapOfAttributesToBeReplaced) {
        StringBuilder sourceTextBuilder = new StringBuilder(sourceText);

        // Entries are applied in the map's iteration order, and later keys can also match text
        // inserted by earlier values.
        for (Map.Entry<String, String> entry : mapOfAttributesToBeReplaced.entrySet()) {
            replaceAllTextInString(sourceTextBuilder, entry.getKey(), entry.getValue());
        }

        return sourceTextBuilder.toString();
    }

    public static StringBuilder replaceAllTextInString(StringBuilder sourceStringBuilder, String from, String to) {
        int index = sourceStringBuilder.indexOf(from);
        while (index != -1) {
            sourceStringBuilder.replace(index, index + from.length(), to);
            // Skipping past the inserted text keeps the replacement from being matched again:
            // replacing "-" with "--" in "a-b" gives "a--b" rather than repeating.
            index += to.length();
            index = sourceStringBuilder.indexOf(from, index);
        }

        return sourceStringBuilder;
    }
}
