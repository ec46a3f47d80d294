/*
 * Attaches the header row's title text view to a HeaderViewHolder by resource id in bind, casting
 * it to the field's type, and releases the reference in unbind.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * A {@code ButterKnife.ViewBinder} for {@code com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityAdapter.HeaderViewHolder}.
 */
public class ISAvailabilityAdapter$HeaderViewHolder$$ViewBinder<T extends ISAvailabilityAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An id missing from the inflated layout fails here with the quoted field description rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.list_scheduled_header_textview, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.list_scheduled_header_textview, "field 'mTitleTextView'");
  }

  @Override
  public void unbind(final T target) {
    target.mTitleTextView = null;
  }
}
