/*
 * Holds a warehouse's id, name, and image data. A logo URL can reach it through three fields: a
 * background image URL bound to mobile_background_image_url, a nested LogoWrapper that holds a
 * Logo, and a separate mLogoUrl. getLogoImageUrl picks between the first two.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ISWarehouse implements Serializable {

    /**
     * Fixed warehouse ids, exposed as constants for comparison with getId.
     */
    public static final int WAREHOUSE_ID_HEB = 45;
    public static final int WAREHOUSE_ID_CENTRAL_MARKET = 49;

    private long mId;
    private String mName;

    private String mImageUrl;
    /**
     * Wraps a Logo one level deeper, matching a nested logo object in the data.
     */
    private LogoWrapper mLogo;
    /**
     * A separate field that getLogoImageUrl does not consult.
     */
    private String mLogoUrl;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    @JsonProperty("mobile_background_image_url")
    public String getImageUrl() {
        return mImageUrl;
    }

    @JsonProperty("mobile_background_image_url")
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public LogoWrapper getLogo() {
        return mLogo;
    }

    public void setLogo(LogoWrapper logo) {
        mLogo = logo;
    }

    /**
     * Private nested types, so code outside this class can reach them only through getLogo's
     * return value.
     */
    private static class LogoWrapper implements Serializable {
        private Logo mLogo;

        public Logo getLogo() {
            return mLogo;
        }

        public void setLogo(Logo logo) {
            mLogo = logo;
        }
    }

    private static class Logo implements Serializable {
        private String mUrl;

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        mLogoUrl = logoUrl;
    }

    @JsonIgnore
    public String getLogoImageUrl() {
        // Prefers the background image URL; if that is null, it uses the nested logo's URL; if
        // there is no logo, it returns null. If a wrapper exists, its inner Logo must be non-null,
        // since its getUrl is called directly.
        return mImageUrl != null ? mImageUrl : (mLogo != null ? mLogo.getLogo().getUrl() : null);
    }

}
