/*
 * Base activity for barcode scanning: it builds the scanner view through
 * ISBarcodeScannerViewController, adds it to the content frame, and turns results from either
 * scanner backend into a tracked scan result. Lifecycle, back presses, activity results and saved
 * state are forwarded to a scan controller of type T made by newScanController. Each scan is
 * written into the activity's own intent as extras and handed to the controller, then the preview
 * is resumed after a delay. Timers started in onStart measure time to each scan and time until
 * onStop.
 */
package com.instacart.instashopper.v2.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.zxing.Result;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder.TimeInterval;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISScanUtil;
import com.instacart.instashopper.v2.view.ISToolTipView;
import com.instacart.library.util.ILT;
import com.scandit.barcodepicker.BarcodePicker;
import com.scandit.barcodepicker.OnScanListener;
import com.scandit.barcodepicker.ScanSession;
import com.scandit.recognition.Barcode;

import java.util.Collection;

import javax.inject.Inject;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import timber.log.Timber;

public abstract class ISBaseScanActivity<T extends ISBaseScanController> extends ISBaseHelperActivity
        implements ISBarcodeScannerViewController.ViewFinderCreator, OnScanListener, ZXingScannerView.ResultHandler {

    private static final String TAG = ISBaseScanActivity.class.getSimpleName();

    /**
     * Minimum time between accepted scans; scanner results arriving sooner than this after
     * the last accepted one are discarded.
     */
    private static final long RESCAN_DELAY_MILIS = 1000;


    /**
     * Null unless building the chosen scanner failed in onCreate, after which it is ZXING.
     */
    private ISScannerSdk mFallbackSdk;

    public static final String ACTION_FOUND = "found";
    public static final String ACTION_CHECK = "check";
    public static final String ACTION_ADD = "add";
    public static final String ACTION_REPLACE = "replace";

    public static final String ACTION_RECEIPT = "receipt";
    @Bind(R.id.is_itemFound_tooltip) public ISToolTipView toolTip;
    private ISBarcodeScannerViewController mScannerViewController;
    private T mScanController;

    @Inject ISFeatureApi mFeatureApi;
    @Inject ISDemoModeApi mDemoModeApi;
    @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;

    // for timing events
    private TimeInterval mTimeToExit;
    private TimeInterval mTimeToFirstScan;

    /**
     * Starts at zero so the first scan is never discarded by the rescan delay.
     */
    private long mLastScan = 0L;

    protected abstract int getLayoutResId();

    protected abstract String getTimeToFirstEvent();

    protected abstract String getTimeToExitEvent();

    /**
     * Empty by default; called at the end of onCreate once the scanner view is in place.
     */
    protected void hookToolTipMaybe() {
    }

    /**
     * The tooltip is bound here only when orientation for the dismiss key is incomplete, so
     * toolTip can stay null, which completeScanOrientation checks before use.
     */
    protected void hookToolTipMaybe(String localAnalyticsImpression, String lastBarcodeAnalyticsDismiss, String dismissAction) {
        if (!orientationCompletedRepoApi.hasCompletedOrientation(lastBarcodeAnalyticsDismiss)) {
            ButterKnife.bind(this);
            if (toolTip.isHookedIn()) {
                toolTip.setup();
                toolTip.bounce();
                mAnalyticsApi.track(localAnalyticsImpression);
                toolTip.addClose(lastBarcodeAnalyticsDismiss, dismissAction);
            }
        }
    }

    /**
     * Null means no overrides, so the scanner enables its default formats.
     */
    protected Collection<ISBarcodeFormat> getBarcodeFormatOverrides() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The scan controller is created before super.onCreate and before injection, so
        // newScanController overrides cannot rely on the injected fields.
        mScanController = newScanController();
        super.onCreate(savedInstanceState);
        Timber.tag(TAG).v("--- onCreate [this : %s] [savedInstanceState : %s]", this, savedInstanceState);

        // Injection must come before the feature check and getScannerSdk, which read the injected
        // APIs.
        ISDaggerUtil.inject(this);

        setContentView(getLayoutResId());

        if (mFeatureApi.hasSuppressScreenLock()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);

        // If the chosen SDK cannot be set up, the error is logged and reported, mFallbackSdk
        // becomes ZXING, and getScannerSdkForFallback then yields ZXING for a second attempt.
        try {
            mScannerViewController = new ISBarcodeScannerViewController(this, getScannerSdk(), this,
                    getBarcodeFormatOverrides());
        } catch (Throwable t) {
            Timber.tag(TAG).w(t, "could not init %s, falling back on zxing", getScannerSdk());
            Crashlytics.logException(t);
            mFallbackSdk = ISScannerSdk.ZXING;
            mScannerViewController = new ISBarcodeScannerViewController(this,
                    getScannerSdkForFallback(), this, getBarcodeFormatOverrides());
        }

        contentFrame.addView(mScannerViewController.getScannerView());

        hookToolTipMaybe();
    }

    private ISScannerSdk getScannerSdkForFallback() {
        return mFallbackSdk != null ? mFallbackSdk : getScannerSdk();
    }

    public ISScannerSdk getScannerSdk() {
        return ISScanUtil.getScannerSdk(mFeatureApi, mDemoModeApi);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerViewController.onResume(this);
    }

    @Override protected void onStart() {
        super.onStart();
        mScanController.onStart();

        // Both timers restart on every onStart, so time to exit covers onStart to onStop.
        mTimeToFirstScan = new TimeInterval();
        mTimeToExit = new TimeInterval();
    }

    @Override protected void onStop() {
        super.onStop();
        mScanController.onStop();

        // Stops the exit timer and tracks the elapsed interval under the subclass's event name.
        mScanController.track(ISAnalyticsDataBuilder.forTracking(getTimeToExitEvent()).with(mTimeToExit.stop()));
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerViewController.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScanController.onDestroy();
        Timber.tag(TAG).v("--- onDestroy %s", this);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getScanController().onSaveInstanceState(outState);
    }

    @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getScanController().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The controller handles the result first; the default handling runs only when it returns
        // false.
        if (!getScanController().onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour runs only if the controller does not consume the press.
        if (!mScanController.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override public void finish() {
        super.finish();
        mScanController.onFinish();
    }

    /**
     * Final so subclasses react through onBarcodeScannedOnUiThread instead of the raw Scandit
     * callback.
     */
    @Override public final void didScan(ScanSession scanSession) {
        Timber.tag(TAG).d("Contents = " + (scanSession.getNewlyRecognizedCodes().isEmpty() ? "empty" :
                scanSession.getAllRecognizedCodes().get(0).getData()));

        // Throttles results: with the last accepted scan at 5000 ms, a result at 5600 is dropped
        // since 5600 < 6000, while one at 6000 is accepted.
        if (System.currentTimeMillis() < mLastScan + RESCAN_DELAY_MILIS) {
            Timber.tag(TAG).d("discarding scan, too soon");
            return;
        }

        // The time is recorded before checking for new codes, so even a callback without any
        // restarts the window.
        mLastScan = System.currentTimeMillis();
        if (ILT.isNotEmpty(scanSession.getNewlyRecognizedCodes())) {
            // Only the first newly recognized code is used; View.post moves the handling onto the
            // UI thread.
            Barcode recognizedCode = scanSession.getNewlyRecognizedCodes().get(0);
            mScannerViewController.getScannerView().post(() -> onBarcodeScannedOnUiThread(recognizedCode.getData(),
                    recognizedCode.getSymbologyName()));
            // With Scandit the delayed resume does nothing, since only the ZXing view resumes its
            // preview.
            restartPreviewAfterDelay(RESCAN_DELAY_MILIS);
        }
    }

    /**
     * Closes the tooltip with the via_scanner action, only when it was bound and orientation for
     * the key is still incomplete.
     */
    public void completeScanOrientation(String localAnalyticsImpression, String lastBarcodeAnalyticsDismiss) {
        if (toolTip != null && !orientationCompletedRepoApi.hasCompletedOrientation(lastBarcodeAnalyticsDismiss)) {
            toolTip.close(lastBarcodeAnalyticsDismiss, localAnalyticsImpression, "via_scanner");
        }
    }
    
    /**
     * ZXing results skip the rescan throttle; a missing format is passed on as null and the
     * preview resumes after two seconds.
     */
    @Override public final void handleResult(Result rawResult) {
        Timber.tag(TAG).d("Contents = " + rawResult.getText() + ", Format = " +
                (rawResult.getBarcodeFormat() == null ? null : rawResult.getBarcodeFormat().toString()));

        onBarcodeScannedOnUiThread(rawResult.getText(), rawResult.getBarcodeFormat() == null ? null :
                rawResult.getBarcodeFormat().toString());
        restartPreviewAfterDelay(2000L);
    }

    @Override public IViewFinder createViewFinderView(Context context) {
        // The viewfinder reports each recomputed framing rect to updateFramingRect after the
        // library has calculated it.
        ViewFinderView finderView = new ViewFinderView(context) {
            @Override
            public synchronized void updateFramingRect() {
                super.updateFramingRect();
                ISBaseScanActivity.this.updateFramingRect(getFramingRect());
            }
        };
        return finderView;
    }

    /**
     * No-op by default; subclasses may resize the Scandit picker's viewfinder.
     */
    @Override
    public void adjustScanditViewFinderSize(BarcodePicker barcodePicker) {

    }

    /**
     * No-op hook that receives each new framing rect from the ZXing viewfinder.
     */
    protected void updateFramingRect(Rect framingRect) {

    }

    /**
     * Overrides should call super so the scan is tracked and its result is passed on.
     */
    protected void onBarcodeScannedOnUiThread(String barcode, String barcodeFormat) {
        // Tracks the time since the previous scan, or since onStart for the first one, then
        // restarts the timer for the next.
        mScanController.track(ISAnalyticsDataBuilder.forTracking(getTimeToFirstEvent())
                .with(mTimeToFirstScan.stop()));

        mTimeToFirstScan = new TimeInterval();

        // The result and format are stored as extras on the activity's own intent, which then goes
        // to the controller and again through setScanResults.
        Intent intent = getIntent();
        intent.putExtra("scan_result", barcode);
        intent.putExtra("scan_result_format", barcodeFormat);

        mScanController.sendScanResult(intent);

        setScanResults(intent);
    }

    public void restartPreviewAfterDelay(long delayMillis) {
        mScannerViewController.getScannerView().postDelayed(() -> mScannerViewController.resumeCameraPreview(this),
                delayMillis);
    }

    /**
     * Performs the default back behaviour directly, skipping the controller check in
     * onBackPressed.
     */
    public void onBackPressedBase() {
        super.onBackPressed();
    }

    /**
     * Default controller, cast unchecked to T; subclasses declaring a more specific T supply their
     * own controller by overriding this.
     */
    protected T newScanController() {
        return (T) new ISBaseScanController(this);
    }

    public T getScanController() {
        return mScanController;
    }

    public void setScanResults(Intent intent) {
        mScanController.setScanResults(intent);
    }
}
