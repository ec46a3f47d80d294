/*
 * Immutable serializable holder pairing an image URL string with a key string, both fixed at
 * construction.
 */
package com.instacart.instashopper.v2.image;

import java.io.Serializable;

/**
 * Class to hold image url data
 */
public class ISImageUrlData implements Serializable {
    public final String url;
    public final String key;

    public ISImageUrlData(String url, String key) {
        this.url = url;
        this.key = key;
    }
}
