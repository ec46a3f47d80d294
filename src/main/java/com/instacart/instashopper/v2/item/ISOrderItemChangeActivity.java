/*
 * Screen for a pending change to one order item: either the shopper's proposal still awaiting the
 * customer, or the item to take out of the cart alongside what the customer wants instead.
 * onCreate loads the batch, order item and delivery through ISOrderApi and wraps the item in an
 * ISOrderItemViewModel. From that model's state it picks the title, the header, which views and
 * buttons show, and the expected replacement held in mItemToScan and mItemQuantityToScan. Clicks
 * and scan results then act on those fields. A matching replacement goes to
 * ISItemPickDetailActivity through doReplace, a found original goes through
 * ISBatchActivityController, and a refund goes to ISItemActivityController.
 */
package com.instacart.instashopper.v2.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISBatchActivityController;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemChange;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISScanUtil;
import com.instacart.instashopper.v2.view.item.ISOrderItemDoubleView;
import com.instacart.instashopper.v2.view.item.ISOrderItemSingleView;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

import timber.log.Timber;

public class ISOrderItemChangeActivity extends ISBaseItemActivity implements View.OnClickListener {
    public static final String TAG = ISOrderItemChangeActivity.class.getSimpleName();

    @Inject
    ISOrderApi mOrderApi;
    
    @Inject
    ISAnalyticsApi mAnalyticsApi;

    @Inject
    ISDbApi mDbApi;

    @Bind(R.id.item_change_header_textview)
    TextView mHeaderTextView;

    @Bind(R.id.item_change_replacement_row)
    ISOrderItemDoubleView mItemReplacementView;

    @Bind(R.id.item_change_customer_change_layout)
    View mCustomerChangeLayout;

    @Bind(R.id.item_change_original_item_view)
    ISOrderItemSingleView mOriginalItemView;

    @Bind(R.id.item_change_wanted_item_view)
    ISOrderItemSingleView mWantedItemView;

    @Bind(R.id.item_change_wanted_item_layout)
    View mWantedItemLayout;

    @Bind(R.id.item_change_scan_item_button)
    Button mScanItemButton;

    @Bind(R.id.item_change_found_original_item_button)
    Button mFoundOriginalItemButton;

    @Bind(R.id.item_change_scan_another_replacement_button)
    Button mScanAnotherReplacementButton;

    @Bind(R.id.item_change_refund_button)
    Button mRefundItemButton;

    private ISOrderItem mOrderItem;
    private ISOrderDelivery mOrderDelivery;
    private ISBatch mBatch;

    /**
     * Wraps mOrderItem once in onCreate; its state drives the title, header, visibility and click
     * choices.
     */
    private ISOrderItemViewModel mOrderItemController;

    /**
     * Item and quantity that a scan or forced find must match to count as the replacement; set
     * only in onCreate, and left null when no last change supplies an item.
     */
    private ISItem mItemToScan;
    private double mItemQuantityToScan;

