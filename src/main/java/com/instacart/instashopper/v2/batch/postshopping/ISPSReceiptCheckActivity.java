/*
 * Loads the batch by id, then builds a list of per-delivery receipt-check cards whose presenter
 * calls back into this screen. Camera, gallery and receipt-scan results come back through
 * onActivityResult. Each is saved onto the delivery, and the presenter is told so the cards
 * refresh. Moving forward first checks receipt totals, either directly or after a confirmation
 * dialog's event. The batch is then moved one workflow step forward on an io thread, and the next
 * state's screen is started. Back and Up step the batch back one state instead of just closing the
 * screen.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.delivery.ISWarningConfirmationDialogFragment;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.image.ISImagePickerApi;
import com.instacart.instashopper.v2.image.ISImageProcessApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISReceiptCheckerApi;
import com.instacart.instashopper.v2.scan.ISReceiptScanActivity;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

/**
 * Receipt check step of post-shopping: per delivery, the shopper enters the bags charged and the
 * receipt total, photographs the receipt and scans its id, as each delivery requires. A receipt
 * total far from the expected one is confirmed before the batch moves on.
 */
public class ISPSReceiptCheckActivity extends ISBaseActivity implements ISPSAdapter.ISPSReceiptCheckAdapter.ISPSReceiptCheckAdapterView {

    /**
     * Request code of the receipt-id scan. It must differ from the camera and gallery codes, which
     * onActivityResult handles before the base class sees the result.
     */
    private static final int REQUEST_SCAN_RECEIPT = 45;

    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISFontApi mFontApi;
    @Inject ISOrderApi mOrderApi;
    @Inject ISToolbarEnvController mToolbarEnvController;
    @Inject ISFeatureApi mFeatureApi;

