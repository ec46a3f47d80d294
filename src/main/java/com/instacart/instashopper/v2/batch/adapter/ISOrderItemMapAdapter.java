/*
 * Lists the batch items that have no status yet, grouped under aisle headers. setOrderItems keeps
 * only items whose status is null and stores them with the aisle-name map. It then rebuilds the
 * rows and counts the headers and item rows for getSectionCount and getOrderItemCount.
 * refreshOrderItems reruns this with the stored data. The RecyclerView callbacks create an item
 * holder or a header holder for each row type and bind rows by position.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.view.ISV;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ISOrderItemMapAdapter extends RecyclerView.Adapter<ISBaseViewHolder> {

    /**
     * Maps item id to aisle name; it is kept so refreshOrderItems can rebuild the rows.
     */
    private LongSparseArray<String> mAislesNames;
    /**
     * Holds the filtered items from the last setOrderItems call, meaning those whose status was
     * null at that time.
     */
    private final List<ISOrderItem> mOrderItems = new LinkedList<>();
    private final List<ISBaseAdapterItem> mAdapterItems = new ArrayList<>();
    private final Resources mResources;

    private ISBatch mBatch;
    /**
     * Counts from the last rebuild: the headers added and the item rows added. An empty input
     * leaves both at zero.
     */
    private int mSectionCount;
    private int mOrderItemCount;

    public ISOrderItemMapAdapter(Resources resources, ISBatch batch) {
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
        ISBaseViewHolder holder;
        // TYPE_ITEM_TO_FIND is an order item row. Every other type gets a section header without
        // extra padding.
        switch (viewType) {
            case ISBaseAdapterItem.TYPE_ITEM_TO_FIND:
                View orderItemLayout = ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_order_item);
                holder = new ISOrderItemViewHolder(orderItemLayout, mBatch, false);
                break;
            default:
                View headerLayout = ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.picking_section_header);
                ISSectionHeaderViewHolder sectionHeaderViewHolder = new ISSectionHeaderViewHolder(headerLayout);
                sectionHeaderViewHolder.setExtraPadding(false);
                holder = sectionHeaderViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ISBaseViewHolder holder, int position) {
        holder.setAdapterItem(mAdapterItems.get(position));
    }

    public void setOrderItems(List<ISOrderItem> orderItems, LongSparseArray<String> aislesNames) {
        mOrderItems.clear();
        for (ISOrderItem orderItem : orderItems) {
            // Items with any status set are left out of the map list entirely.
            if (orderItem.getStatus() == null) {
                mOrderItems.add(orderItem);
            }
        }
        mAislesNames = aislesNames;
        int oldCount = mAdapterItems.size();
        mAdapterItems.clear();
        mSectionCount = 0;
        mOrderItemCount = 0;
        CharSequence currentSectionTitle = null;
        String displayGroup;
        for (ISOrderItem orderItem : mOrderItems) {
            // The lookup uses the id of the catalog item, not of the order item. An id with no
            // aisle name gives null, so no header is added and the item falls under the previous
            // aisle's header, or under none at the start of the list.
            displayGroup = aislesNames.get(orderItem.getItem().getId());
            // A header is added each time the name differs from the last named aisle. For example,
            // Dairy, Dairy, Produce, Dairy produces Dairy, Produce, Dairy headers and leaves
            // mSectionCount at 3.
            if (displayGroup != null && !displayGroup.equals(currentSectionTitle)) {
                Spannable aisleName = new SpannableStringBuilder(displayGroup.toUpperCase());
                aisleName.setSpan(new StyleSpan(Typeface.BOLD), 0, displayGroup.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mAdapterItems.add(new ISSectionHeaderAdapterItem(aisleName));
                currentSectionTitle = displayGroup;
                mSectionCount++;
            }
            mAdapterItems.add(new ISOrderItemAdapterItem(orderItem));
            mOrderItemCount++;
        }
        if (oldCount == 0) {
            int newCount = mAdapterItems.size();
            ISV.updateRecyclerViewAdapter(this, oldCount, newCount);
        } else {
            notifyDataSetChanged();
        }
    }

    public void refreshOrderItems() {
        // A copy is needed because setOrderItems clears mOrderItems before iterating its argument;
        // passing mOrderItems itself would empty it and leave no rows. The status filter runs
        // again, so items whose status has been set since the last call drop out.
        setOrderItems(new LinkedList<>(mOrderItems), mAislesNames);
    }

    public void setBatch(ISBatch batch) {
        mBatch = batch;
    }

    public int getSectionCount() {
        return mSectionCount;
    }

    public int getOrderItemCount() {
        return mOrderItemCount;
    }
}
