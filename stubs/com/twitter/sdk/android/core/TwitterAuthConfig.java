/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core; not served): the app's consumer key and
 * secret.
 */
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    private final String mConsumerKey;
    private final String mConsumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        mConsumerKey = consumerKey;
        mConsumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return mConsumerKey;
    }

    public String getConsumerSecret() {
        return mConsumerSecret;
    }
}
