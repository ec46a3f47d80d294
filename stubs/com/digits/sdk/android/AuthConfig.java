/*
 * Stand-in for Digits phone sign-in (com.digits.sdk.android; not served; a sign-in service is not rebuilt): which phone number to sign in and who hears the result.
 */
package com.digits.sdk.android;

public class AuthConfig {

    final AuthCallback authCallback;
    final String phoneNumber;

    AuthConfig(AuthCallback authCallback, String phoneNumber) {
        this.authCallback = authCallback;
        this.phoneNumber = phoneNumber;
    }

    public static class Builder {
        private AuthCallback mAuthCallback;
        private String mPhoneNumber;

        public Builder withAuthCallBack(AuthCallback authCallback) {
            mAuthCallback = authCallback;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            mPhoneNumber = phoneNumber;
            return this;
        }

        /** @throws IllegalArgumentException without a callback */
        public AuthConfig build() {
            if (mAuthCallback == null) {
                throw new IllegalArgumentException("AuthCallback must not be null");
            }
            return new AuthConfig(mAuthCallback, mPhoneNumber);
        }
    }
}
