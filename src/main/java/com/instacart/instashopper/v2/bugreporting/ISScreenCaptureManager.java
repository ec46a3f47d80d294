/*
 * Records the screen to an MP4 file through MediaProjection. A VirtualDisplay mirrors the screen
 * onto the MediaRecorder's input surface at 720x1280. One shared instance holds the recorder, the
 * projection and the recording flag. Callers get consent through createScreenCaptureIntent and
 * pass the result to startRecording, or switch capture with onToggleScreenShare, and state changes
 * are reported to a single Listener. When the projection ends from outside, the callback stops the
 * recorder and clears state.
 */
package com.instacart.instashopper.v2.bugreporting;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

@TargetApi(21)
public class ISScreenCaptureManager {

    private static final int REQUEST_CODE = 1000;
    private static final String TAG = "MainActivity";
    /**
     * The same size is used for the virtual display and for the encoded video, so the two always
     * match whatever the device's screen size.
     */
    private static final int DISPLAY_WIDTH = 720;
    private static final int DISPLAY_HEIGHT = 1280;

    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * Created on the first getInstance call and reused afterwards, so the Context of that first
     * call fixes the file path and the density.
     */
    private static ISScreenCaptureManager sInstance;
    private boolean mStarted;
    private boolean mPrepared;
    private int mScreenDensity;
    private File mFile;
    private Listener mListener;

    public static ISScreenCaptureManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ISScreenCaptureManager(context);
        }
        return sInstance;
    }

    private MediaRecorder mMediaRecorder;
    private MediaProjectionManager mProjectionManager;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;

    private MediaProjectionCallback mMediaProjectionCallback;

    private ISScreenCaptureManager(Context context) {
        // The file name is fixed, so each recording replaces the previous one in the app's
        // external Downloads directory.
        mFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "video.mp4");
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenDensity = metrics.densityDpi;

        mMediaRecorder = new MediaRecorder();
        mProjectionManager = (MediaProjectionManager) context
            .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * MediaRecorder.start needs a prior prepare, and that happens only in initRecorder. resultCode
     * and data are the result of the consent activity launched with createScreenCaptureIntent.
     */
    public void startRecording(int resultCode, Intent data) {
        mMediaProjectionCallback = new MediaProjectionCallback();
        mMediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
        // Registering this callback lets onStop clean up when the projection is ended from
        // elsewhere.
        mMediaProjection.registerCallback(mMediaProjectionCallback, null);
        mVirtualDisplay = createVirtualDisplay();
        mMediaRecorder.start();
        mStarted = true;
        if (mListener != null) {
            mListener.onStateChanged(mStarted);
        }
    }

    // returns whether the requested state was reached
    public boolean onToggleScreenShare(boolean started) {
        if (started) {
            try {
                // A failure to create the file is only printed, and the recording is still
                // attempted.
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mStarted = toggleScreenShare(started);
        if (mListener != null) {
            mListener.onStateChanged(mStarted);
        }
        // Returns true when mStarted matches the request. Asking to start and ending with mStarted
        // true gives false ^ true = true, while asking to start and ending with mStarted false
        // gives true ^ true = false.
        return !mStarted ^ started;
    }

    private boolean toggleScreenShare(boolean started) {
        boolean status = false;

        if (started) {
            initRecorder();
            // Succeeds only if prepare worked and a projection exists. Without consent, the
            // recorder is left prepared but not started.
            status = mPrepared && shareScreen();
        } else {
            Log.v(TAG, "Stopping Recording");
            // MediaRecorder.stop throws if recording never started, so it is guarded. reset
            // returns the recorder to idle so initRecorder can configure it again.
            if (mStarted) {
                mMediaRecorder.stop();
            }
            mMediaRecorder.reset();
            Log.v(TAG, "Stopped Recording");
            // This also stops the projection, so a new consent result is needed before the next
            // start.
            stopScreenSharing();
        }

        return status;
    }

    private boolean shareScreen() {
        if (mMediaProjection == null) {
            return false;
        }
        mVirtualDisplay = createVirtualDisplay();
        mMediaRecorder.start();
        return true;
    }

    private VirtualDisplay createVirtualDisplay() {
        // AUTO_MIRROR copies the main display's content onto the recorder surface at the device's
        // own density.
        return mMediaProjection.createVirtualDisplay("MainActivity",
                DISPLAY_WIDTH, DISPLAY_HEIGHT, mScreenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mMediaRecorder.getSurface(), null /*Callbacks*/, null /*Handler*/);
    }

    /**
     * MediaRecorder needs this order: source, then output format, then file, size and encoder
     * settings, then prepare. Any failure is caught and leaves mPrepared false.
     */
    private void initRecorder() {
        mPrepared = false;
        try {
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setOutputFile(mFile.getAbsolutePath());
            mMediaRecorder.setVideoSize(DISPLAY_WIDTH, DISPLAY_HEIGHT);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 512000 bits per second at 30 frames per second.
            mMediaRecorder.setVideoEncodingBitRate(512000);
            mMediaRecorder.setVideoFrameRate(30);
            int orientation = ORIENTATIONS.get(90);
            mMediaRecorder.setOrientationHint(orientation);
            mMediaRecorder.prepare();
            mPrepared = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void stopScreenSharing() {
        // With no virtual display, nothing is released and the projection is left in place.
        if (mVirtualDisplay == null) {
            return;
        }
        mVirtualDisplay.release();
        destroyMediaProjection();
    }

    public void destroy() {
        destroyMediaProjection();
    }

    public Intent createScreenCaptureIntent() {
        return mProjectionManager.createScreenCaptureIntent();
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public File getFile() {
        return mFile;
    }

    /**
     * destroyMediaProjection unregisters this callback before it stops the projection, so onStop
     * here handles only stops that begin elsewhere.
     */
    private class MediaProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            if (mStarted) {
                mStarted = false;
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                Log.v(TAG, "Recording Stopped");
                if (mListener != null) {
                    mListener.onStateChanged(mStarted);
                }
            }
            // The reference is cleared first so that destroyMediaProjection, reached through
            // stopScreenSharing, does not unregister or stop a projection that has already ended.
            mMediaProjection = null;
            stopScreenSharing();
        }
    }

    private void destroyMediaProjection() {
        if (mMediaProjection != null) {
            // Unregistering before stop keeps stop from calling back into onStop.
            mMediaProjection.unregisterCallback(mMediaProjectionCallback);
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        Log.i(TAG, "MediaProjection Stopped");
    }

    public interface Listener {
        void onStateChanged(boolean started);
    }
}
