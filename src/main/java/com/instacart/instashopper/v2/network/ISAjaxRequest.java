/*
 * Describes a request read from JSON by fromJson through a Jackson ObjectMapper. It holds a URL,
 * success and failure callback names taken from the success and failure keys, a data string and a
 * RequestType. setData URL-decodes the data as it is set, and getDataSafe gives callers an empty
 * JSON object when no data was set.
 */
package com.instacart.instashopper.v2.network;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONObject;

public class ISAjaxRequest {
    private String mUrl;
    private String mSuccessCallback;
    private String mFailureCallback;
    private String mData;
    private RequestType mType;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getSuccessCallback() {
        return mSuccessCallback;
    }

    @JsonProperty("success")
    public void setSuccessCallback(String callback) {
        this.mSuccessCallback = callback;
    }

    public String getFailureCallback() {
        return mFailureCallback;
    }

    @JsonProperty("failure")
    public void setFailureCallback(String callback) {
        this.mFailureCallback = callback;
    }

    public String getData() {
        return mData;
    }

    /**
     * Replaces only null with {}; an empty string is returned unchanged.
     */
    public String getDataSafe() {
        return mData == null ? new JSONObject().toString() : mData;
    }

    public void setData(String data) {
        this.mData = decodeUrl(data);
    }

    public RequestType getType() {
        return mType;
    }

    public void setType(RequestType type) {
        this.mType = type;
    }

    public static ISAjaxRequest fromJson(ObjectMapper mapper, String json) throws IOException {
        return mapper.readValue(json, ISAjaxRequest.class);
    }

    /**
     * Decodes as UTF-8, so %7B%22a%22%3A1%7D becomes {"a":1} and a plus sign becomes a space. Any
     * exception, for example from a malformed escape such as %zz or from a null input, leaves the
     * value as it was.
     */
    private String decodeUrl(String url) {
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (Exception ignored) {
            // keep the raw value if it cannot be decoded
        }

        return url;
    }
}
