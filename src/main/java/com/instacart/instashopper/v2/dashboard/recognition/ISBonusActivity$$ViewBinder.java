/*
 * ButterKnife binder for ISBonusActivity: bind looks up the toolbar and the available view by id,
 * casts them into the activity's fields, and unbind clears both fields.
 */
package com.instacart.instashopper.v2.dashboard.recognition;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISBonusActivity$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.recognition.ISBonusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the field description string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.is_bonus_availableview, "field 'mAvailableView'");
    target.mAvailableView = finder.castView(view, R.id.is_bonus_availableview, "field 'mAvailableView'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mAvailableView = null;
  }
}
