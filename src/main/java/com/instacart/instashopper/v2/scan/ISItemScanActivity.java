/*
 * Scan activity for a single order item; it passes the menu, resume and layout calls on to its
 * scan controller. The default controller is a plain ISItemScanController. The activity names its
 * analytics events and adds the batch and order item id to tracking. Before each scanned barcode
 * goes on to the base activity, it completes the item-scan tooltip orientation step.
 */
package com.instacart.instashopper.v2.scan;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;

import javax.inject.Inject;

public class ISItemScanActivity<T extends ISItemScanController> extends ISBaseScanActivity<T> implements ISItemScanController.Listener {
  public static final String TAG = ISItemScanActivity.class.getSimpleName();

  @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onPostCreate is called only after super.onCreate has returned.
    getScanController().onPostCreate();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    return getScanController().onCreateOptionsMenu(getMenuInflater(), menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return getScanController().onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
    getScanController().onResume();
  }

  @Override protected T newScanController() {
    // The unchecked cast holds only when T is ISItemScanController itself; any other type argument
    // needs this method overridden.
    return (T) new ISItemScanController(this);
  }

  @Override protected int getLayoutResId() {
    return getScanController().getLayoutResId();
  }

  @Override protected String getTimeToExitEvent() {
    return "scanner.item.time_to_exit";
  }

  @Override protected String getTimeToFirstEvent() {
    return "scanner.item.time_to_first";
  }

  @Override protected String getNameForAnalytics() {
    return "batch.picking.scan_item";
  }

  @Override protected void addCustomTracking(ISAnalyticsDataBuilder dataBuilder) {
    dataBuilder.with(getScanController().getBatch()).with("order_item_id", getScanController().getOrderItemId());
  }

  @Override protected void onBarcodeScannedOnUiThread(String result, String format) {
    // Records the tooltip's disappear event under the same key that hookToolTipMaybe uses, before
    // the barcode goes to the base handler.
    super.completeScanOrientation("shopper_orientation.tooltip_scan_item.view_disappear", "tooltip_scan_item");
    super.onBarcodeScannedOnUiThread(result, format);
  }

  @Override protected void hookToolTipMaybe() {
    super.hookToolTipMaybe("shopper_orientation.tooltip_scan_item.view_appear", "tooltip_scan_item", "shopper_orientation.tooltip_scan_item.view_disappear");
  }
}
