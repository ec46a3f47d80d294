/*
 * Shows one order item during picking and lets the shopper mark it found, check or enter its
 * barcode, refund, remove, replace or flag it. When the item is found, onCreate inflates an
 * attribute layout chosen by whether the item is unlisted and fills the header and info rows. It
 * then builds a presenter from the batch and order item, and wires the buttons from that
 * presenter. Barcodes arrive from the scanner, from the check-scan result or from manual entry.
 * Each one is either compared with the item's known code or stored as the item's new code, and
 * every mark-found path ends in doMarkFound. The found-item tooltip and the produce quality sheet
 * appear only until their orientation keys are recorded as completed. Event-bus subscriptions
 * handle remove responses and photo requests.
 */
package com.instacart.instashopper.v2.item;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISBatchActivityController;
import com.instacart.instashopper.v2.batch.ISCallController;
import com.instacart.instashopper.v2.item.view.ISItemImagePagerCell;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISMapContainer;
import com.instacart.instashopper.v2.model.ISMapsContainerController;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.network.ISRemoveOrderItemResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISScanUtil;
import com.instacart.instashopper.v2.view.ISToolTipView;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.soundcloud.android.crop.Crop;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Relies on inherited state and helpers: mBatchId, mOrderItemId, getOrderItem(), getDelivery(),
 * the dialog manager, and the analytics and feature APIs.
 */
public class ISItemPickActivity extends ISBaseItemActivity {

    @Inject
    ISOrderApi mOrderApi;

    @Inject
    ISDbApi mDbApi;

    private ISItemImagePagerCell mImageViewPagerCell;

    /**
     * Null until hookInPresenter runs, so every button hook that reads it must run after that
     * call.
     */
    private ISItemPickActivityPresenter mPresenter;

    @Inject
    Lazy<ISColorFilterCache> mColorFilterCacheLazy;

    @Inject
    Lazy<ISColorFilterCache> mLazyColorFilterCache;

    @Inject
    ISOrientationCompletedRepoApi orientationCompletedRepoApi;

    /**
     * Set by ButterKnife.bind in onCreate through the generated view binder, so it is null before
     * that call.
     */
    @Bind(R.id.is_itemFound_tooltip)
    public ISToolTipView toolTip;

    private Button mFlagButton;

