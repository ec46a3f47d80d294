// Stand-in for the Realm database (io.realm, Realm Java 2.x API): Realm is native-only and no usable version is served.
package io.realm.internal.android;

import io.realm.exceptions.RealmException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JsonUtils {
    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((\\d*)(?:[+-]\\d*)?\\)/");
    private static final Pattern NUMBER_ONLY = Pattern.compile("-?\\d+");
    private static final String[] ISO_8601 = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mmZ", "yyyy-MM-dd"};

    private JsonUtils() {
    }

    /**
     * Reads a date given as "/Date(millis)/", as milliseconds, or in ISO 8601 ("Z" or an offset; a
     * date alone is midnight UTC). An empty string gives null.
     */
    public static Date stringToDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        Matcher matcher = JSON_DATE.matcher(date);
        if (matcher.find()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        if (NUMBER_ONLY.matcher(date).matches()) {
            return new Date(Long.parseLong(date));
        }
        String normalized = date.replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        for (String pattern : ISO_8601) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(normalized);
            } catch (ParseException e) {
                // try the next form
            }
        }
        throw new RealmException("Could not parse date: " + date);
    }
}
