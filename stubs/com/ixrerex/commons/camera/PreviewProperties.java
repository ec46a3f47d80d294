/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served): how the camera preview maps onto the view that shows it.
 */
package com.ixrerex.commons.camera;

public class PreviewProperties {

    /** The camera frame size. */
    public Size camera;
    /** The frame size as shown, turned upright. */
    public Size preview;
    /** The preview scaled to cover the surface. */
    public Size scaledPreview;
    /** The view's size. */
    public Size surface;
    /** Degrees the frame is turned to show upright. */
    public int orientation;
    public int sensorRotation;
    public boolean frontFacing;
    public boolean isPortrait;
    /** An android.graphics.ImageFormat. */
    public int previewFormat;
}
