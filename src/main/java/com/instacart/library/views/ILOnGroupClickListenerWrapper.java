/*
 * Fans one group click out to every added listener in insertion order and reports the click as
 * handled if any of them did.
 */
package com.instacart.library.views;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ILOnGroupClickListenerWrapper implements ExpandableListView.OnGroupClickListener {

  List<ExpandableListView.OnGroupClickListener> mListeners = new ArrayList<ExpandableListView.OnGroupClickListener>();

  public void addListener(ExpandableListView.OnGroupClickListener listener) {
    mListeners.add(listener);
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    boolean ret = false;

    for (ExpandableListView.OnGroupClickListener listener : mListeners) {
      // The non-short-circuit |= keeps calling the remaining listeners after one returns true.
      ret |= listener.onGroupClick(parent, v, groupPosition, id);
    }

    return ret;
  }
}
