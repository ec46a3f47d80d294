/*
 * Wraps a plain adapter so that each of its items becomes a group with no children in an
 * expandable list, with its view types shifted by a fixed base. Change notices from the wrapped
 * adapter are forwarded through an observer registered in the constructor. At most one group at a
 * time carries a checked state, which getGroupView applies to views that implement Checkable.
 * setGroupChecked and cleanChecked change that state and trigger a redraw through
 * notifyDataSetChanged.
 */
package com.instacart.library.widgets;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Checkable;

/**
 * Exposes the items of a plain adapter as the groups of an expandable list adapter without children.
 */
public class ILAdapterToExpandableListAdapterAdaptor extends BaseExpandableListAdapter implements ILCheckableExpandableListAdapter
{
    private static final int NOT_CHECKED = -1;
    private final Adapter mAdapter;
    private final int mViewTypeBase;
    /**
     * NOT_CHECKED is -1, so it never equals a real group position.
     */
    private int mCheckedGroup = NOT_CHECKED;
    private boolean mCheckedGroupCheckedState;

    DataSetObserver mAdapterObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated()
        {
            super.onInvalidated();

            notifyDataSetInvalidated();
        }

    };

    public ILAdapterToExpandableListAdapterAdaptor(final Adapter adapter, final int groupViewTypeBase)
    {
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mAdapterObserver);
        mViewTypeBase = groupViewTypeBase;
    }

    @Override
    public int getGroupCount()
    {
        return mAdapter.getCount();
    }

    // Don't want to enforce implementation of getChild methods on parent, so expect override
    // where needed
    @Override
    public int getChildrenCount(final int groupPosition)
    {
        return 0;
    }

    @Override
    public Object getGroup(final int groupPosition)
    {
        return mAdapter.getItem(groupPosition);
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition)
    {
        return null;
    }

    @Override
    public long getGroupId(final int groupPosition)
    {
        return mAdapter.getItemId(groupPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition)
    {
        return 0;
    }

    @Override
    public boolean hasStableIds()
    {
        // Reported as stable whether or not the wrapped adapter's IDs are.
        return true; // forward this assumption
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent)
    {
        // The wrapped adapter's view is used as it comes, and only its checked state is
        // overwritten.
        final View view = mAdapter.getView(groupPosition, convertView, parent);

        if (view instanceof Checkable)
        {
            // True only for the tracked group while its state is true. Every other Checkable group
            // view is reset to unchecked, so recycled views do not keep an old check.
            final boolean isChecked = (groupPosition == mCheckedGroup && mCheckedGroupCheckedState) ? true : false;

            ((Checkable) view).setChecked(isChecked);
        }

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent)
    {
        return null;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition)
    {
        // Default should really be to don't allow childs to be clickable
        return false;
    }

    @Override
    public int getGroupTypeCount()
    {
        // Group types run from the base up to the base plus the wrapped count minus one: base 2
        // with 3 wrapped types gives types 2, 3 and 4 and a count of 5, leaving 0 and 1 free.
        return mViewTypeBase + mAdapter.getViewTypeCount();
    }

    @Override
    public int getGroupType(final int groupPosition)
    {
        return mViewTypeBase + mAdapter.getItemViewType(groupPosition);
    }

    public boolean hasViewGroupType(final int groupViewType)
    {
        // With that example, 4 passes, while 1 and 5 fail.
        return (mViewTypeBase <= groupViewType && groupViewType < getGroupTypeCount());
    }

    @Override
    public void setGroupChecked(final int groupPosition, final boolean isChecked)
    {
        // A new call replaces the previously tracked group, and passing false keeps the group
        // tracked but unchecked.
        mCheckedGroup = groupPosition;
        mCheckedGroupCheckedState = isChecked;

        notifyDataSetChanged();
    }

    /**
     * Groups have no children, so there is nothing to check here.
     */
    @Override
    public void setChildChecked(final int groupPosition, final int childPosition, final boolean isChecked)
    {
    }

    @Override
    public void cleanChecked()
    {
        mCheckedGroup = NOT_CHECKED;
        mCheckedGroupCheckedState = false;

        notifyDataSetChanged();
    }

}
