/*
 * Binds the helper view's two arrows, its image and its instruction text by id. The arrows are
 * kept as plain View fields, so only the image and text go through castView. unbind nulls all four
 * fields.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPSForceMarkBagHelperView$$ViewBinder<T extends ISPSForceMarkBagHelperView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_forceMarkBag_helperView_arrowName, "field 'mArrowName'");
    target.mArrowName = view;
    view = finder.findRequiredView(source, R.id.is_forceMarkBag_helperView_arrowIndex, "field 'mArrowIndex'");
    target.mArrowIndex = view;
    view = finder.findRequiredView(source, R.id.is_forceMarkBag_helperView_imageview, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.is_forceMarkBag_helperView_imageview, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.is_forceMarkBag_helperView_instructions, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.is_forceMarkBag_helperView_instructions, "field 'mTextView'");
  }

  /**
   * Clears each field set in bind, so the views are not held after unbinding.
   */
  @Override public void unbind(T target) {
    target.mArrowName = null;
    target.mArrowIndex = null;
    target.mImageView = null;
    target.mTextView = null;
  }
}
