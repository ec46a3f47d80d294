/*
 * Drives the customer's-choice replacement list. Rows 0 and 1 are always the customer's chosen
 * replacement (the first replacement choice) and the custom item row. These are followed either by
 * a single refund row, or by a suggested header, the suggested items when expanded, and then the
 * refund row. Item count, view types and dividers are all derived from mItems and
 * mSuggestedExpanded, so these three methods must change together. Expansion flags are set by row
 * click listeners, which then call mListener.onCellExpanded(null).
 */
package com.instacart.instashopper.v2.item.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.List;

class ISItemInlineReplaceCustomersChoiceAdapter implements ISItemInlineReplaceAdapterIFace {

    /**
     * Filled once in the constructor from the order item's picking replacements and not changed
     * afterwards.
     */
    private final List<ISReplacementItem> mItems = new ArrayList<>();
    private final Listener mListener;
    private final ISOrderItem mOrderItem;

    /**
     * The expansion flags only ever go from false to true; nothing in this class resets them.
     */
    private boolean mSuggestedExpanded;
    private boolean mRefundExpanded;
    private boolean mCustomExpanded;

    public ISItemInlineReplaceCustomersChoiceAdapter(@NonNull ISOrderItem item, @NonNull Listener listener) {
        mListener = listener;
        mOrderItem = item;

        ISItemViewModel itemPresenter = new ISItemViewModel(item.getItem());
        mItems.addAll(itemPresenter.getPickingReplacementsForDisplay());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // View type codes are 0 for the header, 3 for refund, 5 for the custom item and 6 for the
        // customer choice. Codes 1 and 2, and any other value, create a suggested item row.
        switch (viewType) {
            case 0:
                return new ISItemInlineReplaceHeaderViewHolder(ISV.inflateViewForRecyclerView(context, ISItemInlineReplaceHeaderViewHolder.LAYOUT_ID));
            case 3:
                return new ISItemInlineReplaceRefundViewHolder(ISV.inflateViewForRecyclerView(context, R.layout.view_item_replace_cell_refund));
            case 5:
                return new ISItemInlineReplaceCustomItemViewHolder(ISV.inflateViewForRecyclerView(context, R.layout.view_item_replace_cell_customitem));
            case 6:
                return new ISItemInlineReplaceCustomerChoiceViewHolder(ISV.inflateViewForRecyclerView(context, ISItemInlineReplaceCustomerChoiceViewHolder.LAYOUT_ID));
            case 1:
            case 2:
            default:
                return new ISItemInlineReplaceSuggestedViewHolder(ISV.inflateViewForRecyclerView(context, R.layout.view_order_item));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Suggested rows start at position 3, after the choice, custom item and header rows, so
        // position 3 binds mItems.get(0).
        if (holder instanceof ISItemInlineReplaceHeaderViewHolder) {
            ((ISItemInlineReplaceHeaderViewHolder) holder).bind(R.string.is_itemReplace_suggestedTitle, R.string.is_itemReplace_suggestedSubText, mSuggestedExpanded, view -> {
                mSuggestedExpanded = true;
                mListener.onCellExpanded(null);
            });
        } else if (holder instanceof ISItemInlineReplaceSuggestedViewHolder) {
            ((ISItemInlineReplaceSuggestedViewHolder) holder).bind(mItems.get(position - 3));
        } else if (holder instanceof ISItemInlineReplaceRefundViewHolder) {
            ((ISItemInlineReplaceRefundViewHolder) holder).bind(mRefundExpanded, view -> {
                mRefundExpanded = true;
                mListener.onCellExpanded(null);
            });
        } else if (holder instanceof ISItemInlineReplaceCustomerChoiceViewHolder) {
            ((ISItemInlineReplaceCustomerChoiceViewHolder) holder).bind(mOrderItem.getFirstReplacementChoice().getReplacement());
        } else if (holder instanceof ISItemInlineReplaceCustomItemViewHolder) {
            ((ISItemInlineReplaceCustomItemViewHolder) holder).bind(mOrderItem.getItem(), mCustomExpanded, view -> {
                mCustomExpanded = true;
                mListener.onCellExpanded(null);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Three rows always exist: the choice, the custom item and the refund row. With
        // suggestions, one header is added, plus every item while expanded. With 4 items that
        // gives 4 rows collapsed and 8 rows expanded.
        return 3 + (ILT.isEmpty(mItems) ? 0 : 1 + (mSuggestedExpanded ? mItems.size() : 0));
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 hold the same rows whatever the suggestion state.
        switch (position) {
            case 0: return 6;
            case 1: return 5;
        }

        // With no suggestions the count is 3, so position 2 can only be the refund row.
        if (ILT.isEmpty(mItems)) {
            return 3;
        }

        // With 4 items expanded, position 2 is the header, positions 3 to 6 are suggestions and
        // position 7 is the refund row. When collapsed the count is 4, so position 3 is the last
        // row and is the refund row.
        if (position == 2) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public boolean needsDividerBottom(int position) {
        // While collapsed, every row gets a bottom divider.
        if (!mSuggestedExpanded) {
            return true;
        } else {
            switch (getItemViewType(position)) {
                case 0:
                    return false;
                case 2:
                    // Only the last suggested row gets a divider; for 4 items that is position 6,
                    // just above the refund row.
                    return position == mItems.size() + 2;
                default:
                    return true;
            }
        }
    }

    @Override
    public String getEventState() {
        // Constant state name this adapter reports for events.
        return "users_choice";
    }

    /**
     * Uses the same emptiness test as getItemCount and getItemViewType.
     */
    public boolean hasSuggested() {
        return !ILT.isEmpty(mItems);
    }

}
