/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served): what a camera manager reports to the scanner.
 */
package com.ixrerex.commons.camera;

public interface ICameraCallback {

    void onPreviewAvailable(PreviewProperties previewProperties);

    void onPreviewFrame(byte[] frame);

    void onCameraAvailable(boolean flashSupported);

    void onCameraError(Throwable error);
}
