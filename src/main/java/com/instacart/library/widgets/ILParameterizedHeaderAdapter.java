/*
 * Builds row views for a list of items from one layout, on top of ILHeaderFooterAdapter. The base
 * class is given true, false, the items and the header view count. Each row view is cast to
 * ITEM_VIEW_TYPE and receives its item and first and last flags through setPayload. The footer
 * view is always null.
 */
package com.instacart.library.widgets;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

public abstract class ILParameterizedHeaderAdapter<ITEM_TYPE, ITEM_VIEW_TYPE extends ILListItemView<ITEM_TYPE>>
    extends ILHeaderFooterAdapter<ITEM_TYPE, Void, Void>{

    private final int mItemLayoutId;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;

    private ILListItemSetupStrategy<ITEM_VIEW_TYPE> mSetupStrategy;

    private SparseBooleanArray mCheckedPositions;

    public ILParameterizedHeaderAdapter(Context context, int itemLayoutId,
                                        ITEM_TYPE[] items, int headerViewsCount) {
        // Arrays.asList wraps the array without copying it, so the list has a fixed size.
        this(context, itemLayoutId, Arrays.asList(items), headerViewsCount);
    }

    public ILParameterizedHeaderAdapter(Context context, int itemLayoutId,
                                        List<ITEM_TYPE> items, int headerViewsCount) {
        super(true, false, items, headerViewsCount);
        mContext = context;
        mItemLayoutId = itemLayoutId;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    protected View getItemView(ITEM_TYPE item, int position, View convertView, ViewGroup parent) {

        // Reuses convertView when one is given. The unchecked cast needs the layout's root view to
        // implement ILListItemView.
        final ITEM_VIEW_TYPE itemView = (ITEM_VIEW_TYPE) ((convertView == null) ?
                mLayoutInflater.inflate(mItemLayoutId, parent, false) : convertView);
        if (mSetupStrategy != null) {
            mSetupStrategy.setup(itemView);
        }
        // The item and the first and last flags come from the base class's getTypedItem,
        // isFirstItem and isLastItem for the same position.
        itemView.setPayload(getTypedItem(position), isFirstItem(position), isLastItem(position));
        return (View) itemView;
    }

    protected View getFooterView(View convertView, ViewGroup parent) {
        return null;
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    public Context getContext() {
        return mContext;
    }
}
