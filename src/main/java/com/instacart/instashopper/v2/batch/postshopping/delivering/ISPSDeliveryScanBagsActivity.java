/*
 * Bag scanning screen used while delivering, built on the shared base scan activity. Layout, menu,
 * activity results, framing and scanner choice are delegated to an ISPSDeliveryScanBagsController
 * made in newScanController. Alongside it runs an orientation flow: onStart launches the
 * "bag_pickup_scan" orientation unless the repository reports it completed, and each scanned
 * barcode marks the scan-bag tooltip done before normal handling. The orientation view model
 * receives onCreate, onSaveInstanceState and onActivityResult so its state follows the activity's
 * lifecycle.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.scan.ISBaseScanActivity;
import com.instacart.instashopper.v2.scan.ISScannerSdk;
import com.scandit.barcodepicker.BarcodePicker;

import javax.inject.Inject;

public class ISPSDeliveryScanBagsActivity
        extends ISBaseScanActivity<ISPSDeliveryScanBagsController>
        implements ISPSDeliveryScanBagsController.Listener {

    @Inject
    ISOrientationCompletedRepoApi orientationCompletedRepoApi;
    /**
     * Replaced in onCreate by the ViewModelProviders instance, which outlives configuration
     * changes; the initial object only serves calls made before that.
     */
    private ISOrientationBSParentActivityVM bsPresenter = new ISOrientationBSParentActivityVM();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the controller is told about creation only after the base
        // activity has set up.
        getScanController().onPostCreate();

        bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
        // savedInstanceState is null on a first launch and is passed on unchanged.
        bsPresenter.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        bsPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //start orientation
        if (!orientationCompletedRepoApi.hasCompletedOrientation("bag_pickup_scan")) {
            // The tracking data carries the batch id, so the controller must already hold a batch
            // by onStart.
            bsPresenter.start(this, "bag_pickup_scan", ISAnalyticsDataBuilder
                    .forTracking("--only used for passing---")
                    .with("batch_id", getScanController().getBatch().getId())
                    .build());
        }
    }

    /**
     * Ignores the toolbar and does not call super, so this activity installs no support action
     * bar.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {

    }

    @Override
    protected int getLayoutResId() {
        return getScanController().getLayoutResId();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getScanController().onCreateOptionsMenu(menu);

        // Orientation tooltip menu item.
        MenuItem info = menu.findItem(R.id.menu_info);
        // findItem returns null if the controller's menu lacks menu_info, so the controller must
        // inflate a menu containing that item.
        info.setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The controller gets the first chance; the base class sees the item only if the
        // controller did not handle it.
        return getScanController().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The orientation view model is notified whether or not the controller or base handled the
        // result.
        if (!getScanController().onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        bsPresenter.onActivityResult(requestCode);
    }

    @Override
    protected ISPSDeliveryScanBagsController newScanController() {
        return new ISPSDeliveryScanBagsController(this);
    }

    @Override
    protected void updateFramingRect(final Rect rect) {
        getScanController().updateFramingRect(rect);
    }

    @Override
    public void adjustScanditViewFinderSize(final BarcodePicker barcodePicker) {
        getScanController().adjustScanditViewFinderSize(barcodePicker);
    }

    @Override
    public ISScannerSdk getScannerSdk() {
        return getScanController().getScannerSdk();
    }

    @Override
    protected String getTimeToExitEvent() {
        // Event name the base class uses for the time-to-exit measurement.
        return "bag_scanner.item.time_to_exit";
    }

    @Override
    protected String getTimeToFirstEvent() {
        // Event name the base class uses for the time-to-first-scan measurement.
        return "bag_scanner.item.time_to_first";
    }

    // orientation
    @Override
    protected void onBarcodeScannedOnUiThread(final String result, final String format) {
        // The tooltip is marked complete before the scan result is processed, using the same
        // disappear event name that hookToolTipMaybe registers.
        super.completeScanOrientation("shopper_orientation.tooltip_scan_bag.view_disappear",
                "tooltip_scan_bag");
        super.onBarcodeScannedOnUiThread(result, format);
    }

    @Override
    protected void hookToolTipMaybe() {
        // Passes the appear event, the tooltip key and the disappear event, which must match the
        // names used in onBarcodeScannedOnUiThread.
        super.hookToolTipMaybe("shopper_orientation.tooltip_scan_bag.view_appear",
                "tooltip_scan_bag", "shopper_orientation.tooltip_scan_bag.view_disappear");
    }
}
