package com.instacart.instashopper.v2.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * A named preferences file (the @Nux preferences hold what the shopper has been shown and
 * answered). Missing numbers read as 0 and missing flags as false.
 */
public class ISSharedPreferences {
    private final SharedPreferences mPrefs;

    public ISSharedPreferences(Context context, String name) {
        mPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return mPrefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    /**
     * A missing date reads as epoch 0.
     */
    public Date getDate(String key) {
        return new Date(mPrefs.getLong(key, 0L));
    }

    /**
     * Stored as epoch milliseconds.
     */
    public void putDate(String key, Date value) {
        mPrefs.edit().putLong(key, value == null ? 0L : value.getTime()).apply();
    }
}
