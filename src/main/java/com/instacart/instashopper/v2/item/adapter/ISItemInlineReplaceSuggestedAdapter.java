/*
 * Builds a single-screen list for one order item: a header, the item's suggested replacements, a
 * custom-item row and a refund row. The refund and custom rows start collapsed and, on their first
 * tap, set a flag and tell the listener a cell expanded so the rows can be redrawn expanded.
 */
package com.instacart.instashopper.v2.item.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.view.ISV;

import java.util.ArrayList;
import java.util.List;

class ISItemInlineReplaceSuggestedAdapter implements ISItemInlineReplaceAdapterIFace
{
    private final List<ISReplacementItem> mItems = new ArrayList<>();
    private final ISOrderItem mOrderItem;
    private final ISItemInlineReplaceAdapterIFace.Listener mListener;

    /**
     * These flags only ever turn true and outlive rebinds, so a recycled holder is redrawn in its
     * expanded state.
     */
    private boolean mRefundExpanded;
    private boolean mCustomExpanded;

    public ISItemInlineReplaceSuggestedAdapter(final ISOrderItem orderItem, final ISItemInlineReplaceAdapterIFace.Listener listener)
    {
        mOrderItem = orderItem;
        mListener = listener;
        final ISItemViewModel itemViewModel = new ISItemViewModel(orderItem.getItem());
        mItems.addAll(itemViewModel.getPickingReplacementsForDisplay());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        RecyclerView.ViewHolder holder;

        // row types: 0 header, 2 suggested item, 3 refund, 5 custom item
        switch (viewType)
        {
            case 0 :
                holder = new ISItemInlineReplaceHeaderViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_item_replace_cell_header));
                break;
            case 2 :
                holder = new ISItemInlineReplaceSuggestedViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_order_item));
                break;
            case 3 :
                // Same layout the slow refund adapter reaches through LAYOUT_ID.
                holder = new ISItemInlineReplaceRefundViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_item_replace_cell_refund));
                break;
            case 5 :
                holder = new ISItemInlineReplaceCustomItemViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_item_replace_cell_customitem));
                break;
            default :
                holder = new ISItemInlineReplaceSuggestedViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_order_item));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // Suggested items read mItems at position - 1 because the header occupies row 0.
        if (holder instanceof ISItemInlineReplaceHeaderViewHolder && position == 0)
        {
            ((ISItemInlineReplaceHeaderViewHolder) holder).bind(R.string.is_itemReplace_suggestedTitle, R.string.is_itemReplace_suggestedSubText, true, null);
        }
        else if (holder instanceof ISItemInlineReplaceSuggestedViewHolder)
        {
            ((ISItemInlineReplaceSuggestedViewHolder) holder).bind(mItems.get(position - 1));
        }
        else if (holder instanceof ISItemInlineReplaceRefundViewHolder)
        {
            ((ISItemInlineReplaceRefundViewHolder)holder).bind(mRefundExpanded, view ->
            {
                // Setting the flag before notifying means any rebind the listener causes draws the
                // row expanded.
                mRefundExpanded = true;
                mListener.onCellExpanded(null);
            });
        }
        else if (holder instanceof ISItemInlineReplaceCustomItemViewHolder)
        {
            ((ISItemInlineReplaceCustomItemViewHolder)holder).bind(mOrderItem.getItem(), mCustomExpanded, view ->
            {
                mCustomExpanded = true;
                mListener.onCellExpanded(null);
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // Header, suggested items, custom item and refund: with two suggestions that is 5 rows,
        // and an empty list still gives 3.
        return mItems.size() + 3;
    }

    @Override
    public int getItemViewType(final int position)
    {
        // Trace with two items: 0 header (0), 1 and 2 suggested (2), 3 custom item (5), 4 refund
        // (3); with none, 1 is custom and 2 is refund.
        return position == 0 ? 0 : position <= mItems.size() ? 2 : position == mItems.size() + 1 ? 5 : 3;
    }

    @Override
    public boolean needsDividerBottom(final int position)
    {
        // No divider under the header or between suggestions; one goes under the last suggestion
        // and under the custom and refund rows.
        switch (getItemViewType(position))
        {
            case 0 :
                return false;
            case 2 :
                return position == mItems.size();
            default :
                return true;
        }
    }

    @Override
    public String getEventState()
    {
        // Constant, unlike the slow refund adapter whose state depends on its first step.
        return ("instacart_suggested");
    }
}
