/*
 * Stand-in for Digits phone sign-in (com.digits.sdk.android; not served; a sign-in service is not rebuilt): the result of authenticate.
 */
package com.digits.sdk.android;

public interface AuthCallback {

    void success(DigitsSession session, String phoneNumber);

    void failure(DigitsException exception);
}
