/*
 * Single-row adapter that shows one plug view. The view is either passed in or inflated from a
 * layout on first use, with a fixed view type and item id. The row stays disabled until
 * setEnabled(true), because mEnabled starts false.
 */
package com.instacart.library.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ILPlugAdapter<ITEM_VIEW_TYPE>
    extends BaseAdapter {

    private int mPlugViewLayoutId;
    private ITEM_VIEW_TYPE mPlugView;
    private final LayoutInflater mLayoutInflater;
    private boolean mEnabled;

    private final int mViewTypeOffset;
    private long mViewId;

    public ILPlugAdapter(Context context, int plugLayoutId, int viewTypeOffset) {
        mLayoutInflater =  LayoutInflater.from(context);
        mPlugViewLayoutId = plugLayoutId;
        mViewTypeOffset = viewTypeOffset;
    }

    /**
     * mPlugViewLayoutId stays 0 here, so the given view is the only source unless it is null.
     */
    public ILPlugAdapter(Context context, ITEM_VIEW_TYPE view, int viewTypeOffset, long viewId) {
        mLayoutInflater = LayoutInflater.from(context);
        mPlugView = view;
        mViewId = viewId;
        mViewTypeOffset = viewTypeOffset;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because the one row can be disabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return mEnabled;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return mViewId;
    }

    @Override
    public int getViewTypeCount() {
        // Example: offset 1 gives 2 types, and the row uses type 1.
        return mViewTypeOffset + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeOffset;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and onBind happen only when there is neither a cached view nor a recycled one.
        // A recycled convertView replaces the cached view without onBind running again.
        if (mPlugView == null && convertView == null) {
            mPlugView = (ITEM_VIEW_TYPE) mLayoutInflater.inflate(mPlugViewLayoutId, parent, false);
            onBind(mPlugView);
        } else if (convertView != null) {
            mPlugView = (ITEM_VIEW_TYPE) convertView;
        }
        return (View) mPlugView;
    }

    protected void onBind(ITEM_VIEW_TYPE plugView) { }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }


}