    /**
     * Applies R.anim.do_nothing to the screen that is revealed and R.anim.slide_out_bottom to this
     * closing one.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.do_nothing, R.anim.slide_out_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        // mBatchId and mOrderItemId are inherited from ISBaseItemActivity.
        mBatch = mOrderApi.findBatch(mBatchId);
        mOrderItem = mOrderApi.findOrderItem(mBatchId, mOrderItemId);

        // Stops setup early when finishOnItemNotFound returns true, before mOrderItem is
        // dereferenced below.
        if (finishOnItemNotFound()) {
            return;
        }

        mOrderDelivery = mOrderApi.findDelivery(mOrderItem.getOrderDeliveryId());
        mOrderItemController = new ISOrderItemViewModel(mOrderItem);

        setTitle();

        // The layout has to be set before ButterKnife.bind, which looks up the @Bind views in it;
        // every view access below relies on that binding.
        setContentView(R.layout.activity_item_change);
        ButterKnife.bind(this);

        // Pending customer response: hide the customer-change block and the scan button, and show
        // the proposed item in the replacement row.
        if (mOrderItemController.isPendingCustomerResponse()) {
            ILV.setVisibility(false, mCustomerChangeLayout, mScanItemButton);
            ILV.setVisibility(mItemReplacementView, true);

            // large block showing proposed item
            ISOrderItemChange lastChange = mOrderItemController.getLastOrderItemChange();
            // The quantity stays at -1 unless the last change is a driver replacement request,
            // which supplies both the item and the quantity; for a driver refund request the
            // refund button is hidden and mItemToScan stays null.
            mItemQuantityToScan = -1;
            if (ISOrderItemChange.Request.replacement_request_by_driver.equals(
                    lastChange.getRequest())) {

                mHeaderTextView.setText(R.string.text_replacement_not_approved_yet);
                mItemToScan = lastChange.getItem();
                mItemQuantityToScan = lastChange.getQty();
            } else if (ISOrderItemChange.Request.refund_request_by_driver.equals(
                    lastChange.getRequest())) {

                mHeaderTextView.setText(R.string.text_refund_not_approved_yet);
                ILV.setVisibility(mRefundItemButton, false);
            }

            mItemReplacementView.populate(mBatch, mOrderDelivery, mOrderItem, mItemToScan,
                    mItemQuantityToScan);
            mItemReplacementView.fadeContent(false);
        } else {

            // Otherwise the customer-change block shows the original item and, unless the customer
            // wants a refund, the wanted item.
            ILV.setVisibility(mItemReplacementView, false);
            ILV.setVisibility(true, mCustomerChangeLayout);

            mHeaderTextView.setText(R.string.text_remove_item_from_cart);


            boolean showWantedItemLayout = !mOrderItemController.isCustomerRequestingRefund();

            // original item
            ISOrderItemViewModel itemViewModel = new ISOrderItemViewModel(mOrderItem);
            // The original side passes null for the order item, then the model's final item and
            // the delivered weight, and its status view is hidden.
            mOriginalItemView.populate(mBatch, mOrderDelivery, null, itemViewModel.getFinalItem(),
                                       mOrderItem.getDeliveredWeight());
            mOriginalItemView.showStatusView(false);

            ILV.setVisibility(mWantedItemLayout, showWantedItemLayout);
            if (showWantedItemLayout) {
                ISOrderItemChange lastChange = mOrderItemController.getLastOrderItemChange();
                mItemToScan = lastChange != null ? lastChange.getItem() : null;
                // With no last change, the wanted view gets a null item and quantity 0.0.
                mItemQuantityToScan = lastChange == null ? 0.0 : lastChange.getQty();

                mWantedItemView.populate(mBatch, mOrderDelivery, mOrderItem, mItemToScan,
                        mItemQuantityToScan);
                mWantedItemView.showStatusView(false);
            }

        }

        // Only the refund listener is set here; the other three buttons get theirs in the setup
        // methods below.
        mRefundItemButton.setOnClickListener(this);

        // Items that need a scan get the scan label; otherwise the label reads found original item
        // when the status is replaced, and found item in any other case.
        if (mOrderItemController.shouldBeScanned()) {
            mScanItemButton.setText(R.string.button_scan_item);
        } else {
            int text = mOrderItem.getStatus() == ISOrderItem.OrderItemStatus.replaced? R.string.button_found_original_item:R.string.button_found_item;
            mScanItemButton.setText(text);
        }

        setupScanItemButton();
        setupFoundOriginalItemButton();
        setupReplacementButton();
    }

    /**
     * If the forced item is the expected replacement, the quantity from the last change is used;
     * any other item, or null, falls back to the ordered quantity. Example: mItemToScan with id 7
     * and quantity 2, forced item with id 7, gives a replacement with quantity 2, while a forced
     * item with id 9 uses the ordered amount. In both cases the screen closes after starting the
     * pick detail screen.
     */
    @Override
    protected void forceMarkedAsFound(ISItem substituteItem) {
        if (substituteItem != null && mItemToScan != null && substituteItem.getId() == mItemToScan.getId()) {
            doReplace(substituteItem, ISOrderItem.OrderItemSetVia.force_button, mItemQuantityToScan);
        } else {
            ISOrderItemViewModel orderItemController = new ISOrderItemViewModel(mOrderItem);
            doReplace(substituteItem, ISOrderItem.OrderItemSetVia.force_button, orderItemController.getOrderedQuantity());
        }
        finish();
    }

