/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served): the base of the SDK's camera managers. It shows the preview on a
 * TextureView, listens to that view's surface, and keeps the state that the managers share.
 */
package com.ixrerex.commons.camera;

import android.view.TextureView;

import com.ixrerex.commons.utils.DeviceRotationManager;

public abstract class IxrerexCameraManager implements TextureView.SurfaceTextureListener {

    protected final TextureView textureView;
    protected final ICameraCallback cameraCallback;
    protected final DeviceRotationManager rotationManager;
    protected final boolean enableFlashOnStartUp;
    protected boolean frontFacing;
    protected boolean flashOn;
    protected boolean pausePreview;
    protected boolean manualFocusEnabled;
    protected boolean focusing;
    /** The preview size asked for; null for the manager's default. */
    protected Size requestedSize;
    protected Size previewSize;
    protected PreviewProperties previewProperties;

    protected IxrerexCameraManager(TextureView textureView, ICameraCallback cameraCallback,
            DeviceRotationManager rotationManager, boolean frontFacing, boolean enableFlashOnStartUp) {
        this.textureView = textureView;
        this.cameraCallback = cameraCallback;
        this.rotationManager = rotationManager;
        this.frontFacing = frontFacing;
        this.enableFlashOnStartUp = enableFlashOnStartUp;
        textureView.setSurfaceTextureListener(this);
    }

    public abstract boolean isFlashSupported();

    public abstract boolean hasMultipleCameras();

    public abstract void setCameraFacing(boolean frontFacing);

    public abstract void requestFocus(int x, int y);

    public abstract void setFlash(boolean turnFlashOn);

    public abstract void startPreview();

    public abstract void stopPreview(boolean pause);

    public abstract void reinitCamera();

    public abstract void addCallbackBuffer();

    public abstract void changeCamera();

    public abstract void destroy();
}
