package com.instacart.library.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.instacart.library.ILLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ILUriUtil {
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String CONTENT_SCHEME = "content";
    public static final String FILE_SCHEME = "file";
    public static final String EMAIL_SCHEME = "mailto";

    private ILUriUtil() {}

    public static boolean isNetworkUri(Uri uri) {
        boolean result = false;
        if (uri != null) {
            String scheme = uri.getScheme();
            result = HTTP_SCHEME.equals(scheme) || HTTPS_SCHEME.equals(scheme);
        }
        return result;
    }

    /**
     * Checks if a uri is an email uri
     *
     * @return true if the scheme is mailto, false otherwise
     */
    public static boolean isEmailUri(Uri uri) {
        boolean result = false;
        if (uri == null) { }
        else {
            String scheme = uri.getScheme();
            result = EMAIL_SCHEME.equals(scheme);
        }
        return result;
    }

    public static boolean isNetworkUri(String uriString) {
        boolean result = false;
        if (uriString != null && !uriString.isEmpty()) {
            String uri = uriString.toLowerCase();
            result = uri.startsWith(HTTP_SCHEME) || uri.startsWith(HTTPS_SCHEME);
        }
        return result;
    }

    public static boolean isContentUri(String uriString) {
        return (uriString != null && !uriString.isEmpty()) ? uriString.startsWith(CONTENT_SCHEME) : false;
    }

    public static boolean isContentUri(Uri uri) {
        return uri == null ? false : CONTENT_SCHEME.equals(uri.getScheme());
    }

    /**
     * Checks if the uri starts with any of the schemes passed as parameters. If the string is null or empty, we return false.
     *
     * @param uri is a string which has a form like: <scheme>:<ssp>
     * @param schemes prefixes to look for
     */
    public static boolean hasAnyScheme(String uri, String... schemes) {
        boolean result = false;
        if (uri == null || uri.isEmpty()) { }
        else {
            for (String scheme : schemes) {
                if (uri.startsWith(scheme)) return true;
            }
        }
        return result;
    }

    public static InputStream getInputStream(Context context, Uri imageUri)
            throws FileNotFoundException {
        InputStream inputStream;
        if (ILUriUtil.isContentUri(imageUri)) {
            ContentResolver cr = context.getContentResolver();
            inputStream = cr.openInputStream(imageUri);
        } else {
            // Every non-content uri, network ones included, is opened as a local file path.
            // imageUri must not be null.
            File mInImage = new File(imageUri.getPath());
            inputStream = new FileInputStream(mInImage);
        }
        return inputStream;
    }

    /**
     * Appends uri string if the original is not a network uri.
     * @param original uri could be any kind of uri type
     * @param toAppend uri is appended to the original one if it is not a network uri
     * @return appended uri, or toAppend if it is a network uri
     */
    public static String appendUriIfNeeded(String original, String toAppend) {
        String result = toAppend;
        if (!ILUriUtil.isNetworkUri(toAppend)) {
            Uri uri = Uri.parse(original);
            Uri appendedUri = Uri.withAppendedPath(uri, toAppend);
            result = appendedUri.toString();
        }
        return result;
    }

    /**
     * Parses a query string.
     *
     * @param queryString a URI query string
     * @return a map of name/value query parameters
     */
    public static Map<String, String> getParameterMap(String queryString) {
        Map<String, String> parameters;
        if (queryString != null) {
            parameters = new HashMap<String, String>();
            int oldPos = 0;

            // Example: "a=1&b&c=x%20y" gives {a=1, c="x y"}; "b" has no '=' and is skipped. Only
            // values are decoded, keys stay as they are, and a repeated key keeps its last value.
            // A malformed percent escape makes URLDecoder throw IllegalArgumentException, which is
            // not caught here.
            while (true) {
                int eqPos = queryString.indexOf('=', oldPos);
                int sepPos = queryString.indexOf('&', oldPos);

                // Stop if there is no '=' in the remainder
                if (eqPos < 0)
                    break;

                // Skip a segment without '=' before the next '&'
                if (eqPos > sepPos && sepPos >= 0) {
                    oldPos = sepPos + 1;
                } else {
                    String keyValueName = queryString.substring(oldPos, eqPos);

                    int keyValueEndPos = sepPos >= 0 ? sepPos : queryString.length();
                    String keyValue = queryString.substring(eqPos + 1, keyValueEndPos);
                    try {
                        parameters.put(keyValueName, URLDecoder.decode(keyValue, "UTF-8"));
                    } catch (UnsupportedEncodingException ex) {
                        parameters.put(keyValueName, keyValue);
                    }
                    oldPos = sepPos + 1;
                }

                if (sepPos < 0 || sepPos >= queryString.length())
                    break;
            }
        } else {
            // Null input gives an immutable empty map; otherwise the HashMap is mutable.
            parameters = Collections.emptyMap();
        }
        return parameters;
    }

    /**
     * Parses the query name from string, by parsing everything after the first squared brackets.
     *
     * @param queryName string to parse
     * @param fromIndex begin of the query name
     * @param names list which was already parsed
     * @return list with all query names
     */
    public static List<String> parseQueryName(String queryName, int fromIndex, List<String> names) {
        List<String> result = names;
        if (queryName == null) result = Collections.emptyList();
        else if (fromIndex < queryName.length()) {
            // Example: "items[0][name]" from 0 adds "0", then "name". names is filled in place and
            // returned; a null queryName returns an empty immutable list instead.
            int left = queryName.indexOf("[", fromIndex);
            int right = queryName.indexOf("]", fromIndex);
            if (left >= 0 && right >= 0) {
                names.add(queryName.substring(left + 1, right));
                result = parseQueryName(queryName, right + 1, names);
            }
        }
        return result;
    }

    /**
     * Parses the uri and hides all exceptions.
     *
     * @param uriString url to be parsed
     * @param defaultValue returned if parsing fails
     * @return parsed url if everything works, defaultValue otherwise
     */
    public static Uri parseSafe(String uriString, Uri defaultValue) {
        Uri result;
        try {
            // Uri.parse parses lazily and hardly validates; a null string throws, which is logged
            // and yields defaultValue.
            result = Uri.parse(uriString);
        } catch (Exception ex) {
            result = defaultValue;
            ILLog.logException(ex);
        }
        return result;
    }
}
