/*
 * Turns a batch's order items into a flat list of typed rows for a RecyclerView. setOrderItems
 * rebuilds mAdapterItems, getItemViewType reports each row's type, onCreateViewHolder picks a
 * layout and holder for that type, and onBindViewHolder hands the row to the holder. The batch
 * from the constructor or setBatch goes to item holders when they are created and to the
 * section-header presenter on each rebuild. So setBatch affects only holders and headers made
 * after it. An empty list becomes one row whose button posts an add-item request on the
 * application's event bus.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.event.ISAddItemRequestedEvent;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchPresenter;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.ArrayList;
import java.util.List;

public class ISOrderItemTodoAdapter extends RecyclerView.Adapter<ISBaseViewHolder>
{
	private final Context mContext;

	/**
	 * Rebuilt from scratch by each setOrderItems call; an index in this list is the adapter
	 * position.
	 */
	private final List<ISBaseAdapterItem> mAdapterItems = new ArrayList<>();

	private ISBatch mBatch;

	public ISOrderItemTodoAdapter(@NonNull Context context, @NonNull ISBatch batch)
	{
		mContext = context;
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
		// TYPE_EMPTY, TYPE_SECTION_HEADER, TYPE_ITEM_TO_FIND and TYPE_ITEM_CHANGE_TO_FULFILL get their
		// own rows; any other type, TYPE_ITEM_CHANGE included, gets the add-item footer.
		ISBaseViewHolder holder;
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
				// true asks for the large size on rows of items still to find.
				holder = new ISOrderItemViewHolder(view, mBatch, true);
				break;
			}
			case ISBaseAdapterItem.TYPE_ITEM_CHANGE_TO_FULFILL: {
				View view = ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_order_item_change_to_fulfill);
				holder = new ISOrderItemChangeToFulfillViewHolder(view, mBatch);
				break;
			}
			default: {
				View view = ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.list_batch_pick_todo_footer);
				holder = new ISAddItemViewHolder(view);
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
			// A header is added only when an item's title differs from the last kept item's, so
			// the items should arrive grouped. Example: titles A, A, B give header A, item, item,
			// header B, item. Titles A, B, A would give header A a second time.
			CharSequence currentSectionTitle = null;
			List<ISBaseAdapterItem> orderItemsChanges = new ArrayList<>();
			for (ISOrderItem orderItem : orderItems)
			{
				ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
				// Pending items add no header and leave currentSectionTitle unchanged, so they do
				// not split a section.
				if (orderItemViewModel.isPendingShopperResponse())
				{
					// Changes awaiting the shopper's response are displayed at the bottom
					orderItemsChanges.add(new ISOrderItemChangeToFulfillAdapterItem(orderItem));
					continue;
				}

				// Manage section headers
				CharSequence displayGroup = new ISBatchPresenter(mBatch).getBatchPickSectionHeaderString(
						mContext.getResources(), orderItem, sortByCustomer);
				// A new presenter is built for each item from the current mBatch. displayGroup
				// must not be null, since equals is called on it. The first kept item always gets
				// a header because the title starts out null.
				if (!displayGroup.equals(currentSectionTitle))
				{
					mAdapterItems.add(new ISSectionHeaderAdapterItem(displayGroup));
					currentSectionTitle = displayGroup;
				}

				// Add order item to list
				mAdapterItems.add(new ISOrderItemAdapterItem(orderItem));
			}

			// Manage changes, if any
			if (orderItemsChanges.size() > 0)
			{
				// All pending changes go under one header after the regular sections, ahead of the
				// footer. Example: X pending and Y in section A give header A, Y, changes header,
				// X, footer.
				mAdapterItems.add(new ISSectionHeaderAdapterItem(mContext.getString(R.string.text_changes)));
				mAdapterItems.addAll(orderItemsChanges);
			}

			// Add item placeholder
			mAdapterItems.add(new ISAddOrderItemItem());
		}

		// Every rebuild leaves at least one row, either the empty row or the footer, so oldCount
		// is zero only before the first call.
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
	 * The row for an empty list. Its button and message reflect the application's offline flag at
	 * bind time, and the adapter item is ignored.
	 */
	public static class EmptyViewHolder extends ISBaseViewHolder
	{
		static final int LAYOUT_ID = R.layout.list_row_batch_pick_todo_empty;

		@Bind(R.id.list_batch_pick_offline_textview) TextView mOfflineMessageTextView;
		@Bind(R.id.list_batch_pick_add_item_button) Button mAddItemToOrderButton;

		private final ISApplication mApplication;

		public EmptyViewHolder(@NonNull View itemView)
		{
			super(itemView);
			mApplication = ISV.getApplication(itemView.getContext());

			// Bind views to be accessed inside code
			ButterKnife.bind(this, itemView);

			// The listener is set once per holder and posts a new ISAddItemRequestedEvent on every
			// click.
			mAddItemToOrderButton.setOnClickListener((View view) ->
				mApplication.getEventBus().post(new ISAddItemRequestedEvent()));
		}

		@Override
		public void setAdapterItem(ISBaseAdapterItem adapterItem)
		{
			// Offline disables the button and shows the message; online enables the button and
			// hides the message.
			boolean canPlaceOrder = !mApplication.isOffline();
			mAddItemToOrderButton.setEnabled(canPlaceOrder);
			ILV.setVisibility(mOfflineMessageTextView, !canPlaceOrder);
		}
	}
}
