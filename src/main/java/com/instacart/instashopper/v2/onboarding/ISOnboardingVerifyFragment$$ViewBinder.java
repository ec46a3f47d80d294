/*
 * Finds the verify fragment's button and bullet text view by id, casts each to its field's type,
 * and clears both when the fragment is unbound.
 */
package com.instacart.instashopper.v2.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISOnboardingVerifyFragment$$ViewBinder<T extends ISOnboardingVerifyFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, naming the field in that error.
    view = finder.findRequiredView(source, R.id.is_onboardingFragmentVerify_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_onboardingFragmentVerify_button, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.is_onboardingFragmentVerify_bullets, "field 'mBulletsTextView'");
    target.mBulletsTextView = finder.castView(view, R.id.is_onboardingFragmentVerify_bullets, "field 'mBulletsTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mButton = null;
    target.mBulletsTextView = null;
  }

}
