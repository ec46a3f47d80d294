/*
 * Stand-in for Firebase Instance ID (firebase-iid; served only in androidx-era versions): the
 * push token of this app install, made once and kept in the app's shared preferences.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFERENCES = "com.google.firebase.iid";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId sInstance;

    private final SharedPreferences mPreferences;

    private FirebaseInstanceId(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** @throws IllegalStateException before FirebaseApp.initializeApp */
    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
        }
        return sInstance;
    }

    public synchronized String getToken() {
        String token = mPreferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            mPreferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
