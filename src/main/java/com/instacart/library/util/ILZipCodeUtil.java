/*
 * Checks that a string is exactly five ASCII digits, so ZIP+4 forms and surrounding spaces fail.
 */
package com.instacart.library.util;

import java.util.regex.Pattern;

public class ILZipCodeUtil {
    private ILZipCodeUtil() {
        // no instances
    }

    private static final Pattern ZIP_PATTERN = Pattern.compile("^[0-9]{5}$");

    public static boolean isValid(String input) {
        return ZIP_PATTERN.matcher(input).matches();
    }
}