    /**
     * Holds the pick in progress: the destination file set before the camera or gallery opens is
     * read back once the photo returns.
     */
    private final ISImagePickerApi mImagePickerApi = new ISImagePickerApi();
    private AppBarLayout mAppBarLayout;
    private ISPSAdapter.ISPSReceiptCheckAdapter mAdapter;
    private ISPSReceiptCheckAdapterPresenter mAdapterPresenter;
    /**
     * Declared as the base type but built as the receipt-check subclass, so a forward move also
     * queues each delivery's receipt data.
     */
    private ISPSWorkflowStateActivityController mStateActivityController;
    private ISBatch mBatch;
    /**
     * Kept apart from the batch for the customer info menu item.
     */
    private long mBatchId;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The screen has its own collapsing toolbar, so the base action bar is not hooked in.
        mIsActionBarEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postshopping);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.is_collapsing_appBar);

        mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "batch_id");
        // Must come before the controller and hookView, which both read mBatch.
        mBatch = mOrderApi.findBatch(mBatchId);
        mStateActivityController = new ISPSReceiptCheckStateActivityController(this, mBatch);
        // The cached receipt photo stays until its upload job has sent it.
        mImagePickerApi.setClearCachedImageAutomatically(false);

        hookToolbar();
        hookView();
    }

    @Override public void onBackPressed() {
        // No flush helper is passed, so the step back is never skipped. A state that cannot be
        // left backwards reaches ISErrorController rather than crashing, and the screen stays
        // open.
        mDisposables.add(mStateActivityController.gotoPreviousBatchState(this, true, null)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> { }, throwable -> new ISErrorController<>().handleError(this, throwable, mDisposables)));
    }

    /**
     * The info icon is tinted white. The dashboard item is hidden unless the feature is on, in
     * which case its icon is tinted white too.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));
        Drawable infoIcon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        infoIcon.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        menu.findItem(R.id.menu_info).setIcon(infoIcon);

        MenuItem dashboardMenuItem = menu.findItem(R.id.menu_dashboard);
        boolean showDashboard = mFeatureApi.showDashboardOnPSScreens();
        dashboardMenuItem.setVisible(showDashboard);
        if (showDashboard) {
            Drawable dashboardIcon = ISV.getDrawableMutated(this, R.drawable.is_dashboard_black);
            dashboardIcon.setColorFilter(mLazyColorFilterCache.get().getWhiteColorFilter());
            dashboardMenuItem.setIcon(dashboardIcon);
        }
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up behaves like Back, so it also moves the workflow state back.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_info:
                ISActivityUtil.startCustomerInfoActivity(this, mBatchId);
                return true;
            // Leaves for the dashboard and finishes this screen without changing the batch's
            // state.
            case R.id.menu_dashboard:
                ISActivityUtil.showDashboard(this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 43 and 44 are the receipt photo from the camera and the gallery, handled here rather than by
     * the base screen's own image picking.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results return here without reaching the base class. A cancelled or
        // failed pick is dropped silently.
        if (requestCode == ISActivityUtil.RequestCodes.CAMERA || requestCode == ISActivityUtil.RequestCodes.GALLERY) {
            if (resultCode == RESULT_OK) {
                // The second argument marks a gallery pick, which still has to be copied into the
                // receipt file.
                onReceiptPhotoPicked(requestCode == ISActivityUtil.RequestCodes.CAMERA
                    ? mImagePickerApi.confirmCameraImageSelected(this)
                    : mImagePickerApi.confirmGalleryImageSelected(this, data), requestCode == ISActivityUtil.RequestCodes.GALLERY);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result is used only when it names a delivery of this batch and carries a
        // non-empty receipt id under the "upc" extra. Otherwise nothing is saved and the cards are
        // not refreshed.
        if (requestCode == REQUEST_SCAN_RECEIPT && resultCode == RESULT_OK && data != null) {
            ISOrderDelivery delivery = mOrderApi.findDelivery(mBatch, data.getLongExtra("order_delivery_id", -1));
            String receiptId = data.getStringExtra("upc");
            if (delivery != null && ILT.isNotEmpty(receiptId)) {
                delivery.setReceiptId(receiptId);
                mOrderApi.update(delivery);
                mAdapterPresenter.onScanOrImageUploadSuccess();
            }
        }
    }

    @Override public CompositeDisposable getDisposables() {
        return mDisposables;
    }

    @Override public ISErrorView getErrorView() {
        return this;
    }

    @Override public void collapseToolbar(int prevPosition, int newPosition) {
        // Both positions are ignored; the toolbar always collapses, with animation.
        mAppBarLayout.setExpanded(false, true);
    }

    /**
     * A receipt total far from what the delivery's items add up to is confirmed first; the
     * confirmation comes back as a ReceiptConfirmationEvent.
     */
    @Override public void moveToNextScreen() {
        // The first delivery whose total draws a warning shows the dialog and stops the loop. For
        // example, with three deliveries where the second warns, one dialog shows. Confirming it
        // moves the batch on without the third being checked.
        for (ISOrderDelivery delivery : mBatch.getOrderDeliveries()) {
            String warning = new ISReceiptCheckerApi(mBatch, delivery).getReceiptTotalValidationError(getResources(), delivery.getReceiptTotal());
            if (ILT.isNotEmpty(warning)) {
                ISWarningConfirmationDialogFragment.newInstance(warning).show(getFragmentManager(), ISWarningConfirmationDialogFragment.TAG);
                return;
            }
        }
        // Reached only when no delivery's total drew a warning.
        updateBatchAndLaunchNextScreen();
    }

    /**
     * Otto delivers this when the warning dialog is confirmed. Only then does a batch with a
     * warned total move on.
     */
    @Subscribe public void onReceiptConfirmationEvent(ISWarningConfirmationDialogFragment.ReceiptConfirmationEvent event) {
        updateBatchAndLaunchNextScreen();
    }

    /**
     * The photo is written to the file the receipt upload reads (receipt_photo_&lt;delivery id&gt;.jpg
     * in the cache dir).
     */
    @Override public void onImageUploadOptionSelected(int option, String deliveryUUIDNoSuffix) {
        // The filename must be set before either option opens, because the picked photo is written
        // to that file. An option other than 0 or 1 only sets the name.
        mImagePickerApi.setDestinationFilename(this, deliveryUUIDNoSuffix);
        if (option == 0) {
            mImagePickerApi.onCameraOptionSelected(this);
        } else if (option == 1) {
            mImagePickerApi.onGalleryOptionSelected(this);
        }
    }

    @Override public void onScanReceiptOptionSelected(long batchId, long deliveryId) {
        ISReceiptScanActivity.show(this, batchId, deliveryId, REQUEST_SCAN_RECEIPT);
    }

    private void onReceiptPhotoPicked(Flowable<Boolean> confirmation, boolean fromGallery) {
        // The delivery is read from the selected card when the photo returns, so it belongs to the
        // card the shopper opened the picker from.
        final ISOrderDelivery delivery = mAdapterPresenter.getDeliveryForRowPosition(mAdapterPresenter.mSelectedPosition);
        final File receiptFile = mImagePickerApi.getTemporaryDestinationFile();
        // A false confirmation is filtered out, so nothing is saved. The file copy and the
        // database update run on an io thread, and the presenter is told on the main thread.
        mDisposables.add(confirmation
            .filter(confirmed -> confirmed)
            .observeOn(Schedulers.io())
            .map(confirmed -> {
                // A gallery pick is still elsewhere; it is copied into the receipt file.
                if (fromGallery) {
                    ISImageProcessApi.writeImage(this, mImagePickerApi.getImageUri(), receiptFile.getAbsolutePath());
                }
                delivery.setReceiptImageFile(receiptFile);
                mOrderApi.update(delivery);
                return confirmed;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(confirmed -> mAdapterPresenter.onScanOrImageUploadSuccess(), new ISLogThrowableAction(this, mDisposables)));
    }

    private void updateBatchAndLaunchNextScreen() {
        // Step 1 moves the batch forward one state on an io thread. Launching with step 0 then
        // starts the screen of the state the batch now holds, without moving it again.
        mDisposables.add(mStateActivityController.updateBatchState(1L, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(dummy -> mStateActivityController.launchTargetActivity(this, 0L, true, false),
                new ISLogThrowableAction(this, mDisposables)));
    }

    private void hookView() {
        RecyclerView list = (RecyclerView) findViewById(R.id.is_postshopping_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Also called from onCreate, after mBatch is loaded, since the presenter reads it.
        list.addItemDecoration(new ISDividerItemDecorator(this, R.drawable.divider_card, false, true));

        mAdapter = new ISPSAdapter.ISPSReceiptCheckAdapter(this);
        mAdapterPresenter = new ISPSReceiptCheckAdapterPresenter(mBatch, mFontApi, mAnalyticsApi, mAdapter);
        // Adapter and presenter refer to each other, so the link is made before the list can ask
        // the adapter for rows.
        mAdapter.setAdapterPresenter(mAdapterPresenter);
        list.setAdapter(mAdapter);
        ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void hookToolbar() {
        ISToolbar toolbar = (ISToolbar) findViewById(R.id.is_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable homeDrawable = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        homeDrawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        getSupportActionBar().setHomeAsUpIndicator(homeDrawable);

        // The receipt is checked at the register, so the step wears the checkout colours.
        String title = getString(R.string.is_receiptCheck_toolbarTitle);
        // The same colour fills the status bar, the expanded toolbar and its collapsed scrim, so
        // the bar looks the same at any scroll position.
        int statusBarColor = ContextCompat.getColor(this, R.color.is_toolbar_checkout);
        ILV.setStatusBarColor(this, statusBarColor);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.is_collapsing_toolbarLayout);
        collapsingToolbarLayout.setTitleEnabled(true);
        collapsingToolbarLayout.setTitle(title);
        collapsingToolbarLayout.setBackgroundColor(statusBarColor);
        collapsingToolbarLayout.setContentScrimColor(statusBarColor);

        toolbar.setTitle(title);
        ((ImageView) findViewById(R.id.is_collapsing_toolbarIcon)).setImageResource(R.drawable.is_toolbar_checkout);
        // Opens the overflow menu built in onCreateOptionsMenu.
        toolbar.showOverflowMenu();
    }
}
