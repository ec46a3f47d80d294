/*
 * Finds the profile fragment's button and profile view by id in the inflated layout and casts each
 * to its field's type. unbind nulls both, so the fragment keeps no view references after teardown.
 */
package com.instacart.instashopper.v2.onboarding;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISOnboardingProfileFragment$$ViewBinder<T extends ISOnboardingProfileFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent, naming the field in the message.
    view = finder.findRequiredView(source, R.id.is_onboardingFragmentProfile_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_onboardingFragmentProfile_button, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.is_onboardingFragmentProfile_profileView, "field 'mProfileView'");
    target.mProfileView = finder.castView(view, R.id.is_onboardingFragmentProfile_profileView, "field 'mProfileView'");
  }

  @Override
  public void unbind(T target) {
    target.mButton = null;
    target.mProfileView = null;
  }

}
