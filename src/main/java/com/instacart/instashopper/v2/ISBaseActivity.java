/*
 * Shared base for the app's activities, handling lifecycle work common to all of them. onStart
 * shows a location dialog or rechecks location state, and registers a local broadcast receiver and
 * a bus listener; onStop unregisters both. onActivityResult routes scan, gallery, camera,
 * overlay-permission and viewer results to protected hooks such as onUpcScanned,
 * forceMarkedAsFound and onImageProcessed, which subclasses override. The image target chosen
 * before launching the gallery or camera is kept in mImageProcessTarget and survives recreation
 * through the saved-state bundle. Back presses go first to registered ISActivityEventListeners,
 * and the dialog manager is created in onCreate, dropped in onDestroy and lazily rebuilt by
 * getDialogManager.
 */
package com.instacart.instashopper.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISBatchActivityController;
import com.instacart.instashopper.v2.bugreporting.ISBugOverlayService;
import com.instacart.instashopper.v2.fragments.ISActivityEventListener;
import com.instacart.instashopper.v2.help.ISSettingsFragment;
import com.instacart.instashopper.v2.image.ISImageProcessApi;
import com.instacart.instashopper.v2.location.ISLocationApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.ISOfflineModeApi;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.push.ISNotificationEvent;
import com.instacart.instashopper.v2.push.ISPushDbApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.network.ILNetworkResponse;
import com.instacart.library.util.ILGalleryUtil;
import com.instacart.library.util.ILT;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * helps to keep code DRY across all activities
 */
public abstract class ISBaseActivity extends ISBaseHelperActivity implements ISDialogActivityIFace
{
	@Inject ISLocationApi mLocationApi;

	@Inject public ISPushDbApi mPushDbApi;
	@Inject ISOfflineModeApi mOfflineModeApi;
	@Inject ISOrderApi mOrderApi;
	@Inject ISServerDispatcher mServerDispatcher;
	@Inject ISToolbarEnvController mToolbarEnvController;
	@Inject ISWorkflowStateMachine mWorkflowStateMachine;

	protected ISDialogManager mDialogManager;
	protected ISActionBarConfigurator mActionBarConfigurator;

	/**
	 * Kept in registration order, which is the order onBackPressed asks them. Duplicates are
	 * allowed, and remove drops only the first match.
	 */
	protected final List<ISActivityEventListener> mActivityEventListeners = new LinkedList<ISActivityEventListener>();

	/**
	 * Always points at temp_image.jpg in the image cache dir, so only one camera capture can be
	 * pending at a time.
	 */
	protected File mTempFile;

	protected boolean mIsActionBarEnabled = true;
	/**
	 * View hidden while a full-screen image is open. It is restored and cleared by an image_show
	 * broadcast or a VIEWER result.
	 */
	protected View mImageView;
	private ISImageProcessApi.ImageProcessTarget mImageProcessTarget;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Created before super.onCreate so the manager is already set if a dialog is needed during
		// the superclass's setup.
		mDialogManager = new ISDialogManager(this);
		super.onCreate(savedInstanceState);

		hookInActionBar();
		initTempFile();

