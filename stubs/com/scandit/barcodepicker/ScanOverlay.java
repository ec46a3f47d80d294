/*
 * Stand-in for the Scandit barcode SDK's (legacy; not served) scan overlay: it keeps the feedback
 * and viewfinder settings; the stand-in picker draws no camera, so nothing shows them.
 */
package com.scandit.barcodepicker;

public class ScanOverlay {

    private boolean mBeepEnabled = true;
    private boolean mVibrateEnabled = true;
    private boolean mTorchEnabled = true;
    private final int[] mTorchButtonMarginsAndSize = new int[4];
    private final float[] mViewfinderDimension = new float[4];

    public void setBeepEnabled(boolean enabled) {
        mBeepEnabled = enabled;
    }

    public void setVibrateEnabled(boolean enabled) {
        mVibrateEnabled = enabled;
    }

    public void setTorchEnabled(boolean enabled) {
        mTorchEnabled = enabled;
    }

    public void setTorchButtonMarginsAndSize(int leftMargin, int topMargin, int width, int height) {
        mTorchButtonMarginsAndSize[0] = leftMargin;
        mTorchButtonMarginsAndSize[1] = topMargin;
        mTorchButtonMarginsAndSize[2] = width;
        mTorchButtonMarginsAndSize[3] = height;
    }

    public void setViewfinderDimension(float width, float height, float landscapeWidth, float landscapeHeight) {
        mViewfinderDimension[0] = width;
        mViewfinderDimension[1] = height;
        mViewfinderDimension[2] = landscapeWidth;
        mViewfinderDimension[3] = landscapeHeight;
    }
}
