/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served): a width and height in pixels.
 */
package com.ixrerex.commons.camera;

public class Size {

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
