/*
 * Stores long values in one SharedPreferences file, private to the app and opened once in the
 * constructor.
 */
package com.instacart.library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one named SharedPreferences file.
 */
public class ILConfiguration {

    private final SharedPreferences mPreferences;

    public ILConfiguration(Context context, String filename) {
        mPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        // apply() updates the in-memory value at once and writes the file in the background.
        mPreferences.edit().putLong(key, value).apply();
    }
}
