package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.R;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps HTTP status codes to string resource ids for user-facing error messages.
 */
public class ISErrorCodes {

    /**
     * Filled once by the static block and only read afterwards.
     */
    private static final Map<Integer, Integer> ERROR_CODE_MAPPING = new HashMap<>();

    static {
        ERROR_CODE_MAPPING.put(HttpURLConnection.HTTP_UNAVAILABLE,
                R.string.error_server_maintenance);
        ERROR_CODE_MAPPING.put(HttpURLConnection.HTTP_INTERNAL_ERROR,
                R.string.error_server_error);
        ERROR_CODE_MAPPING.put(HttpURLConnection.HTTP_BAD_REQUEST,
                R.string.error_bad_request);
    }

    /**
     * Returns null for an unmapped code: 503 gives the maintenance message, 404 gives null, and a
     * null code gives null.
     */
    public static Integer getErrorMessageResId(Integer errorCode) {
        return ERROR_CODE_MAPPING.get(errorCode);
    }
}
