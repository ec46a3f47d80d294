/*
 * Looks up the license list and toolbar views of the licenses screen by id and stores them into
 * the target activity's fields, then clears both fields again on unbind.
 */
package com.instacart.instashopper.v2.help;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISLicensesActivity$$ViewBinder<T extends com.instacart.instashopper.v2.help.ISLicensesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a missing id is reported with the quoted field description.
    view = finder.findRequiredView(source, R.id.is_license_list, "field 'mLicensesList'");
    target.mLicensesList = finder.castView(view, R.id.is_license_list, "field 'mLicensesList'");
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
  }

  /**
   * Nulls both fields so the activity no longer holds its views after unbind.
   */
  @Override public void unbind(T target) {
    target.mLicensesList = null;
    target.mToolbar = null;
  }
}
