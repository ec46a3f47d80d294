/*
 * Stand-in for Digits phone sign-in (com.digits.sdk.android; not served; a sign-in service is not rebuilt). The SMS confirmation is the service's step, not the app's: authenticate
 * signs in the phone number it is given, issuing an OAuth token that names the number, and tells the callback on
 * the main thread; without a number it fails.
 */
package com.digits.sdk.android;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.TwitterAuthToken;

import io.fabric.sdk.android.Kit;

import java.util.UUID;

public class Digits extends Kit {

    private static DigitsSession sActiveSession;

    private final int mThemeResId;

    Digits(int themeResId) {
        mThemeResId = themeResId;
    }

    public static void authenticate(final AuthConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String phoneNumber = config.phoneNumber;
                if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
                    config.authCallback.failure(new DigitsException("Please enter a phone number"));
                    return;
                }
                // The token names the signed-in number, so the backend can tell whose sign-in it is.
                TwitterAuthToken token = new TwitterAuthToken(phoneNumber.replaceAll("[^0-9]", ""), UUID.randomUUID().toString());
                DigitsSession session = new DigitsSession(token, phoneNumber);
                synchronized (Digits.class) {
                    sActiveSession = session;
                }
                config.authCallback.success(session, phoneNumber);
            }
        });
    }

    public static synchronized DigitsSession getActiveSession() {
        return sActiveSession;
    }

    public static synchronized void clearActiveSession() {
        sActiveSession = null;
    }

    public static class Builder {
        private int mThemeResId;

        public Builder withTheme(int themeResId) {
            mThemeResId = themeResId;
            return this;
        }

        public Digits build() {
            return new Digits(mThemeResId);
        }
    }
}
