/*
 * Binds a list of items to RecyclerView rows that all come from one layout. onCreateViewHolder
 * inflates that layout into an ILParameterizedViewHolder. onBindViewHolder hands the item at the
 * position, plus first and last flags, to the holder, which passes them on to the row view.
 */
package com.instacart.library.widgets.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.library.widgets.ILListItemView;

import java.util.List;

public class ILParameterizedRecyclerAdapter<ITEM_TYPE, VIEW_TYPE extends ILListItemView<? super ITEM_TYPE>>
    extends RecyclerView.Adapter<ILParameterizedViewHolder<ITEM_TYPE, VIEW_TYPE>> {
    private final int mLayoutId;
    private LayoutInflater mLayoutInflater;
    private List<ITEM_TYPE> mItems;

    public ILParameterizedRecyclerAdapter(Context context, int layoutId, List<ITEM_TYPE> payload) {
        mLayoutId = layoutId;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = payload;
    }

    @Override
    public ILParameterizedViewHolder<ITEM_TYPE, VIEW_TYPE> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses mLayoutId; attachToRoot false leaves attaching
        // the row to the RecyclerView.
        View listItemView =  mLayoutInflater.inflate(mLayoutId, parent, false);

        return new ILParameterizedViewHolder<>(listItemView);
    }

    @Override
    public void onBindViewHolder(ILParameterizedViewHolder<ITEM_TYPE, VIEW_TYPE> holder, int position) {
        ITEM_TYPE shopper = mItems.get(position);

        // With a single item, position 0 gets both flags set to true.
        holder.setItem(shopper,
                position == 0,
                position == (mItems.size() - 1));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void setItems(List<ITEM_TYPE> shoppers) {
        mItems = shoppers;
        notifyDataSetChanged();
    }
}