    /**
     * With no scanned item, the UPC is checked against the original item. A scanned item counts
     * only if its id equals the id of mItemToScan, and any other item is only logged.
     */
    @Override
    protected void onUpcScanned(String scannedUpc, String scannedUpcToCheck, ISItem scannedItem) {
        if (scannedItem == null) {
            // we expect this upc to match original item
            ISOrderItem orderItem = getOrderItem();
            ISItem item = orderItem.getItem();

            if (ISScanUtil.isEqualToItem(scannedUpc, item)) {
                // A matching item with no UPC of its own takes the scanned one.
                if (ILT.isEmpty(item.getUpc())) {
                    item.setUpc(scannedUpc);
                }
                doMarkOriginalItemFound(ISOrderItem.OrderItemSetVia.scanner);
                ISOrderItemViewPresenter controller = new ISOrderItemViewPresenter(orderItem);
                controller.setPriceForVariable(scannedUpc);
            } else {
                // A mismatch is logged as a warning with an exception carrying the UPC and the
                // item id, and nothing is marked.
                Timber.tag(TAG).w(new IllegalStateException("upc:" + scannedUpc + " does not match itemId: " + item.getId()), "");
            }
        } else if (mItemToScan != null && scannedItem.getId() == mItemToScan.getId()) {
            doReplace(scannedItem, ISOrderItem.OrderItemSetVia.scanner, mItemQuantityToScan);
        } else {
            Timber.tag(TAG).d("onUpcScanned, mItemToScan=" + mItemToScan + ", substituteItem=" +
                    scannedItem);
        }
    }

