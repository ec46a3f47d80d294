package com.instacart.instashopper.v2.onboarding;

import android.view.View;

import com.instacart.instashopper.v2.R;

/**
 * A view binder for {@link com.instacart.instashopper.v2.onboarding.ISOnboardingBackgroundCheckFragment},
 * in the form of the ButterKnife annotation processor's output.
 */
public class ISOnboardingBackgroundCheckFragment$$ViewBinder<T extends com.instacart.instashopper.v2.onboarding.ISOnboardingBackgroundCheckFragment>
	implements butterknife.ButterKnife.ViewBinder<T>
{
	/**
	 * Called via generated code to inject all {@code @Bind} annotated fields and methods in the target instance of the class.
	 */
	@Override
	public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails when the layout has no view with this id, so the layout must keep
		// the WebView under it.
		view = finder.findRequiredView(source, R.id.is_onboardingFragmentBackgroundCheck_webview, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.is_onboardingFragmentBackgroundCheck_webview, "field 'mWebView'");
	}

	@Override public void unbind(T target)
	{
		// After unbind the field is null, so nothing may reach mWebView once the view is torn
		// down.
		target.mWebView = null;

	}
}
