/*
 * Rewrites throwables: one builds a new plain Exception with another message but the given stack
 * trace, and the other trims a trace in place.
 */
package com.instacart.library.util;

import java.util.Arrays;

public class ILThrowableUtil {
    private ILThrowableUtil() {}

    public static Throwable overrideMessage(Throwable throwable, String newMessage) {
        final Exception result = new Exception(newMessage);
        result.setStackTrace(throwable.getStackTrace());
        return result;
    }

    public static Throwable removeLastStacktraceEntry(Throwable throwable) {
        final StackTraceElement[] els = throwable.getStackTrace();
        if (els.length > 0) {
            // Copying length minus one drops the last frame, so a five-frame trace keeps its first
            // four; the length check prevents a negative size.
            final StackTraceElement[] newEls = Arrays.copyOf(els, els.length - 1);
            throwable.setStackTrace(newEls);
        }
        return throwable;
    }
}
