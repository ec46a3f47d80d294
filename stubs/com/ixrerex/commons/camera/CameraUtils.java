/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served): coordinate conversion between the view and the camera preview.
 */
package com.ixrerex.commons.camera;

import android.graphics.Rect;
import android.graphics.RectF;

public final class CameraUtils {

    private CameraUtils() {
    }

    /**
     * Maps a rectangle in view coordinates to preview coordinates. The preview is scaled to
     * scaledPreview and centred on the surface, so the parts that overflow are cut off evenly.
     */
    public static RectF surfaceToPreview(PreviewProperties properties, Rect surfaceRect) {
        float offsetX = (properties.scaledPreview.width - properties.surface.width) / 2f;
        float offsetY = (properties.scaledPreview.height - properties.surface.height) / 2f;
        float scaleX = (float) properties.preview.width / properties.scaledPreview.width;
        float scaleY = (float) properties.preview.height / properties.scaledPreview.height;
        return new RectF((surfaceRect.left + offsetX) * scaleX, (surfaceRect.top + offsetY) * scaleY,
                (surfaceRect.right + offsetX) * scaleX, (surfaceRect.bottom + offsetY) * scaleY);
    }
}
