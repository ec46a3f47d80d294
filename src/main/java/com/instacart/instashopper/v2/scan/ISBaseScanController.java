/*
 * Shared logic behind scan screens: wraps an Activity, reads the scan action and batch id from its
 * launching intent, receives its services by injection, and turns scan results into server reports
 * and analytics events. The constructor reads the intent, injects, and starts a screen-time timer;
 * onDestroy stops that timer and sends the screen event. sendScanResult reports each scanned
 * string either through the shopper server API on an io scheduler or through a request object,
 * chosen by a feature flag. The empty lifecycle and addCustomParams hooks let subclasses add
 * behaviour and extra report fields.
 */
package com.instacart.instashopper.v2.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISFeatureProvider;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.bugreporting.ISBugReportController;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISScanUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ISBaseScanController implements ISFeatureProvider {
    /**
     * Written as false on every controller construction so the scanner does not beep.
     */
    public static final String KEY_PLAY_BEEP = "zxing_preferences_play_beep";

    /**
     * Possible values of the "action" intent extra; the chosen one is sent as the "intent"
     * parameter of each scan report.
     */
    public static final String ACTION_RECEIPT = "receipt";
    public static final String ACTION_ADD = "add";
    public static final String ACTION_REPLACE = "replace";
    public static final String ACTION_CHECK = "check";
    public static final String ACTION_SEARCH = "search";
    public static final String ACTION_FOUND = "found";

    ///////////////////////////////////////////////////////////////////////////
    // Members
    ///////////////////////////////////////////////////////////////////////////

    public final String TAG = getClass().getSimpleName();

    private final Activity mActivity;

    @Inject
    ISOrderApi mOrderApi;

    @Inject
    ISAnalyticsApi mAnalyticsApi;

    @Inject
    ISServerRequestApi mServerRequestApi;

    @Inject
    ISFeatureApi mFeatureApi;

    @Inject
    ISDemoModeApi mDemoModeApi;

    @Inject
    @ServerShopperApi
    ISInstacartServer mShopperApiServer;

    private final ISBugReportController mBugReportController;

    protected String mAction;
    /**
     * Stays -1 when the launching intent has no "batch_id" extra, and that -1 is then reported and
     * used for the batch lookup in track.
     */
    protected long mBatchId;

    private ISAnalyticsDataBuilder mTrackScreenData;
    private ISAnalyticsDataBuilder.TimeInterval mTrackTimeSpentOnScreen;

    ///////////////////////////////////////////////////////////////////////////
    // Init
    ///////////////////////////////////////////////////////////////////////////
    public ISBaseScanController(Activity activity) {
        mActivity = activity;

        mBugReportController = new ISBugReportController(mActivity);

        Intent intent = mActivity.getIntent();
        // A missing "action" extra means the screen was opened to add an item, so ACTION_ADD is
        // the default.
        mAction = intent.hasExtra("action") ? intent.getStringExtra("action") : ACTION_ADD;

        // The @Inject fields are null until this call, so nothing earlier in the constructor may
        // use them.
        ISDaggerUtil.inject(this);
        mTrackScreenData = ISAnalyticsDataBuilder.forTracking(mActivity.getClass().getSimpleName())
                .with("type", "activity");

        // The timer starts when the controller is built, so the tracked time runs from
        // construction until onDestroy stops it.
        mTrackTimeSpentOnScreen = new ISAnalyticsDataBuilder.TimeInterval();

        mBatchId = intent.getLongExtra("batch_id", -1L);

        // disable the scanner beep
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // apply writes the preference asynchronously and does not block construction.
        prefs.edit().putBoolean(KEY_PLAY_BEEP, false).apply();
    }

    @Override
    public ISFeatureApi getFeatureApi() {
        return mFeatureApi;
    }

    public void onStart() {}

    public void onStop() {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    protected String getString(int resId, Object... formatArgs) {
        return mActivity.getString(resId, formatArgs);
    }

    /**
     * Called after the base keys are filled, so a subclass can add keys or overwrite any of the
     * five base ones before sending.
     */
    protected void addCustomParams(Map<String, Object> params) {}

    /**
     * Closes the activity first, then runs onFinish to set the closing transition animation.
     */
    protected void finish() {
        mActivity.finish();
        onFinish();
    }

    public void onDestroy() {
        mTrackScreenData.with(mTrackTimeSpentOnScreen.stop());
        mAnalyticsApi.trackScreen(mTrackScreenData);
    }

    public void onFinish() {
        ISActivityUtil.setAnimNothingAndBottom(mActivity);
    }

    /**
     * Returns true only when the bug report controller consumed the result; the activity falls
     * back to its default handling otherwise.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) { //NOSONAR
        return mBugReportController.onActivityResult(requestCode, resultCode, data);
    }

    public boolean onBackPressed() { //NOSONAR
        return mBugReportController.onBackPressed();
    }

    /**
     * Hands the scan back to the launching activity with RESULT_OK; unlike finish, this path skips
     * onFinish and its animation.
     */
    public void setScanResults(Intent intent) {
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    public void sendScanResult(Intent intent) {
        // With no action set, nothing is reported.
        if (mAction != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("intent", mAction);
            params.put("batch_id", mBatchId);
            params.put("scanned_string", intent.getStringExtra("scan_result"));
            params.put("scanned_string_type", intent.getStringExtra("scan_result_format"));

            addCustomParams(params);

            // The flag picks the transport; on the first path the call runs on the io scheduler
            // and its result is ignored, so the caller never waits.
            if (mFeatureApi.hasMoveEndpointToShoppers()) {
                mShopperApiServer.apiFactory(ISRetrofitEndpoint.class)
                        .sendShopperScanV3(params)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            } else {
                // Sends the same parameter map through the request object instead.
                mServerRequestApi.createSendShopperScanRequest(params).execute();
            }
        }
    }

    public ISApplication getInstaShopperApplication() {
        return (ISApplication)mActivity.getApplication();
    }

    public ISOrderApi getOrderApi() {
        return mOrderApi;
    }

    protected Activity getActivity() {
        return mActivity;
    }

    public ISAnalyticsDataBuilder getTrackScreenData() {
        return mTrackScreenData;
    }

    public ISDemoModeApi getDemoModeApi() {
        return mDemoModeApi;
    }

    /**
     * Enriches the event with the batch found for mBatchId and the lowercased scanner SDK name;
     * any Throwable, such as a failed batch lookup, is logged to both Timber and Log and
     * swallowed, so an analytics failure never interrupts scanning.
     */
    public void track(ISAnalyticsDataBuilder data) {
        try {
            ISAnalyticsDataBuilder dataFull = data
                    .with(mOrderApi.findBatch(mBatchId))
                    .with("property_name", ISScanUtil.getScannerSdk(mFeatureApi, mDemoModeApi).toString().toLowerCase());
            mAnalyticsApi.track(dataFull);
        } catch (Throwable t) {
            Timber.tag(TAG).w(t, "");
            Log.w(TAG, "track exc", t);
        }
    }
}
