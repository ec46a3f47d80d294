/*
 * Builds the RecyclerView rows for order-item changes sent to the customer for approval.
 * setOrderItems rebuilds a flat list of typed rows, and the adapter callbacks map each row's type
 * to a layout and holder. A non-empty list starts with a fixed approval header, followed by
 * per-section headers and one change row per item. An empty list becomes a single row with a
 * static layout. The batch from the constructor or setBatch is passed to new holders and to the
 * section-header presenter.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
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

public class ISPendingChangesAdapter extends RecyclerView.Adapter<ISBaseViewHolder>
{
	private final Resources mResources;

	private final List<ISBaseAdapterItem> mAdapterItems = new ArrayList<>();

	private ISBatch mBatch;

	public ISPendingChangesAdapter(@NonNull Resources resources, @NonNull ISBatch batch)
	{
		mResources = resources;
		mBatch = batch;
	}

	@Override
	public int getItemCount()
	{
		return mAdapterItems.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		return mAdapterItems.get(position).getType();
	}

	@Override
	public ISBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		ISBaseViewHolder holder = null;
		switch (viewType) {
			case ISBaseAdapterItem.TYPE_EMPTY: {
				View view = ISV.inflateViewForRecyclerView(parent.getContext(), EmptyViewHolder.LAYOUT_ID);
				holder = new EmptyViewHolder(view);
				break;
			}
			case ISBaseAdapterItem.TYPE_SECTION_HEADER: {
				View view = ISV.inflateViewForRecyclerView(parent.getContext(), ISSectionHeaderViewHolder.LAYOUT_ID);
				holder = new ISSectionHeaderViewHolder(view);
				break;
			}
			case ISBaseAdapterItem.TYPE_ITEM_TO_FIND: {
				View view = ISV.inflateViewForRecyclerView(parent.getContext(), ISOrderItemViewHolder.LAYOUT_ID);
				// false keeps item rows at normal size.
				holder = new ISOrderItemViewHolder(view, mBatch, false);
				break;
			}
			case ISBaseAdapterItem.TYPE_ITEM_CHANGE: {
				View view = ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_order_item_replacement);
				holder = new ISOrderItemChangeViewHolder(view, mBatch);
				break;
			}
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(ISBaseViewHolder holder, int position)
	{
		holder.setAdapterItem(mAdapterItems.get(position));
	}

	public void setOrderItems(@NonNull List<ISOrderItem> orderItems, boolean sortByCustomer)
	{
		// Taken before clearing so the update step at the end can tell a first fill from a
		// refresh.
		int oldCount = mAdapterItems.size();

		// Populate adapter items with order items
		mAdapterItems.clear();
		if (ILT.isEmpty(orderItems))
		{
			mAdapterItems.add(new ISListEmptyAdapterItem());
		}
		else
		{
			// Add header for changes sent to the customer for approval
			mAdapterItems.add(new ISSectionHeaderAdapterItem(mResources.getString(R.string.text_changes_sent_to_customer_for_approval)));

			// The title starts as null rather than the approval header's text, so the first item
			// always gets its own section header. Example: items in sections A, A, B give approval
			// header, header A, change, change, header B, change.
			CharSequence currentSectionTitle = null;
			for (ISOrderItem orderItem : orderItems)
			{
				// Manage section headers
				CharSequence displayGroup = new ISBatchPresenter(mBatch).getBatchPickSectionHeaderString(mResources, orderItem, sortByCustomer);
				// A new presenter is built for each item from the current mBatch, and displayGroup
				// must not be null since equals is called on it. Items should arrive grouped by
				// title, or a section header repeats.
				if (!displayGroup.equals(currentSectionTitle))
				{
					mAdapterItems.add(new ISSectionHeaderAdapterItem(displayGroup));
					currentSectionTitle = displayGroup;
				}

				// Add order item change item to list
				mAdapterItems.add(new ISOrderItemChangeAdapterItem(orderItem));
			}
		}

		// Every rebuild leaves at least one row, so oldCount is zero only before the first call.
		if (oldCount == 0)
		{
			// Animate only when the list had no items before; otherwise just refresh it
			int newCount = mAdapterItems.size();
			ISV.updateRecyclerViewAdapter(this, oldCount, newCount);
		}
		else
		{
			notifyDataSetChanged();
		}
	}

	public void setBatch(ISBatch batch)
	{
		mBatch = batch;
	}

	/**
	 * The row for an empty list; it has no views to fill, so binding does nothing.
	 */
	public static class EmptyViewHolder extends ISBaseViewHolder
	{
		static final int LAYOUT_ID = R.layout.list_row_batch_pick_pending_changes_empty;

		public EmptyViewHolder(@NonNull View itemView)
		{
			super(itemView);
		}

		@Override
		public void setAdapterItem(ISBaseAdapterItem adapterItem) {}
	}
}
