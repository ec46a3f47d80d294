/*
 * Serves rows from its own mItems list instead of ArrayAdapter's storage. List rows are inflated
 * from mLayoutResId and drop-down rows from mDropDownResId. Each view is cast to ITEM_VIEW_TYPE,
 * passed to a subclass hook and the optional setup strategy, and then given setPayload with its
 * item and first and last flags. Every row reports the single view type mViewTypeOffset.
 */
package com.instacart.library.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class ILParametrizedAdapter<ITEM_TYPE, ITEM_VIEW_TYPE extends ILListItemView<ITEM_TYPE>>
        extends ArrayAdapter {

    private final int mViewTypeOffset;
    private List<? extends ITEM_TYPE> mItems;
    private final LayoutInflater mLayoutInflater;

    private int mLayoutResId;

    private ILListItemSetupStrategy<ITEM_VIEW_TYPE> mSetupStrategy;

    private int mDropDownResId;

    private boolean mAllDisabled;

    private boolean mHasItemIds;

    public ILParametrizedAdapter(Context context, int layoutResId, List items) {
        this(context, layoutResId, items, 0);
    }

    public ILParametrizedAdapter(Context context, int layoutResId, List<? extends ITEM_TYPE> items, int typeOffset) {
        // Gives ArrayAdapter resource 0 and no data; count and items come from mItems through the
        // overrides below.
        super(context, 0);
        mItems = items;
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutResId = layoutResId;
        mViewTypeOffset = typeOffset;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ITEM_TYPE getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // With setHasItemIds(true), every item must implement ILItemIntegerIdentifyable or this
        // cast throws; otherwise every id is 0.
        return mHasItemIds ? ((ILItemIntegerIdentifyable) getItem(i)).getItemId() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Keeps the one type id below the count. Example: offset 2 gives a count of 3 and type 2.
        return mViewTypeOffset + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeOffset;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ITEM_VIEW_TYPE itemView = (ITEM_VIEW_TYPE) ((view == null) ?
                mLayoutInflater.inflate(mLayoutResId, viewGroup, false) : view);
        final ITEM_TYPE item = getItem(i);
        // The subclass hook runs before the setup strategy and setPayload.
        onBindView(itemView, item);
        if (mSetupStrategy != null) {
            mSetupStrategy.setup(itemView);
        }
        // A one-item list marks its only row as both first and last.
        itemView.setPayload(item, i == 0, i == getCount() - 1);
        return (View) itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // mDropDownResId is 0 until setDropDownResId is called, and inflating resource 0 throws,
        // so that setter must run before a drop-down is shown.
        final ITEM_VIEW_TYPE itemView = (ITEM_VIEW_TYPE) ((convertView == null) ?
                mLayoutInflater.inflate(mDropDownResId, parent, false) : convertView);
        onBindDropDownView(itemView);
        if (mSetupStrategy != null) {
            mSetupStrategy.setup(itemView);
        }
        itemView.setPayload(getItem(position), position == 0, position == getCount() - 1);
        return (View) itemView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return !mAllDisabled;
    }

    @Override
    public boolean isEnabled(int position) {
        // One flag enables or disables every row together.
        return !mAllDisabled;
    }

    protected void onBindView(ITEM_VIEW_TYPE itemView, ITEM_TYPE item) { }

    protected void onBindDropDownView(ITEM_VIEW_TYPE itemView) { }

    public void setDropDownResId(int dropDownResId) {
        mDropDownResId = dropDownResId;
    }

    public void setSetupStrategy(ILListItemSetupStrategy<ITEM_VIEW_TYPE> checkedTextViewSetupStrategy) {
        mSetupStrategy = checkedTextViewSetupStrategy;
    }

    public void setAllDisabled(boolean allDisabled) {
        this.mAllDisabled = allDisabled;
    }

    public void setItems(List<? extends ITEM_TYPE> items) {
        // Keeps the caller's list reference without copying it, then notifies observers.
        this.mItems = items;
        notifyDataSetChanged();
    }

    public int getViewTypeOffset() {
        return mViewTypeOffset;
    }

    public void setHasItemIds(boolean hasItemIds) {
        mHasItemIds = hasItemIds;
    }

    public void setLayoutResId(int layoutId) {
        this.mLayoutResId = layoutId;
    }

}
