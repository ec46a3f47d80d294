/*
 * Runs a live camera preview through the SCamera SDK's camera2-style API and turns every frame
 * into an NV21 byte array for cameraCallback. When the TextureView's surface becomes available,
 * openCamera picks a camera id and preview size, creates a YUV ImageReader, sets the view
 * transform and opens the device on a background handler thread. DeviceStateCallback.onOpened then
 * builds a capture session whose targets are the view surface and the ImageReader, and
 * CaptureSessionStateCallback.onConfigured chooses an autofocus mode and starts the repeating
 * request. Focus, flash and pause all change the shared previewRequestBuilder and then resend it
 * through setRepeatingRequest. A single-permit semaphore orders opening and closing against the
 * asynchronous device callbacks.
 */
package com.ixrerex.commons.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;

import com.ixrerex.commons.log.Log;
import com.ixrerex.commons.utils.DeviceRotationManager;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.SsdkVendorCheck;
import com.samsung.android.sdk.camera.SCamera;
import com.samsung.android.sdk.camera.SCameraCaptureSession;
import com.samsung.android.sdk.camera.SCameraCharacteristics;
import com.samsung.android.sdk.camera.SCameraDevice;
import com.samsung.android.sdk.camera.SCameraManager;
import com.samsung.android.sdk.camera.SCaptureRequest;
import com.samsung.android.sdk.camera.SCaptureResult;
import com.samsung.android.sdk.camera.STotalCaptureResult;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Serves both as the camera manager behind the TextureView and as the ImageReader listener, so
 * frame conversion runs on backgroundHandler while capture results arrive on foregroundHandler.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class IxrerexCameraManagerSamsung extends IxrerexCameraManager implements ImageReader.OnImageAvailableListener {

    /**
     * Device models on which this camera manager is not used
     */
    private static final String[] BLACKLIST = new String[]{
            "SC-04F",
            "SCL23",
            "SM-G900H",
            "SM-G9008W",
            "SM-G9009W",
            "SM-G900F",
            "SM-G900FQ",
            "SM-G900I",
            "SM-G900M",
            "SM-G900MD",
            "SM-G900T1",
            "SM-G900T4",
            "SM-G900R7",
            "SAMSUNG-SM-G900AZ",
            "SAMSUNG-SM-G900A",
            "SM-G900W8",
            "SM-G9006W",
            "SM-G900K",
            "SM-G900L",
            "SM-G900R6",
            "SM-G900S",
            "SM-G900P",
            "SM-S903VL",
            "SM-G900T",
            "SM-G900T3",
            "SM-G900R4",
            "SM-G900V",
            "SM-G900X",
            "SM-G906K",
            "SM-G906L",
            "SM-G906S",
            "SC-02G",
            "SM-G870F0",
            "SM-G870F",
            "SAMSUNG-SM-G870A",
            "SM-G870W",
            "SM-G900FD",
            "SM-G900FG",
            "SM-G860P",
            "SM-G901F",
            "SM-G800H",
            "SM-G800F",
            "SM-G800Y",
            "SM-G800R4",
            "SM-G903F",
            "NSM-G903M",
            "SM-G903W",
            "SM-G800HQ",
            "SM-G800M",
            "SAMSUNG-SM-G800A",
            "SM-G800X",
            "SM-G800Y",
    };
    /**
     * One permit. openCamera takes it and onOpened gives it back, or openCamera does on an access
     * error. closeCamera takes it and onClosed gives it back. createCameraPreviewSession takes and
     * releases it around building the session.
     */
    private Semaphore cameraOpenCloseLock = new Semaphore(1);
    /**
     * Set in onOpened. Cleared by closeCamera, onClosed, onDisconnected and onError, so null means
     * no open device.
     */
    private SCameraDevice cameraDevice;
    /**
     * Assigned only in CaptureSessionStateCallback.onConfigured. While null, setRepeatingRequest,
     * startPreview and stopPreview do nothing.
     */
    private SCameraCaptureSession cameraCaptureSession;
    /**
     * Recreated by each setUpCameraOutputs at previewSize in YUV_420_888 with room for two images,
     * and closed by closeCamera.
     */
    private ImageReader imageReader;
    private SCameraCharacteristics cameraCharacteristics;
    /**
     * Shared request state: the AF mode, AF regions, AF trigger and flash mode set here reach the
     * camera only when setRepeatingRequest next builds and sends it.
     */
    private SCaptureRequest.Builder previewRequestBuilder;
    /**
     * Created lazily by getCameraManager and then reused for every later camera lookup.
     */
    private SCamera camera;
    /**
     * Id of the camera to open. Null means none was chosen or setup failed, and openCamera reports
     * that as a camera error.
     */
    private String cameraId;
    private HandlerThread backgroundThread;
    /**
     * Looper of backgroundThread; device state callbacks and onImageAvailable run here.
     */
    private Handler backgroundHandler;
    /**
     * Bound to the constructing thread's looper; capture results from the repeating request are
     * delivered here.
     */
    private Handler foregroundHandler;
    /**
     * Sensor orientation in degrees from the characteristics, combined with display rotation in
     * configureTransform.
     */
    private int orientation;
    /**
     * AF modes the current camera offers, read in setUpCameraOutputs and used by onConfigured to
     * choose a focus mode.
     */
    private Vector<Integer> focusModes;
    private final CaptureSessionStateCallback captureSessionStateCallback = new CaptureSessionStateCallback();
    private final CaptureSessionCaptureCallback captureSessionCaptureCallback = new CaptureSessionCaptureCallback();

    IxrerexCameraManagerSamsung(final TextureView textureView,
                              final ICameraCallback cameraCallback,
                              final DeviceRotationManager rotationManager,
                              boolean frontFacing,
                              boolean enableFlashOnStartUp) throws Exception {
        // new Handler() with no argument binds to the current thread's Looper, so construction
        // must happen on a thread that has one. The background thread starts here so its handler
        // exists before any open call.
        super(textureView, cameraCallback, rotationManager, frontFacing, enableFlashOnStartUp);
        this.foregroundHandler = new Handler();
        startBackgroundThread();
    }

    /**
     * True only when the vendor check passes, the model is not in BLACKLIST, and the first
     * camera's best preview size from getBestPreviewSize is at least 1920x1080. For example,
     * 1920x1080 passes and 1440x1080 fails. Access errors, SDK-unsupported errors and null
     * pointers all yield false.
     */
    public static boolean hasSupportedCamera(Context context) {
        try {
            if (!SsdkVendorCheck.isSamsungDevice() || Arrays.asList(BLACKLIST).contains(android.os.Build.MODEL)) {
                return false;
            }

            SCamera camera = new SCamera();
            camera.initialize(context);
            SCameraManager manager = camera.getSCameraManager();
            String cameraId = manager.getCameraIdList()[0];
            SCameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(SCameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size preferredPreviewSize = getBestPreviewSize(map.getOutputSizes(SurfaceTexture.class));
            return preferredPreviewSize.width >= 1920 && preferredPreviewSize.height >= 1080;
        } catch (CameraAccessException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        } catch (SsdkUnsupportedException e) {
            return false;
        }
    }

    /**
     * Builds a fresh SCamera on each call and returns the SDK's camera id count, or 0 when access
     * fails or the SDK is unsupported; the failure is only logged.
     */
    public static int getNumberOfCameras(Context context) {
        int numberOfCameras = 0;
        try {
            SCamera camera = new SCamera();
            camera.initialize(context);
            SCameraManager manager = camera.getSCameraManager();
            numberOfCameras = manager.getCameraIdList().length;
        } catch (CameraAccessException e) {
            Log.d(e.getMessage());
        } catch (SsdkUnsupportedException e) {
            Log.d(e.getMessage());
        }
        return numberOfCameras;
    }

    /**
     * TextureView.SurfaceTextureListener methods
     */

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Each time the surface appears, a full open runs with the view's pixel size and the
        // current display rotation.
        openCamera(width, height, rotationManager.isPortrait(), rotationManager.getDisplayRotation());
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Only the view transform and preview properties are recomputed; the camera stays open.
        configureTransform(width, height, rotationManager.isPortrait(), rotationManager.getDisplayRotation());
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * IxrerexCameraManager-interface methods
     */
    @Override
    public boolean isFlashSupported() {
        // Before setUpCameraOutputs has filled cameraCharacteristics this reports false.
        Boolean available;
        if (cameraCharacteristics != null) {
            available = cameraCharacteristics.get(SCameraCharacteristics.FLASH_INFO_AVAILABLE);
        } else {
            available = false;
        }
        return available;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public boolean hasMultipleCameras() {
        // Asks the SDK again on every call rather than caching the count.
        return getNumberOfCameras(textureView.getContext()) > 1;
    }

    /**
     * Scans the ids in order and keeps the first one whose lens faces the requested way. It only
     * records cameraId; the choice takes effect at the next openCamera. If nothing matches,
     * cameraId stays null and setUpCameraOutputs later falls back to the first id.
     */
    @Override
    public void setCameraFacing(boolean frontFacing) {
        cameraId = null;
        try {
            SCameraManager manager = getCameraManager();
            for (int i = 0; i < manager.getCameraIdList().length; i++) {
                SCameraCharacteristics characteristics = manager.getCameraCharacteristics(manager.getCameraIdList()[i]);
                // The field is overwritten for every camera scanned, so after the loop it reflects
                // the last one examined; setUpCameraOutputs resets it from the camera actually
                // opened.
                this.frontFacing = characteristics.get(SCameraCharacteristics.LENS_FACING) == SCameraCharacteristics.LENS_FACING_FRONT;
                if (frontFacing && this.frontFacing) {
                    cameraId = manager.getCameraIdList()[i];
                    break;
                } else if (!frontFacing && characteristics.get(SCameraCharacteristics.LENS_FACING) == SCameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = manager.getCameraIdList()[i];
                    break;
                }
            }
        } catch (CameraAccessException e) {
            cameraId = null;
            Log.printStackTrace(e);
        }
    }

    /**
     * Converts a touch point into a sensor-space AF region. The point is first converted by
     * CameraUtils.surfaceToPreview, then mapped by a matrix that fits the preview rectangle
     * centred into the active array and rotates it by previewProperties.orientation around the
     * array centre. Any exception, such as a null cameraCharacteristics before the camera opens,
     * is caught and logged.
     */
    @Override
    public void requestFocus(int x, int y) {
        try {
            Rect sensor_rect = cameraCharacteristics.get(SCameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            RectF reference_rect = new RectF(0, 0, previewSize.width, previewSize.height);
            Matrix transformation_matrix = new Matrix();
            transformation_matrix.setRectToRect(reference_rect, new RectF(sensor_rect), Matrix.ScaleToFit.CENTER);
            transformation_matrix.postRotate(previewProperties.orientation, sensor_rect.centerX(), sensor_rect.centerY());

            // Half the side of the touch box: a tap at (300, 400) starts as the box (250,
            // 350)–(350, 450) before conversion.
            int len = 50;
            RectF target_rect = new RectF();
            Rect bound_rect = new Rect();
            transformation_matrix.mapRect(target_rect, CameraUtils.surfaceToPreview(previewProperties, new Rect(x - len, y - len, x + len, y + len)));
            // roundOut grows the float rectangle to whole pixels so the region never shrinks below
            // the mapped area.
            target_rect.roundOut(bound_rect);

            boolean isFocusAreaSupported = false;
            // In manual-focus modes a tap while an earlier trigger is still pending is dropped.
            // Otherwise a START trigger is queued, and CaptureSessionCaptureCallback clears
            // focusing once AF locks.
            if (manualFocusEnabled) {
                if (focusing) {
                    return;
                } else {
                    focusing = true;
                    previewRequestBuilder.set(SCaptureRequest.CONTROL_AF_TRIGGER, SCaptureRequest.CONTROL_AF_TRIGGER_START);
                }
            }

            if (cameraCharacteristics.get(SCameraCharacteristics.CONTROL_MAX_REGIONS_AF) != null && cameraCharacteristics.get(SCameraCharacteristics.CONTROL_MAX_REGIONS_AF) > 0) {
                isFocusAreaSupported = true;
                // 1000 is the highest weight a MeteringRectangle accepts; only this one region is
                // sent.
                MeteringRectangle[] mFocusAreaTouch = {new MeteringRectangle(bound_rect, 1000)};
                previewRequestBuilder.set(SCaptureRequest.CONTROL_AF_REGIONS, mFocusAreaTouch);
            }

            // The request is resent when the device accepts at least one AF region or a focus
            // trigger was set.
            if (isFocusAreaSupported || manualFocusEnabled) {
                setRepeatingRequest();
            }

        } catch (Exception e) {
            Log.printStackTrace(e);
        }

    }

    @Override
    public void setFlash(boolean turnFlashOn) {
        // Without a request builder or flash hardware the call is ignored and flashOn keeps its
        // old value. Torch mode keeps the LED lit for as long as preview frames repeat.
        if (previewRequestBuilder != null && isFlashSupported()) {
            flashOn = turnFlashOn;

            previewRequestBuilder.set(SCaptureRequest.FLASH_MODE, turnFlashOn ? SCaptureRequest.FLASH_MODE_TORCH : SCaptureRequest.FLASH_MODE_OFF);
            try {
                setRepeatingRequest();
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }
    }

    @Override
    public void startPreview() {
        // Clears the pause flag before resending, because setRepeatingRequest skips while paused.
        // If resending fails, the camera is fully reopened.
        if (cameraCaptureSession != null) {
            pausePreview = false;
            try {
                setRepeatingRequest();
            } catch (Exception e) {
                Log.printStackTrace(e);
                reinitCamera();
            }
        }
    }

    @Override
    public void reinitCamera() {
        // Reopens at the view's current size, repeating camera selection and output setup from
        // scratch.
        openCamera(textureView.getWidth(), textureView.getHeight(), rotationManager.isPortrait(), rotationManager.getDisplayRotation());
    }

    @Override
    public void addCallbackBuffer() {
        // nothing to do here
    }

    @Override
    public void stopPreview(boolean pause) {
        Log.d("Stop preview called");
        if (cameraCaptureSession != null) {
            try {
                // Turns the torch off before pausePreview changes, so that the flash-off request
                // still goes through setRepeatingRequest, which skips while paused.
                setFlash(false);
                pausePreview = pause;
                cameraCaptureSession.stopRepeating();
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }
    }

    @Override
    public void destroy() {
        // The camera closes while the background thread still runs, so device callbacks posted to
        // backgroundHandler can still be delivered before the thread quits.
        closeCamera(true);
        stopBackgroundThread();
    }

    @Override
    public void changeCamera() {
        // Cycles to the next id in the platform CameraManager's list, wrapping around. With ids
        // ["0", "1"] and cameraId "1", index becomes 2, which equals the length and resets to 0.
        // An id missing from that list gives indexOf -1, so index 0. closeCamera(false) leaves
        // preview unpaused for the reopened camera.
        closeCamera(false);
        CameraManager manager = (CameraManager) textureView.getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            int index = 0;
            if (cameraId != null) {
                index = Arrays.asList(manager.getCameraIdList()).indexOf(cameraId) + 1;
                if (index == manager.getCameraIdList().length) {
                    index = 0;
                }
            }
            cameraId = manager.getCameraIdList()[index];
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
        reinitCamera();
    }

    /**
     * ImageReader.OnImageAvailableListener
     */
    @Override
    public void onImageAvailable(ImageReader reader) {
        // acquireLatestImage skips any older queued frames, so a slow callback drops frames
        // instead of falling behind.
        if (reader != null) {
            Image image = reader.acquireLatestImage();
            if (image != null) {
                try {
                    ByteBuffer Y = image.getPlanes()[0].getBuffer();
                    ByteBuffer U = image.getPlanes()[1].getBuffer();
                    ByteBuffer V = image.getPlanes()[2].getBuffer();

                    // Row strides can exceed the width because of padding, so each row is read
                    // from its stride offset rather than copied as one block.
                    int Yb = image.getPlanes()[0].getRowStride();
                    int Ub = image.getPlanes()[1].getRowStride();

                    int imageWidth = image.getWidth();
                    int imageHeight = image.getHeight();

                    int Ydiv = image.getWidth();
                    int Udiv = image.getWidth() / 2;
                    int Uheight = image.getHeight() / 2;

                    int Vheigth = image.getHeight();

                    int frameSize = imageWidth * imageHeight;
                    // Chroma samples are pixelStride bytes apart: 1 for planar layouts, 2 when U
                    // and V are interleaved. Only the U plane's strides are read and also applied
                    // to V.
                    int tempUVPixelStride = image.getPlanes()[1].getPixelStride();

                    // converts the YUV_420_888 planes into an NV21 frame
                    final byte[] ref = new byte[frameSize * 3 / 2];

                    for (int i = 0; i < Vheigth; i++) {
                        // Positions the buffer at the row start so the relative bulk get copies
                        // exactly width bytes of that row.
                        Y.position(i * Yb);
                        Y.get(ref, i * imageWidth, Ydiv);

                        // The chroma planes have half as many rows, so only the first Uheight
                        // passes also fill a chroma row.
                        if (i < Uheight) {
                            final int refRowStart = frameSize + i * imageWidth;
                            final int planeRowStart = i * Ub;
                            for (int j = 0; j < Udiv; j++) {
                                ref[refRowStart + 2 * j] = V.get(j * tempUVPixelStride + planeRowStart);
                                ref[refRowStart + 2 * j + 1] = U.get(j * tempUVPixelStride + planeRowStart);

                            }
                        }
                    }
                    // Runs on the background thread, with a newly allocated array for each frame.
                    cameraCallback.onPreviewFrame(ref);
                } catch (Exception e) {
                    Log.printStackTrace(e);
                } finally {
                    // Closing in finally returns the image to the reader; with two images allowed,
                    // unreleased images would stop new frames from arriving.
                    image.close();
                }
            }
        }
    }

    /**
     * private methods
     */
    private synchronized SCameraManager getCameraManager() throws CameraAccessException {
        if (camera == null) {
            try {
                camera = new SCamera();
                camera.initialize(textureView.getContext());
            } catch (SsdkUnsupportedException e) {
                throw new CameraAccessException(e.getType(), e.getMessage());
            }
        }
        return camera.getSCameraManager();
    }

    /**
     * Starts from the last entry and moves to any option at least as large in both width and
     * height. For [1920x1080, 1280x720] it starts at 1280x720 and switches to 1920x1080. The array
     * must not be empty.
     */
    private static Size getBestPreviewSize(android.util.Size[] choices) {
        android.util.Size biggest = choices[choices.length - 1];
        for (android.util.Size option : choices) {
            if (option.getWidth() >= biggest.getWidth() && option.getHeight() >= biggest.getHeight()) {
                biggest = option;
            }
        }
        return new Size(biggest.getWidth(), biggest.getHeight());
    }

    /**
     * Any option covering requestedSize in both dimensions replaces the current pick, so the last
     * covering option in array order wins; otherwise only options that dominate the pick replace
     * it. For a request of 1920x1080 with [3840x2160, 1920x1080, 1280x720] the result is
     * 1920x1080, but with [1280x720, 1920x1080, 3840x2160] it is 3840x2160.
     */
    private Size getRequestedPreviewSize(android.util.Size[] choices) {
        android.util.Size biggest = choices[0];
        for (android.util.Size option : choices) {
            if (option.getWidth() >= requestedSize.width && option.getHeight() >= requestedSize.height) {
                biggest = option;
            } else if (option.getWidth() >= biggest.getWidth() && option.getHeight() >= biggest.getHeight()) {
                biggest = option;
            }
        }
        return new Size(biggest.getWidth(), biggest.getHeight());
    }

    private void setUpCameraOutputs() {
        try {
            SCameraManager manager = getCameraManager();

            // A null id, or one the SDK does not list, falls back to the first camera.
            if (cameraId == null || Arrays.asList(manager.getCameraIdList()).indexOf(cameraId) == -1) {
                cameraId = manager.getCameraIdList()[0];
            }

            cameraCharacteristics = manager.getCameraCharacteristics(cameraId);
            final int level = cameraCharacteristics.get(SCameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

            this.frontFacing = cameraCharacteristics.get(SCameraCharacteristics.LENS_FACING) == SCameraCharacteristics.LENS_FACING_FRONT;
            this.orientation = cameraCharacteristics.get(SCameraCharacteristics.SENSOR_ORIENTATION);

            // Rebuilt on every setup so the modes always describe the camera being opened.
            focusModes = new Vector<>();
            for (int f : cameraCharacteristics.get(SCameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)) {
                focusModes.add(f);
            }

            StreamConfigurationMap map = cameraCharacteristics.get(SCameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // With no requested size, preview aims for 1920x1080.
            if (requestedSize == null) {
                requestedSize = new Size(1920, 1080);
            }
            previewSize = getRequestedPreviewSize(map.getOutputSizes(SurfaceTexture.class));
            imageReader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2);
            // Frames are delivered on backgroundHandler, the same thread that runs the device
            // callbacks.
            imageReader.setOnImageAvailableListener(this, backgroundHandler);

        } catch (CameraAccessException e) {
            // A null cameraId is the failure signal that openCamera checks next.
            cameraId = null;
            Log.printStackTrace(e);
        } catch (NullPointerException e) {
            cameraId = null;
            Log.printStackTrace(e);
        }
    }

    /**
     * Order matters: outputs first so previewSize exists for configureTransform, then the lock,
     * then the asynchronous open. The permit taken here stays held until onOpened releases it, and
     * a lock wait longer than 2.5 s throws.
     */
    private void openCamera(int width, int height, boolean isPortrait, int rotation) {
        setUpCameraOutputs();
        if (cameraId == null) {
            cameraCallback.onCameraError(null);
            return;
        }
        configureTransform(width, height, isPortrait, rotation);
        try {
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            SCameraManager manager = getCameraManager();
            manager.openCamera(cameraId, new DeviceStateCallback(), backgroundHandler);
        } catch (CameraAccessException e) {
            // The open never started, so no callback will release the permit; it is returned here.
            cameraOpenCloseLock.release();
            Log.printStackTrace(e);
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
        }
    }

    private void closeCamera(boolean pausePreview) {
        try {
            // When a device is open, DeviceStateCallback.onClosed gives the permit taken here
            // back once the device reports that it has closed; otherwise it is released here.
            cameraOpenCloseLock.acquire();
            // Stops repeating with the caller's pause flag before the session and device are
            // closed.
            stopPreview(pausePreview);

            if (cameraCaptureSession != null) {
                cameraCaptureSession.close();
                cameraCaptureSession = null;
            }

            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            } else {
                cameraOpenCloseLock.release();
            }

            // The reader closes after the session that targets its surface.
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }

        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        }
    }

    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            // quitSafely lets messages already due finish; join then waits for the thread to end.
            // If interrupted, the fields keep their old values.
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                Log.printStackTrace(e);
            }
        }
    }

    /**
     * Called from onOpened on the background thread, after that callback has released the permit;
     * the permit is held while the session is built and released in finally.
     */
    private void createCameraPreviewSession() {
        try {
            cameraOpenCloseLock.acquire();
            final SurfaceTexture texture = textureView.getSurfaceTexture();
            assert texture != null;
            // The texture's buffer size must match previewSize, otherwise the view receives frames
            // at a different resolution than the transform assumes.
            texture.setDefaultBufferSize(previewSize.width, previewSize.height);
            Surface surface = new Surface(texture);

            if (cameraDevice == null) {
                throw new IllegalStateException("Camera is null");

            }
            previewRequestBuilder = cameraDevice.createCaptureRequest(SCameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            // Every request target must be one of the session's output surfaces, so both surfaces
            // are added to the builder and to the session list.
            previewRequestBuilder.addTarget(imageReader.getSurface());
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    captureSessionStateCallback, null);
        } catch (CameraAccessException e) {
            // Clearing the builder tells onOpened not to enable flash or report the camera as
            // available.
            previewRequestBuilder = null;
            Log.printStackTrace(e);
            reinitCameraLater();
        } catch (IllegalStateException e) {
            previewRequestBuilder = null;
            Log.printStackTrace(e);
            reinitCameraLater();
        } catch (InterruptedException e) {
            Log.printStackTrace(e);
        } finally {
            cameraOpenCloseLock.release();
        }
    }

    /**
     * Posting delays the reopen until the current callback has returned and the finally block has
     * released the permit, which openCamera needs to acquire.
     */
    private void reinitCameraLater() {
        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                reinitCamera();
            }
        });
    }

    private void setRepeatingRequest() throws Exception {
        // Does nothing until a session exists and while preview is paused. Each call rebuilds the
        // request, so any builder change since the last call goes out with it.
        if (cameraCaptureSession != null && !pausePreview) {
            cameraCaptureSession.setRepeatingRequest(previewRequestBuilder.build(), captureSessionCaptureCallback,
                    foregroundHandler);
        }
    }

    /**
     * Sets the TextureView matrix and fills previewProperties for the callback and for
     * requestFocus. The buffer rectangle has width and height swapped and is centred on the view.
     * For 90 and 270 rotations it scales to fill and rotates by 90 * (rotation - 2), that is −90
     * for ROTATION_90 and 90 for ROTATION_270. ROTATION_180 rotates by 180.
     */
    private void configureTransform(int width, int height, boolean isPortrait, int rotation) {
        if (textureView != null && previewSize != null) {
            previewProperties = new PreviewProperties();

            Matrix matrix = new Matrix();
            RectF viewRect = new RectF(0, 0, width, height);
            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();

            // Example: a 1080x1920 view at ROTATION_0 with a 1920x1080 preview gives a 1080x1920
            // buffer rectangle equal to the view, and a scale of max(1920/1920, 1080/1080) = 1, so
            // the matrix stays the identity.
            RectF bufferRect = new RectF(0, 0, previewSize.height, previewSize.width);
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);

            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                float scale = Math.max(
                        (float) height / previewSize.height,
                        (float) width / previewSize.width);
                matrix.postScale(scale, scale, centerX, centerY);
                matrix.postRotate(90 * (rotation - 2), centerX, centerY);
            } else {
                float scale = Math.max(
                        (float) height / previewSize.width,
                        (float) width / previewSize.height);
                matrix.postScale(scale, scale, centerX, centerY);
                if (Surface.ROTATION_180 == rotation) {
                    matrix.postRotate(90 * rotation, centerX, centerY);
                }
            }
            textureView.setTransform(matrix);

            float ratioSurface;
            // ratioSurface is always long side over short side, so it is at least 1 whatever the
            // view's orientation.
            if (width > height) {
                ratioSurface = (float) width / (float) height;
            } else {
                ratioSurface = (float) height / (float) width;
            }

            int newW = 0;
            int newH = 0;

            if (previewSize != null) {
                float ratioPreview = (float) previewSize.width / (float) previewSize.height;

                if (isPortrait) {
                    previewProperties.preview = new Size(previewSize.height, previewSize.width);
                    // Chooses the dimension that fits the view and scales the other by the preview
                    // aspect. With a 1080x1920 portrait view and a 1920x1080 preview both ratios
                    // are about 1.78, giving 1080x1920.
                    if (ratioPreview >= ratioSurface) {
                        newW = width;
                        newH = (int) ((float) previewSize.width / previewSize.height * width);
                    } else if (ratioPreview < ratioSurface) {
                        newW = (int) (height / ((float) previewSize.width / previewSize.height));
                        newH = height;
                    }

                } else {
                    previewProperties.preview = new Size(previewSize.width, previewSize.height);
                    // Landscape example: a 2400x1080 view has ratio about 2.22, above the
                    // preview's 1.78, so newW = 2400 and newH = 2400 / 1.78 = 1350, taller than
                    // the view.
                    if (ratioPreview <= ratioSurface) {
                        newW = width;
                        newH = (int) (width / ((float) previewSize.width / previewSize.height));
                    } else if (ratioPreview > ratioSurface) {
                        newW = (int) ((float) previewSize.width / previewSize.height * height);
                        newH = height;
                    }
                }

                int rotate = 0;
                // Maps display rotation to a compensating angle: 0→0, 90→270, 180→180, 270→90.
                switch (rotation) {
                    case Surface.ROTATION_0:
                        rotate = 0;
                        break;
                    case Surface.ROTATION_90:
                        rotate = 270;
                        break;
                    case Surface.ROTATION_180:
                        rotate = 180;
                        break;
                    case Surface.ROTATION_270:
                        rotate = 90;
                        break;
                }

                if (frontFacing) {
                    rotate += 180;
                }
                // A front camera adds 180 degrees. Example: sensor 270, ROTATION_0, front-facing
                // gives (270 + 0 + 180) % 360 = 90; sensor 90 on a back camera gives 90.
                previewProperties.orientation = (orientation + rotate) % 360;
                previewProperties.sensorRotation = orientation;

            }
            previewProperties.scaledPreview = new Size(newW, newH);
            previewProperties.surface = new Size(width, height);
            previewProperties.camera = new Size(previewSize.width, previewSize.height);
            previewProperties.frontFacing = frontFacing;
            // NV21 matches the frames onImageAvailable produces from the YUV reader.
            previewProperties.previewFormat = ImageFormat.NV21;
            previewProperties.isPortrait = isPortrait;

            if (cameraCallback != null) {
                cameraCallback.onPreviewAvailable(previewProperties);
            }
        }
    }

    /**
     * These callbacks run on backgroundHandler, as passed to openCamera.
     */
    private class DeviceStateCallback extends SCameraDevice.StateCallback {

        @Override
        public void onOpened(SCameraDevice cameraDevice) {
            // The permit must be released before createCameraPreviewSession, which acquires it
            // again; with one permit, acquiring before this release would block forever.
            cameraOpenCloseLock.release();
            IxrerexCameraManagerSamsung.this.cameraDevice = cameraDevice;
            createCameraPreviewSession();
            if (previewRequestBuilder != null) {
                final boolean hasFlash = isFlashSupported();
                // No session exists yet, so setFlash only stores the torch mode in the builder; it
                // takes effect with the first repeating request sent from onConfigured.
                if (hasFlash && enableFlashOnStartUp) {
                    setFlash(true);
                }
                // Posted to the view so cameraCallback learns about availability on the view's
                // thread.
                IxrerexCameraManagerSamsung.this.textureView.post(new Runnable() {
                    @Override
                    public void run() {
                        cameraCallback.onCameraAvailable(isFlashSupported());
                    }
                });
            }

        }

        @Override
        public void onClosed(SCameraDevice camera) {
            cameraDevice = null;
            // Returns the permit that closeCamera or the failure callbacks took.
            cameraOpenCloseLock.release();
        }

        @Override
        public void onDisconnected(SCameraDevice cameraDevice) {
            // Takes the permit if free, since onClosed gives one back after the close below.
            cameraOpenCloseLock.tryAcquire();
            cameraDevice.close();
            IxrerexCameraManagerSamsung.this.cameraDevice = null;
        }

        @Override
        public void onError(SCameraDevice cameraDevice, int error) {
            cameraOpenCloseLock.tryAcquire();
            cameraDevice.close();
            IxrerexCameraManagerSamsung.this.cameraDevice = null;
            // Error details are not passed on; the callback receives null.
            cameraCallback.onCameraError(null);
        }
    }

    private class CaptureSessionStateCallback extends SCameraCaptureSession.StateCallback {

        @Override
        public void onConfigured(SCameraCaptureSession cameraCaptureSession) {
            // A session configured after the device has already been closed is ignored.
            if (cameraDevice != null) {
                IxrerexCameraManagerSamsung.this.cameraCaptureSession = cameraCaptureSession;
                try {
                    // AF preference: continuous video, then continuous picture, both of which
                    // focus by themselves; then auto, then macro, which need requestFocus to send
                    // a trigger. If the camera lists only other modes, manualFocusEnabled keeps
                    // its previous value.
                    if (focusModes.contains(SCaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)) {
                        previewRequestBuilder.set(SCaptureRequest.CONTROL_AF_MODE, SCaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                        manualFocusEnabled = false;
                    } else if (focusModes.contains(SCaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)) {
                        previewRequestBuilder.set(SCaptureRequest.CONTROL_AF_MODE, SCaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        manualFocusEnabled = false;
                    } else if (focusModes.contains(SCaptureRequest.CONTROL_AF_MODE_AUTO)) {
                        previewRequestBuilder.set(SCaptureRequest.CONTROL_AF_MODE, SCaptureRequest.CONTROL_AF_MODE_AUTO);
                        manualFocusEnabled = true;
                    } else {
                        if (focusModes.contains(SCaptureRequest.CONTROL_AF_MODE_MACRO)) {
                            previewRequestBuilder.set(SCaptureRequest.CONTROL_AF_MODE, SCaptureRequest.CONTROL_AF_MODE_MACRO);
                            manualFocusEnabled = true;
                        } else {
                            if (focusModes.size() == 0) {
                                manualFocusEnabled = true;
                            }
                        }
                    }

                    previewRequestBuilder.set(SCaptureRequest.PHASE_AF_MODE, 1);

                    previewRequestBuilder.set(SCaptureRequest.CONTROL_AE_MODE, SCaptureRequest.CONTROL_AE_MODE_ON);
                    previewRequestBuilder.set(SCaptureRequest.CONTROL_SCENE_MODE, SCaptureRequest.CONTROL_SCENE_MODE_DISABLED);
                    previewRequestBuilder.set(SCaptureRequest.CONTROL_AWB_MODE, SCaptureRequest.CONTROL_AWB_MODE_AUTO);
                    previewRequestBuilder.set(SCaptureRequest.CONTROL_MODE, SCaptureRequest.CONTROL_MODE_AUTO);
                    // The first repeating request carries these settings together with any flash
                    // mode set in onOpened.
                    setRepeatingRequest();
                } catch (Exception e) {
                    Log.printStackTrace(e);
                }
            }
        }

        @Override
        public void onConfigureFailed(SCameraCaptureSession cameraCaptureSession) {
            // The device stays open; only the callback is told about the failure.
            cameraCallback.onCameraError(null);
        }
    }

    private class CaptureSessionCaptureCallback extends SCameraCaptureSession.CaptureCallback {
        @Override
        public void onCaptureCompleted(SCameraCaptureSession session, SCaptureRequest request, STotalCaptureResult result) {
            if (manualFocusEnabled && focusing) {
                Integer af_state = result.get(SCaptureResult.CONTROL_AF_STATE);
                if (af_state != null) {
                    // Once AF locks, focused or not, a CANCEL trigger is sent to end the scan. The
                    // builder is then left at IDLE, which goes out with the next
                    // setRepeatingRequest, and focusing is cleared so the next tap can start a new
                    // trigger.
                    if (af_state == SCaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || af_state == SCaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                        previewRequestBuilder.set(SCaptureRequest.CONTROL_AF_TRIGGER, SCaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                        try {
                            setRepeatingRequest();
                        } catch (Exception e) {
                            Log.printStackTrace(e);
                        }
                        previewRequestBuilder.set(SCaptureRequest.CONTROL_AF_TRIGGER, SCaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                        focusing = false;
                    }
                }
            }
        }
    }
}
