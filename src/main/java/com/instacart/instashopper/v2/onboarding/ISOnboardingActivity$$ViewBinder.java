/*
 * Binds and clears the three views the activity declares. bind finds each view by id under source,
 * casts it to the field's type and assigns it, failing through findRequiredView when an id is
 * absent. unbind nulls the same fields so the views are no longer referenced.
 */
package com.instacart.instashopper.v2.onboarding;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISOnboardingActivity$$ViewBinder<T extends ISOnboardingActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_onboarding_contentFrame, "field 'mContentFrame'");
    target.mContentFrame = finder.castView(view, R.id.is_onboarding_contentFrame, "field 'mContentFrame'");
    view = finder.findRequiredView(source, R.id.is_onboarding_progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.is_onboarding_progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.is_onboarding_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.is_onboarding_toolbar, "field 'mToolbar'");
  }

  /**
   * Mirrors bind field for field, so any view added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mContentFrame = null;
    target.mProgressBar = null;
    target.mToolbar = null;
  }
}
