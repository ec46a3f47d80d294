/*
 * Merges several expandable-list adapters into one list by stacking their groups in list order.
 * recalculateHashes builds two lookup tables, merged group position to adapter index and adapter
 * index to first merged position, and sums group, group-type and child-type counts. Each
 * per-position call uses the tables to find the owning adapter, subtracts that adapter's first
 * position to get its local group index, and delegates. A shared observer registered on every
 * sub-adapter rebuilds the tables and re-notifies whenever any of them changes.
 */
package com.instacart.library.widgets;

import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple adapter to merge several expandable-list adapters vertically into one.
 */
public class ILExpandableListMergeAdapter extends BaseExpandableListAdapter implements ILCheckableExpandableListAdapter {

    /**
     * Sum of every sub-adapter's child type count, rebuilt by recalculateHashes.
     */
    private int mChildTypeCount;

    /**
     * Maps each merged group position to the index of the adapter that owns it. SparseIntArray
     * returns 0 for a missing key, so a position past the end resolves to adapter 0.
     */
    private SparseIntArray mAdapterIndexForGroupPosition;

    /**
     * Maps adapter index to the merged position of its first group. Adapters with no groups share
     * the start position of the next adapter.
     */
    private SparseIntArray mFirstGroupPositionForAdapterIndex;

    private int mGroupCount;

    private int mGroupTypeCount;

    /**
     * True only while every sub-adapter reports stable ids.
     */
    private boolean mStableIds;

    private List<BaseExpandableListAdapter> mAdapters;

    /**
     * One observer instance is shared by all sub-adapters, so unregisterObserver can detach it
     * from each of them by reference.
     */
    private final DataSetObserver mDataObserver = new CascadeDataSetObserver();

