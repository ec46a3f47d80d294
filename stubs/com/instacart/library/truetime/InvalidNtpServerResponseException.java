/*
 * Stand-in for TrueTime's (com.instacart.library.truetime, truetime-android; not served)
 * InvalidNtpServerResponseException: an SNTP reply that failed a check, naming the property that
 * failed with its actual and allowed values.
 */
package com.instacart.library.truetime;

import java.io.IOException;
import java.util.Locale;

public class InvalidNtpServerResponseException extends IOException {

    public final String property;
    public final float actualValue;
    public final float expectedValue;

    public InvalidNtpServerResponseException(String message) {
        super(message);
        property = "na";
        actualValue = 0F;
        expectedValue = 0F;
    }

    public InvalidNtpServerResponseException(String property, float actualValue, float expectedValue) {
        super(String.format(Locale.US, "Invalid NTP server response: %s is %s, expected %s", property,
                actualValue, expectedValue));
        this.property = property;
        this.actualValue = actualValue;
        this.expectedValue = expectedValue;
    }
}
