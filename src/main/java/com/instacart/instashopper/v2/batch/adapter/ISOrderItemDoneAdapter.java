/*
 * Builds the flat list of rows for a batch's handled order items: section headers, item rows, and
 * a placeholder when there are none. setOrderItems turns the items into ISBaseAdapterItem entries
 * and inserts a header whenever the section title from ISBatchPresenter changes. The RecyclerView
 * callbacks then map each entry's type to a holder and bind the entry to it. The batch, given in
 * the constructor or through setBatch, is passed to new holders and used to build the section
 * titles.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchPresenter;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.List;

public class ISOrderItemDoneAdapter extends RecyclerView.Adapter<ISBaseViewHolder> {

    private final Resources mResources;
    /**
     * These are the rows in display order. getItemCount, getItemViewType and onBindViewHolder all
     * index into this list, so it should only change together with a notify call, as setOrderItems
     * does.
     */
    private final List<ISBaseAdapterItem> mAdapterItems = new ArrayList<>();
    private ISBatch mBatch;

    public ISOrderItemDoneAdapter(Resources resources, ISBatch batch) {
        mResources = resources;
        mBatch = batch;
    }

    @Override
    public int getItemCount() {
        return mAdapterItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapterItems.get(position).getType();
    }

    @Override
    public ISBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ISBaseViewHolder holder = null;
        switch (viewType) {
            case ISBaseAdapterItem.TYPE_EMPTY:
                View emptyLayout = ISV.inflateViewForRecyclerView(parent.getContext(), EmptyViewHolder.LAYOUT_ID);
                holder = new EmptyViewHolder(emptyLayout);
                break;
            case ISBaseAdapterItem.TYPE_SECTION_HEADER:
                View headerLayout = ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.picking_section_header);
                holder = new ISSectionHeaderViewHolder(headerLayout);
                break;
            case ISBaseAdapterItem.TYPE_ITEM_TO_FIND:
                View orderItemLayout = ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_order_item);
                holder = new ISOrderItemViewHolder(orderItemLayout, mBatch, false);
                break;
            case ISBaseAdapterItem.TYPE_ITEM_CHANGE:
                View orderItemChangeLayout = ISV.inflateViewForRecyclerView(parent.getContext(), ISOrderItemChangeViewHolder.LAYOUT_ID);
                holder = new ISOrderItemChangeViewHolder(orderItemChangeLayout, mBatch);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ISBaseViewHolder holder, int position) {
        holder.setAdapterItem(mAdapterItems.get(position));
    }

    public void setOrderItems(List<ISOrderItem> orderItems, boolean sortByCustomer) {
        int oldCount = mAdapterItems.size();
        mAdapterItems.clear();
        // When ILT.isEmpty reports the list empty, a single ISListEmptyAdapterItem becomes the
        // only row and no headers are added.
        if (ILT.isEmpty(orderItems)) {
            mAdapterItems.add(new ISListEmptyAdapterItem());
        } else {
            CharSequence currentSectionTitle = null;
            ISOrderItem.OrderItemStatus orderItemStatus;
            for (ISOrderItem orderItem : orderItems) {
                // A header is added only when the title differs from the previous item's title, so
                // items should arrive grouped by section. Titles A, A, B, A produce three headers:
                // A, then B, then A again.
                CharSequence displayGroup = new ISBatchPresenter(mBatch).getBatchPickSectionHeaderString(mResources, orderItem, sortByCustomer);
                if (!displayGroup.equals(currentSectionTitle)) {
                    mAdapterItems.add(new ISSectionHeaderAdapterItem(displayGroup));
                    currentSectionTitle = displayGroup;
                }
                orderItemStatus = orderItem.getStatus();
                // Only the status found gets a plain ISOrderItemAdapterItem. Every other status,
                // null included, gets an ISOrderItemChangeAdapterItem.
                if (ISOrderItem.OrderItemStatus.found.equals(orderItemStatus)) {
                    mAdapterItems.add(new ISOrderItemAdapterItem(orderItem));
                } else {
                    mAdapterItems.add(new ISOrderItemChangeAdapterItem(orderItem));
                }
            }
        }
        // When the list was empty before, ISV.updateRecyclerViewAdapter receives the old and new
        // counts, for example 0 and 5. Otherwise the whole list is redrawn with
        // notifyDataSetChanged.
        if (oldCount == 0) {
            int newCount = mAdapterItems.size();
            ISV.updateRecyclerViewAdapter(this, oldCount, newCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setBatch(ISBatch batch) {
        // Only holders created after this call, and titles built on the next setOrderItems, see
        // the new batch. Existing holders keep the batch they were constructed with.
        mBatch = batch;
    }

    public static class EmptyViewHolder extends ISBaseViewHolder {

        static final int LAYOUT_ID = R.layout.list_row_batch_pick_done_empty;

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setAdapterItem(ISBaseAdapterItem adapterItem) {
        }
    }
}
