/*
 * Collapses the previously expanded group of an ExpandableListView whenever another group expands.
 * The constructor installs this watcher as the list's expand listener, and each expansion selects
 * the new group and records it.
 */
package com.instacart.library.widgets;

import android.widget.ExpandableListView;

public class ILSingleExpandedGroupWatcher implements ExpandableListView.OnGroupExpandListener {
    public static final int NOT_EXPANDED = -1;
    private int mExpandedGroup = NOT_EXPANDED;

    private final ExpandableListView mListView;

    public ILSingleExpandedGroupWatcher(ExpandableListView listView) {
        mListView = listView;
        mListView.setOnGroupExpandListener(this);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // A repeated expansion of the recorded group, or the very first expansion, collapses
        // nothing.
        if (groupPosition != mExpandedGroup && mExpandedGroup != NOT_EXPANDED) {
            mListView.collapseGroup(mExpandedGroup);
        }

        mListView.setSelectedGroup(groupPosition);
        mExpandedGroup = groupPosition;
    }

    public int getExpandedGroup() {
        return mExpandedGroup;
    }
}
