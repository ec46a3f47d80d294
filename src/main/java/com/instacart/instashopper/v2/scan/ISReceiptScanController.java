/*
 * Drives a receipt-barcode scan screen on top of ISBaseScanController. The constructor reads the
 * batch id, delivery id and force-mark flag from the launching intent, builds a receipt-id
 * validator from the batch's warehouse, and sets the title. Scan results come in through
 * setScanResults, get the launch extras merged in, and reach the base class only if the validator
 * accepts them; otherwise an error dialog is shown. The footer button opens a manual-entry dialog,
 * and an accepted entry is returned to the caller as a "manual_upc" result. onStart and onStop
 * register and unregister this object on the application event bus.
 */
package com.instacart.instashopper.v2.scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISItemScanHeader;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISAlphaNumericFilter;
import com.instacart.library.util.ILV;

import timber.log.Timber;

public class ISReceiptScanController extends ISBaseScanController implements View.OnClickListener {
    private static final String TAG = ISReceiptScanController.class.getSimpleName();

    /**
     * Bundle key under which mShowFooterOnResume is saved and restored across activity recreation.
     */
    private static final String STATE_SHOW_FOOTER = "showFooter";
    private final AppCompatActivity mActivity;
    /**
     * The host activity itself, cast once in the constructor, so an activity that does not
     * implement ISItemScanController.Listener fails with ClassCastException at construction.
     */
    private final ISItemScanController.Listener mListener;
    private final Intent mIntent;

    /**
     * Built once from the batch's warehouse (or null) and shared by the camera-scan path and the
     * manual-entry path.
     */
    private final ISReceiptIdValidator mReceiptIdValidator;
    private ISItemScanHeader mItemScanHeader;
    private Button mFooterButton;
    private View mForceMarkFoundButton;

    /**
     * Both ids fall back to -1 when the launching intent lacks the extra, and every batch or
     * delivery lookup uses these values.
     */
    private long mBatchId;
    private long mOrderDeliveryId;

    private boolean mShowFooterOnResume = false;

    private boolean mAllowForceMarkFound = true;

    public ISReceiptScanController(AppCompatActivity activity) {
        super(activity);

        mActivity = activity;
        // Throws ClassCastException here if the activity does not implement the listener.
        mListener = (ISItemScanController.Listener) activity;
        mIntent = activity.getIntent();

        mBatchId = mIntent.getLongExtra("batch_id", -1);
        mOrderDeliveryId = mIntent.getLongExtra("order_delivery_id", -1);
        // The flag defaults to true when the extra is absent.
        mAllowForceMarkFound = mIntent.getBooleanExtra("force_mark_found", true);

        // Calls mAnalyticsApi directly rather than this class's track(), so the open event carries
        // no batch, scanner SDK or delivery properties.
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("scanner.open_scanner"));

        // getBatch() is looked up twice here; when no batch matches mBatchId the validator is
        // created with a null warehouse.
        mReceiptIdValidator = new ISReceiptIdValidator(
                getBatch() == null ? null : getBatch().getWarehouse());

