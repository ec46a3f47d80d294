/*
 * Screen where a shopper picks a replacement for an order item or refunds it. onCreate reads the
 * order item and delivery, builds the item row and the replacement list in setUp, and asks the
 * server for replacements when the item has none yet. Adapter and network events arrive on the
 * @Subscribe methods and lead either to doReplace, which opens ISItemPickDetailActivity with
 * request code 25, or to a scanner, item search, or refund that finishes with RESULT_OK. Each
 * tracked action goes through getTrackingDataBuilder, which needs the batch, delivery and adapter.
 * An orientation bottom sheet starts on every onStart until the "select_replacement" orientation
 * is recorded as completed.
 */
package com.instacart.instashopper.v2.item;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceAdapter;
import com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceEvents;
import com.instacart.instashopper.v2.item.adapter.ISItemInlineReplaceRefundDialogFragment;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItem.OrderItemSetVia;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.network.ISFetchOrderItemResponse;
import com.instacart.instashopper.v2.network.ISLookupBarcodeResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsConsts;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.item.ISOrderItemRowView;
import com.instacart.instashopper.v2.view.item.ISOrderItemSingleView;
import com.instacart.instashopper.v2.widget.ISDividerWithMarginDecorator;
import com.instacart.library.util.ILT;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ISItemInlineReplaceActivity extends ISBaseItemActivity implements View.OnClickListener,
    ISItemInlineReplaceRefundDialogFragment.Listener,
    ISAnalyticsConsts {
  /**
   * Bundle key that carries the adapter's friction step across activity recreation.
   */
  private static final String BUNDLE_FRICTION_STEP = "friction_step";

  private RecyclerView mRecyclerView;
  private ISItemInlineReplaceAdapter mAdapter;
  private ISOrderItem mOrderItem;
  private ISOrderDelivery mDelivery;
  /**
   * Replaced at the end of onCreate by the ViewModelProviders instance, which outlives
   * configuration changes.
   */
  private ISOrientationBSParentActivityVM bsPresenter = new ISOrientationBSParentActivityVM();

  @Inject ISAnalyticsApi mAnalyticsApi;
  @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_item_inline_replacement);
    setTitle(getString(R.string.title_replacement));

    // Returning here skips setUp, so mAdapter stays null on this path; onBackPressed allows for
    // that.
    if (finishOnItemNotFound()) {
      return;
    }

    mOrderItem = getOrderItem();
    mDelivery = getDelivery();

    setUp();

    // The fetch runs only outside demo mode, when the item has no picking replacements yet and can
    // be replaced. Its response reaches onFetchOrderItemResponse, which hides this dialog and
    // rebuilds the list.
    if (!isDemoMode()
        && ILT.isEmpty(mOrderItem.getItem().getPickingReplacements())
        && new ISOrderItemViewModel(mOrderItem).canReplace()) {

      showProgressDialog();
      getApiService().createFetchOrderItemRequestWithReplacements(mBatchId, mOrderItemId).execute();
    }

    if (savedInstanceState != null) {
      // This must come after setUp, because mAdapter is created there.
      mAdapter.setCurrentFrictionStep(savedInstanceState.getInt(BUNDLE_FRICTION_STEP));
    }

    bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
    bsPresenter.onCreate(savedInstanceState);
  }

  @Override protected void onStart() {
    super.onStart();
    mAdapter.onStart();

    // The analytics builder here only carries the batch and order item IDs to the bottom-sheet
    // presenter.
    if (! orientationCompletedRepoApi.hasCompletedOrientation("select_replacement")) {
      bsPresenter.start(
          this,
          "select_replacement",
          ISAnalyticsDataBuilder.forTracking("--only used for passing---")
              .with("batch_id", mBatchId)
              .with("order_item_id", mOrderItemId)
              .build()
      );
    }
  }

  @Override protected void onStop() {
    super.onStop();
    mAdapter.onStop();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the request code is forwarded to the orientation presenter.
    bsPresenter.onActivityResult(requestCode);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving the current friction step lets a recreated screen resume at that step in onCreate.
    outState.putInt(BUNDLE_FRICTION_STEP, mAdapter.getCurrentFrictionStep());
    bsPresenter.onSaveInstanceState(outState);
  }

  @Override public void finish() {
    super.finish();
    // The exit animation is set after finish.
    ISActivityUtil.setAnimNothingAndRight(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.item_replace_replace_button:
        onReplaceButtonTapped();
        break;
    }
  }

  /**
   * Answers the tiered barcode request made in onUpcScanned. Only data with an id above 0 counts
   * as found. Null data or an id of 0 shows the not-found toast, and a failed response goes to
   * handleError.
   */
  @Subscribe public void onLookupBarcodeResponse(ISLookupBarcodeResponse response) {
    hideProgressDialog();

    if (response.isSuccess()) {
      Log.v(TAG, "upc lookup onResponse " + response);

      if (response.getData() != null && response.getData().getId() > 0) {
        doReplace(response.getData(), OrderItemSetVia.scanner);
      } else {
        showToast(R.string.text_item_not_found_in_database);
      }
    } else {
      handleError(response);
    }
  }

  /**
   * A resolved item replaces at once, and a bare UPC starts a server lookup. The variable-price
   * step below runs in every case, including when upc is null.
   */
  @Override protected void onUpcScanned(String upc, String format, ISItem item) {
    if (item != null) {
      doReplace(item, OrderItemSetVia.scanner);
    } else if (upc != null) {
      getApiService().createTieredBarcodeRequest(upc, mOrderApi.findBatch(mBatchId), getDelivery())
          .execute();
    }

    ISOrderItemViewPresenter orderItemController =
        new ISOrderItemViewPresenter(getOrderItem());

    orderItemController.setPriceForVariable(upc);
  }

  /**
   * A forced match replaces with the force_button origin.
   */
  @Override protected void forceMarkedAsFound(ISItem substituteItem) {
    doReplace(substituteItem, OrderItemSetVia.force_button);
  }

  @Override public void onBackPressed() {
    // The adapter gets the first chance to consume back, for example to step back through
    // friction. The activity itself goes back only when the adapter is null or declines.
    if (mAdapter == null || !mAdapter.handleBackPressed()) {
      super.onBackPressed();
    }
  }

  @Override public void onRefundSubmitted(String message) {
    onRefundButtonTapped(message);
  }

  @Override protected String getNameForAnalytics() {
    return "batch.picking.item_replacement_refund";
  }

  @Override protected void addCustomTracking(ISAnalyticsDataBuilder builder) {
    builder
        .with(mOrderApi.findBatch(mBatchId))
        .with("order_item_id", mOrderItemId);
  }

  @Subscribe public void onFetchOrderItemResponse(ISFetchOrderItemResponse response) {
    hideProgressDialog();
    // Re-reads the order item so mOrderItem includes the fetched replacements before the list is
    // rebuilt.
    mOrderItem = getOrderItem();
    mAdapter.rebuild();
  }

  /**
   * Refunds with no message; with refund friction, the refund dialog asks first and its
   * onRefundSubmitted refunds.
   */
  @Subscribe public void onRefundItemEvent(ISItemInlineReplaceEvents.RefundItemEvent event) {
    if (mFeatureApi.hasRefundFriction()) {
      ISItemInlineReplaceRefundDialogFragment.newInstance().show(getSupportFragmentManager(), ISItemInlineReplaceRefundDialogFragment.TAG);
    } else {
      onRefundButtonTapped(null);
    }
  }

  @Subscribe public void onReplaceWithCustomItemEvent(
      ISItemInlineReplaceEvents.ReplaceWithCustomItemEvent event) {
    onAddButtonTapped();

    // Passing -1 makes track leave out substitute_item_id, since only positive IDs are added.
    track("batch.picking.item_replacement_refund.replaced_with_shoppers_choice", -1);
  }

  @Subscribe public void onReplaceWithShoppersChoiceEvent(
      ISItemInlineReplaceEvents.ReplaceWithShoppersChoiceEvent event) {
    onAddButtonTapped();

    // The raw List cast selects the impression-properties overload of track.
    track("batch.picking.item_replacement_refund.replaced_with_shoppers_choice",
        (List) event.getImpression_properties());
  }

  @Subscribe public void onReplaceWithSuggestedItem(
      ISItemInlineReplaceEvents.ReplaceWithSuggestedItemEvent event) {

    ISItem item = event.getItem();

    // Items flagged to be scanned go to the scanner with the chosen item instead of being replaced
    // directly.
    if (item.isShouldScan()) {
      ISActivityUtil.scanUpc(this, "replace", mBatchId,
          mDelivery.getId(), mOrderItem, item, mFeatureApi);
    } else {
      doReplace(item, OrderItemSetVia.button);
    }

    // The action name depends on whether the event marks the item as the customer's choice. The
    // item id is logged as substitute_item_id when it is positive.
    track(event.getCustomersChoice()
            ? "batch.picking.item_replacement_refund.replaced_with_customer_choice"
            : "batch.picking.item_replacement_refund.replaced_with_instacart_suggestion",
        item.getId());
  }

  @Subscribe public void onInstructionsShownEvent(ISOrderItemRowView.InstructionsShownEvent event) {
    // Logs the consolidated instructions HTML of the row's order item under property_name.
    mAnalyticsApi.track(getTrackingDataBuilder("client.item_note_viewed")
        .with("property_name", new ISOrderItemViewPresenter(event.orderItem)
            .getConsolidatedInstructionsHtml()));
  }

  private void onRefundButtonTapped(String message) {
    // message is null when no refund friction applies. Otherwise it is the text submitted in the
    // refund dialog.
    track("batch.picking.item_replacement_refund.refunded");

    ISItemActivityController controller = new ISItemActivityController();
    controller.onRefundOrderItemRequested(this, mBatchId, mOrderItem, message);
    finishOk(); // Signal that the pick was refunded
  }

  private void track(String action) {
    mAnalyticsApi.track(getTrackingDataBuilder(action));
  }

  private void track(String action, List<HashMap<String, ?>> impression_properties) {
    ISAnalyticsDataBuilder builder = getTrackingDataBuilder(action);
    builder.with("impression_properties", impression_properties);
    mAnalyticsApi.track(builder);
  }

  private void track(String action, long substituteId) {
    ISAnalyticsDataBuilder builder = getTrackingDataBuilder(action);

    // For example, -1 or 0 adds no substitute_item_id, while 42 adds it.
    if (substituteId > 0) {
      builder.with("substitute_item_id", substituteId);
    }

    mAnalyticsApi.track(builder);
  }

  /**
   * A fresh builder is made per call. It needs the batch found by mBatchId, with its zone and
   * warehouse, as well as the delivery's order and a created adapter.
   */
  private ISAnalyticsDataBuilder getTrackingDataBuilder(String action) {
    ISBatch batch = mOrderApi.findBatch(mBatchId);

    return ISAnalyticsDataBuilder.forTracking(action)
        .with("event_state", mAdapter.getEventState())
        .with("zone_id", batch.getZone().getId())
        .with("warehouse_id", batch.getWarehouse().getId())
        .with("order_id", getDelivery().getOrder().getId())
        .with("order_item_id", mOrderItemId);
  }

  private void hookInOrderItemRow(ISOrderItemSingleView orderItemView, ISOrderItem orderItem,
      ISItem replacementItem, double replacementQuantity) {
    // The replacement item and quantity are used only when orderItem is null. setUp always passes
    // the current order item, with null and -1.
    if (orderItem == null) {
      orderItemView.populate(mOrderApi.findBatch(mBatchId), getDelivery(), orderItem,
          replacementItem, replacementQuantity);
    } else {
      orderItemView.populate(mOrderApi.findBatch(mBatchId), getDelivery(), orderItem);
    }
  }

  private void onReplaceButtonTapped() {
    // choice may be null, and that case is sent to the scanner below.
    ISItem choice = mOrderItem.getFirstReplacementChoice().getReplacement();
    ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(mOrderItem);

    // Three branches. If the item cannot be replaced, it is refunded with no message. If
    // smart-flow applies without a customer's choice, or there is no choice, the scanner opens.
    // Otherwise the choice is selected. Because && binds tighter than ||, the condition reads (not
    // customer's choice and smart flow) or choice is null.
    if (!orderItemViewModel.canReplace()) {
      ISItemActivityController controller = new ISItemActivityController();
      controller.onRefundOrderItemRequested(this, mBatchId, mOrderItem);
      finishOk(); // Signal that the pick was refunded
    } else if (!orderItemViewModel.isCustomersChoiceReplacement()
        && orderItemViewModel.isUseSmartReplacementFlow()
        || choice == null) {

      // With a null choice, the smart flow scans with action "replace" and any other flow scans
      // with action "add".
      if (orderItemViewModel.isUseSmartReplacementFlow()) {
        ISActivityUtil.scanUpc(this, "replace", mBatchId,
            mDelivery.getId(), mOrderItem, mFeatureApi);
      } else {
        ISActivityUtil.scanUpc(this, "add", mBatchId,
            mDelivery.getId(), mOrderItem, mFeatureApi);
      }
    } else {
      onItemSelected(choice);
    }
  }

  private void onAddButtonTapped() {
    // The original item's scan flag decides between the scanner and item search.
    if (getOrderItem().getItem().isShouldScan()) {
      ISActivityUtil.scanUpc(this, "replace", mBatchId, mDelivery.getId(), mOrderItem,
          mFeatureApi);
    } else {
      startItemSearchActivity();
    }
  }

  private void startItemSearchActivity() {
    ISActivityUtil.startItemSearchActivityForResult(this, mBatchId, mDelivery.getId(),
        mOrderItemId, 25);
  }

  private void onItemSelected(ISItem item) {
    if (item.isShouldScan()) {
      ISActivityUtil.scanUpc(this, "replace", mBatchId, mDelivery.getId(), mOrderItem, item,
          mFeatureApi);
    } else {
      doReplace(item, OrderItemSetVia.button);
    }
  }

  private void doReplace(ISItem item, OrderItemSetVia via) {
    // Hands the replacement item and how it was chosen to the pick-detail screen under action
    // "replace". Its result comes back to onActivityResult under code 25.
    Intent intent = new Intent(this, ISItemPickDetailActivity.class);
    intent.setAction("replace");
    intent.putExtra("batch_id", mBatchId);
    intent.putExtra("order_item_id", mOrderItemId);
    intent.putExtra("replacement_item", item);
    intent.putExtra("via", via);
    startActivityForResult(intent, 25);
  }

  private void finishOk() {
    // The RESULT_OK result set before finishing tells the caller the pick was refunded.
    setResult(RESULT_OK);
    finish();
  }

  private void setUp() {
    ISOrderItemSingleView orderItemView =
        (ISOrderItemSingleView) findViewById(R.id.item_replace_row_order_item_view);
    hookInOrderItemRow(orderItemView, getOrderItem(), null, -1);

    mRecyclerView = (RecyclerView) findViewById(R.id.item_replacement_recyclerview);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    // The adapter is built from IDs alone, and the divider decorator gets the adapter so it can
    // place its margins.
    mAdapter = new ISItemInlineReplaceAdapter(mBatchId, mOrderItemId);
    mRecyclerView.setAdapter(mAdapter);
    RecyclerView.ItemDecoration decorator = new ISDividerWithMarginDecorator(this, mAdapter);
    mRecyclerView.addItemDecoration(decorator);
  }
}
