/*
 * Assigns the fragment's single ISProfileView field from the layout by id in bind, and clears it
 * in unbind. The finder reports an error if the view is missing or has another class.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.onboarding.ISProfileView;

/**
 * ISProfileFragment$$ViewBinder<br/>
 * <p/>
 * Auto generated code.  Do not modify!<br/>
 */
public class ISProfileFragment$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.profile.ISProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_profile_profileView, "field 'mProfileView'");
    target.mProfileView = finder.castView(view, R.id.is_profile_profileView, "field 'mProfileView'");
  }

  @Override
  public void unbind(final T target) {
    target.mProfileView = null;
  }
}