        activity.setTitle(getTitle());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so the controller only receives bus events while
        // started.
        getInstaShopperApplication().getEventBus().register(this);
    }

    //-----------------------------------------------------------------------------------------------
    // lifecycle and life saving
    //-----------------------------------------------------------------------------------------------

    @Override
    public void onStop() {
        super.onStop();

        getInstaShopperApplication().getEventBus().unregisterSilently(this);
    }

    @Override
    public void onClick(View view) {
        // Only the footer button has an action; any other view id, including the force-mark
        // button, falls to default and does nothing.
        switch (view.getId()) {
            case R.id.scan_footer_button:
                showManualReceiptEntryDialog();
                break;

            default:
                break;

        }
    }

    public void onPostCreate() {
        ISActionBarConfigurator actionBarConfigurator = new ISActionBarConfigurator();
        ActionBar actionBar = mActivity.getSupportActionBar();
        actionBarConfigurator.configure(actionBar, R.drawable.is_close_black);

        // The header is added here, after the action bar is configured, because it needs the
        // activity's headerContainer view to already exist.
        hookInHeader();
    }

    public boolean onCreateOptionsMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Home maps to a back press, and true is returned for every item, so no menu selection
     * propagates further.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                mActivity.onBackPressed();
            }
            break;
        }
        return true;
    }

    public void onResume() {
        // Footer views are looked up and rebound on every resume.
        hookInFooter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SHOW_FOOTER, mShowFooterOnResume);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Defaults to false when the bundle has no saved value.
        mShowFooterOnResume = savedInstanceState.getBoolean(STATE_SHOW_FOOTER, false);
    }

    //-----------------------------------------------------------------------------------------------
    // dialogs and popups
    //-----------------------------------------------------------------------------------------------

    private int getTitle() {
        return R.string.text_scan_receipt;
    }

    protected void hookInFooter() {
        // Both ids must exist in the current layout, otherwise the setOnClickListener calls below
        // throw NullPointerException.
        mFooterButton = (Button) mActivity.findViewById(R.id.scan_footer_button);
        mForceMarkFoundButton = mActivity.findViewById(R.id.scan_force_mark_found_button);
        mForceMarkFoundButton.setOnClickListener(this);

        // Runs before the footer listener is attached; it relabels the footer button and hides the
        // force-mark button that was just given a listener.
        hookInReceiptFooter();

        mFooterButton.setOnClickListener(this);
    }

    private void hookInReceiptFooter() {
        mFooterButton.setText(R.string.text_unable_to_scan_receipt);
        ILV.setVisibility(mForceMarkFoundButton, false);
    }

    protected void hookInHeader() {
        FrameLayout headerContainer = (FrameLayout) mActivity.findViewById(R.id.headerContainer);
        // Inflating with a null parent means the header root's layout_ attributes are not applied
        // when it is added to the container.
        headerContainer.addView(mActivity.getLayoutInflater().inflate(R.layout.scan_receipt_header, null));
    }

    private void showManualReceiptEntryDialog() {
        // The lint warning is suppressed because the view is inflated with no parent before being
        // handed to the dialog.
        @SuppressLint("InflateParams") View v = View.inflate(mActivity, R.layout.popup_edit, null);
        final EditText barcodeEditText = (EditText) v.findViewById(R.id.is_dialoginput_input);
        barcodeEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        // The phone input type gives a dial-style keyboard; the alphanumeric filter plus AllCaps
        // keeps typed letters upper case.
        ISV.addInputFilter(barcodeEditText, new ISAlphaNumericFilter(), new InputFilter.AllCaps());

        new AlertDialog.Builder(mActivity)
                .setNegativeButton(R.string.button_cancel, null)
                .setTitle(R.string.title_enter_receipt_barcode_number)
                .setView(v)
                .setPositiveButton(R.string.is_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String upc = barcodeEditText.getText().toString();
                        // "manual" is passed as the format so the validator treats typed input
                        // separately from a real barcode format.
                        if (mReceiptIdValidator.isValid(upc, "manual")) {
                            // The caller receives action "manual_upc" with the typed text under
                            // "upc" and RESULT_OK, and then finish() is called.
                            Intent intent = new Intent("manual_upc");
                            intent.putExtra("upc", upc);
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // true selects the force-mark wording of the invalid-id message; the
                            // camera path passes false.
                            showIncorrectReceiptIdDialog(true);
                        }
                    }
                }).show();
    }

    //-----------------------------------------------------------------------------------------------
    // service binding
    //-----------------------------------------------------------------------------------------------

    protected ISServerRequestApi getApiService() {
        return mServerRequestApi;
    }

    private ISOrderDelivery getDelivery() {
        // Resolves the delivery inside the current batch on each call and may return null, which
        // track() checks.
        return getOrderApi().findDelivery(getBatch(), mOrderDeliveryId);
    }

    //-----------------------------------------------------------------------------------------------
    // receivers and callbacks
    //-----------------------------------------------------------------------------------------------

    @Override
    public void setScanResults(Intent intent) {
        // inject callback intent params
        intent.putExtras(mIntent.getExtras());
        // Read after the merge above, so these keys come from the scanner's result intent unless
        // the launch intent also carried the same keys.
        String upcString = intent.getStringExtra("scan_result");
        String format = intent.getStringExtra("scan_result_format");

        processReceiptScan(intent, upcString, format);
    }

    //-----------------------------------------------------------------------------------------------
    // utils / other
    //-----------------------------------------------------------------------------------------------

    @Override
    public void track(ISAnalyticsDataBuilder analyticsData) {
        // Any Throwable is caught and only logged, once via Timber and once via Log, so an
        // analytics failure never interrupts scanning.
        try {
            ISAnalyticsDataBuilder builder = analyticsData
                    .with(getBatch())
                    .with("property_name", mListener.getScannerSdk().toString().toLowerCase());
            // delivery_id is added only when the lookup finds a delivery, but the value sent is
            // mOrderDeliveryId rather than anything read from that delivery.
            if(getDelivery() != null) builder.with("delivery_id", Long.valueOf(mOrderDeliveryId));

            mAnalyticsApi.track(builder);
        } catch (Throwable exc) {
            Timber.tag(TAG).w(exc, "");
            Log.w(TAG, "track exc", exc);
        }
    }

    private void processReceiptScan(Intent intent, String upcString, String format) {
        if (mReceiptIdValidator.isValid(upcString, format)) {
            // The "upc" extra is set before delegating, so the base class forwards the scanned
            // value under the same key the manual path uses.
            intent.putExtra("upc", upcString);
            super.setScanResults(intent);
        } else {
            // An invalid scan never reaches the base class; the user only sees the scan-variant
            // error message.
            showIncorrectReceiptIdDialog(false);
        }
    }

    private void showIncorrectReceiptIdDialog(boolean forceMark) {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.is_invalid_receiptid)
                .setMessage(forceMark ? R.string.is_invalid_receiptid_message_forcemark
                        : R.string.is_invalid_receiptid_message_scan)
                .setPositiveButton(R.string.is_text_ok, null)
                .show();
    }

    //-----------------------------------------------------------------------------------------------
    // getter and setters
    //-----------------------------------------------------------------------------------------------

    public long getDeliveryId() {
        return mOrderDeliveryId;
    }

    public long getBatchId() {
        return mBatchId;
    }

    public ISBatch getBatch() {
        // The batch is not cached: every call asks the order API again, including calls made with
        // the -1 fallback id.
        return getOrderApi().findBatch(mBatchId);
    }

    public Intent getIntent() {
        return mIntent;
    }

    public boolean isReceiptScan() {
        // The constant is placed first, so a null mAction simply yields false.
        return "receipt".equals(mAction);
    }

    public int getLayoutResId() {
        return R.layout.activity_item_scan;
    }

}
