/*
 * Links the pending card's four views to the holder's fields by resource id, after the superclass
 * binder has linked its own views, and clears them again on unbind. findRequiredView fails with a
 * message naming the quoted field when the inflated layout lacks that id, and castView converts
 * the found view to the field's declared type.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.R;

public class ISPSFindBagsPendingViewHolder$$ViewBinder<T extends com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsPendingViewHolder> extends com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Inherited views are bound first, so the superclass fields are already set when the subclass
    // ones are assigned.
    super.bind(finder, target, source);

    target.mWaitingView = finder.castView(finder.findRequiredView(source, R.id.is_findBagsPending_waitingView, "field 'mWaitingView'"), R.id.is_findBagsPending_waitingView, "field 'mWaitingView'");
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.is_findBagsPending_image, "field 'mImageView'"), R.id.is_findBagsPending_image, "field 'mImageView'");
    target.mNameTextView = finder.castView(finder.findRequiredView(source, R.id.is_findBagsPending_name, "field 'mNameTextView'"), R.id.is_findBagsPending_name, "field 'mNameTextView'");
    target.mSubtitleTextView = finder.castView(finder.findRequiredView(source, R.id.is_findBagsPending_cellSubtitle, "field 'mSubtitleTextView'"), R.id.is_findBagsPending_cellSubtitle, "field 'mSubtitleTextView'");
  }

  @Override public void unbind(T target) {
    // The superclass clears its references as well, so after unbind the holder keeps none of the
    // card's views.
    super.unbind(target);

    target.mWaitingView = null;
    target.mImageView = null;
    target.mNameTextView = null;
    target.mSubtitleTextView = null;
  }
}
