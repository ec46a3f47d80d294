/*
 * Screen where a shopper confirms an item as found, either the ordered item or a replacement, and
 * enters the picked quantity or weight. Creation reads the replacement item and intent extras,
 * chooses a title and a header layout, and builds a picker view from the final item. The found
 * button sends ordinary order items through ISOrderItemChangeCheckerApi and then processItemFound,
 * which updates the order item, sends the change to the API, records analytics, shows a
 * notification and returns to batch picking. Added or user-added items instead go to
 * onCustomItemFound, which queues a tape job. For loose-weight and variable-weight items,
 * bsPresenter separately runs an "item_weight" orientation flow.
 */
package com.instacart.instashopper.v2.item;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.fragments.ISConfirmationDialogFragment;
import com.instacart.instashopper.v2.item.view.ISAbstractPickerView;
import com.instacart.instashopper.v2.item.view.ISPickerViewFactory;
import com.instacart.instashopper.v2.job.ISPutOrPostCustomItemServerTapeJob;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISDisplayable;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItem.OrderItemSetVia;
import com.instacart.instashopper.v2.model.ISOrderItem.OrderItemStatus;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISBundleBuilder;
import com.instacart.instashopper.v2.view.ISOrderItemChangeNotifier;
import com.instacart.instashopper.v2.view.item.ISOrderItemViewIFace;
import com.squareup.otto.Subscribe;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ISItemPickDetailActivity extends ISBaseItemActivity implements ISOrderItemChangeCheckerApi.PresenterView {

    /**
     * Tag used for Timber logging in onItemFound.
     */
    public static final String TAG = ISItemPickDetailActivity.class.getSimpleName();

    @Inject
    ISAnalyticsApi mAnalyticsApi;

    @Inject
    ISOrderApi mOrderApi;

    @Inject
    ISWorkflowStateMachine mWorkflowStateMachine;

    @Inject
    ISTapeJobQueue mJobQueue;

    /**
     * When set, this item replaces the order item's own item as the final item. It is read from
     * the intent or the saved bundle, and it is written back in onSaveInstanceState.
     */
    private ISItem mReplacementItem;
    protected ISAbstractPickerView mPickerView;
    protected ISOrderItemViewIFace mHeaderView;
    private double mReplacementItemQuantity;
    protected ISOrderItem.OrderItemSetVia mVia;
    private String mScannedUpc;
    private String mScannedUpcFormat;
    /**
     * Set to -1 when the intent has no "order_delivery_id". In that case getDelivery relies on its
     * fallback.
     */
    private long mDeliveryId;
    /**
     * True only when the intent action is "item_add". It is set in finishOnItemNotFound, so it is
     * false until that method runs.
     */
    private boolean mAddItem;
    /**
     * In add mode this wraps the replacement item, otherwise the order item. The picker factory
     * receives it, and onCustomItemFound takes the item id from it.
     */
    private ISDisplayable mPresenter;
    @Inject
    ISOrientationCompletedRepoApi orientationCompletedRepoApi ;
    /**
     * onCreate replaces this with the instance from ViewModelProviders, which outlives
     * configuration changes. The initializer only ensures the field is non-null before then.
     */
    private ISOrientationBSParentActivityVM bsPresenter =
            new ISOrientationBSParentActivityVM();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // A true result means the result belongs to the orientation flow. After a one-second
        // timer, a snackbar is shown on the main thread. The disposable is kept in mUiDisposables
        // so the pending timer is tied to the UI's lifetime.
        if ( bsPresenter.onActivityResult(requestCode) ) {
            Disposable disposable = Flowable.timer(1 , TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                Snackbar.make(findViewById(android.R.id.content), R.string.is_orientation_itemWeightStep_complete, Snackbar.LENGTH_LONG).show();
            });
            mUiDisposables.add(disposable);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ISItem finalItem = getFinalItem();
        ISItemViewModel finalItemVM = new ISItemViewModel(finalItem);
        // Orientation starts only when the final item is sold by weight and "item_weight"
        // orientation has not been completed. For example, a loose-weight replacement item for a
        // shopper who has not finished it starts the flow, while a normal item never does.
        boolean shouldStartOrientation = ( finalItemVM.isLooseWeight() || finalItemVM.isVariableWeight() ) && ( ! orientationCompletedRepoApi.hasCompletedOrientation("item_weight") );
        if ( shouldStartOrientation ) {
            // The tracking data only carries the batch id and order item id into the orientation
            // flow.
            bsPresenter.start(this, "item_weight", ISAnalyticsDataBuilder.forTracking("--only used for passing---").with("batch_id", mBatchId).with("order_item_id", mOrderItemId).build());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Replacement state is read before super.onCreate, so it is already set for
        // finishOnItemNotFound, getFinalItem and the header. It is read again below from the same
        // intent and bundle.
        checkReplacement(savedInstanceState);

        mDeliveryId = getIntent().getLongExtra("order_delivery_id", -1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_pick_detail);

        // Besides returning a value, this call sets mAddItem and mPresenter, which the picker and
        // the found button depend on. This class's override always returns false.
        if (!finishOnItemNotFound()) {
            // Use the defaults and then override them if needed in the switch below
            int titleResourceId;
            // Whenever an order item exists and is not being replaced, the switch below overrides
            // this choice.
            if (isReplacement()) {
                titleResourceId = R.string.title_replacement;
            } else {
                titleResourceId = R.string.text_item_found;
            }

            // The product type decides the title only for a non-replacement with an order item.
            // For example, a "looseweight" order item gets title_item_found_looseweight, and any
            // unlisted type gets the normal title.
            if (!isReplacement() && getOrderItem() != null) {
                switch (getOrderItem().getItem().getProductType()) {
                    case "variable":
                        titleResourceId = R.string.title_item_found_variable;
                        break;
                    case "looseweight":
                        titleResourceId = R.string.title_item_found_looseweight;
                        break;
                    default:
                        titleResourceId = R.string.title_item_found_normal;
                        break;
                }
            }

            setTitle(titleResourceId);

            // Defaults to button when the intent has no "via" extra.
            mVia = getIntent().hasExtra("via") ? (ISOrderItem.OrderItemSetVia) getIntent().getSerializableExtra("via") : ISOrderItem.OrderItemSetVia.button;
            // The scan result and its format are used only when mVia is scanner, to build the
            // scans list in onCustomItemFound.
            mScannedUpc = getIntent().getStringExtra("scan_result");
            mScannedUpcFormat = getIntent().getStringExtra("scan_result_format");

            findViewById(R.id.item_pick_detail_found_button)
                    .setOnClickListener((View v) -> onItemFound());
            checkReplacement(savedInstanceState);

            // The picker has to exist before it is added to the picker layout below. The header is
            // inflated separately from its stub.
            setPickerView();

            setUpHeader();

            ((ViewGroup) findViewById(R.id.item_pick_detail_picker_layout)).addView(mPickerView);

            // The lifecycle-scoped instance is restored from the saved state, which pairs with
            // onSaveInstanceState.
            bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
            bsPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The replacement item is saved only when one exists, under the same keys checkReplacement
        // reads. With no replacement, neither key is written.
        if (mReplacementItem != null) {
            outState.putSerializable("replacement_item", mReplacementItem);
            outState.putSerializable("replacement_item_quantity", mReplacementItemQuantity);
        }

        super.onSaveInstanceState(outState);
        bsPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected ISOrderDelivery getDelivery() {
        // The delivery is looked up by batch and mDeliveryId. If none is found, the parent's
        // delivery is used only when an order item exists, otherwise the result is null. Callers
        // such as onCustomItemFound call getId on the result directly.
        ISOrderDelivery delivery = mOrderApi.findDelivery(mOrderApi.findBatch(mBatchId), mDeliveryId);
        if (delivery == null) {
            if (getOrderItem() != null) {
                delivery = super.getDelivery();
            } else {
                delivery = null;
            }
        }
        return delivery;
    }

    @Override
    protected boolean finishOnItemNotFound() {
        // Add mode is decided by the intent action alone.
        mAddItem = "item_add".equals(getIntent().getAction());
        // In add mode the presenter wraps mReplacementItem, so checkReplacement must have run
        // first.
        mPresenter = mAddItem ?
            new ISItemViewModel(mReplacementItem) :
            new ISOrderItemViewPresenter(getOrderItem());
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        ISActivityUtil.setAnimNothingAndRight(this);
    }

    @Override
    public void showAlertDialog(@StringRes int title, String message, @StringRes int positiveButtonText, @StringRes int negativeButtonTxt) {
        // A resource id of 0 or below means no negative button, which is passed as an empty label.
        String negativeButtonText = negativeButtonTxt <= 0 ? "" : getString(negativeButtonTxt);
        ISConfirmationDialogFragment confirmationDialog =
                ISConfirmationDialogFragment.newInstance(1, getString(title), message, getString(positiveButtonText), negativeButtonText);

        confirmationDialog.show(getFragmentManager(), ISConfirmationDialogFragment.TAG);

        // Track the shown warning in analytics
        ISBatch batch = mOrderApi.findBatch(mBatchId);

        // Records which warning was shown, together with the delivery and the batch.
        mAnalyticsApi
            .track(ISAnalyticsDataBuilder
                .forTracking("customitem.warning_shown")
                .with(getDelivery())
                .with(batch)
                .with("warning_message", message)
            );
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Intentionally empty; this screen does not open another pick detail screen.
     */
    @Override
    public void showItemPickDetailActivity(ISItem newItem) {
        // Not supported
    }

    /**
     * Intentionally empty; this screen does not open another add detail screen.
     */
    @Override
    public void showItemAddDetailActivity(ISItem newItem) {
        // Not supported
    }

    @Override
    protected String getNameForAnalytics() {
        return "batch.picking.item_qty_weight_validation";
    }

    /**
     * Adds the batch and the order item id to the base class's analytics data.
     */
    @Override
    protected void addCustomTracking(ISAnalyticsDataBuilder builder) {
        // Add in the batch and the order item id
        builder.with(mOrderApi.findBatch(mBatchId))
               .with("order_item_id", mOrderItemId);
    }

    @Subscribe
    public void onConfirmationNegativeEvent(ISConfirmationDialogFragment.ConfirmationNegativeEvent dialogEvent) {
        // A negative answer on the code-1 warning dialog continues to processItemFound without
        // running the checker again.
        if (dialogEvent.getConfirmationCode() == 1) {
           processItemFound();
        }
    }

    private ISDisplayable getPresenter() {
        return mPresenter;
    }

    private void onItemFound() {
        ISOrderItem orderItem = getOrderItem();

        // Add mode and user-added items take the custom item path, which sends no checker
        // validation and queues a tape job.
        if (mAddItem || (orderItem != null && orderItem.getItem().isUserAdded())) {
            onCustomItemFound();
        } else {
            // The view model is built before the null check. A null order item only logs and
            // closes the screen.
            ISOrderItemViewModel orderItemVM = new ISOrderItemViewModel(orderItem);

            if (orderItem == null) {
                Timber.tag(TAG).d("onItemFound: getOrderItem() returns NULL");
                finish();
            } else {
                ISItem finalItem = getFinalItem();
                ISItemViewModel finalItemVM = new ISItemViewModel(finalItem);
                ISOrderDelivery delivery = getDelivery();

                // Quantity comes from the picker's weight when the item uses weight as its unit,
                // otherwise from the unit count. The delivery id falls back to 0 when there is no
                // delivery.
                ISOrderItem finalOrderItem = ISOrderItem.ISOrderItemBuilder
                        .create()
                            .withOrderDelivery(delivery != null ? delivery.getId() : 0L)
                            .withItem(finalItem)
                            .withQuantity(!finalItemVM.useWeightAsUnit() ? mPickerView.getUnitCount() : mPickerView.getWeight())
                            .withAsFinalItem(true)
                        .build();

                // Also copy over the weights and quantities
                if (finalItemVM.useWeightAsUnit()) {
                    // Copies the ordered amount in the same unit as the picked amount, so the
                    // checker compares like with like.
                    finalOrderItem.setOrderedWeight(orderItem.getOrderedWeight());
                }
                else {
                    finalOrderItem.setQty(orderItem.getQty());
                }

                // The original order item, rebuilt with its ordered quantity, is passed to the
                // checker only when a replacement item exists. Otherwise null is passed.
                ISOrderItem item = mReplacementItem == null ? null :
                        ISOrderItem.ISOrderItemBuilder
                            .create(orderItem)
                                .withQuantity(orderItemVM.getOrderedQuantity())
                            .build();

                ISOrderItemChangeCheckerApi orderItemChecker = new ISOrderItemChangeCheckerApi(this, mOrderApi);
                // Processing continues here only when the checker reports no errors. The other
                // route into processItemFound is the negative answer on dialog code 1.
                if (!orderItemChecker.errorsBeforeProcessing(finalOrderItem, item, true)) {
                    processItemFound();
                }
            }
        }
    }

    /**
     * Expects getOrderItem and mPickerView to be non-null. It reads both without checks.
     */
    private void processItemFound() {
        ISOrderItem orderItem = getOrderItem();
        ISItemViewModel itemViewModel = new ISItemViewModel(orderItem);

        // Save off quantity and weight values
        double inputUnitCount = mPickerView.getUnitCount();
        double inputWeight = mPickerView.getWeight();

        // Update orderItem weight and qty
        if (itemViewModel.isLooseWeight()) {
            orderItem.setDeliveredWeight(inputWeight);
        }
        else if (itemViewModel.isVariableWeight()) {
            orderItem.setQtyPicked(inputUnitCount);
            orderItem.setDeliveredWeight(inputWeight);
        }
        else {
            orderItem.setQtyPicked(inputUnitCount);
        }

        OrderItemSetVia via = mVia;
        OrderItemStatus status;
        long substituteItemId;

        // Update where it came from, in case we got the item from the scanner, map, or button
        orderItem.setVia(via);

        // A replacement gets status replaced and the replacement's id as substitute. Otherwise the
        // status is found and the substitute id is -1.
        if (isReplacement()) {
            orderItem.setSubstitute(mReplacementItem);

            status = OrderItemStatus.replaced;
            substituteItemId = mReplacementItem.getId();
        } else {
            status = OrderItemStatus.found;
            substituteItemId = -1;
        }

        ISOrderItemViewPresenter orderItemViewController = new ISOrderItemViewPresenter(orderItem);
        // Updates the local order item's status before the same status is sent to the API.
        orderItemViewController.setStatus(status);

        // Send the order item change to the API
        getApiService().putOrderItemChange(
            getDelivery().getId(),
            orderItem,
            status,
            inputUnitCount,
            substituteItemId,
            inputWeight
        );

        ISItemActivityController activityController = new ISItemActivityController();
        activityController.sendOrderItemUpdateToAnalytics(mBatchId, orderItem, status, substituteItemId);

        ISOrderItemChangeNotifier.OrderItemAction action;

        // Show notification to users that they have successfully found their item
        if (isReplacement()) {
            action = ISOrderItemChangeNotifier.OrderItemAction.REPLACED;
        } else {
            action = ISOrderItemChangeNotifier.OrderItemAction.FOUND;
        }

        ISOrderItemChangeNotifier.showOrderItemNotification(this, action, getDelivery());

        // Track items found via the map in analytics
        ISBatch batch = mOrderApi.findBatch(mBatchId);

        // Map analytics are sent only for items selected via the map. The warehouse id is null
        // when the batch has no warehouse.
        if (orderItem.isSelectedViaMap()) {
            mAnalyticsApi
                .track(ISAnalyticsDataBuilder
                    .forTracking("client.map_item_found")
                    .with("driver_id", getDriver().getId())
                    .with("platform", "android")
                    .with("zone_id",  batch.getZone().getId())
                    .with("warehouse_id",  (batch.getWarehouse() == null ? null : batch.getWarehouse().getId()))
                    .with("batch_id", mBatchId)
                    .with("order_item_id", orderItem.getId())
                );
        }

        Bundle extras = null;
        // Batch picking receives a "replacement" flag only for replacements, otherwise no extras.
        if (isReplacement()) {
            extras = ISBundleBuilder.create().with("replacement", true).build();
        }

        // Opens the batch picking screen before this one closes.
        ISActivityUtil.showBatchPickingActivity(this, batch, mWorkflowStateMachine, extras);
        finish();
    }


    private void setPickerView() {
        // Called in onCreate after finishOnItemNotFound, so getPresenter and mReplacementItem are
        // already set.
        mPickerView = ISPickerViewFactory.buildPickerView(this, getFinalItem(), getPresenter(), mReplacementItem, mReplacementItemQuantity);
    }

    private void checkReplacement(Bundle savedInstanceState) {
        // The replacement item and its quantity come from the intent or the saved bundle, using
        // the keys written in onSaveInstanceState.
        mReplacementItem = (ISItem) ISActivityUtil.getSerializableExtra(getIntent(), savedInstanceState, "replacement_item");

        mReplacementItemQuantity = ISActivityUtil.getDoubleExtra(getIntent(), savedInstanceState, "replacement_item_quantity");
    }

    private void setUpHeader() {
        ViewStub stub = (ViewStub) findViewById(R.id.item_pick_detail_header_stub);

        // Replacements use a header layout that can also show the replacement item.
        if (isReplacement()) {
            stub.setLayoutResource(R.layout.view_order_item_replacement);
        } else {
            stub.setLayoutResource(R.layout.view_order_item);
        }

        mHeaderView = (ISOrderItemViewIFace) stub.inflate();

        mHeaderView.populate(mOrderApi.findBatch(mBatchId), getDelivery(), getOrderItem(), mReplacementItem, mReplacementItemQuantity);
    }

    private boolean isReplacement() {
        boolean hasReplacement = mReplacementItem != null;

        // All four conditions must hold. A scanned item with the same product id as the ordered
        // item is not a replacement, so it is recorded as found.
        return hasReplacement && !mAddItem && getOrderItem() != null && mReplacementItem.getProductId() != getOrderItem().getItem().getProductId();
    }

    private ISItem getFinalItem() {
        // Prefers the replacement item. Without one, this needs a non-null order item.
        return mReplacementItem != null ? mReplacementItem : getOrderItem().getItem();
    }

    private ISItemViewModel getItemViewModel() {
        return new ISItemViewModel(getFinalItem());
    }

    private void onCustomItemFound() {
        // Loose-weight items are measured by weight, all others by unit count. A value of exactly
        // 0 shows a toast and sends nothing.
        double quantity = getItemViewModel().isLooseWeight() ? mPickerView.getWeight() : mPickerView.getUnitCount();

        if (quantity == 0) {
            showToast(getString(R.string.text_you_must_select_a_quantity));
        } else {
            // Request body: the params map is nested under "order_item".
            HashMap<String, Object> requestParams = new HashMap<>();
            Map<String, Object> params = new HashMap<>();
            params.put("order_delivery_id", getDelivery().getId());
            params.put("item_id", getPresenter().getItem().getId());
            params.put("order_id", getDelivery().getOrder().getId());

            // The normal branch and the final else send the same fields. Only the weighted types
            // add delivered_weight.
            if (getItemViewModel().isVariableWeight()) {
                params.put("qty_picked", mPickerView.getUnitCount());
                params.put("qty", mPickerView.getUnitCount());
                params.put("delivered_weight", mPickerView.getWeight());
            }
            else if (getItemViewModel().isLooseWeight()) {
                // Loose weight items are sent as a single unit with the picked weight
                params.put("qty_picked", 1);
                params.put("qty", 1);
                params.put("delivered_weight", mPickerView.getWeight());
            }
            else if (getItemViewModel().isNormal()) {
                params.put("qty_picked", mPickerView.getUnitCount());
                params.put("qty", mPickerView.getUnitCount());
            }
            else {
                params.put("qty_picked", mPickerView.getUnitCount());
                params.put("qty", mPickerView.getUnitCount());
            }

            // When an order item exists, it is marked replaced by the final item both locally and
            // in the request. Without one, the request reports found.
            if (getOrderItem() != null) {
                params.put("status", OrderItemStatus.replaced);
                params.put("order_item_id", getOrderItem().getId());
                params.put("substitute_id", getFinalItem().getId());
                params.put("picked_via", mVia);

                getOrderItem().setSubstitute(getFinalItem());

                ISOrderItemViewPresenter orderItemController = new ISOrderItemViewPresenter(getOrderItem());
                orderItemController.setStatus(OrderItemStatus.replaced);
            } else {
                params.put("status", OrderItemStatus.found);
            }
            // The item has to be created when there is no existing order item
            params.put("create", getOrderItem() != null ? false : true);

            // A scanner pick attaches a single scan holding the scanned string and its format.
            if (mVia == ISOrderItem.OrderItemSetVia.scanner) {
                List<ISOrderItem.Scan> scans = new ArrayList<>();
                ISOrderItem.Scan scan = new ISOrderItem.Scan();
                scan.setScannedString(mScannedUpc);
                scan.setScannedStringType(mScannedUpcFormat);
                scans.add(scan);
                params.put("scans", scans);
            }

            requestParams.put("order_item", params);

            // The request is queued on the tape job queue rather than sent immediately.
            ISPutOrPostCustomItemServerTapeJob.add(mJobQueue, getDelivery(), getOrderItem(), getFinalItem(), requestParams);

            ISOrderItemChangeNotifier.OrderItemAction action;

            // Show notification to users that they have successfully found their item
            if (isReplacement()) {
                action = ISOrderItemChangeNotifier.OrderItemAction.REPLACED;
            } else {
                action = ISOrderItemChangeNotifier.OrderItemAction.FOUND;
            }

            ISBatch batch = mOrderApi.findBatch(mBatchId);

            // Here navigation happens before the notification, which is the reverse of
            // processItemFound.
            ISActivityUtil.showBatchPickingActivity(this, batch, mWorkflowStateMachine, null);
            ISOrderItemChangeNotifier.showOrderItemNotification(this, action, getDelivery());
            finish();
        }
    }
}