    /**
     * onCreate replaces this with the instance from ViewModelProviders. If finishOnItemNotFound
     * returns true, the initializer's instance stays, so onSaveInstanceState and onActivityResult
     * still get a non-null object.
     */
    private ISOrientationBSParentActivityVM bsPresenter = new ISOrientationBSParentActivityVM();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_pick);

        // When finishOnItemNotFound reports true, none of the views, the presenter or the tooltip
        // are set up.
        if(!finishOnItemNotFound()) {
            setTitle(getCustomTitle());

            // The stub is inflated first because hookInItemInfo looks up rows inside it, and the
            // presenter is created before the buttons because each button hook reads mPresenter.
            hookInViewStub();
            hookInItemHeader();
            hookInItemInfo();
            hookInPresenter();
            hookInButtons();

            // Binding has to come before hookToolTipMaybe, which dereferences toolTip.
            ButterKnife.bind(this);
            hookToolTipMaybe();
            bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
            // Hands over the saved bundle so the view model can restore what it wrote in
            // onSaveInstanceState.
            bsPresenter.onCreate(savedInstanceState);
        }
    }

    /**
     * The tooltip appears only when the found-item orientation is not yet completed and the view
     * reports it is hooked in. onMarkFoundTapped passes the same key and disappear event name
     * again when it closes the tooltip.
     */
    void hookToolTipMaybe() {
        final boolean completedOrientation =
                orientationCompletedRepoApi.hasCompletedOrientation("tooltip_found_item");
        if (!completedOrientation && toolTip.isHookedIn()) {
            mAnalyticsApi.track("shopper_orientation.tooltip_found_item.view_appear");
            toolTip.setSeen(true);
            toolTip.setup();
            toolTip.addClose("tooltip_found_item", "shopper_orientation.tooltip_found_item.view_disappear");
            toolTip.bounce();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every start, so the quality sheet is offered again each time the activity
        // comes back to the foreground, until item_quality is recorded as completed.
        final ISItemViewModel itemPresenter = new ISItemViewModel(getOrderItem());

        final boolean showQualityDialog =
                itemPresenter.isProduce() && !orientationCompletedRepoApi.hasCompletedOrientation("item_quality");

        if(showQualityDialog) {
            // The analytics data builder only carries batch_id and order_item_id to the sheet.
            bsPresenter.start(this, "item_quality",
                    ISAnalyticsDataBuilder.forTracking("--only used for passing---")
                            .with("batch_id", mBatchId)
                            .with("order_item_id", mOrderItemId)
                            .build());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bsPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 43 matches the request code passed to showAddPhotoActivity in
        // onAddPhotoRequestedEvent. Cases 23 and 43 break without forwarding, while SCAN_CHECK and
        // all other codes reach the superclass and the sheet view model.
        switch (requestCode) {
            case 23:
                findViewById(R.id.iv).setVisibility(View.VISIBLE); // show photo as we're coming back from a photo now
                break;
            case 43:
                if (resultCode == RESULT_OK) {
                    File imageFile = getOrderItem().getAttachmentPhoto();

                    Uri imageUri = Uri.fromFile(imageFile);

                    // The photo is cropped in place, with the same Uri as source and destination,
                    // to a square of at most 1200 by 1200. The crop result comes back under the
                    // library's own request code, which matches no explicit case and so lands in
                    // the default branch.
                    Crop.of(imageUri, imageUri).asSquare().withMaxSize(1200, 1200).start(this);
                }
                break;
            case ISActivityUtil.RequestCodes.SCAN_CHECK:
                if (data != null) {
                    String result;
                    // The upc extra wins; otherwise scan_result is read, and getStringExtra yields
                    // null when that extra is absent.
                    if (data.hasExtra("upc")) {
                        result = data.getStringExtra("upc");
                    } else {
                        result = data.getStringExtra("scan_result");
                    }
                    onUpcChecked(result);
                }
                // falls through to the default handling
            default:
                super.onActivityResult(requestCode, resultCode, data);
                bsPresenter.onActivityResult(requestCode);
                break;
        }
    }

    @Override
    protected int getHomeAsUpIndicatorResId() {
        return R.drawable.is_close_black;
    }

    @Override
    public void onMarkMultiScannedDone(long batchId) {
        // Returns RESULT_OK to the starting activity and closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void forceMarkedAsFound(ISItem substituteItem) {
        // Records the found state with the force_button source, unlike the button and scanner
        // paths.
        doMarkFound(ISOrderItem.OrderItemSetVia.force_button);
    }

    @Override
    protected void onUpcScanned(String upc, String format) {
        final ISOrderItem orderItem = getOrderItem();
        // Every step below needs the order item, so a missing one ends the method with a debug
        // log.
        if (orderItem == null) {
            Timber.tag(TAG).d("onUpcScanned: cannot find orderItem, id=" + mOrderItemId + ", upc=" + upc);
            return;
        }

        final ISOrderItemViewPresenter orderItemController = new ISOrderItemViewPresenter(orderItem);
        final ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);

        // If the item has a code, or must be scanned, the scan has to match before the item counts
        // as found; otherwise the scan becomes the item's code. Example: an item with no UPC and
        // no scan requirement gets the scanned value stored and its UPC row redrawn, but is not
        // marked found.
        if (hasUpc() || orderItemViewModel.shouldScan()) {
            verifyUpc(upc);
        } else {
            updateUpc(upc);
        }

        // This runs after either branch, so the scanned code reaches setPriceForVariable even when
        // verification does not match.
        orderItemController.setPriceForVariable(upc);
    }

    @Subscribe
    public void onRemoveOrderItemResponse(ISRemoveOrderItemResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            // just remove from current delivery object.
            getDelivery().getOrderItems().remove(getOrderItem());
            setResult(RESULT_OK);
            finish();
        } else {
            // On failure the activity stays open and the inherited handleError deals with the
            // response.
            handleError(response);
        }
    }

    @Subscribe
    public void onAddPhotoRequestedEvent(ISItemImagePagerCell.AddPhotoRequestedEvent event) {
        // Request code 43 sends the new photo through the crop branch of onActivityResult.
        ISActivityUtil.showAddPhotoActivity(this, mBatchId, getOrderItem(), null, -1.0, "add_photo", true, 43);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;  // cancel super's logic
    }

    @Override
    public void finish() {
        // Every finish() in this class, whether from refund, removal or multi-scan, applies the
        // same transition helper after the superclass call.
        super.finish();

        ISActivityUtil.setAnimNothingAndBottom(this);
    }

    @Override
    protected String getNameForAnalytics() {
        return "batch.picking.item_detail";
    }

    @Override
    protected void addCustomTracking(ISAnalyticsDataBuilder dataBuilder) {
        // Adds the batch and the order item id to each analytics event built through this hook.
        ISBatch batch = mOrderApi.findBatch(mBatchId);
        dataBuilder.with(batch).with("order_item_id", mOrderItemId);
    }

    private void hookInPresenter() {
        final ISBatch batch = mOrderApi.findBatch(mBatchId);
            // Captures the batch and order item once. Button text and visibility are set from this
            // presenter only in onCreate and are not refreshed later.
            mPresenter = new ISItemPickActivityPresenter(batch, getOrderItem(), mFeatureApi);

    }

    private void hookInViewStub() {
        final ViewStub stub = findViewById(R.id.stub);
        // Unlisted items get the layout with price and call-customer rows. All other items get the
        // quantity, size, price, location, UPC and help rows.
        stub.setLayoutResource(isUnlisted() ? R.layout.stub_item_pick_unlisted_attrs : R.layout.stub_item_pick_attrs);
        // Inflating swaps the stub out of the hierarchy, so the row ids inside it can only be
        // found after this call.
        stub.inflate();
    }

    private void hookInButtons() {
        hookFoundBtn();
        hookMultiPurposeBtn();
        hookRemoveBtn();
        hookFlagBtn();
    }

    /**
     * The two branches match the two stub layouts chosen in hookInViewStub; both depend on the
     * same isUnlisted check.
     */
    private void hookInItemInfo() {
        final ISOrderItem orderItem = getOrderItem();
        final ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
        final ISOrderItemViewPresenter orderItemPresenter = new ISOrderItemViewPresenter(orderItem);
        final ISItemViewModel itemPresenter = orderItemPresenter.getItemPresenter();

        if (!isUnlisted()) {
            final View rowQuantity = findViewById(R.id.item_pick_stub_row_quantity_layout);
            final String quantity = orderItemPresenter.getDisplayQuantity();
            setupRow(rowQuantity, R.string.text_quantity_camelcase, quantity);

            // Weighted items fill the approximate total weight row instead of the size row.
            if (orderItemPresenter.hasEstimatedWeight()) {
                final View sizeLayout = findViewById(R.id.item_pick_stub_size_weight_layout);
                ILV.setVisibility(sizeLayout, false);

                final View rowTotalWeight = findViewById(R.id.item_pick_stub_approximate_total_weight_layout);
                final String estimatedTotalWeight = itemPresenter.getEstimatedWeightString(getResources(), orderItemPresenter.getEstimatedWeightLbs());
                setupRow(rowTotalWeight, R.string.text_approximate_totalweight, estimatedTotalWeight);
                ILV.setVisibility(rowTotalWeight, false);
            } else {
                setupRow(R.id.item_pick_stub_size_weight_layout, R.string.text_size, itemPresenter.getSize());
            }

            setupRow(R.id.item_pick_stub_price_layout, R.string.text_price, itemPresenter.getDisplayPrice(getResources()));

            setupDepartment(orderItem, itemPresenter);

            final View rowUpc = findViewById(R.id.item_pick_stub_upc_layout);
            final TextView labelUpc = rowUpc.findViewById(R.id.list_item_pick_row_label_textview);
            labelUpc.setText(R.string.text_upc);
            final TextView upcValue = rowUpc.findViewById(R.id.list_item_pick_row_value_textview);
            // The plain value text is hidden here; setUpcRow shows the code in the secondary text
            // view and configures the button.
            upcValue.setVisibility(View.INVISIBLE);
            setUpcRow();

            final String itemHelp = orderItem.getItem().getItemHelp();
            final View itemHelpLayout = findViewById(R.id.item_pick_stub_produce_help_layout);
            // Help text is shown only when it is non-null and non-empty. Otherwise the whole help
            // layout is set to GONE, so it takes no space.
            if (itemHelp != null && !itemHelp.isEmpty()) {
                final TextView itemHelpText = findViewById(R.id.item_pick_stub_produce_help_textview);
                itemHelpText.setText(itemHelp);
                itemHelpLayout.setVisibility(View.VISIBLE);
            } else {
                itemHelpLayout.setVisibility(View.GONE);
            }
            ILV.setVisibility(findViewById(R.id.item_pick_stub_size_weight_layout), false);
            ILV.setVisibility(findViewById(R.id.item_pick_stub_row_quantity_layout), false);
            // The UPC row's visibility is driven by shouldBeScanned on the order item view model.
            ILV.setVisibility(findViewById(R.id.item_pick_stub_upc_layout), !orderItemViewModel.shouldBeScanned());

            // move the location row to just above the price row
            final View locationView = findViewById(R.id.item_pick_stub_department_layout);
            final View priceView = findViewById(R.id.item_pick_stub_price_layout);
            ViewGroup parent = (ViewGroup) locationView.getParent();
            parent.removeView(locationView);
            // The price row's index is taken after the location row has been removed, and the
            // location row is inserted there, pushing price down one. Example: children [location,
            // size, price] become [size, price]; price sits at 1, so the result is [size,
            // location, price]. If price is not a child of that parent, the location row stays
            // detached.
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (priceView.equals(parent.getChildAt(i))) {
                    parent.addView(locationView, i);
                    break;
                }
            }
        } else {
            setupRow(R.id.item_pick_unlisted_stub_price_layout, R.string.text_price,
                    itemPresenter.getDisplayPrice(getResources()));
            final View rowQuestion = findViewById(R.id.item_pick_unlisted_stub_question_layout);
            final TextView labelQuestion = rowQuestion.findViewById(R.id.list_item_pick_row_label_textview);
            labelQuestion.setText(R.string.text_questions);
            final TextView questionValue = rowQuestion.findViewById(R.id.list_item_pick_row_value_textview);
            questionValue.setVisibility(View.INVISIBLE);
            final Button buttonCall = rowQuestion.findViewById(R.id.list_item_pick_row_button);
            ILV.setVisibility(buttonCall, true);
            final ISOrderDelivery delivery = getDelivery();
            // Uses the linked user's name when one exists, otherwise the delivery's stored user
            // name.
            buttonCall.setText(getString(R.string.button_call_customer,
                    delivery.getUser() == null ? delivery.getUserName() : delivery.getUser().getName()));
            // Long names are cut in the middle so both ends of the button text stay visible.
            buttonCall.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            buttonCall.setOnClickListener(v -> {
                // Each tap builds a new call controller from the current delivery. The returned
                // disposable goes into mDisposables, and mUiDisposables is handed to the
                // controller.
                ISCallController callController = new ISCallController(this, getDelivery(), mBatchId);
                mDisposables.add(callController.callCustomer(mUiDisposables));
            });
        }
    }

    private void setupDepartment(ISOrderItem orderItem, ISItemViewModel itemPresenter) {
        setupRow(R.id.item_pick_stub_department_layout, R.string.is_location, itemPresenter.getDisplayGroup(getResources()));
        // Store maps are keyed by batch id; a batch with no maps leaves the location row's button
        // untouched.
        ISMapContainer containers = getDbApi().getStoreMaps().get(mBatchId);

        // The map button is set up only when the forced-map experiment is on and maps exist. It is
        // shown only if the item id has location data of type Item.
        if (mFeatureApi.hasForceMapExperiment() && containers != null) {
            ISMapsContainerController controller = new ISMapsContainerController(containers);
            ISMapsContainerController.LocationData locationData = controller.findLocationData(orderItem.getItem().getId(), "Item");
            boolean showMapButton = locationData != null;

            final View rowDepartment = findViewById(R.id.item_pick_stub_department_layout);
            TextView mapButton = rowDepartment.findViewById(R.id.list_item_pick_row_button);
            ILV.setVisibility(mapButton, showMapButton);
            mapButton.setText(R.string.button_view_map);
            mapButton.setOnClickListener(v -> {
                // Opens the map screen, then tracks the view_location event with the batch and
                // order item id.
                ISItemMapActivity.show(this, mBatchId, mOrderItemId);
                ISBatch batch = mOrderApi.findBatch(mBatchId);
                mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch.picking.item_detail.view_location")
                        .with(batch)
                        .with("order_item_id", mOrderItemId));
            });
        }
    }

    private void hookInItemHeader() {
        mImageViewPagerCell = findViewById(R.id.item_pick_image_pager_layout);
        mImageViewPagerCell.setOrderItem(this, mOrderApi.findBatch(mBatchId),
                getDelivery(), getOrderItem());
    }

    /**
     * An item is unlisted when the shopper added it to the order or the item itself is user-added.
     */
    private boolean isUnlisted() {
        ISOrderItem orderItem = getOrderItem();
        ISOrderItemViewModel itemViewModel = new ISOrderItemViewModel(orderItem);

        return itemViewModel.isShopperAdded() || orderItem.getItem().isUserAdded();
    }

    private void setupRow(int rowId, int labelResId, String value) {
        final View row = findViewById(rowId);
        setupRow(row, labelResId, value);
    }

    /**
     * The row must contain both the shared label and value text views, because neither lookup is
     * null-checked.
     */
    private void setupRow(View row, int labelResId, String value) {
        final TextView label = row.findViewById(R.id.list_item_pick_row_label_textview);
        label.setText(labelResId);
        final TextView text = row.findViewById(R.id.list_item_pick_row_value_textview);
        text.setText(value);
    }

    /**
     * The null check matters because only the listed stub has this row, so for unlisted items
     * nothing happens. This runs at setup and again whenever a new UPC is stored.
     */
    private void setUpcRow() {
        final View rowUpc = findViewById(R.id.item_pick_stub_upc_layout);
        if (rowUpc != null) {
            final TextView upcTextView = rowUpc.findViewById(R.id.list_item_pick_row_secondary_textview);
            final TextView buttonUpc = rowUpc.findViewById(R.id.list_item_pick_row_button);
            ILV.setVisibility(buttonUpc, true);
            buttonUpc.setOnClickListener(view -> showEnterUpcDialog());
            // The secondary code text appears only when the item has a lookup code; the button
            // then reads check barcode, otherwise add barcode.
            ILV.setVisibilityWeak(upcTextView, hasUpc());

            if (hasUpc()) {
                final ISItemViewModel itemViewModel = new ISItemViewModel(getOrderItem().getItem());
                final String upc = itemViewModel.getDisplayLookupCode();
                upcTextView.setText(upc);
                buttonUpc.setText(R.string.button_check_barcode);
            } else {
                buttonUpc.setText(R.string.button_add_barcode);
            }
        }
    }

    private void hookFoundBtn() {
        final Button btnFound = findViewById(R.id.item_pick_found_button);
        // Text and visibility come from the presenter, and the click listener is attached only
        // when the button is visible.
        btnFound.setText(mPresenter.getFoundBtnText());
        final boolean isFoundBtnVisible = mPresenter.isFoundBtnVisible();
        ILV.setVisibility(btnFound, isFoundBtnVisible);
        if (isFoundBtnVisible) {
            btnFound.setOnClickListener(v -> onMarkFoundTapped());
        }
    }

    private void hookFlagBtn() {
        mFlagButton = findViewById(R.id.is_itemPick_flagBtn);
        final boolean isFlagBtnVisible = mPresenter.isFlagBtnVisible();
        ILV.setVisibility(mFlagButton, isFlagBtnVisible);
        if (isFlagBtnVisible) {
            mFlagButton.setOnClickListener(v -> {
                final ISOrderItem orderItem = getOrderItem();

                Intent intent = new Intent(this, ISItemFlagActivity.class)
                        .putExtra("item", orderItem.getItem())
                        .putExtra("order_item_id", orderItem.getId())
                        .putExtra("batch_id", mBatchId);
                startActivity(intent);
            });
        }
    }

    private void hookRemoveBtn() {
        final View removeBtn = findViewById(R.id.is_itemPick_removeBtn);
        final boolean isRemoveBtnVisible = mPresenter.isRemoveBtnVisible();
        ILV.setVisibility(removeBtn, isRemoveBtnVisible);
        if (isRemoveBtnVisible) {
            removeBtn.setOnClickListener(v -> onRemoveButtonTapped());
        }
    }

    private void hookMultiPurposeBtn() {
        final Button multiPurposeBtn = findViewById(R.id.is_itemPick_replaceOrCantFindBtn);
        final boolean isMultiPurposeBtnVisible = mPresenter.isMultiPurposeBtnVisible();
        ILV.setVisibility(multiPurposeBtn, isMultiPurposeBtnVisible);
        if (isMultiPurposeBtnVisible) {
            multiPurposeBtn.setText(mPresenter.getTextForMultiPurposeBtn());
            // While delivering, the button refunds the item, after a confirming dialog when the
            // presenter asks for one. Otherwise it opens the replacement reason screen.
            if (mPresenter.isDelivering()) {
                multiPurposeBtn.setOnClickListener(v -> {
                    if (mPresenter.showRefundDialog()) {
                        showRefundDialog();
                    } else {
                        refund();
                    }
                });
            } else {
                multiPurposeBtn.setOnClickListener(view -> onReplaceButtonTapped());
            }
        }
    }

    private void showRefundDialog() {
        getDialogManager().showDialog(getString(R.string.is_txt_refundCustomer), getString(R.string.text_alert_refunditem),
                (dialog, which) -> refund());
    }

    /**
     * Hands the refund request to a new controller and closes the screen straight away, without
     * waiting for a response.
     */
    private void refund() {
        final ISItemActivityController controller = new ISItemActivityController();
        controller.onRefundOrderItemRequested(this, mBatchId, getOrderItem());
        finish();
    }

    private void onRemoveButtonTapped() {
        getDialogManager().showDialog(getString(R.string.text_remove_ques), getString(R.string.text_remove_areyousure),
                (dialog, which) -> onRemoveConfirmed());
    }

    /**
     * A confirmed removal takes the same path as a refund.
     */
    private void onRemoveConfirmed() {
        refund();
    }

    private void onReplaceButtonTapped() {
        startActivity(ISReplaceReasonActivity.class);
        ISActivityUtil.setAnimBottomAndNothing(this);
    }

    private void startActivity(Class<? extends ISBaseActivity> cls) {
        // Request code 25 has no case in onActivityResult, so its result goes through the default
        // branch.
        final int requestCode = 25;
        ISActivityUtil.startActivityForResult(this, cls, mBatchId, mOrderItemId, requestCode);
    }

    private void showEnterUpcDialog() {
        getDialogManager().showListDialog(getString(R.string.title_verify_upc),
                new String[]{getString(R.string.button_scan_upc), getString(R.string.button_enter_upc)},
                (dialog, which) -> {
                    // Indexes 0 and 1 follow the order of the two option strings; any other index
                    // is ignored.
                    switch (which) {
                        case 0:
                            scanUpc();
                            break;
                        case 1:
                            showUpcEntryDialog();
                            break;
                        default:
                            break;
                    }
                });
    }

    private void scanUpc() {
        // Scans with the check action, while onMarkFoundTapped scans with the found action.
        ISActivityUtil.scanUpc(this, "check", mBatchId, getDelivery().getId(), getOrderItem(), mFeatureApi);
    }

    private void showUpcEntryDialog() {
        View v = View.inflate(this, R.layout.popup_edit, null);
        // The typed text goes as-is to onUpcChecked, the same handler used for check-scan results.
        new AlertDialog.Builder(this)
                .setNegativeButton(R.string.button_cancel, null)
                .setTitle(R.string.title_enter_upc_for_item)
                .setView(v)
                .setPositiveButton(R.string.is_text_ok, (dialog, which) -> onUpcChecked(
                        ((TextView) v.findViewById(R.id.is_dialoginput_input)).getText().toString()))
                .show();
    }

    private void onMarkFoundTapped() {
        final ISOrderItemViewModel itemViewModel = new ISOrderItemViewModel(getOrderItem());
        // Items that must be scanned start a scan with the found action instead of being marked
        // found directly.
        if (itemViewModel.shouldBeScanned()) {
            scanUpc("found");
        } else {
            doMarkFound(ISOrderItem.OrderItemSetVia.button);
        }

        // Whichever branch ran, the tooltip is closed on every tap until the orientation is
        // recorded as completed.
        if (!orientationCompletedRepoApi.hasCompletedOrientation("tooltip_found_item")) {
            toolTip.close("tooltip_found_item", "shopper_orientation.tooltip_found_item.view_disappear", "via_mark_as_found");
        }
    }

    private void scanUpc(String actionFound) {
        ISActivityUtil.scanUpc(this, actionFound, mBatchId, getDelivery().getId(), getOrderItem(), mFeatureApi);
    }

    private void doMarkFound(ISOrderItem.OrderItemSetVia setVia) {
        // Both lookups must succeed; if either the delivery or the order item is missing, the call
        // does nothing.
        final ISOrderDelivery delivery = mOrderApi.findDeliveryUsingItem(mBatchId, mOrderItemId);
        if (delivery == null) {
            return;
        }

        final ISOrderItem orderItem = getOrderItem();
        if (orderItem == null) {
            return;
        }

        ISBatchActivityController.doMarkFound(this, mBatchId, delivery, orderItem, setVia, mDbApi, mAnalyticsApi, mFeatureApi);
    }

    private boolean hasUpc() {
        // The item has a UPC exactly when the view model's lookup code is non-empty according to
        // ILT.isNotEmpty.
        final ISItemViewModel itemViewModel = new ISItemViewModel(getOrderItem());
        final String upc = itemViewModel.getLookupCode();
        return ILT.isNotEmpty(upc);
    }

    private void updateUpc(String upc) {
        // Stores the code on the in-memory item, then redraws the row so the code shows with the
        // check barcode button.
        getOrderItem().getItem().setUpc(upc);
        setUpcRow();
    }

    private void verifyUpc(String upc) {
        final ISItem item = getOrderItem().getItem();
        // A non-matching scan leaves the item unmarked and shows nothing. On a match, an item with
        // no stored UPC takes the scanned one, and the item is then marked found via scanner.
        if (ISScanUtil.isEqualToItem(upc, item)) {
            if (ILT.isEmpty(item.getUpc())) {
                item.setUpc(upc);
            }
            doMarkFound(ISOrderItem.OrderItemSetVia.scanner);
        }
    }

    private String getCustomTitle() {
        final ISOrderDelivery od = getDelivery();
        // Returns null when no delivery is found, and setTitle then receives that null.
        return od == null ? null
                : getString(R.string.title_item_pick_activity, od.getUser() == null ? od.getUserName() : od.getUser().getName());
    }

    private void onUpcChecked(String upc) {
        ISOrderItem orderItem = getOrderItem();
        ISItem item = orderItem.getItem();
        // With a known code, the input is only compared and the verdict shown as a toast; without
        // one, the input becomes the item's code. The price update runs in both cases.
        if (hasUpc()) {
            final boolean ok = ISScanUtil.isEqualToItem(upc, item);
            mDialogManager.showToast(ok ? R.string.text_this_is_the_right_item : R.string.text_this_is_the_wrong_item);
        } else {
            updateUpc(upc);
        }
        final ISOrderItemViewPresenter orderItemController = new ISOrderItemViewPresenter(orderItem);
        orderItemController.setPriceForVariable(upc);
    }
}