    private class CascadeDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // The tables are rebuilt before notifying so that observers querying counts or
            // positions see the new layout.
            recalculateHashes();
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            recalculateHashes();
            notifyDataSetInvalidated();
        }
    }

    /**
     * Constructs a new list view adapter.
     *
     * @param adapters All adapters to merge.
     */
    public ILExpandableListMergeAdapter(final List<BaseExpandableListAdapter> adapters) {
        // The list is copied, so later changes to the caller's list do not change which adapters
        // are merged. The tables must exist before any observer can fire, hence the order of the
        // next two calls.
        mAdapters = new ArrayList<>(adapters);
        recalculateHashes();
        registerObserver();
    }

    @Override
    public int getGroupCount() {
        return mGroupCount;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Example with adapters of 3 and 2 groups: merged position 4 maps to adapter 1, whose
        // first position is 3, so its local group is 1.
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        final ExpandableListAdapter adapter = mAdapters.get(adapterIndex);
        final int internalGroupPosition = groupPosition - firstGroupPosition;
        return adapter.getChildrenCount(internalGroupPosition);
    }

    @Override
    public Object getGroup(final int groupPosition) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        final ExpandableListAdapter adapter = mAdapters.get(adapterIndex);
        final int internalGroupPosition = groupPosition - firstGroupPosition;
        return adapter.getGroup(internalGroupPosition);
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        final ExpandableListAdapter adapter = mAdapters.get(adapterIndex);
        final int internalGroupPosition = groupPosition - firstGroupPosition;
        return adapter.getChild(internalGroupPosition, childPosition);
    }

    @Override
    public long getGroupId(final int groupPosition) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        final ExpandableListAdapter adapter = mAdapters.get(adapterIndex);
        final int internalGroupPosition = groupPosition - firstGroupPosition;
        return adapter.getGroupId(internalGroupPosition);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        final ExpandableListAdapter adapter = mAdapters.get(adapterIndex);
        final int internalGroupPosition = groupPosition - firstGroupPosition;

        return adapter.getChildId(internalGroupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return mStableIds;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        final ExpandableListAdapter adapter = mAdapters.get(adapterIndex);
        final int internalGroupPosition = groupPosition - firstGroupPosition;

        return adapter.getGroupView(internalGroupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        final ExpandableListAdapter adapter = mAdapters.get(adapterIndex);
        final int internalGroupPosition = groupPosition - firstGroupPosition;

        return adapter.getChildView(internalGroupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        final ExpandableListAdapter adapter = mAdapters.get(adapterIndex);
        final int internalGroupPosition = groupPosition - firstGroupPosition;

        return adapter.isChildSelectable(internalGroupPosition, childPosition);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list consult isChildSelectable for each child instead of
        // assuming all are enabled.
        return false;
    }

    @Override
    public int getChildType(final int groupPosition, final int childPosition) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        final BaseExpandableListAdapter adapter = mAdapters.get(adapterIndex);
        final int internalGroupPosition = groupPosition - firstGroupPosition;

        return adapter.getChildType(internalGroupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return mChildTypeCount;
    }

    @Override
    public int getGroupType(final int groupPosition) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstAdapterGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        final BaseExpandableListAdapter adapter = mAdapters.get(adapterIndex);
        final int internalGroupPosition = groupPosition - firstAdapterGroupPosition;

        // The sub-adapter's group type is returned unchanged, while getGroupTypeCount reports the
        // sum over all adapters.
        return adapter.getGroupType(internalGroupPosition);
    }

    @Override
    public int getGroupTypeCount() {
        return mGroupTypeCount;
    }

    @Override
    public void setGroupChecked(final int groupPosition, final boolean checked) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        // Every sub-adapter must implement ILCheckableExpandableListAdapter; otherwise this cast
        // throws ClassCastException.
        ILCheckableExpandableListAdapter adapter = (ILCheckableExpandableListAdapter) mAdapters.get(adapterIndex);
        int internalGroupPosition = groupPosition - firstGroupPosition;

        adapter.setGroupChecked(internalGroupPosition, checked);
    }

    @Override
    public void setChildChecked(final int groupPosition, final int childPosition, final boolean checked) {
        int adapterIndex = mAdapterIndexForGroupPosition.get(groupPosition);
        int firstGroupPosition = mFirstGroupPositionForAdapterIndex.get(adapterIndex);

        ILCheckableExpandableListAdapter adapter = (ILCheckableExpandableListAdapter) mAdapters.get(adapterIndex);
        int internalGroupPosition = groupPosition - firstGroupPosition;

        adapter.setChildChecked(internalGroupPosition, childPosition, checked);
    }

    @Override
    public void cleanChecked() {
        // While the observer is detached, any notifications the sub-adapters raise during clearing
        // are not forwarded, so the tables are not rebuilt once per adapter. Registration is
        // restored afterward.
        unregisterObserver();
        for (ExpandableListAdapter adapter : mAdapters) {
            ((ILCheckableExpandableListAdapter) adapter).cleanChecked();
        }
        registerObserver();
    }

    /**
     * Called once from the constructor; calling it again without unregistering would register the
     * same observer twice on each adapter.
     */
    private void registerObserver() {
        for (int i = 0; i < mAdapters.size(); i++) {
            mAdapters.get(i).registerDataSetObserver(mDataObserver);
        }
    }

    private void unregisterObserver() {
        for (int i = 0; i < mAdapters.size(); i++) {
            mAdapters.get(i).unregisterDataSetObserver(mDataObserver);
        }
    }

    /**
     * Rebuilds every derived field from scratch, so it is safe to call after any sub-adapter
     * change. With an empty adapter list, the counts are zero and stable ids stay true.
     */
    private void recalculateHashes() {
        mAdapterIndexForGroupPosition = new SparseIntArray();
        mChildTypeCount = 0;
        mFirstGroupPositionForAdapterIndex = new SparseIntArray();
        mGroupCount = 0;
        mGroupTypeCount = 0;
        mStableIds = true;

        int groupPosition = 0;
        for (int adapterIndex = 0; adapterIndex < mAdapters.size(); adapterIndex++) {
            BaseExpandableListAdapter adapter = mAdapters.get(adapterIndex);
            // Recorded before counting this adapter's groups, so it holds the merged position of
            // the adapter's first group.
            mFirstGroupPositionForAdapterIndex.put(adapterIndex, groupPosition);
            mChildTypeCount += adapter.getChildTypeCount();
            mGroupCount += adapter.getGroupCount();
            mGroupTypeCount += adapter.getGroupTypeCount();

            // Any adapter without stable ids makes the merged adapter report unstable ids.
            mStableIds &= adapter.hasStableIds();

            for (int groupIndex = 0; groupIndex < adapter.getGroupCount(); groupIndex++) {
                mAdapterIndexForGroupPosition.put(groupPosition, adapterIndex);
                int groupType = adapter.getGroupType(groupIndex);

                // The limit is the running total of group type counts, including this adapter.
                // Example: with adapters declaring 2 and then 3 group types, the second adapter's
                // groups may report types 0 to 4 before this throws.
                if (groupType >= mGroupTypeCount) {
                    throw new IllegalStateException("Group types have to be a sequence of numbers less than group type count!");
                }

                groupPosition++;
            }
        }
    }

    /**
     * Adapters are matched by reference. If none matches, the index stays 0 and the first
     * adapter's offset, 0, is returned.
     */
    public int getAdapterGroupOffset(final BaseExpandableListAdapter baseExpandableListAdapter) {
        int adapterIndex = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            if (baseExpandableListAdapter == mAdapters.get(i)) {
                adapterIndex = i;
                break;
            }
        }

        return mFirstGroupPositionForAdapterIndex.get(adapterIndex);
    }

    public int toMergedGroupPosition(final ExpandableListAdapter adapter, final int groupPosition) {
        // indexOf matches by equals. An unknown adapter gives -1, the sparse array returns 0 for
        // it, and the position comes back unchanged.
        int adapterIndex = mAdapters.indexOf(adapter);
        return mFirstGroupPositionForAdapterIndex.get(adapterIndex) + groupPosition;
    }

    public int toAdapterPosition(final ExpandableListAdapter adapter, final int mergedGroupPosition) {
        int adapterIndex = mAdapters.indexOf(adapter);
        // Reverse of toMergedGroupPosition. Example: with a first position of 3, merged position 4
        // becomes local position 1.
        return mergedGroupPosition - mFirstGroupPositionForAdapterIndex.get(adapterIndex);
    }

    /**
     * This is a linear scan over all groups, so on duplicate ids the first matching position wins.
     * It returns -1 when no group has the id.
     */
    public int findGroupPositionById(final long id) {
        int position;
        for (position = 0; position < getGroupCount(); position++) {
            if (id == getGroupId(position)) {
                break;
            }
        }
        if (position >= getGroupCount()) {
            return -1;
        }
        return position;
    }

    public int findChildPositionById(final int groupPosition, final long id) {
        int position;
        // getChildrenCount is re-evaluated on each pass and in the check below, which delegates to
        // the owning adapter each time.
        for (position = 0; position < getChildrenCount(groupPosition); position++) {
            if (id == getChildId(groupPosition, position)) {
                break;
            }
        }
        // The loop ends at the children count only when no child matched, so this distinguishes
        // "not found" from a match.
        if (position >= getChildrenCount(groupPosition)) {
            return -1;
        }
        return position;
    }

}
