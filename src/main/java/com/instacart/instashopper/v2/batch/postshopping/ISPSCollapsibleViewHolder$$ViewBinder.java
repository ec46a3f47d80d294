/*
 * Connects a collapsible card holder to its layout: bind finds the collapsed text view and the
 * expanded layout by id in the source and assigns them to the target's fields. unbind sets both
 * fields back to null.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPSCollapsibleViewHolder$$ViewBinder<T extends ISPSCollapsibleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    // findRequiredView fails at bind time with the quoted field description when the id is absent
    // from the inflated layout.
    view = finder.findRequiredView(source, R.id.is_collapsibleCard_text, "field 'mCollapsedTextView'");
    target.mCollapsedTextView = finder.castView(view, R.id.is_collapsibleCard_text, "field 'mCollapsedTextView'");
    view = finder.findRequiredView(source, R.id.is_collapsibleCard_expandedLayout, "field 'mExpandedLayout'");
    target.mExpandedLayout = finder.castView(view, R.id.is_collapsibleCard_expandedLayout, "field 'mExpandedLayout'");
  }

  @Override
  public void unbind(final T target) {
    target.mCollapsedTextView = null;
    target.mExpandedLayout = null;
  }
}
