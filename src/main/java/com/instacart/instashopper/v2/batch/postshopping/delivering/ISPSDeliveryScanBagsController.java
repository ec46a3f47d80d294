/*
 * Screen controller for confirming a delivery's bags by scanning them. onPostCreate loads the
 * batch and delivery from the activity intent, builds the progress view and a sectioned bag grid,
 * and configures the action bar. Each scanned barcode is parsed into a delivery id and a bag
 * number; a matching bag is marked found on an IO thread, queued for the server, and the UI is
 * refreshed on the main thread. The activity finishes with RESULT_OK once found or manually marked
 * bags equal the total, either after a scan or after the force-mark screen returns.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISPatchDeliveryBagServerTapeJob;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.scan.ISBaseScanController;
import com.instacart.instashopper.v2.scan.ISScannerSdk;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.instashopper.v2.util.ISScanUtil;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.instashopper.v2.view.ISBagScanProgressView;
import com.instacart.instashopper.v2.widget.ISSectionedBagsAdapter;
import com.instacart.instashopper.v2.widget.ISSectionedBagsAdapterDecoration;
import com.scandit.barcodepicker.BarcodePicker;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

import timber.log.Timber;

public class ISPSDeliveryScanBagsController extends ISBaseScanController implements ISSectionedBagsAdapter.Listener {

    /**
     * Stored in the inherited mAction field by the constructor.
     */
    private static final String ACTION_BAG = "bag";

    @Inject ISOrderApi                      mOrderApi;
    @Inject ISTapeJobQueue                  mJobQueue;
    @Inject ISTrueTime                      mTrueTime;

    @Bind(R.id.is_deliveryScanBags_progressview)    ISBagScanProgressView       mProgressView;
    @Bind(R.id.is_deliveryScanBags_recyclerview)    RecyclerView                mRecyclerView;

    private final AppCompatActivity     mActivity;
    private final Listener              mListener;
    private ISSectionedBagsAdapter      mAdapter;
    private ISOrderDelivery             mDelivery;
    private ISBatch                     mBatch;
    private CompositeDisposable         mDisposables = new CompositeDisposable();

    private String                      mTitle;
    private ISActionBarConfigurator     mActionBarConfigurator;

    public ISPSDeliveryScanBagsController(AppCompatActivity activity) {
        super(activity);
        mActivity = activity;
        // The host activity must implement Listener; otherwise this cast throws
        // ClassCastException.
        mListener = (Listener) activity;
        mAction   = ACTION_BAG;
    }

    public void onPostCreate() {
        // Fields marked with @Bind are null until this call, so it has to precede any view use
        // below.
        ButterKnife.bind(this, getActivity());

        long batchId = mActivity.getIntent().getLongExtra("batch_id", -1);
        long deliveryId = mActivity.getIntent().getLongExtra("order_delivery_id", -1);
        // The batch and delivery are read from the intent; the two ids above are used only in the
        // log message.
        mBatch = getOrderApi().findBatch(mActivity.getIntent());
        mDelivery = getOrderApi().findDelivery(mActivity.getIntent());
        if(mDelivery == null){
            Timber.tag(TAG).d("no delivery for batch_id="+ batchId +", delivery_id="+ deliveryId +", finishing");
            // A missing delivery ends the screen before any view setup, and every later method
            // assumes mDelivery is set.
            finish();
        }
        else {
            hookInActionBar();

            ISBags bags = getDelivery().getBags();

            mProgressView.setUp(bags);

            final GridLayoutManager layoutManager = new GridLayoutManager(mRecyclerView.getContext(), 4 /* 4 cols */);
            mRecyclerView.setLayoutManager(layoutManager);
            mAdapter = new ISSectionedBagsAdapter(getDelivery(), this);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(new ISSectionedBagsAdapterDecoration(getActivity(), mAdapter, mRecyclerView.getResources().getDimensionPixelSize(R.dimen.is_padding_std)));
            // Positions the adapter does not report as bag positions span all 4 columns, like a
            // section row; bag cells take one column each.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return !mAdapter.isBagPosition(position) ? layoutManager.getSpanCount() : 1;
                }
            });

            getTrackScreenData().with(getBatch()).with(getDelivery());
        }
    }



    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean retVal = false;

        // FORCE_MARK is the request code passed in onUnableToScan, so this branch handles results from the
        // force-mark bag screen.
        if (requestCode == ISActivityUtil.RequestCodes.FORCE_MARK && resultCode == Activity.RESULT_OK) {
            retVal = true;

            ISOrderDeliveryPresenter controller = new ISOrderDeliveryPresenter(getDelivery());
            if(controller.getFoundBagsOrManual() == controller.getTotalBags()){
                finishOk();
            }

            updateNumBagsFound();
        }
        else {
            retVal = super.onActivityResult(requestCode, resultCode, data);
        }
        return retVal;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending bag-marking work, so onNext and onError are not delivered
        // after the controller is destroyed.
        mDisposables.dispose();

    }

    @Override
    public void onUnableToScan() {
        ISActivityUtil.startForceMarkBagActivity(getActivity(), mBatchId, getDelivery().getId(), ISActivityUtil.RequestCodes.FORCE_MARK);
    }

    @Override
    public void onMissingBags() {
        ISActivityUtil.startMissingBagsActivity(getActivity(), mBatchId, getDelivery().getId());
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public int getLayoutResId(){
        return R.layout.activity_delivery_scanbags;
    }

    /**
     * Two barcode forms are accepted. For "12345-3", split gives deliveryId "12345" and bagNum
     * "3"; any parts after the second are ignored. Without a dash, the last four characters are
     * dropped from the id and the first two of them form the bag number, so "123450399" gives id
     * "12345" and bagNum "03", which parses to 3.
     */
    protected void handleScanResults(String barcode) {
        if(barcode != null) {
            String[] arr = barcode.split("-");
            try {
                String deliveryId = null;
                String bagNum = null;

                if (arr.length > 1) {
                    deliveryId = arr[0];
                    bagNum = arr[1];
                }
                else {
                    // A barcode shorter than 4 characters makes substring throw. The whole barcode
                    // is then used as the id and bagNum stays null, so a matching id leads to
                    // parseInt(null), which throws and is logged by the outer catch.
                    try {
                        deliveryId = barcode.substring(0, barcode.length() - 4);
                        bagNum = barcode.substring(barcode.length() - 4, barcode.length() - 2);
                    } catch (Exception ex){
                        Timber.tag(TAG).w(ex, "");
                        deliveryId = barcode;
                    }
                }

                ISOrderDelivery order = getDelivery();
                // The delivery id is compared as a string, so leading zeros or extra characters
                // count as a different order.
                if (!String.valueOf(order.getId()).equals(deliveryId)) {
                    Toast.makeText(getActivity(), getString(R.string.text_wrong_order), Toast.LENGTH_SHORT).show();
                }
                else {
                    Log.v(TAG, "handleScanResults markBagFound "+ bagNum +" "+ Thread.currentThread() );
                    markBagFound(Integer.parseInt(bagNum));
                }

            } catch (Exception e) {
                Timber.tag(TAG).w(e, "");
            }

        }
    }


    public void updateNumBagsFound() {
        mProgressView.refresh();
    }

    /**
     * The framing rect is inset by the standard padding inside a band the height of the bag
     * scanner. With a margin of 16, a height of 200 and a width of 1080, the result is top 16,
     * bottom 184, left 16, right 1064.
     */
    public void updateFramingRect(Rect framingRect) {
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.is_padding_std);
        int height = getActivity().getResources().getDimensionPixelSize(R.dimen.is_bag_scanner_height);
        framingRect.top = margin;
        framingRect.bottom = height - margin;

        framingRect.left = margin;
        framingRect.right = getActivity().getResources().getDisplayMetrics().widthPixels - margin;

    }

    public void adjustScanditViewFinderSize(BarcodePicker picker) {
        // adjust size of scanner
        int height = getActivity().getResources().getDimensionPixelSize(R.dimen.is_bag_scanner_height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        picker.setLayoutParams(params);
        // The scanner view is fixed to the bag scanner height, and the viewfinder is set to
        // fractions 0.9 by 0.8.
        picker.getOverlayView().setViewfinderDimension(0.9f, 0.8f, 0.9f, 0.8f);
    }

    private void finishOk() {
        getActivity().setResult(Activity.RESULT_OK);
        finish();
    }

    private void markBagFound(int bagNum){
        // The lookup and marking run on the IO scheduler, and the result is observed on the main
        // thread so the subscriber can touch views. The disposable is tracked so onDestroy can
        // cancel it.
        mDisposables.add(Flowable.fromCallable(()-> findAndMarkBag(bagNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(newSubscriber()));
    }

    /**
     * Throws BagAlreadyFoundException when the bag was already found by scanner, which the
     * subscriber turns into a toast. Otherwise the bag is stamped found using true time and a
     * patch job is queued so the server is updated.
     */
    Boolean findAndMarkBag(int bagNum) throws Exception {
        ISBagLocation bagLocation = getDelivery().getBags().getForIndex(bagNum);
        if(bagLocation.isFoundViaScanner()){
            throw new BagAlreadyFoundException();
        }
        bagLocation.markFound(mTrueTime, true);
        ISPatchDeliveryBagServerTapeJob.add(mJobQueue, bagLocation);

        Log.v(TAG, "markBagFound done "+ Thread.currentThread() );
        return true;
    }

    private DisposableSubscriber<Boolean> newSubscriber(){
        return new ISRxUtils.ISLogFullExOnlySubscriber<Boolean>(getActivity()){

            @Override
            public void onError(Throwable ex) {
                Log.v(ISPSDeliveryScanBagsController.this.TAG, "onError", ex);
                // A repeat scan only shows a toast; any other error goes to the base subscriber's
                // handling.
                if(ex instanceof BagAlreadyFoundException){
                    Toast.makeText(ISPSDeliveryScanBagsController.this.getActivity(), R.string.is_bag_already_scanned, Toast.LENGTH_SHORT).show();
                }
                else {
                    super.onError(ex);
                }
            }

            @Override
            public void onNext(Boolean result) {
                Log.v(ISPSDeliveryScanBagsController.this.TAG, "onNext updateNumBagsFound "+ Thread.currentThread() );

                updateNumBagsFound();

                notifyDataSetChanged();

                ISOrderDeliveryPresenter controller = new ISOrderDeliveryPresenter(getDelivery());
                // This is the same completion test as the force-mark path: manually marked bags
                // also count toward the total.
                if (controller.getFoundBagsOrManual() == controller.getTotalBags()) {
                    finishOk();
                }
            }
        };
    }

    public ISBatch getBatch(){
        return mBatch;
    }

    public View findViewById(int id){
        return mActivity.findViewById(id);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        mActivity.getMenuInflater().inflate(R.menu.menu, menu);

        // Each icon is wrapped before tinting, and only items that have an icon are tinted with
        // the is_carrot_green color.
        for(int i = 0; i < menu.size(); i++){
            MenuItem item = menu.getItem(i);
            Drawable drawable = item.getIcon();
            if(drawable != null) {
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable, mActivity.getResources().getColor(R.color.is_carrot_green));
                item.setIcon(drawable);
            }
        }

        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                mActivity.onBackPressed();
                break;

            case R.id.menu_info:
                ISActivityUtil.startCustomerInfoActivity(getActivity(), mBatch.getId(), mDelivery.getId());
                break;

            default:
                // Unhandled items return false so other handlers can process them.
                retVal = false;
        }
        return retVal;
    }

    @Override
    public void setScanResults(Intent data) {
        String scanResult = data.getStringExtra("scan_result");
        Log.v(TAG, "setScanResults "+ scanResult);
        handleScanResults(scanResult);

        // The activity is asked to restart the camera preview 1000 ms later, even when the barcode
        // was rejected.
        mListener.restartPreviewAfterDelay(1000L);
    }

    /**
     * Requires mDelivery to be set, so it is called only from the non-null branch of onPostCreate.
     */
    private void hookInActionBar() {
        mTitle = new ISOrderDeliveryPresenter(mDelivery).getBagsLabel();
        mActionBarConfigurator = new ISActionBarConfigurator();
        ActionBar actionBar = mActivity.getSupportActionBar();
        mActionBarConfigurator.configure(actionBar, R.drawable.is_close_black);

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // The two title TextViews live in this custom layout, so it must be set before they are
        // looked up.
        actionBar.setCustomView(R.layout.is_scandeliverybags_title);

        ((TextView)findViewById(R.id.is_scandeliverybags_title1)).setText(R.string.is_code_prompt);
        ((TextView)findViewById(R.id.is_scandeliverybags_title2)).setText(mTitle);

    }

    public ISOrderDelivery getDelivery() {
        return mDelivery;
    }


    public ISScannerSdk getScannerSdk(){
        // Which scanner implementation is used depends on the feature and demo-mode APIs.
        return ISScanUtil.getScannerSdk(getFeatureApi(), getDemoModeApi());

    }

    public String getTitle(){
        return mTitle;
    }

    /**
     * Thrown by findAndMarkBag to mark a repeat scan, which onError tells apart from other
     * failures.
     */
    private static class BagAlreadyFoundException extends RuntimeException {
    }

    /**
     * Implemented by the host activity so the controller can restart the camera preview after a
     * scan.
     */
    public interface Listener {
        void restartPreviewAfterDelay(long delayMillis);
    }
}
