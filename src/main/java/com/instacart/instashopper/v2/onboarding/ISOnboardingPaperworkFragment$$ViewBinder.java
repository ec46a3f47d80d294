/*
 * Looks up the paperwork fragment's web view by id in the inflated layout, casts it to the field's
 * type, and clears the reference on unbind.
 */
package com.instacart.instashopper.v2.onboarding;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISOnboardingPaperworkFragment$$ViewBinder<T extends ISOnboardingPaperworkFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the label names the field in that error.
    view = finder.findRequiredView(source, R.id.is_onboardingFragmentPaperwork_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.is_onboardingFragmentPaperwork_webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }

}
