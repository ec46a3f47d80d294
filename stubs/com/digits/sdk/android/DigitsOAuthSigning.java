/*
 * Stand-in for Digits phone sign-in (com.digits.sdk.android; not served; a sign-in service is not rebuilt): OAuth echo headers (OAuth 1.0a, HMAC-SHA1, RFC 5849) with which the app's
 * server can verify the session against the sign-in service's verify-credentials endpoint.
 */
package com.digits.sdk.android;

import android.util.Base64;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds a pair of OAuth echo headers naming the verify-credentials URL: authorizationHeader puts
 * the oauth parameters in a sorted TreeMap, signs method, encoded URL and encoded parameter string
 * with HMAC-SHA1 under "consumerSecret&tokenSecret", then adds the signature and writes every
 * parameter into the header. A fresh nonce and timestamp make each call's header differ.
 */
public class DigitsOAuthSigning {

    static final String VERIFY_CREDENTIALS_URL = "https://api.digits.com/1.1/sdk/account.json";

    private final TwitterAuthConfig mAuthConfig;
    private final TwitterAuthToken mAuthToken;

    public DigitsOAuthSigning(TwitterAuthConfig authConfig, TwitterAuthToken authToken) {
        mAuthConfig = authConfig;
        mAuthToken = authToken;
    }

    public Map<String, String> getOAuthEchoHeadersForVerifyCredentials() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Auth-Service-Provider", VERIFY_CREDENTIALS_URL);
        headers.put("X-Verify-Credentials-Authorization", authorizationHeader("GET", VERIFY_CREDENTIALS_URL));
        return headers;
    }

    private String authorizationHeader(String method, String url) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("oauth_consumer_key", mAuthConfig.getConsumerKey());
        params.put("oauth_nonce", UUID.randomUUID().toString().replace("-", ""));
        params.put("oauth_signature_method", "HMAC-SHA1");
        params.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("oauth_token", mAuthToken.token);
        params.put("oauth_version", "1.0");

        StringBuilder normalized = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (normalized.length() > 0) {
                normalized.append('&');
            }
            normalized.append(encode(param.getKey())).append('=').append(encode(param.getValue()));
        }
        String baseString = method + '&' + encode(url) + '&' + encode(normalized.toString());
        String key = encode(mAuthConfig.getConsumerSecret()) + '&' + encode(mAuthToken.secret);
        params.put("oauth_signature", sign(key, baseString));

        StringBuilder header = new StringBuilder("OAuth ");
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (header.length() > "OAuth ".length()) {
                header.append(", ");
            }
            header.append(encode(param.getKey())).append("=\"").append(encode(param.getValue())).append('"');
        }
        return header.toString();
    }

    private static String sign(String key, String baseString) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(baseString.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RFC 3986 percent-encoding, as OAuth requires. */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8")
                    .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
