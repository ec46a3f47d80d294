/*
 * Callbacks for dashboard refresh success or failure, and for back presses, which return a
 * boolean.
 */
package com.instacart.instashopper.v2.fragments;

import com.instacart.instashopper.v2.model.ISDashboard;

public interface ISActivityEventListener {
  void onRefreshComplete();

  void onRefreshComplete(ISDashboard dashboard);

  void onRefreshFailed();

  boolean onBackPressed();
}
