/*
 * Hosts receipt scanning. show starts the activity for a result with the receipt action and batch
 * and delivery ids. The activity then hands creation, menus, resume and the layout choice to the
 * ISReceiptScanController built in newScanController. Timing events use receipt-scanner names, and
 * custom tracking adds the controller's batch.
 */
package com.instacart.instashopper.v2.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;

import dagger.Lazy;

import javax.inject.Inject;

public class ISReceiptScanActivity<T extends ISReceiptScanController> extends ISBaseScanActivity<T> implements ISItemScanController.Listener
{
	public static final String TAG = ISReceiptScanActivity.class.getSimpleName();

	@Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

	/**
	 * The request code is returned to the caller's onActivityResult, and the bottom-in animation
	 * is applied right after the start.
	 */
	public static void show(ISBaseHelperActivity activity, long batchId, long orderDeliveryId, int request)
	{
		final Intent starter = new Intent(activity, ISReceiptScanActivity.class);
		starter.putExtra("action", "receipt").putExtra("batch_id", batchId).
				putExtra("order_delivery_id", orderDeliveryId);

		activity.startActivityForResult(starter, request);
		ISActivityUtil.setAnimBottomAndNothing(activity);
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs after the base onCreate so the controller can find the action bar and header
		// container.
		getScanController().onPostCreate();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return getScanController().onCreateOptionsMenu(getMenuInflater(), menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return getScanController().onOptionsItemSelected(item);
	}

	@Override public void onResume()
	{
		super.onResume();
		// The controller hooks its footer after the base resume work.
		getScanController().onResume();
	}

	/**
	 * The cast to T is unchecked at runtime because of erasure; the object is always an
	 * ISReceiptScanController.
	 */
	@Override protected T newScanController()
	{
		//noinspection unchecked
		return (T) new ISReceiptScanController(this);
	}

	@Override protected int getLayoutResId()
	{
		return getScanController().getLayoutResId();
	}

	@Override protected String getTimeToExitEvent()
	{
		return "receipt_scanner.item.time_to_exit";
	}

	@Override protected String getTimeToFirstEvent()
	{
		return "receipt_scanner.item.time_to_first";
	}

	@Override protected void addCustomTracking(ISAnalyticsDataBuilder builder)
	{
		// Each custom tracking event is tagged with the batch the controller looks up from its
		// batch id.
		builder.with(getScanController().getBatch());
	}
}
