/*
 * Stand-in for the Scandit barcode SDK's (legacy; not served) BarcodePicker: a View that shows no
 * camera (there is none to show). A scan reaches it through deliverScan, called by whatever stands
 * in for the camera (a test); while scanning, a code of an enabled symbology goes to the
 * OnScanListener as a ScanSession.
 */
package com.scandit.barcodepicker;

import android.content.Context;
import android.widget.FrameLayout;

import com.scandit.recognition.Barcode;

public class BarcodePicker extends FrameLayout {

    private final ScanSettings mSettings;
    private final ScanOverlay mOverlayView = new ScanOverlay();
    private final ScanSession mSession = new ScanSession();
    private OnScanListener mOnScanListener;
    private boolean mScanning;

    public BarcodePicker(Context context, ScanSettings settings) {
        super(context);
        mSettings = settings;
    }

    public ScanOverlay getOverlayView() {
        return mOverlayView;
    }

    public void setOnScanListener(OnScanListener listener) {
        mOnScanListener = listener;
    }

    public void startScanning() {
        mSession.clear();
        mScanning = true;
    }

    public void stopScanning() {
        mScanning = false;
    }

    public boolean isScanning() {
        return mScanning;
    }

    /**
     * Hands a recognised code to the listener, as the camera would.
     *
     * @return whether the code was accepted (scanning, symbology enabled, a listener set)
     */
    public boolean deliverScan(String data, int symbology) {
        if (!mScanning || !mSettings.isSymbologyEnabled(symbology) || mOnScanListener == null) {
            return false;
        }
        mSession.startNewScan(new Barcode(symbology, data));
        mOnScanListener.didScan(mSession);
        return true;
    }
}
