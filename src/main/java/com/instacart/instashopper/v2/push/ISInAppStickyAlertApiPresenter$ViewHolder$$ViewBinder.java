/*
 * Fills the four TextView fields of the presenter's ViewHolder from a view tree and clears them
 * again. bind looks up each view by id as a required view and casts it to the field's type. A
 * missing id fails there, with the quoted field name in the message. unbind sets all four fields
 * back to null.
 */
package com.instacart.instashopper.v2.push;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISInAppStickyAlertApiPresenter$ViewHolder$$ViewBinder<T extends com.instacart.instashopper.v2.push.ISInAppStickyAlertApiPresenter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_stickyInAppAlert_headerTitle, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.is_stickyInAppAlert_headerTitle, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.is_stickyInAppAlert_headerTime, "field 'mHeaderTime'");
    target.mHeaderTime = finder.castView(view, R.id.is_stickyInAppAlert_headerTime, "field 'mHeaderTime'");
    view = finder.findRequiredView(source, R.id.is_stickyInAppAlert_fromTitle, "field 'mFromTitle'");
    target.mFromTitle = finder.castView(view, R.id.is_stickyInAppAlert_fromTitle, "field 'mFromTitle'");
    view = finder.findRequiredView(source, R.id.is_stickyInAppAlert_fromContent, "field 'mFromContent'");
    target.mFromContent = finder.castView(view, R.id.is_stickyInAppAlert_fromContent, "field 'mFromContent'");
  }

  @Override public void unbind(T target) {
    target.mHeaderTitle = null;
    target.mHeaderTime = null;
    target.mFromTitle = null;
    target.mFromContent = null;
  }
}
