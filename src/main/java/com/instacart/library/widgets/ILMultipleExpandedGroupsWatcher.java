/*
 * Tracks the set of currently expanded group positions of an ExpandableListView. The constructor
 * registers this object as both the expand and the collapse listener, replacing any listeners set
 * before. getExpandedGroups returns the live set, not a copy.
 */
package com.instacart.library.widgets;

import android.widget.ExpandableListView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ILMultipleExpandedGroupsWatcher
        implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

    private Set<Integer> mExpandedGroups = new HashSet<Integer>();

    public ILMultipleExpandedGroupsWatcher(ExpandableListView listView) {
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupCollapseListener(this);
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        mExpandedGroups.remove(groupPosition);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        mExpandedGroups.add(groupPosition);
    }

    public Collection<Integer> getExpandedGroups() {
        return mExpandedGroups;
    }
}
