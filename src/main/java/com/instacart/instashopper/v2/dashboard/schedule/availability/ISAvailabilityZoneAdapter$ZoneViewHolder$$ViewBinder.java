/*
 * Binds the checked text view of one zone row into a ZoneViewHolder, and clears it on unbind.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

@SuppressWarnings("unchecked")
public class ISAvailabilityZoneAdapter$ZoneViewHolder$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityZoneAdapter.ZoneViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The id is required, so a row layout without it fails when the holder's constructor calls
   * ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_availability_zone_row_checkedtextview, "field 'mCheckedTextView'");
    target.mCheckedTextView = finder.castView(view, R.id.list_availability_zone_row_checkedtextview, "field 'mCheckedTextView'");
  }

  /**
   * Only field that bind sets.
   */
  @Override public void unbind(T target) {
    target.mCheckedTextView = null;
  }
}
