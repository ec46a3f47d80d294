/*
 * Builds a Google Static Maps request URL from optional settings. Each setter stores a
 * ready-formatted string and returns the builder for chaining. build then appends center, markers,
 * scale, size and zoom in that fixed order, skipping empty ones, and always ends with
 * sensor=false. Setters may be called in any order, and calling one again overwrites its value.
 */
package com.instacart.library.util;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class ILStaticGoogleMapsUrlBuilder {

    private static final String BASE_URL = "http://maps.google.com/maps/api/staticmap";

    /**
     * Shared by all instances; the US locale gives a dot as the decimal separator and the static
     * block caps output at six fraction digits, so 37.12345678 prints as 37.123457.
     */
    private static final NumberFormat mCoordinateFormat = NumberFormat.getNumberInstance(Locale.US);

    public static final String COLOR_RED = "red";
    public static final String COLOR_GREEN = "green";

    public static final String MARKER_SIZE_SMALL = "small";
    public static final String MARKER_SIZE_MID_TINY = "mid";
    public static final String MARKER_SIZE_TINY = "tiny";
    /**
     * An empty size means setMarker writes no size: part.
     */
    public static final String MARKER_SIZE_NORMAL = "";

    public static final int SCALE_1 = 1;
    public static final int SCALE_2 = 2;
    public static final int SCALE_3 = 3;

    private String mCenter = "";
    private String mMarker = "";
    private String mScale = "";
    private String mSize = "";
    private String mZoom = "";

    static {
        mCoordinateFormat.setMaximumFractionDigits(6);
    }

    // Locale.US is used to ensure that all decimal points are the same character (".") to match url formats
    private String formatCoordinates(double latitude, double longitude) {
        return String.format("%s,%s",
                mCoordinateFormat.format(latitude),
                mCoordinateFormat.format(longitude));
    }

    public ILStaticGoogleMapsUrlBuilder setCenter(double latitude, double longitude) {
        mCenter = formatCoordinates(latitude, longitude);
        return this;
    }

    public ILStaticGoogleMapsUrlBuilder setMarker(String color, double latitude, double longitude) {
        return setMarker(color, latitude, longitude, MARKER_SIZE_NORMAL);
    }

    public ILStaticGoogleMapsUrlBuilder setMarker(String color, double latitude, double longitude, String size) {
        // Resets the value, so only the last marker set appears in the URL.
        mMarker = "";

        if (!ILT.isEmpty(size)) {
            // %7C is the percent-encoded '|' that separates marker properties.
            mMarker += "size:" + size + "%7C";
        }

        // The doubled %% keeps a literal %7C through String.format; setMarker("red", 37.5,
        // -122.25, "small") gives size:small%7Ccolor:red%7C37.5,-122.25.
        mMarker += String.format("color:%s%%7C%s", color, formatCoordinates(latitude, longitude));

        return this;
    }

    public ILStaticGoogleMapsUrlBuilder setCenter(String address) {
        // The address is stored exactly as given, with no coordinate formatting.
        mCenter = address;
        return this;
    }

    public ILStaticGoogleMapsUrlBuilder setImageSize(int width, int height) {
        mSize = String.format("%dx%d", width, height);
        return this;
    }

    public ILStaticGoogleMapsUrlBuilder setZoom(int zoom) {
        mZoom = String.format("%d", zoom);
        return this;
    }

    public String build() {
        StringBuilder builder = new StringBuilder();
        builder.append(BASE_URL);
        builder.append("?");

        // Tracks whether a parameter has been written, so each later one is preceded by & and the
        // first follows ? directly.
        boolean ampersand = false;

        // Generate CENTER text
        if (!TextUtils.isEmpty(mCenter)) {
            ampersand = true;
            builder.append(String.format("center=%s", mCenter));
        }

        // Generate MARKER text
        if (!TextUtils.isEmpty(mMarker)) {
            builder.append(ampersand ? "&" : "");
            ampersand = true;

            String markerString = String.format("markers=%s", mMarker);
            builder.append(markerString);
        }

        // Generate SCALE text
        if (!TextUtils.isEmpty(mScale)) {
            builder.append(ampersand ? "&" : "");
            ampersand = true;

            builder.append(String.format("scale=%s", mScale));
        }

        // Generate SIZE text
        if (!TextUtils.isEmpty(mSize)) {
            builder.append(ampersand ? "&" : "");
            ampersand = true;

            builder.append(String.format("size=%s", mSize));
        }

        // Generate ZOOM text
        if (!TextUtils.isEmpty(mZoom)) {
            builder.append(ampersand ? "&" : "");
            ampersand = true;

            builder.append(String.format("zoom=%s", mZoom));
        }

        // With nothing set the result ends in ?sensor=false; with only setImageSize(300, 200) it
        // ends in ?size=300x200&sensor=false.
        builder.append(ampersand ? "&" : "");
        builder.append("sensor=false");

        return builder.toString();
    }

    public ILStaticGoogleMapsUrlBuilder setScale(int scale) {
        mScale = scale + "";
        return this;
    }

}
