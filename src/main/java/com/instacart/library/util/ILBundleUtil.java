/*
 * Null-tolerant readers for Bundle and Intent extras: each getter returns the caller's default
 * when the container is null, and most also return it when the key is missing. BigDecimal values
 * travel as strings, written by setStringBigDecimal with toString and parsed back by
 * getStringBigDecimal, so those two must be used as a pair. The generic getters cast the stored
 * value unchecked, so a value of the wrong type fails at the caller's assignment rather than here.
 */
package com.instacart.library.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * see Bundle
 */
public class ILBundleUtil {
    private ILBundleUtil() {
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean default_value) {
        return bundle != null ? bundle.getBoolean(key, default_value) : default_value;
    }

    public static boolean getBoolean(Intent intent, String key,
                                     boolean default_value) {
        return intent != null ? intent.getBooleanExtra(key, default_value) : default_value;
    }

    public static String getString(Bundle bundle, String key, String default_value) {
        return bundle != null ? bundle.getString(key, default_value) : default_value;
    }

    /**
     * Returns the default both for a null bundle and for an absent key. A stored string that is
     * not a valid number makes the BigDecimal constructor throw NumberFormatException.
     */
    public static BigDecimal getStringBigDecimal(Bundle bundle, String key,
                                                 BigDecimal default_value) {
        BigDecimal decimalValue = default_value;
        if (bundle != null) {
            String val = bundle.getString(key, null);
            if (val != null) {
                decimalValue = new BigDecimal(val);
            }
        }
        return decimalValue;
    }

    public static void setStringBigDecimal(Bundle bundle, String key, BigDecimal value) {
        // Unlike the getters, this requires a non-null bundle and value. toString may produce
        // exponent notation, such as 1E+3, which the BigDecimal string constructor parses back to
        // the same value and scale.
        bundle.putString(key, value.toString());
    }

    public static int getInt(Bundle bundle, String key, int default_value) {
        return bundle != null ? bundle.getInt(key, default_value) : default_value;
    }

    public static float getFloat(Bundle bundle, String key, float default_value) {
        return bundle != null ? bundle.getFloat(key, default_value) : default_value;
    }

    public static <T extends Serializable> T getSerializable(Bundle bundle, String key,
                                                             T default_value) {
        // The cast is erased to Serializable at runtime, so a stored value of another Serializable
        // type passes here and only fails where the caller assigns it to T.
        return bundle != null ? ILT
                .ifNull((T) bundle.getSerializable(key), default_value) : default_value;
    }

    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key,
                                                                     T default_value) {
        return bundle != null ? ILT.ifNull((T) bundle.getParcelable(key), default_value) : default_value;
    }

    public static int[] getIntArray(Bundle bundle, String key, int[] default_value) {
        if (bundle != null) {
            int[] array = bundle.getIntArray(key);
            // A missing key yields null from getIntArray, which is replaced by the default here.
            return array != null ? array : default_value;
        } else {
            return default_value;
        }
    }

    public static <T> ArrayList<T> getParcelableList(Bundle bundle, String key,
                ArrayList<T> default_value) {
        // The raw ArrayList cast lets the result of getParcelableArrayList be paired with an
        // ArrayList<T> default; element types are not checked.
        return bundle != null ? (ArrayList<T>) ILT.ifNull((ArrayList) bundle.getParcelableArrayList(key), default_value) : default_value;
    }

    public static <T extends Serializable> T getEnum(Bundle bundle, String key, T default_value) {
        // Enums are Serializable in Java, so an enum stored with putSerializable is read back
        // through the same path.
        return getSerializable(bundle, key, default_value);
    }
}