		if (savedInstanceState != null)
		{
			// Restores the target saved in onSaveInstanceState under the same key, so a camera or
			// gallery result arriving after recreation still reaches the right target.
			mImageProcessTarget = (ISImageProcessApi.ImageProcessTarget) savedInstanceState.get("image_process_target");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu, menu);
		// Tints every menu icon; items without an icon are skipped. Wrapping first lets the tint
		// apply through DrawableCompat.
		for (int i = 0; i < menu.size(); i++)
		{
			MenuItem item = menu.getItem(i);
			Drawable drawable = item.getIcon();
			if (drawable != null)
			{
				drawable = DrawableCompat.wrap(drawable);
				DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.is_carrot_green));
				item.setIcon(drawable);
			}
		}

		mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isHandled;

		switch (item.getItemId()) {
			case android.R.id.home:
				// the home button in the action bar acts as back
				this.onBackPressed();
				isHandled = true;
				break;

			default:
				isHandled = super.onOptionsItemSelected(item);
				break;
		}

		return isHandled;
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// check for location permission
		if (mLocationApi.shouldShowEnableLocationDialog())
		{
			mDialogManager.showLocationDialog();
		}
		else if (mLocationApi.shouldShowLocationPermissionDialog())
		{
			mDialogManager.showLocationPermissionDialog();
		}
		else
		{
			mLocationApi.checkStateChanged();
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("image_hide");
		filter.addAction("image_show");
		// Registered here and unregistered in onStop, so image broadcasts are handled only while
		// the activity is started.
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);

		mBus.register(mGlobalBusEventListener);
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);

		mBus.unregisterSilently(mGlobalBusEventListener);

		// Keeps a progress dialog from outliving the visible activity.
		mDialogManager.hideProgressDialog();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putSerializable("image_process_target", mImageProcessTarget);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// After this, only the null-checking methods and getDialogManager are usable;
		// getDialogManager builds a fresh manager.
		mDialogManager = null;

		ISV.unbindDrawables(findViewById(android.R.id.content));
	}

	@Override
	public void onBackPressed()
	{
		// The first listener that returns true consumes the press, and later listeners are not
		// asked.
		for (ISActivityEventListener listener : mActivityEventListeners)
		{
			if (listener.onBackPressed())
			{
				return;
			}
		}

		try
		{
			super.onBackPressed();
		}
		catch (IllegalStateException e)
		{
			// the activity may already have been destroyed
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Timber.tag(TAG).d("onActivityResult: request=" + requestCode + ", result=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			// Delegated whatever the result code, so the controller itself decides what to do on
			// cancel.
			case ISActivityUtil.RequestCodes.SCAN_MULTI:
			{
				ISBatchActivityController.onScanMultiActivityResult(this, resultCode, data);
			}
			break;

			case ISActivityUtil.RequestCodes.SCAN:
			{
				if (data != null && resultCode == RESULT_OK)
				{
					processScanResult(data);
				}
			}
			break;

			case ISActivityUtil.RequestCodes.OVERLAY_PERMISSION:
			{
				if (resultCode == RESULT_OK)
				{
					Intent intent = new Intent(this, ISBugOverlayService.class);
					startService(intent);
				}
			}
			break;

			case ISActivityUtil.RequestCodes.GALLERY:
			{
				if (data != null && resultCode == RESULT_OK)
				{
					processGalleryResult(data);
				}
			}
			break;

			case ISActivityUtil.RequestCodes.CAMERA:
			{
				// No intent data is needed here: the camera wrote to mTempFile, which onCameraPick
				// prepared.
				if (resultCode == RESULT_OK)
				{
					processCameraResult();
				}
			}
			break;

			case ISActivityUtil.RequestCodes.VIEWER:
			{
				// Restores the hidden view whatever the viewer returned.
				if (mImageView != null)
				{
					mImageView.setVisibility(View.VISIBLE);
					mImageView = null;
				}
			}
			break;

			// Handled like the item_found branch of processScanResult: the batch is looked up by
			// batch_id and the picking screen opened. hasExtra guards against the -1 default being
			// used.
			case 25:
			{
				if (data != null && resultCode == RESULT_OK)
				{
					if ("item_found".equals(data.getAction())
							&& data.hasExtra("batch_id"))
					{
						ISBatch batch = mOrderApi.findBatch(data.getLongExtra("batch_id", -1));
						ISActivityUtil.showBatchPickingActivity(this, batch, mWorkflowStateMachine, null);
					}
				}
			}
			break;
		}
	}

	protected boolean isDemoMode()
	{
		return getDemoModeApi().isDemoMode();
	}

	protected int getHomeAsUpIndicatorResId()
	{
		return R.drawable.is_back_black;
	}

	/**
	 * A subclass that sets mIsActionBarEnabled to false must do so before super.onCreate, because
	 * this runs there. Otherwise mActionBarConfigurator stays null.
	 */
	protected void hookInActionBar()
	{
		if (mIsActionBarEnabled)
		{
			mActionBarConfigurator = new ISActionBarConfigurator();
			configureActionBar(mActionBarConfigurator);
		}
	}

	protected void configureActionBar(ISActionBarConfigurator abc)
	{
		// Subclasses change the up icon by overriding getHomeAsUpIndicatorResId, or the whole
		// setup by overriding this method.
		abc.configure(getSupportActionBar(), getHomeAsUpIndicatorResId());
	}

	public void showToast(final @StringRes int toastText)
	{
		mDialogManager.showToast(toastText);
	}

	public void showToast(final String msg)
	{
		mDialogManager.showToast(msg);
	}

	public void showFunctionDisabledDialog()
	{
		mDialogManager.showDialogOkOnly(
				R.string.text_hey_excl, R.string.text_demo_functiondisabled, R.string.il__text_ok, null);
	}

	public void hideProgressDialog()
	{
		if (mDialogManager != null)
		{
			mDialogManager.hideProgressDialog();
		}
	}

	public void showProgressDialog()
	{
		if (mDialogManager != null)
		{
			mDialogManager.showProgressDialog();
		}
	}

	public void showProgressDialog(long troubleshootDelayMills)
	{
		if (mDialogManager != null)
		{
			mDialogManager.showProgressDialog(troubleshootDelayMills);
		}
	}

	@Deprecated @SuppressWarnings("WeakerAccess")
	public void handleError(final String title, final CharSequence message)
	{
		// Skips the dialog when the activity is finishing or already destroyed, which is when
		// mDialogManager is null.
		if (!isFinishing()
				&& mDialogManager != null)
		{
			mDialogManager.showDialogOkOnly(title, message, getString(R.string.il__button_ok), null);
		}
	}

	@Deprecated @SuppressWarnings("unused")
	public void handleError(ILNetworkResponse resp) {
		new ISErrorController<>().handleError(resp, this);
	}

	/**
	 * retrieve the order delivery of a batch
	 * @param batchId
	 * @param deliveryId
	 * @return
	 */
	protected ISOrderDelivery getOrderDelivery(long batchId, long deliveryId)
	{
		return mDbApi.getOrderDelivery(batchId, deliveryId);
	}

	public ISConfiguration getConfiguration()
	{
		return getInstaShopperApplication().getConfiguration();
	}

	public void setImageView(View view)
	{
		mImageView = view;
	}

	@Override
	public ISDialogManager getDialogManager()
	{
		// Lazily rebuilds the manager that onDestroy cleared, so callers of this getter never
		// receive null.
		if (mDialogManager == null)
		{
			mDialogManager = new ISDialogManager(this);
		}

		return mDialogManager;
	}

	public void registerActivityEventListener(final ISActivityEventListener listener)
	{
		mActivityEventListeners.add(listener);
	}

	public void unregisterActivityEventListener(final ISActivityEventListener listener)
	{
		mActivityEventListeners.remove(listener);
	}

	@Deprecated
	public void onGalleryPick(ISImageProcessApi.ImageProcessTarget target) {
		// The target is stored before launching so processGalleryResult can pass it to
		// onImageProcessed when the GALLERY result comes back.
		mImageProcessTarget = target;
		ILGalleryUtil.startGalleryActivityForResult(this, R.string.text_image_pick, ISActivityUtil.RequestCodes.GALLERY);
	}

	@Deprecated
	public void onCameraPick(ISImageProcessApi.ImageProcessTarget target) {
		// Deletes the previous capture before reusing the same path, so a stale image cannot be
		// read back if the camera writes nothing.
		if (mTempFile != null)
		{
			mTempFile.delete();
		}

		initTempFile();
		mImageProcessTarget = target;
		ISActivityUtil.showSystemCamera(this, mTempFile, ISActivityUtil.RequestCodes.CAMERA);
	}

	/**
	 * No-op hook. bytes can be null when the camera image could not be read.
	 */
	protected void onImageProcessed(byte[] bytesBackgroundImage, ISImageProcessApi.ImageProcessTarget target) {}

	private void initTempFile()
	{
		mTempFile = new File(ISImageProcessApi.getCacheDir(this), "temp_image.jpg");
	}

	private void processScanResult(Intent data)
	{
		// getSerializableExtra returns null when the extra is absent, so substitutionItem may be
		// null in every branch.
		ISItem substitutionItem = (ISItem) data.getSerializableExtra("replacement_item");

		// The action selects the branch: force_pick forces the item as found, item_found with a
		// batch_id opens batch picking, and any other action is treated as a plain barcode scan.
		if ("force_pick".equals(data.getAction()))
		{
			forceMarkedAsFound(substitutionItem);
		}
		else if ("item_found".equals(data.getAction())
				&& data.hasExtra("batch_id"))
		{
			long batchId = data.getLongExtra("batch_id", -1);
			ISBatch batch = mOrderApi.findBatch(batchId);
			ISActivityUtil.showBatchPickingActivity(this, batch, mWorkflowStateMachine, null);
		}
		else
		{
			String upc;
			// prefer the upc extra, otherwise fall back to the scan_result extra
			if (data.hasExtra("upc"))
			{
				upc = data.getStringExtra("upc");
			}
			else
			{
				upc = data.getStringExtra("scan_result");
			}

			// Example: an intent with upc "012" and scan_result "999" yields upc "012". Without
			// the upc extra it yields "999", and with neither it yields null.
			String scanFormat = data.getStringExtra("scan_result_format");
			onUpcScanned(upc, scanFormat, substitutionItem);
		}
	}

	protected void forceMarkedAsFound(ISItem substituteItem)
	{
		// overridden by subclasses
	}

	protected void onUpcScanned(String upc, String scanFormat)
	{
		// overridden by subclasses
	}

	protected void onUpcScanned(String upc, String scanFormat, ISItem substituteItem)
	{
		// Default drops the substitute and calls the two-argument hook, so subclasses only need to
		// override whichever form they use.
		onUpcScanned(upc, scanFormat);
	}

	public void onMarkMultiScannedDone(final long batchId)
	{
		ISBatch batch = mOrderApi.findBatch(batchId);
		ISActivityUtil.showBatchPickingActivity(this, batch, mWorkflowStateMachine, null);
	}

	private void processGalleryResult(Intent data)
	{
		Uri imageUri = null;

		try
		{
			imageUri = ILGalleryUtil.getImageUri(this, data);
			// Only a non-null uri with an empty path is rejected up front. A null uri takes the
			// else branch, and any exception it causes lands in the catch.
			if (imageUri != null
					&& ILT.isEmpty(imageUri.getPath()))
			{
				// a uri without a path can't be read
				mDialogManager.showToast(R.string.text_image_processfailed);
			}
			else
			{
				onImageProcessed(ISImageProcessApi.getBitmapArrayForUpload(this, imageUri), mImageProcessTarget);
			}
		}
		catch (Exception e)
		{
			mDialogManager.showToast(R.string.text_image_processfailed);
			// Logs "NULL" in place of the path when no uri was obtained.
			Timber.tag(TAG).w(e, "could not gallery image from %s", imageUri == null ? "NULL" : imageUri.getPath());
		}
	}

	private void processCameraResult()
	{
		byte[] bytesBackgroundImage = ISImageProcessApi.getScaledBitmapArray(Uri.fromFile(mTempFile));
		if (bytesBackgroundImage == null)
		{
			// Logs a synthetic exception so the missing image is recorded with a stack trace, but
			// the null array is still forwarded to onImageProcessed.
			Timber.tag(TAG).w(
					new NullPointerException("byte array is null for file=" + mTempFile), "");
		}

		onImageProcessed(bytesBackgroundImage, mImageProcessTarget);
	}

	public boolean isProgressDialogShowing()
	{
		return mDialogManager.isProgressDialogShowing();
	}

	private final BroadcastReceiver mReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if ("image_show".equals(intent.getAction()))
			{
				if (mImageView != null)
				{
					mImageView.setVisibility(View.VISIBLE);
					// Clearing the reference makes image_show a one-shot restore. image_hide keeps
					// the reference so a later show can undo it.
					mImageView = null;
				}
			}
			else if ("image_hide".equals(intent.getAction()))
			{
				Log.v(TAG, "rcv broadcast hide iv " + mImageView);
				if (mImageView != null)
				{
					mImageView.setVisibility(View.INVISIBLE);
				}
			}
		}
	};

	private final Object mGlobalBusEventListener = new Object()
	{
		@Subscribe @SuppressWarnings("unused")
		public void onStartChangeLogEvent(ISSettingsFragment.StartChangeLogEvent event)
		{
			String title = getString(R.string.title_changelog);
			mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("changelog.activity.start"));

			// Builds the changelog URL from the configured shopper API base plus a fixed changelog
			// path.
			final String url = String.format("%s/changelog/android/%s",
					mApplication.getConfiguration().getShopperApiUri(), "4.62.4");

			ISActivityUtil.startStaticWebViewExternal(ISBaseActivity.this, title, url);
		}

		@Subscribe @SuppressWarnings("unused")
		public void onNotificationEvent(ISNotificationEvent event)
		{
			switch (event.type)
			{
				case ORDER_ITEM_REFRESH:
				{
					// Only ORDER_ITEM_REFRESH is acted on, and its value must be a Long or the
					// cast throws. Other event types are ignored.
					mServerRequestApi.createFetchOrderItemRequest((Long) event.value).execute();
				}
				break;
			}
		}
	};

}
