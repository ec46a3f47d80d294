/*
 * Stand-in for Digits phone sign-in (com.digits.sdk.android; not served; a sign-in service is not rebuilt): a signed-in phone number and the OAuth token the service issued for it.
 */
package com.digits.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthToken;

public class DigitsSession {

    private final TwitterAuthToken mAuthToken;
    private final String mPhoneNumber;

    DigitsSession(TwitterAuthToken authToken, String phoneNumber) {
        mAuthToken = authToken;
        mPhoneNumber = phoneNumber;
    }

    public TwitterAuthToken getAuthToken() {
        return mAuthToken;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
