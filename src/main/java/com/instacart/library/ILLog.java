/*
 * Fans every log call out to named delegates held in a static insertion-ordered map, so nothing
 * happens until one is registered through setDefaultDelegate or putDelegate. Debug and verbose
 * messages go to each delegate's log methods. Exceptions, intended crashes and situations go to
 * logException, with the error flag true for the first two and false for situations. The situation
 * overload serializes extra objects to JSON and appends them to the message before wrapping it in
 * a RuntimeException.
 */
package com.instacart.library;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.instacart.library.util.ILThrowableUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Logs exceptions (crashes) to delegates and also simple debug logging.
 */
public class ILLog {
    public static final String DEFAULT_DELEGATE = "default delegate";

    public interface Delegate {
        /**
         * @param exception
         *         the problem
         * @param isErrorCallback
         *         {@code true} if this method should issue an high-priority error, which may involve important error handling, crash reporting, Toasting/dialogs, etc. Some delegates might
         *         send simple messages like 'Found unexpected state: ...' and send them to logcat directly.
         */
        void logException(Throwable exception, boolean isErrorCallback);

        void log(int priority, String tag, String message);

        void log(int priority, String tag, String message, Throwable exception);

        void setUserIdentifier(String identifier);
    }

    /**
     * Iteration follows insertion order; putting an existing key replaces its delegate but keeps
     * its original position.
     */
    private static final Map<String, Delegate> DELEGATES = new LinkedHashMap<>();

    private ILLog() {
    }

    /**
     * Each delegate gets its own new RuntimeException, passed with the error flag true.
     */
    public static void crash() {
        for (Delegate delegate : DELEGATES.values()) {
            delegate.logException(new RuntimeException("Intended crash!"), true);
        }
    }

    public static void d(String tag, String msg) {
        for (Delegate delegate : DELEGATES.values()) {
            delegate.log(Log.DEBUG, tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        for (Delegate delegate : DELEGATES.values()) {
            delegate.log(Log.DEBUG, tag, msg, throwable);
        }
    }

    /**
     * Formatting runs before the delegates are reached, so a format that does not match its
     * arguments throws here even when no delegate is registered.
     */
    public static void df(String tag, String messageFormat, Object... messageObjects) {
        d(tag, String.format(messageFormat, messageObjects));
    }

    public static void v(String tag, String msg) {
        for (Delegate delegate : DELEGATES.values()) {
            delegate.log(Log.VERBOSE, tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable throwable) {
        for (Delegate delegate : DELEGATES.values()) {
            delegate.log(Log.VERBOSE, tag, msg, throwable);
        }
    }

    public static void vf(String tag, String messageFormat, Object... messageObjects) {
        v(tag, String.format(messageFormat, messageObjects));
    }

    public static void logException(Throwable t) {
        for (Delegate delegate : DELEGATES.values()) {
            delegate.logException(t, true);
        }
    }

    /**
     * The new Throwable's element 0 is this method's own frame, which the array overload skips, so
     * the output starts at the caller.
     */
    public static void logTrace() {
        logTrace(new Throwable().getStackTrace());
    }

    /**
     * Returns an empty string for an array of zero or one elements, since the loop starts at index
     * 1.
     */
    public static String getTrace(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < stackTrace.length; i++) { // if i = 0, it will show the getStackTrace() line.
            sb.append(stackTrace[i]);
            sb.append('\n');
        }
        return sb.toString();
    }

    public static void logTrace(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < stackTrace.length; i++) { // if i = 0, it will show the getStackTrace() line.
            sb.append(stackTrace[i]);
            sb.append('\n');
        }
        d("logTrace", sb.toString());
    }

    /**
     * One exception instance is shared by all delegates and passed with the error flag false, the
     * lower-priority path.
     */
    public static void logSituation(String message) {
        // remove stacktrace first line indicator
        Throwable exception = ILThrowableUtil.removeLastStacktraceEntry(new RuntimeException(message));
        for (Delegate delegate : DELEGATES.values()) {
            delegate.logException(exception, false);
        }
    }

    public static void logSituation(String message, Object... objects) {
        // A new mapper is built on every call; with field and creator detection turned off, only
        // properties exposed through getters are written, with snake-case names.
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setPropertyNamingStrategy(PropertyNamingStrategy.CAMEL_CASE_TO_LOWER_CASE_WITH_UNDERSCORES);
        mapper.setVisibilityChecker(mapper.getVisibilityChecker().withFieldVisibility(JsonAutoDetect.Visibility.NONE).withCreatorVisibility(JsonAutoDetect.Visibility.NONE));

        StringBuilder descriptionBuilder = new StringBuilder(message);

        // Each result is appended straight after the message with no separator before the first,
        // and is followed by ", ": message "cart" with two objects gives "cart{...}, {...}, ". An
        // object that fails to serialize adds its simple class name instead.
        for (Object o : objects) {
            try {
                String string = mapper.writeValueAsString(o);
                descriptionBuilder.append(string);
            } catch (JsonProcessingException e) {
                descriptionBuilder.append("Failed serializing ");
                descriptionBuilder.append(o.getClass().getSimpleName());
            }

            descriptionBuilder.append(", ");
        }

        // remove stacktrace first line indicator
        Throwable exception = ILThrowableUtil.removeLastStacktraceEntry(new RuntimeException(descriptionBuilder.toString()));
        for (Delegate delegate : DELEGATES.values()) {
            delegate.logException(exception, false);
        }
    }

    /**
     * Stored under DEFAULT_DELEGATE, so a second call replaces the first default rather than
     * adding another.
     */
    public static void setDefaultDelegate(Delegate delegate) {
        DELEGATES.put(DEFAULT_DELEGATE, delegate);
    }

    public static void putDelegate(String key, Delegate proxy) {
        DELEGATES.put(key, proxy);
    }

    public static void setUserIdentifier(String identifier) {
        for (Delegate delegate : DELEGATES.values()) {
            delegate.setUserIdentifier(identifier);
        }
    }
}
