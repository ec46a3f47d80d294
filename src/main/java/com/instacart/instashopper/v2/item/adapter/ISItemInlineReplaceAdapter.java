/*
 * Shows the inline replacement options for one order item in a RecyclerView by handing every
 * adapter call to one of five delegates, chosen from the item's state and feature flags.
 * getAdapter recomputes the mode from the freshly fetched order item on each call and builds a new
 * delegate when the mode changes, so the list follows data changes without the caller swapping
 * adapters. Delegates call back through the Listener methods to redraw the list and log analytics,
 * which this class enriches with batch, zone, warehouse and order ids. The slow-refund delegate
 * also gets back-press handling, start and stop events, and an externally settable friction step.
 */
package com.instacart.instashopper.v2.item.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.ISUser;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsConsts;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.widget.ISDividerWithMarginDecorator;
import com.instacart.library.util.ILT;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class ISItemInlineReplaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ISItemInlineReplaceAdapterIFace.Listener,ISAnalyticsConsts, ISDividerWithMarginDecorator.DividerAdapter {

    private static final String TAG = ISItemInlineReplaceAdapter.class.getSimpleName();

    @Inject
    ISOrderApi mOrderApi;

    @Inject
    ISAnalyticsApi mAnalyticsApi;

    @Inject
    ISFeatureApi mFeatureApi;

    /**
     * Current delegate; getAdapter rebuilds it whenever it is null or was built for a different
     * mode.
     */
    private ISItemInlineReplaceAdapterIFace mAdapter;
    private final long mBatchId;
    private final long mOrderItemId;

    /**
     * Mode that mAdapter was built for, compared against a fresh getMode result on each getAdapter
     * call.
     */
    private Mode mMode;
    private enum Mode {
        CUSTOMERS_CHOICE,
        SUGGESTED,
        SHOPPERS_CHOICE,
        REFUND, SLOW_REFUND
    }

    /**
     * batchId and orderItemId are the keys for every lookup through mOrderApi; the item itself is
     * re-fetched each time rather than held.
     */
    public ISItemInlineReplaceAdapter(long batchId, long orderItemId) {
        // Injection has to come first, since getAdapter below reads mOrderApi and mFeatureApi.
        ISDaggerUtil.inject(this);
        mBatchId = batchId;
        mOrderItemId = orderItemId;
        // Builds the first delegate right away so mAdapter is set before any RecyclerView callback
        // or handleBackPressed reads it.
        getAdapter();
    }

    /**
     * Each RecyclerView callback goes through getAdapter, so a mode change since the last call
     * swaps the delegate before the request is answered.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getAdapter().onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getAdapter().onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return getAdapter().getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getAdapter().getItemViewType(position);
    }

    /**
     * Redraws every row instead of one position, so any change the expansion makes to row count or
     * layout is picked up.
     */
    @Override
    public void onCellExpanded(String cellName) {
        notifyDataSetChanged();
    }

    @Override
    public void trackEvent(ISItemInlineReplaceAdapterIFace.EventWrapper e) {
        trackEvent(e.action, e.timeInterval);
    }

    /**
     * No position gets a left inset, so dividers run full width.
     */
    @Override
    public int getMarginLeft(int position) {
        return 0;
    }

    private void trackEvent(String eventName, ISAnalyticsDataBuilder.TimeInterval timeInterval) {
        mAnalyticsApi.track(getAnalyticsDataBuilder(eventName, timeInterval));
    }

    /**
     * Expects findBatch, the batch's zone and warehouse, and the delivery with its order all to be
     * non-null; a null anywhere throws NullPointerException before anything is tracked.
     * event_state comes from the current delegate, so it reflects the mode at tracking time.
     */
    private ISAnalyticsDataBuilder getAnalyticsDataBuilder(String prefix, ISAnalyticsDataBuilder.TimeInterval timeInterval) {
        ISBatch batch = mOrderApi.findBatch(mBatchId);
        ISOrderDelivery delivery = mOrderApi.findDeliveryUsingItem(mBatchId, mOrderItemId);
        ISAnalyticsDataBuilder builder = ISAnalyticsDataBuilder
                .forTracking(prefix)
                .with("event_state", getEventState())
                .with("zone_id", batch.getZone().getId())
                .with("warehouse_id", batch.getWarehouse().getId())
                .with("order_id", delivery.getOrder().getId())
                .with("order_item_id", mOrderItemId);
        // The interval is optional; a null one leaves timing data off the event.
        if (timeInterval != null)
            builder.with(timeInterval);
        return builder;
    }

    /**
     * Checks run in priority order: refund friction flag, then whether the item can be replaced,
     * then customer's choice. Example: friction off, canReplace true, not customer's choice and no
     * picking replacements gives SHOPPERS_CHOICE; with one picking replacement it gives SUGGESTED.
     */
    private Mode getMode() {
        ISOrderItem orderItem = getOrderItem();
        ISOrderItemViewModel viewModel = new ISOrderItemViewModel(orderItem);
        Mode mode;
        // The friction flag wins over everything, so with it on even replaceable items go to
        // SLOW_REFUND.
        if (mFeatureApi.hasRefundFriction())
            mode = Mode.SLOW_REFUND;
        else if (!viewModel.canReplace())
            mode = Mode.REFUND;
        else if (viewModel.isCustomersChoiceReplacement()) {
            if (orderItem.getFirstReplacementChoice() != null && orderItem.getFirstReplacementChoice().getReplacement() != null)
                mode = Mode.CUSTOMERS_CHOICE;
            else {
                // A customer's-choice item without a usable first replacement is logged as a
                // warning with its id, policy and choice, then falls back as if it were not
                // customer's choice.
                Timber.tag(TAG).w(new IllegalStateException("No first replacement for orderitem id " + orderItem.getId() +
                        " repl policy " + orderItem.getReplacementPolicy() + " first repl choice " + orderItem.getFirstReplacementChoice()), "");
                mode = getModeSuggestedOrShoppersChoice();
            }
        } else
            mode = getModeSuggestedOrShoppersChoice();
        return mode;
    }

    private Mode getModeSuggestedOrShoppersChoice() {
        return ILT.isEmpty(getOrderItem().getItem().getPickingReplacements()) ? Mode.SHOPPERS_CHOICE : Mode.SUGGESTED;
    }

    private ISItemInlineReplaceAdapterIFace getAdapter() {
        ISOrderItem orderItem = getOrderItem();
        // A null delegate forces a build even when the mode is unchanged; rebuild relies on this.
        if (mMode != getMode() || mAdapter == null) {
            mMode = getMode();
            switch (mMode) {
                case CUSTOMERS_CHOICE:
                    mAdapter = new ISItemInlineReplaceCustomersChoiceAdapter(orderItem, this);
                    break;
                case SUGGESTED:
                    mAdapter = new ISItemInlineReplaceSuggestedAdapter(orderItem, this);
                    break;
                case SHOPPERS_CHOICE:
                    // Only the shopper's-choice and slow-refund delegates receive the organic
                    // preference, which may be null.
                    mAdapter = new ISItemInlineReplaceShoppersChoiceAdapter(orderItem, isOrganicOnly(), this);
                    break;
                case REFUND:
                    mAdapter = new ISItemInlineReplaceRefundAdapter(orderItem, this);
                    break;
                case SLOW_REFUND:
                    mAdapter = new ISItemInlineReplaceSlowRefundAdapter(orderItem, isOrganicOnly(), this);
                    break;
            }
        }
        return mAdapter;
    }

    /**
     * Fetched from mOrderApi on every call, so mode and delegate follow the latest stored item.
     */
    private ISOrderItem getOrderItem() {
        return mOrderApi.findOrderItem(mBatchId, mOrderItemId);
    }

    /**
     * Returns the user's organic-only preference only when the preferred-replacements flag is on
     * and both the user and the preference are set, otherwise null. A null delivery from the
     * lookup throws NullPointerException.
     */
    @Nullable private Boolean isOrganicOnly() {
        ISUser user = mOrderApi.findDeliveryUsingItem(mBatchId, mOrderItemId).getUser();
        return mFeatureApi.hasPreferredReplacements() && user != null && user.getOrganicOnlyPreference() != null ?
                user.getOrganicOnlyPreference() : null;
    }

    @Override
    public boolean needsDividerTop(int position) {
        // row types 2 and 11 are drawn without a top divider
        return getItemViewType(position) != 2
                && getItemViewType(position) != 11;
    }

    @Override
    public boolean needsDividerBottom(int position) {
        return getAdapter().needsDividerBottom(position);
    }

    /**
     * Reads the state from the current delegate, switching delegates first if the mode has
     * changed.
     */
    public String getEventState() {
        return getAdapter().getEventState();
    }

    /**
     * Uses mAdapter as it stands, without re-checking the mode, and returns false for any delegate
     * other than the slow-refund one.
     */
    public boolean handleBackPressed() {
        return mAdapter instanceof ISItemInlineReplaceSlowRefundAdapter ? ((ISItemInlineReplaceSlowRefundAdapter)mAdapter).handleBackPressed() : false;
    }

    /**
     * onStop and onStart log events only for the slow-refund delegate, passing false and true to
     * getEventWrapper respectively; other modes log nothing.
     */
    public void onStop() {
        if (mAdapter instanceof ISItemInlineReplaceSlowRefundAdapter)
            trackEvent(((ISItemInlineReplaceSlowRefundAdapter) mAdapter).getEventWrapper(false));
    }

    public void onStart() {
        if (mAdapter instanceof ISItemInlineReplaceSlowRefundAdapter)
            trackEvent(((ISItemInlineReplaceSlowRefundAdapter) mAdapter).getEventWrapper(true));
    }

    /**
     * Order matters: onStop logs against the old delegate, clearing mAdapter forces a new one even
     * for the same mode, the list is redrawn, and onStart logs against the new delegate.
     */
    public void rebuild() {
        onStop();
        mAdapter = null;
        getAdapter();
        notifyDataSetChanged();
        onStart();
    }

    /**
     * Returns 0 whenever the current delegate is not slow-refund.
     */
    public int getCurrentFrictionStep() {
        return getAdapter() instanceof ISItemInlineReplaceSlowRefundAdapter ? ((ISItemInlineReplaceSlowRefundAdapter)mAdapter).getCurrentStep() : 0;
    }

    /**
     * Ignored unless the current delegate is slow-refund; otherwise neither the step nor the list
     * changes.
     */
    public void setCurrentFrictionStep(int step) {
        if (getAdapter() instanceof ISItemInlineReplaceSlowRefundAdapter) {
            ((ISItemInlineReplaceSlowRefundAdapter) getAdapter()).setCurrentStep(step);
            notifyDataSetChanged();
        }
    }
}
