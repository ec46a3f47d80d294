package com.instacart.library.util;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ILT {
    private ILT() {}

    public static boolean betweenOrEqual(int value, int lower, int greater) {
        return lower <= value && value <= greater;
    }

    public static <T> boolean isEmpty(T[] entities) {
        return entities == null || entities.length == 0;
    }

    public static <T> boolean isNotEmpty(T[] entities) {
        return !isEmpty(entities);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Adapter adapter) {
        return adapter == null || adapter.getCount() == 0;
    }

    public static boolean isNotEmpty(Adapter adapter) {
        return !isEmpty(adapter);
    }

    public static boolean isEmpty(RecyclerView.Adapter<?> adapter) {
        return adapter == null || adapter.getItemCount() == 0;
    }

    public static boolean isNotEmpty(RecyclerView.Adapter<?> adapter) {
        return !isEmpty(adapter);
    }

    /**
     * Checks if a ExpandableListAdapter is empty. The adapter is considered to be empty if it has no groups.
     *
     * @param adapter the adapter which should be checked
     * @return true if the adapter is null or has no groups, false otherwise
     */
    public static boolean isEmpty(ExpandableListAdapter adapter) {
        return adapter == null || adapter.getGroupCount() == 0;
    }

    public static boolean isNotEmpty(ExpandableListAdapter adapter) {
        return !isEmpty(adapter);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.size() == 0;
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(CharSequence string) {
        // Whitespace-only text counts as empty here, so "  " is empty; ifEmpty below checks length
        // only and keeps "  ".
        return string == null || string.length() == 0 || string.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(CharSequence string) {
        return !isEmpty(string);
    }

    @NonNull
    public static <T> T ifNull(T value, T substitute) {
        return value == null ? substitute : value;
    }

    @NonNull
    public static <T> T ifNull(T value, T substitute1, T substitute2) {
        // First non-null of the three, e.g. (null, null, "x") gives "x".
        return ifNull(ifNull(value, substitute1), substitute2);
    }

    @NonNull
    public static <T extends List> T preventNull(T list) {
        // Collections.EMPTY_LIST is immutable, so adding to the substitute throws
        // UnsupportedOperationException.
        return ifNull(list, (T) Collections.EMPTY_LIST);
    }

    @NonNull
    public static <T extends Map> T preventNull(T map) {
        // Collections.EMPTY_MAP is immutable, so a put on the substitute throws
        // UnsupportedOperationException.
        return ifNull(map, (T) Collections.EMPTY_MAP);
    }

    public static String preventNull(String value) {
        return ifNull(value, "");
    }

    /**
     * -0.0f also equals 0 and is replaced; NaN is not.
     */
    public static float ifZero(float value, float alternate) {
        return value == 0 ? alternate : value;
    }

    public static <T extends CharSequence> T ifEmpty(T value, T substitute) {
        return value == null || value.length() == 0 ? substitute : value;
    }

    public static <T extends Collection> T ifEmpty(T value, T substitute) {
        return value == null || value.size() == 0 ? substitute : value;
    }

    /**
     * Limits a given value to an interval.
     *
     * @param min value which is returned if the value is smaller
     * @param in  value which should be limited
     * @param max value which is returned if the value is bigger
     * @return param in if it is in the boundaries, otherwise min or max
     */
    public static long ensureInterval(long min, long in, long max) {
        // If min > max the result is always max, e.g. (10, 5, 3) gives 3.
        return Math.min(max, Math.max(min, in));
    }

    /**
     * Limits a given value to an interval.
     *
     * @param min value which is returned if the value is smaller
     * @param in  value which should be limited
     * @param max value which is returned if the value is bigger
     * @return param in if it is in the boundaries, otherwise min or max
     */
    public static int ensureInterval(int min, int in, int max) {
        return Math.min(max, Math.max(min, in));
    }

    /**
     * Limits a given value to an interval.
     *
     * @param min value which is returned if the value is smaller
     * @param in  value which should be limited
     * @param max value which is returned if the value is bigger
     * @return param in if it is in the boundaries, otherwise min or max
     */
    public static float ensureInterval(float min, float in, float max) {
        // A NaN input passes through Math.max and Math.min, so NaN is returned rather than a
        // bound.
        return Math.min(max, Math.max(min, in));
    }

    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Counts occurrences of the Boolean.TRUE in the given list of arguments.
     *
     * @param conditions boolean list to count
     * @return number of occurrences
     */
    public static int countTrue(Boolean... conditions) {
        int result = 0;
        for (int i = 0; i < conditions.length; i++) {
            // Null entries count as not true, since Boolean.TRUE.equals(null) is false.
            result += toInt(Boolean.TRUE.equals(conditions[i]));
        }
        return result;
    }

    public static <T> boolean equals(T one, T two) {
        // Two nulls are equal; a null against a non-null is not.
        return (one == null && two == null) ? true : (one != null && two != null && one.equals(two));
    }

    public static List<Integer> getAllKeysEqualTrue(SparseBooleanArray sparseBooleanArray) {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < sparseBooleanArray.size(); i++) {
            int key = sparseBooleanArray.keyAt(i);
            // Only keys stored with true are kept; keys explicitly stored as false are skipped.
            // Keys come out in ascending order.
            if (sparseBooleanArray.get(key)) result.add(key);
        }
        return result;
    }

    public static <T> boolean equalsAny(T needle, T... haystack) {
        boolean result = false;
        for (int i = 0; i < haystack.length; i++) {
            result = result || (needle == null && haystack[i] == null) || (needle != null && needle.equals(haystack[i]));
        }
        return result;
    }

    public static boolean instanceOfAny(Object needle, @SuppressWarnings("rawtypes") Class... haystack) {
        // needle must not be null, since getClass() is called on it. Subclasses and implementors
        // match too, not just the exact class.
        Class<?> needleClass = needle.getClass();
        boolean result = false;
        for (int i = 0; i < haystack.length; i++) {
            result = result || haystack[i].isAssignableFrom(needleClass);
        }
        return result;
    }

    /**
     * Truncates the string according to the given parameter
     * @param original string to truncate
     * @param maxLength max string to include
     * @param indicator added to the end of string if string needed to be truncated
     * @return truncated string where length <= maxLength, or the indicator if maxLength is shorter than it
     */
    public static String truncate(@NonNull CharSequence original, int maxLength, @NonNull String indicator) {
        // Returns original unchanged if it fits, otherwise its first maxLength -
        // indicator.length() chars followed by indicator. Example: "abcdefgh", 6, "..." gives
        // "abc..." (length 6). If maxLength is below indicator.length(), the indicator itself is
        // returned, which is longer than maxLength. Blank or whitespace-only original gives "".
        String result = indicator;
        if(isEmpty(original)) result = "";
        else if (maxLength >= indicator.length()) {
            int newLength = maxLength - indicator.length();
            if (newLength < 0) result = "";
            else if (original.length() <= maxLength) result = original.toString();
            else result = new StringBuilder(maxLength).append(original, 0, newLength).append(indicator).toString();
        }
        return result;
    }

    /**
     * Joins the tokens using the delimiter.
     *
     * @param delimiter used between the tokens
     * @param tokens list of token
     * @return joined string
     */
    public static String join(CharSequence delimiter, CharSequence... tokens) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tokens.length; i++) {
            // The delimiter goes only between tokens; no tokens gives "", and a null token appends
            // "null".
            if (i != 0) builder.append(delimiter);
            builder.append(tokens[i]);
        }
        return builder.toString();
    }

    /**
     * Utility method to convert a list of Objects into a list of Strings.
     * @param input is a list of Objects which will be converted by Object.toString() into
     *              a list of Strings
     * @return list of Strings with the same size as input items
     */
    public static String[] toStrings(Object[] input) {
        final String[] result = new String[input.length];
        for (int i = 0; i < input.length; i++) {
            // A null element becomes the string "null", not a null entry.
            result[i] = String.valueOf(input[i]);
        }
        return result;
    }

    public static int compare(long x, long y) {
        // Comparison avoids x - y, which would overflow for values far apart such as
        // Long.MIN_VALUE and 1.
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    public static Stack<Integer> toStack(int[] a) {
        Stack<Integer> result = new Stack<>();
        for(int i = 0; i < a.length; i++) {
            // Pushed in array order, so the last element ends on top: {1, 2, 3} pops 3 first.
            result.push(a[i]);
        }
        return result;
    }

    public static <T> Stack<T> toStack(List<T> list) {
        Stack<T> result = new Stack<>();
        for (int i = 0; i < list.size(); i++) {
            result.push(list.get(i));
        }
        return result;
    }

    public static int[] toArray(Stack<Integer> st) {
        int[] result = new int[st.size()];
        // Copying iterates the stack bottom to top, so index 0 is the first pushed item and
        // toArray(toStack(a)) keeps a's order. A null element fails on unboxing.
        final List<Integer> items = new ArrayList<>(st);
        for(int i = 0; i < items.size(); i++) {
            result[i] = items.get(i);
        }
        return result;
    }

    public static Map<String, Object> toMap(Bundle bundle) {
        Map<String, Object> result = new ILArrayMap<>();
        // Copies top-level entries only; nested Bundle values are stored as they are.
        for (String key : bundle.keySet()) result.put(key, bundle.get(key));
        return result;
    }

    /**
     * Checks if the given charsequences contain at least one
     * string with content. Also we only check the String's toString() values.
     *
     * @param seq list of charsequences to check
     * @return true if there is at least one string which is not empty
     */
    public static boolean hasNonEmptyString(CharSequence[] seq) {
        boolean result = false;
        for (int i = 0; i < seq.length; i++) {
            // Null elements are skipped; an empty array gives false.
            if (ILT.isNotEmpty(seq[i])) result = result || ILT.isNotEmpty(seq[i].toString().trim());
        }
        return result;
    }
}
