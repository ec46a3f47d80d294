/*
 * Looks up the header's title text view by id in the row and stores it in mTitleTextView, and
 * clears it on unbind. The quoted field name only describes the field if the lookup or cast fails.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISSectionHeaderViewHolder$$ViewBinder<T extends ISSectionHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.tvHeader, "field 'mTitleTextView'");
  }

  @Override public void unbind(T target) {
    target.mTitleTextView = null;
  }
}