    @Override
    protected int getHomeAsUpIndicatorResId() {
        return R.drawable.is_close_black;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_change_scan_item_button:
                scanReplacementItem();
                return;

            case R.id.item_change_found_original_item_button:
                foundOriginalItem();
                return;

            case R.id.item_change_scan_another_replacement_button:
                scanAnotherItem();
                return;

            case R.id.item_change_refund_button:
                // A refund the customer already asked for runs at once; otherwise the shopper must
                // confirm it in a dialog first.
                if (mOrderItemController.isCustomerRequestingRefund()) {
                    refund();
                } else {
                    showRefundDialog();
                }
                return;
        }
    }

    /**
     * Items that must be scanned open the scanner in replace mode with the expected item and
     * quantity; other items are replaced directly by button and the screen closes.
     */
    private void scanReplacementItem() {
        ISOrderItem orderItem = getOrderItem();

        ISOrderItemViewModel orderItemController = new ISOrderItemViewModel(orderItem);
        if (orderItemController.shouldBeScanned()) {
            ISActivityUtil.scanUpc(
                    this,
                    "replace",
                    mBatchId,
                    getDelivery().getId(),
                    orderItem,
                    mItemToScan,
                    mItemQuantityToScan,
                    mFeatureApi
            );
        } else {
            doReplace(mItemToScan, ISOrderItem.OrderItemSetVia.button, mItemQuantityToScan);
            finish();
        }
    }

    /**
     * Same split as scanReplacementItem, but the scanner opens in found mode with no expected
     * item; without a scan, the original is marked found by button and the screen closes.
     */
    private void foundOriginalItem() {
        ISOrderItem orderItem = getOrderItem();
        ISOrderItemViewModel orderItemController = new ISOrderItemViewModel(orderItem);
        if (orderItemController.shouldBeScanned()) {
            ISActivityUtil.scanUpc(
                    this,
                    "found",
                    mBatchId,
                    getDelivery().getId(),
                    orderItem,
                    mFeatureApi
            );
        } else {
            doMarkOriginalItemFound(ISOrderItem.OrderItemSetVia.button);
            finish();
        }

    }

    /**
     * Opens item search for another replacement with request code 25, the same code doReplace
     * uses, then tracks a customitem.scan event with the delivery and the batch.
     */
    private void scanAnotherItem() {
        ISActivityUtil.startItemSearchActivityForResult(this,
                mBatchId,
                mOrderDelivery.getId(),
                mOrderItemId,
                25);

        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("customitem.scan")
                .with(getDelivery()).with(mBatch));
    }

    /**
     * The delivery is fetched again from ISOrderApi rather than taken from mOrderDelivery; after
     * the item is marked found, its current status goes to analytics with 0 as the last argument.
     */
    private void doMarkOriginalItemFound(ISOrderItem.OrderItemSetVia via) {
        ISOrderDelivery orderDelivery = mOrderApi.findDelivery(mOrderItem.getOrderDeliveryId());
        ISBatchActivityController.doMarkFound(this, mBatchId, orderDelivery, getOrderItem(), via, mDbApi, mAnalyticsApi,mFeatureApi);

        ISItemActivityController controller = new ISItemActivityController();
        controller.sendOrderItemUpdateToAnalytics(mBatchId, mOrderItem, mOrderItem.getStatus(), 0);
    }

    /**
     * Hands the replacement to ISItemPickDetailActivity under the replace action; the via extra
     * records whether it came from the scanner, a button or a forced find.
     */
    private void doReplace(ISItem replacementItem, ISOrderItem.OrderItemSetVia via, double iteamQuantity) {
        Intent intent = new Intent(this, ISItemPickDetailActivity.class);
        intent.setAction("replace");
        intent.putExtra("batch_id", mBatchId);
        intent.putExtra("order_item_id", mOrderItemId);
        intent.putExtra("replacement_item", replacementItem);
        intent.putExtra("replacement_item_quantity", iteamQuantity);
        intent.putExtra("via", via);
        
        startActivityForResult(intent, 25);
    }

    private void showRefundDialog() {
        // Confirming the dialog runs refund, which also closes this screen.
        getDialogManager().showDialog(getString(R.string.is_txt_refundCustomer), getString(R.string.text_alert_refunditem), (dialogInterface, i) -> {
            refund();
        });
    }

    private void refund() {
        ISItemActivityController controller = new ISItemActivityController();
        controller.onRefundOrderItemRequested(this, mBatchId, getOrderItem());
        finish();
    }

    /**
     * Starts from the generic order change title and narrows it by the change request: a user
     * replacement or refund awaiting the shopper, or a driver replacement or refund awaiting the
     * customer, each gets its own title.
     */
    private void setTitle() {

        int titleResId = R.string.title_order_change;
        if (mOrderItemController.isPendingShopperResponse()) {
            if (mOrderItemController.getChangeRequest().equals(
                    ISOrderItemChange.Request.replacement_request_by_user)) {
                titleResId = R.string.title_replace_item_in_cart;
            } else if (mOrderItemController.getChangeRequest().equals(
                    ISOrderItemChange.Request.refund_request_by_user)) {
                titleResId = R.string.title_refund_item_in_cart;
            }
        } else if (mOrderItemController.isPendingCustomerResponse()) {
            if (mOrderItemController.getChangeRequest().equals(
                    ISOrderItemChange.Request.replacement_request_by_driver)) {
                titleResId = R.string.title_replacement_is_pending;
            } else if (mOrderItemController.getChangeRequest().equals(
                    ISOrderItemChange.Request.refund_request_by_driver)) {
                titleResId = R.string.title_refund_is_pending;
            }
        }

        setTitle(titleResId);
    }

    /**
     * Hidden while the customer wants a refund or must still answer; the listener is set even when
     * the button is hidden.
     */
    private void setupScanItemButton() {
        boolean showButton = !mOrderItemController.isCustomerRequestingRefund() &&
                !mOrderItemController.isPendingCustomerResponse();

        ILV.setVisibility(mScanItemButton, showButton);
        mScanItemButton.setOnClickListener(this);

    }

    private void setupFoundOriginalItemButton() {
        // Shown only while a customer answer is pending and the item was not added by the user, so
        // a user-added item gets no found-original option.
        boolean showButton = !mOrderItem.getItem().isUserAdded() && mOrderItemController.isPendingCustomerResponse();
        ILV.setVisibility(mFoundOriginalItemButton, showButton);
        mFoundOriginalItemButton.setOnClickListener(this);
    }

    private void setupReplacementButton() {
        // Needs canReplace and no customer refund request. The label changes to the scan-another
        // text only when the last change already names an item, and only a shown button gets a
        // click listener.
        boolean addButton = mOrderItemController.canReplace() &&
                !mOrderItemController.isCustomerRequestingRefund();
        ILV.setVisibility(mScanAnotherReplacementButton, addButton);

        if (addButton) {
            ISOrderItemChange lastChange = mOrderItemController.getLastOrderItemChange();
            if (lastChange != null && lastChange.getItem() != null) {
                mScanAnotherReplacementButton.setText(R.string.button_scan_another_replacement);
            }
            mScanAnotherReplacementButton.setOnClickListener(this);
        }
    }
}
