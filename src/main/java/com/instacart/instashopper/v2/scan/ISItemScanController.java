/*
 * Drives the item scan screen. It reads the order item, replacement item, quantity, batch and
 * delivery ids from the launching intent, shows a header with the expected item and a footer
 * offering replacement options, and decides what a scanned code means. In basic modes, or when no
 * item is known, a scan is passed straight back; otherwise it is compared with the current item,
 * and a mismatch triggers a server barcode lookup whose response arrives over the event bus while
 * the controller is registered between onStart and onStop. Child screens are started with request
 * code 25, and their results come back through onActivityResult.
 */
package com.instacart.instashopper.v2.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.ISReplaceReasonActivity;
import com.instacart.instashopper.v2.item.view.ISItemScanHeader;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.network.ISLookupBarcodeResponse;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISScanUtil;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Map;

import timber.log.Timber;

/**
 * The controller for item scanning.
 */
public class ISItemScanController extends ISBaseScanController implements View.OnClickListener
{
	private static final String TAG = ISItemScanController.class.getSimpleName();

	private static final String STATE_SHOW_FOOTER = "showFooter";

	private final AppCompatActivity mActivity;
	private final Listener mListener;
	private final Intent mIntent;

	private Button mFooterButton;
	private ISItemScanHeader mItemScanHeader;
	private View mForceMarkFoundButton;
	/**
	 * Ids and the quantity default to -1 when the launching intent lacks the extra.
	 */
	private long mOrderItemId;
	private ISItem mReplacementItem;
	private double mReplacementQuantity;
	private long mBatchId;
	private long mOrderDeliveryId;
	/**
	 * Set once a scan is compared against a known item, and saved across recreation, so the footer
	 * shows on the next resume.
	 */
	private boolean mShowFooterOnResume = false;
	private boolean mAllowForceMarkFound = true;

	/**
	 * The Activity that handles the item scan has to implement this interface to hook
	 * up itself to the ISItemScanController.
	 */
	public interface Listener {
		ISScannerSdk getScannerSdk();

		void restartPreviewAfterDelay(long delay);
	}

