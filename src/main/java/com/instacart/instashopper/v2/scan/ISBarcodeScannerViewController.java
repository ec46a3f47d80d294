/*
 * Builds and drives one barcode scanner view, backed by either the Scandit picker or a ZXing view,
 * chosen once by the ISScannerSdk given at construction. Each later call switches on that same
 * choice and casts the stored view to the matching type. The caller supplies a ViewFinderCreator
 * for viewfinder setup on either backend and an optional format list that narrows which
 * symbologies are decoded. Results reach the activity through the listener attached in onResume,
 * and the camera or scanning is stopped again in onPause.
 */
package com.instacart.instashopper.v2.scan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISScanUtil;
import com.instacart.library.util.ILT;
import com.scandit.barcodepicker.BarcodePicker;
import com.scandit.barcodepicker.ScanSettings;
import com.scandit.barcodepicker.ScanditLicense;
import com.scandit.recognition.Barcode;

import java.util.ArrayList;
import java.util.Collection;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ISBarcodeScannerViewController {

    /**
     * Fixed for the lifetime of the controller; it decides which concrete view type mScannerView
     * holds.
     */
    private final ISScannerSdk mSdk;
    private final View mScannerView;

    public ISBarcodeScannerViewController(Context context, ISScannerSdk sdk,
                                          ViewFinderCreator creator, Collection<ISBarcodeFormat> customFormats) {
        mSdk = sdk;
        mScannerView = newScannerView(context, creator, customFormats);
    }

    /**
     * Any SDK value other than SCANDIT falls through to the ZXing branch.
     */
    private View newScannerView(Context context, ViewFinderCreator creator, Collection<ISBarcodeFormat> customFormats) {
        switch (mSdk) {
            case SCANDIT: {
                // The app key is set before the BarcodePicker is constructed from the settings.
                ScanditLicense.setAppKey(context.getString(R.string.scandit_api_key));

                ScanSettings settings = ScanSettings.create();
                // Without override formats a fixed default set is enabled, including the two GS1
                // DataBar symbologies that ISBarcodeFormat has no constant for; with overrides
                // only their Scandit constants are enabled.
                if (ILT.isEmpty(customFormats)) {
                    int[] enabledSymbologies = {
                            Barcode.SYMBOLOGY_EAN13,
                            Barcode.SYMBOLOGY_EAN8,
                            Barcode.SYMBOLOGY_UPCA,
                            Barcode.SYMBOLOGY_DATA_MATRIX,
                            Barcode.SYMBOLOGY_QR,
                            Barcode.SYMBOLOGY_CODE39,
                            Barcode.SYMBOLOGY_CODE128,
                            Barcode.SYMBOLOGY_UPCE,
                            Barcode.SYMBOLOGY_GS1_DATABAR,
                            Barcode.SYMBOLOGY_GS1_DATABAR_EXPANDED,
                    };
                    for (int enabledSymbology : enabledSymbologies) {
                        settings.setSymbologyEnabled(enabledSymbology, true);
                    }
                } else {
                    for (ISBarcodeFormat format : customFormats) {
                        settings.setSymbologyEnabled(format.scanditFormat, true);
                    }
                }
                // The torch button is shown only when overrides are given and include PDF_417.
                boolean torchEnabled = ILT.isNotEmpty(customFormats) && customFormats.contains(ISBarcodeFormat.PDF_417);
                // Restricted-area scanning is turned on here; sizing that area is left to the
                // creator's adjustScanditViewFinderSize.
                settings.setRestrictedAreaScanningEnabled(true);

                BarcodePicker barcodePicker = new BarcodePicker(context, settings);

                // Beep and vibration feedback are turned off.
                barcodePicker.getOverlayView().setBeepEnabled(false);
                barcodePicker.getOverlayView().setTorchEnabled(torchEnabled);
                barcodePicker.getOverlayView().setVibrateEnabled(false);
                Resources resources = context.getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                // Screen width in dp is pixels divided by density, so the first torch argument
                // sits 60 dp short of the right edge: 1080 px at density 3.0 gives 360 dp and a
                // value of 300.
                int screenWidthInDpInScandit = (int) (metrics.widthPixels / metrics.density);
                barcodePicker.getOverlayView().setTorchButtonMarginsAndSize(screenWidthInDpInScandit - 60, 120, 50, 50);

                creator.adjustScanditViewFinderSize(barcodePicker);

                return barcodePicker;
            }
            case ZXING:
            default: {
                ZXingScannerView scannerView = new ZXingScannerView(context) {
                    // ZXing asks for its viewfinder through this override; building it is
                    // delegated to the creator.
                    @Override protected IViewFinder createViewFinderView(Context context) {
                        Log.v("DGGGGGG", "createViewFinderView");
                        return creator.createViewFinderView(context);
                    }

                    @Override
                    public Collection<BarcodeFormat> getFormats() {
                        // Without overrides the library's default format list is kept; otherwise
                        // each override's ZXing format is collected in order.
                        if (ILT.isEmpty(customFormats)) {
                            return super.getFormats();
                        } else {
                            Collection<BarcodeFormat> formats = new ArrayList<>();
                            for (ISBarcodeFormat customFormat : customFormats) {
                                formats.add(customFormat.zxingFormat);
                            }
                            return formats;
                        }
                    }

                    @Override
                    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
                        // Without a framing rect there is nothing to crop, so no luminance source
                        // is built for this frame.
                        Rect rect = getFramingRectInPreview(width, height);
                        if (rect == null) {
                            return null;
                        }

                        // Go ahead and assume it's YUV rather than die.
                        PlanarYUVLuminanceSource source = null;

                        Camera.CameraInfo info = new Camera.CameraInfo();
                        Camera.getCameraInfo(ISScanUtil.getCameraId(), info);

                        // For a camera mounted at 270 degrees the rect is copied, leaving the
                        // view's own rect untouched, and flipped top to bottom: with height 480,
                        // top 100 and bottom 200 become 280 and 380.
                        if (info.orientation == 270) {
                            rect = new Rect(rect);
                            int top = rect.top;
                            rect.top = height - rect.bottom;
                            rect.bottom = height - top;
                        }

                        // Any exception while building the source leaves it null, so null is
                        // returned for that frame.
                        try {
                            source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                                    rect.width(), rect.height(), false);
                        } catch (Exception e) {}

                        return source;
                    }
                };
                return scannerView;
            }
        }

    }

    /**
     * Routes results to the activity: ZXing calls it as a ResultHandler, Scandit as an
     * OnScanListener.
     */
    private void setResultHandler(ISBaseScanActivity handler) {
        switch (mSdk) {
            case ZXING:
                ((ZXingScannerView) mScannerView).setResultHandler(handler);
                break;
            case SCANDIT:
                ((BarcodePicker) mScannerView).setOnScanListener(handler);
                break;
        }
    }

    public View getScannerView() {
        return mScannerView;
    }

    /**
     * Only the ZXing view is told to resume its preview; for Scandit this does nothing.
     */
    public void resumeCameraPreview(ISBaseScanActivity activity) {
        switch (mSdk) {
            case ZXING:
                ((ZXingScannerView) mScannerView).resumeCameraPreview(activity);
                break;
            case SCANDIT:
                break;
        }
    }

    /**
     * The result handler is attached before the camera or scanning starts, so results have a
     * receiver from the start.
     */
    public void onResume(ISBaseScanActivity handler) {
        setResultHandler(handler);

        switch (mSdk) {
            case ZXING:
                ((BarcodeScannerView) mScannerView).startCamera();
                break;
            case SCANDIT:
                ((BarcodePicker) mScannerView).startScanning();
                break;
        }
    }

    public void onPause() {
        switch (mSdk) {
            case ZXING:
                ((BarcodeScannerView) mScannerView).stopCamera();
                break;
            case SCANDIT:
                ((BarcodePicker) mScannerView).stopScanning();
                break;
        }
    }

    /**
     * Implemented by the scanning activity; createViewFinderView is used only on the ZXing path
     * and adjustScanditViewFinderSize only on the Scandit path.
     */
    public interface ViewFinderCreator {
        IViewFinder createViewFinderView(Context context);
        void adjustScanditViewFinderSize(BarcodePicker barcodePicker);
    }
}
