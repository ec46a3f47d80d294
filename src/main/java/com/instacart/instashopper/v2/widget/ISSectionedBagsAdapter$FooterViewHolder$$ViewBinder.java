/*
 * Fills the two footer buttons of a FooterViewHolder: bind looks up each view by id inside source,
 * requires it to exist, and casts it into the holder's field, while unbind sets both fields back
 * to null.
 */
package com.instacart.instashopper.v2.widget;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISSectionedBagsAdapter$FooterViewHolder$$ViewBinder<T extends ISSectionedBagsAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only to describe the error raised when the view with this id
    // is missing.
    view = finder.findRequiredView(source, R.id.is_findBagsFooter_cantScanButton, "field 'mCantScanButton'");
    target.mCantScanButton = finder.castView(view, R.id.is_findBagsFooter_cantScanButton, "field 'mCantScanButton'");
    view = finder.findRequiredView(source, R.id.is_findBagsFooter_missingBagsButton, "field 'mMissingBagsButton'");
    target.mMissingBagsButton = finder.castView(view, R.id.is_findBagsFooter_missingBagsButton, "field 'mMissingBagsButton'");
  }

  @Override public void unbind(T target) {
    target.mCantScanButton = null;
    target.mMissingBagsButton = null;
  }
}
