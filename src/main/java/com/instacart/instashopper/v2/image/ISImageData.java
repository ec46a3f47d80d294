/*
 * Immutable, serializable pair of raw image bytes and the string key that goes with them.
 */
package com.instacart.instashopper.v2.image;

import java.io.Serializable;

public class ISImageData implements Serializable {
    public final byte[] bytes;
    public final String bytesKey;

    public ISImageData(byte[] bytes, String bytesKey) {
        this.bytes = bytes;
        this.bytesKey = bytesKey;
    }
}
