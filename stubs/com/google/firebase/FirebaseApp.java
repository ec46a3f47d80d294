/*
 * Stand-in for Firebase (firebase-common; served only in androidx-era versions): the app's
 * Firebase instance, which keeps the application context.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp sInstance;

    private final Context mApplicationContext;

    private FirebaseApp(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseApp(context.getApplicationContext());
        }
        return sInstance;
    }

    /** @throws IllegalStateException before initializeApp */
    public static synchronized FirebaseApp getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return sInstance;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
