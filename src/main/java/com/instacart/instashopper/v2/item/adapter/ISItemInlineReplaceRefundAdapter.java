/*
 * Drives the refund-requested list, which always has exactly two rows: a refund-only row at
 * position 0 and a custom item row at position 1. The refund row wires its button once, in its
 * constructor, to post a RefundItemEvent. The custom item row is rebound on every bind and expands
 * once through mCustomItemExpanded, then notifies mListener.
 */
package com.instacart.instashopper.v2.item.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

class ISItemInlineReplaceRefundAdapter implements ISItemInlineReplaceAdapterIFace {
    /**
     * Set to true by the custom item row's click and never reset.
     */
    private boolean mCustomItemExpanded;
    private final ISOrderItem mOrderItem;
    private final Listener mListener;

    public ISItemInlineReplaceRefundAdapter(@NonNull ISOrderItem item, @NonNull Listener listener) {
        mOrderItem = item;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            // Type 4 is the refund-only row; every other type, in practice 5, uses the custom item
            // layout.
            case 4:
                return new RefundOnlyViewHolder(ISV.inflateViewForRecyclerView(context, RefundOnlyViewHolder.LAYOUT_ID));
            default:
                return new ISItemInlineReplaceCustomItemViewHolder(ISV.inflateViewForRecyclerView(context, R.layout.view_item_replace_cell_customitem));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only custom item rows need binding, because the refund-only row holds no per-position
        // data.
        if (holder instanceof ISItemInlineReplaceCustomItemViewHolder) {
            ((ISItemInlineReplaceCustomItemViewHolder) holder).bind(mOrderItem.getItem(), mCustomItemExpanded, view -> {
                mCustomItemExpanded = true;
                mListener.onCellExpanded(null);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Fixed length, matching the two view types returned by getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 4 : 5;
    }

    @Override
    public boolean needsDividerBottom(int position) {
        // Both rows always get a bottom divider.
        return true;
    }

    @Override
    public String getEventState() {
        return "refund_requested";
    }

    /**
     * Its button listener is attached once in the constructor and is not changed when the holder
     * is recycled.
     */
    static class RefundOnlyViewHolder extends RecyclerView.ViewHolder {
        public final static int LAYOUT_ID = R.layout.view_item_replace_cell_refund_only;

        @Inject ILEventBus mEventBus;

        public RefundOnlyViewHolder(View view) {
            super(view);
            // Injection must come before the listener is attached, because the listener's lambda
            // reads mEventBus when the button is tapped.
            ISDaggerUtil.inject(this);

            view.findViewById(R.id.item_replace_refund_button).setOnClickListener(v -> mEventBus.post(new ISItemInlineReplaceEvents.RefundItemEvent()));
        }

    }
}