	public ISItemScanController(AppCompatActivity activity)
	{
		super(activity);
		mActivity = activity;
		// The activity must implement Listener, or this cast throws a ClassCastException.
		mListener = ((Listener) activity);

		mIntent = activity.getIntent();
		mOrderItemId = mIntent.getLongExtra("order_item_id", -1);
		mReplacementItem = (ISItem) mIntent.getSerializableExtra("replacement_item");
		mReplacementQuantity = mIntent.getDoubleExtra("replacement_item_quantity", -1);
		mBatchId = mIntent.getLongExtra("batch_id", -1);
		mOrderDeliveryId = mIntent.getLongExtra("order_delivery_id", -1);
		mAllowForceMarkFound = mIntent.getBooleanExtra("force_mark_found", true);

		mAnalyticsApi.track(
				ISAnalyticsDataBuilder.forTracking("scanner.open_scanner")
		);

		activity.setTitle(getTitle());

		if(currentItem() != null)
		{
			Log.v(TAG, "scan product codes " + currentItem().getProductCodes());
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Registration lets onLookupBarcodeResponse receive lookup responses only while the screen
		// is started.
		getInstaShopperApplication().getEventBus().register(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		getInstaShopperApplication().getEventBus().unregisterSilently(this);
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.scan_force_mark_found_button:
				onForceMarkedButtonClick();
				break;
			case R.id.scan_footer_button:
				showReplacementOptionsActivity();
				break;
		}
	}

	/**
	 * Must run once the content view exists, because hookInHeader finds the header container by
	 * id.
	 */
	public void onPostCreate()
	{
		final ISActionBarConfigurator actionBarConfigurator = new ISActionBarConfigurator();
		final ActionBar actionBar = mActivity.getSupportActionBar();
		actionBarConfigurator.configure(actionBar, R.drawable.is_close_black);
		hookInHeader();
	}

	public boolean onCreateOptionsMenu(MenuInflater menuInflater, Menu menu)
	{
		menuInflater.inflate(R.menu.menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case android.R.id.home:
				mActivity.onBackPressed();
				break;
		}
		return true;
	}

	public void onResume()
	{
		// The footer is hooked on every resume so its visibility follows mShowFooterOnResume after
		// a scan or a restore.
		hookInFooter();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		outState.putBoolean(STATE_SHOW_FOOTER, mShowFooterOnResume);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		mShowFooterOnResume = savedInstanceState.getBoolean(STATE_SHOW_FOOTER, false);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		boolean handled = false;
		// Request code 25 is the code every child screen here is started with. A force_pick or
		// item_found action counts as a matched item; any other result goes to the base class.
		if(requestCode == 25 &&
				data != null && ("force_pick".equals(data.getAction()) || "item_found".equals(data.getAction())))
		{
			onLocalUpcLookupSuccess(data);
			handled = true;
		}
		else
		{
			handled = super.onActivityResult(requestCode, resultCode, data);
		}
		return handled;
	}

	/**
	 * With "replace", or with "add" and an existing order item, the replacement title is used; for
	 * example, "add" with no order item gives the plain scan title.
	 */
	private int getTitle()
	{
		return "replace".equals(mAction) || ("add".equals(mAction) && getOrderItem() != null) ?
				R.string.is_scan_replacement : R.string.title_scan_item;
	}

	private void onForceMarkedButtonClick()
	{
		// In replace mode with no chosen replacement, or in add or search mode, the button opens
		// item search and closes this screen; otherwise it opens the photo screen with reason
		// force_marked.
		if((isScanningReplacement() && mReplacementItem == null) || "add".equals(mAction) || "search".equals(mAction))
		{
			ISActivityUtil.startItemSearchActivityForResult(mActivity, mBatchId, mOrderDeliveryId, mOrderItemId, 0);

			finish();
		}
		else
		{
			showItemPhotoActivity("force_marked");
		}
	}

	private void showReplacementOptionsActivity()
	{
		ISActivityUtil.startActivityForResult(mActivity, ISReplaceReasonActivity.class, mBatchId, mOrderItemId, 25);
		ISActivityUtil.setAnimBottomAndNothing(mActivity);
	}

	protected void hookInFooter()
	{
		mFooterButton = (Button) mActivity.findViewById(R.id.scan_footer_button);
		mForceMarkFoundButton = mActivity.findViewById(R.id.scan_force_mark_found_button);
		mForceMarkFoundButton.setOnClickListener(this);

		// The footer shows only outside replace mode and when isFooterVisible allows it; for other
		// actions the force button keeps the visibility set by the layout.
		ILV.setVisibility(mFooterButton, !isScanningReplacement() && isFooterVisible());

		if("found".equals(mAction) || "replace".equals(mAction) || "add".equals(mAction))
		{
			mFooterButton.setText(R.string.button_cannot_find_item);
			mForceMarkFoundButton = mActivity.findViewById(R.id.scan_force_mark_found_button);
			// Visibility follows the force_mark_found extra, which defaults to true.
			ILV.setVisibility(mForceMarkFoundButton, mAllowForceMarkFound);
		}

		mFooterButton.setOnClickListener(this);
	}

	protected void hookInHeader()
	{
		final FrameLayout headerContainer = (FrameLayout) mActivity.findViewById(R.id.headerContainer);

		// The header is added only for the found action or when a replacement item was passed in;
		// replace mode also gets a title and a green colour.
		if (mAction.equals("found") || mReplacementItem != null)
		{
			mItemScanHeader = new ISItemScanHeader(mActivity);
			headerContainer.addView(mItemScanHeader);

			if (isScanningReplacement())
			{
				final String title = getTitleForReplacement();

				mItemScanHeader.populateWithItem(getInstaShopperApplication(), getBatch(), getOrderItem(), mReplacementItem, mReplacementQuantity, title, R.color.is_carrot_green);
			}
			else
			{
				mItemScanHeader.populateWithItem(getInstaShopperApplication(), getBatch(), getOrderItem(), mReplacementItem);
			}
		}
	}

	/**
	 * Returns the customer-preference text when the replacement equals the first replacement
	 * choice, the suggested-replacement text when a picking replacement shares its id, and null
	 * otherwise. For example, replacement id 7 with picking replacements 3 and 7 gives the
	 * suggested text.
	 */
	private String getTitleForReplacement()
	{
		int titleResId = 0;

		if (getOrderItem() != null && mReplacementItem != null)
		{
			if (getOrderItem().getFirstReplacementChoice() != null &&
					mReplacementItem.equals(getOrderItem().getFirstReplacementChoice().getReplacement()))
			{
				titleResId = R.string.text_customer_replacementpreference;
			}
			else if (!ILT.isEmpty(getOrderItem().getItem().getPickingReplacements()))
			{
				for (ISItem item : getOrderItem().getItem().getPickingReplacements())
				{
					if (item.getId() == mReplacementItem.getId())
					{
						titleResId = R.string.text_suggested_replacement;
					}
				}
			}
		}

		return (getOrderItem() != null && titleResId != 0 ? mActivity.getString(titleResId) : null);
	}

	private void showItemPhotoActivity(String attachmentReason)
	{
		ISActivityUtil.showAddPhotoActivity(mActivity, mBatchId, getOrderItem(), mReplacementItem, mReplacementQuantity, attachmentReason, null, 25);
	}

	private boolean isFooterVisible()
	{
		// Visible only after a compared scan or a restored flag, and never with no order item or
		// in add or check mode.
		boolean isFooterVisible = mShowFooterOnResume;

		if((getOrderItem() == null || "add".equals(mAction)) || "check".equals(mAction))
		{
			isFooterVisible = false;
		}

		return isFooterVisible;
	}

	protected ISServerRequestApi getApiService()
	{
		return mServerRequestApi;
	}

	private ISOrderDelivery getDelivery()
	{
		return getOrderApi().findDelivery(getBatch(), mOrderDeliveryId);
	}

	@Override
	public void setScanResults(Intent data)
	{
		// Copying the launching extras into the scan result keeps the batch, delivery and item ids
		// on whatever this method passes back.
		data.putExtras(mIntent.getExtras());

		final String upcString = data.getStringExtra("scan_result");
		final String format = data.getStringExtra("scan_result_format");

		if (getOrderItem() != null)
		{
			getOrderItem().setScanAttempted(true);
			addOrderItemScan(upcString, format);
		}

		// if doing basic scanning (i.e. not comparing a scanned item to a known item on an order)
		// just return now.
		if (((getOrderItem() == null && !isScanningReplacement()) || (isScanningReplacement() && mReplacementItem == null)) ||
				"add".equals(mAction) || "search".equals(mAction) || "check".equals(mAction))
		{
			if (upcString != null)
			{
				data.putExtra("upc", upcString);
			}
			super.setScanResults(data);
		}
		else
		{
			// Set before the comparison, so the footer appears on the next resume whether or not
			// the code matches.
			mShowFooterOnResume = true;
			data.putExtra("replacement_item", mReplacementItem);

			final ISItem item = currentItem();

			logNullItem(upcString);

			final boolean localMatch = getOrderItem() != null &&
					ISScanUtil.isEqualToItem(upcString, item);

			Log.v(TAG, "setScanResults local success? " + localMatch);

			// A local match completes at once. Otherwise the preview restarts after 1000 ms and
			// the server lookup's answer arrives later in onLookupBarcodeResponse.
			if (ISScanUtil.isEqualToItem(upcString, item))
			{
				onLocalUpcLookupSuccess(data);
			}
			else
			{
				mListener.restartPreviewAfterDelay(1_000);
				sendBarcodeLookupRequest(upcString);
			}
		}
	}

	protected void onLocalUpcLookupSuccess(Intent data)
	{
		// Tags the result with the order item id before the base class delivers it.
		data.putExtra("order_item_id", mOrderItemId);

		super.setScanResults(data);
	}

	protected void sendBarcodeLookupRequest(String upc)
	{
		if(mItemScanHeader != null)
		{
			// The lookup toast is shown only when a header was created in hookInHeader.
			mItemScanHeader.showToasterViewWithText(mActivity.getString(R.string.text_looking_up_item), mActivity.getResources().getColor(R.color.orange_transparent_70), false);
		}

		final ISItem item = currentItem();
		final ILNetworkRequest request = getApiService().createTieredBarcodeRequest(
				upc, getBatch(), getDelivery(), item.getProductId());
		request.execute();
	}

	/**
	 * Ignores responses while the activity is finishing or in add mode. A failed response only
	 * hides the toast.
	 */
	@Subscribe
	public void onLookupBarcodeResponse(ISLookupBarcodeResponse response)
	{
		if (mActivity.isFinishing())
		{
			Timber.tag(TAG).d(mActivity + " finishing, onLookupBarcodeResponse fired");
		}
		else if (!"add".equals(mAction))
		{
			if (mItemScanHeader != null)
			{
				mItemScanHeader.hideToasterView(0);
			}

			if (response.isSuccess())
			{
				Log.v(TAG, "upc lookup onResponse " + response);
				onUpcLookup(response.getNetworkRequest().getUpc(), response.getData());
			}
		}
	}

	/**
	 * An item counts as found only with a nonzero id and a display name. The same product id as
	 * the current item means success, using the activity's launching intent; a different product
	 * opens the incorrect-item screen; otherwise the not-found screen opens with the scanned code.
	 */
	protected void onUpcLookup(String upc, ISItem item)
	{
		if (item != null && item.getId() != 0 && item.getDisplayName() != null)
		{
			if(item.getProductId() == currentItem().getProductId())
			{
				onLocalUpcLookupSuccess(mActivity.getIntent());
			}
			else
			{
				ISActivityUtil.showIncorrectItemActivity(mActivity, mBatchId, mOrderDeliveryId, currentItem(), item, 25);
			}
		}
		else
		{
			ISActivityUtil.showItemNotFoundActivity(mActivity, mBatchId, mOrderDeliveryId, getOrderItem(), mReplacementItem, mReplacementQuantity, upc, 25);
		}
	}

	/**
	 * Reports an empty display name as a warning carrying a NullPointerException for context;
	 * nothing is thrown.
	 */
	private void logNullItem(String upc)
	{
		final ISItem item = currentItem();

		if(item != null && ILT.isEmpty(item.getDisplayName()))
		{
			String msg = "null display name for item " + item.getId() + ", orderItemId=" + mOrderItemId + ", substitute=" + mReplacementItem +
					", scan result=" + upc;
			Timber.tag(TAG).w(new NullPointerException(msg), "");
		}
	}

	@Override
	protected void addCustomParams(Map<String, Object> params)
	{
		// When both an order item and a replacement exist, the second put overwrites match, so it
		// reflects the comparison with the replacement.
		final String scannedString = (String) params.get("scanned_string");

		if (getOrderItem() != null)
		{
			params.put("order_item_id", getOrderItem().getId());
			params.put("match", ISScanUtil.isEqualToItem(scannedString, getOrderItem().getItem()));
		}
		if (mReplacementItem != null)
		{
			params.put("substitute_id", mReplacementItem.getId());
			params.put("match", ISScanUtil.isEqualToItem(scannedString, mReplacementItem));
		}
	}

	private boolean isScanningReplacement()
	{
		return "replace".equals(mAction);
	}

	/**
	 * In replace mode the replacement item is used when present; otherwise the order item's item
	 * is used, or null when there is no order item.
	 */
	private ISItem currentItem()
	{
		return isScanningReplacement() && mReplacementItem != null ? mReplacementItem :
				getOrderItem() != null ? getOrderItem().getItem() : null;
	}

	protected ISOrderItem getOrderItem()
	{
		// Looked up afresh on every call rather than cached in a field.
		return mOrderApi.findOrderItem(mBatchId, mOrderItemId);
	}

	@Override
	public void track(ISAnalyticsDataBuilder builder)
	{
		// Ids are added only when their objects are found; any Throwable is logged and dropped, so
		// a tracking failure does not stop the scan flow.
		try
		{
			final ISAnalyticsDataBuilder trackingBuilder = builder.with(getBatch())
					.with("property_name", mListener.getScannerSdk().toString().toLowerCase())
					.with("event_state", getTrackingEventState());

			if (getOrderItem() != null)
			{
				trackingBuilder.with("order_item_id", mOrderItemId);
			}
			if (getDelivery() != null)
			{
				trackingBuilder.with("delivery_id", mOrderDeliveryId);
			}
			if (getReplacementItem() != null)
			{
				trackingBuilder.with("substitute_item_id", getReplacementItem().getId());
			}

			mAnalyticsApi.track(trackingBuilder);
		}
		catch (Throwable t)
		{
			Timber.tag(TAG).w(t, "");
			Log.w(TAG, "track exc", t);
		}
	}

	private String getTrackingEventState()
	{
		// Gives "replaced" in replace mode, "found" otherwise, and "special_request" when there is
		// no order item.
		return getOrderItem() != null ? (isScanningReplacement() ? "replaced"
				: "found")
				: "special_request";
	}

	private void addOrderItemScan(String upcString, String scannedStringType)
	{
		final ISOrderItem.Scan scan = new ISOrderItem.Scan();
		scan.setScannedString(upcString);
		scan.setScannedStringType(scannedStringType);
		final ArrayList<ISOrderItem.Scan> scans = new ArrayList<>();
		scans.add(scan);

		// Hands setScans a one-element list holding only this latest scan.
		getOrderItem().setScans(scans);
	}

	public ISItem getReplacementItem()
	{
		return mReplacementItem;
	}

	public double getReplacementQuantity()
	{
		return mReplacementQuantity;
	}

	public long getDeliveryId()
	{
		return mOrderDeliveryId;
	}

	public long getBatchId()
	{
		return mBatchId;
	}

	public ISBatch getBatch()
	{
		return getOrderApi().findBatch(mBatchId);
	}

	public long getOrderItemId()
	{
		return mOrderItemId;
	}

	public Intent getIntent()
	{
		return mIntent;
	}

	public int getLayoutResId()
	{
		return R.layout.activity_item_scan;
	}
}
