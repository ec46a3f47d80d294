package com.instacart.instashopper.v2.onboarding;

import android.view.View;

import com.instacart.instashopper.v2.R;

/**
 * A view binder for {@link com.instacart.instashopper.v2.onboarding.ISOnboardingIntroFragment},
 * in the form of the ButterKnife annotation processor's output.
 */
public class ISOnboardingIntroFragment$$ViewBinder<T extends com.instacart.instashopper.v2.onboarding.ISOnboardingIntroFragment>
	implements butterknife.ButterKnife.ViewBinder<T>
{
	/**
	 * Called via generated code to inject all {@code @Bind} annotated fields and methods in the target instance of the class.
	 */
	@Override
	public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// Both views are required, so the intro layout must contain both ids.
		view = finder.findRequiredView(source, R.id.is_onboardingFragmentIntro_button, "field 'mButton'");
		target.mButton = finder.castView(view, R.id.is_onboardingFragmentIntro_button, "field 'mButton'");

		view = finder.findRequiredView(source, R.id.is_onboardingFragmentIntro_bullets, "field 'mBulletsTextView'");
		target.mBulletsTextView = finder.castView(view, R.id.is_onboardingFragmentIntro_bullets, "field 'mBulletsTextView'");
	}

	@Override public void unbind(T target)
	{
		// After unbind both fields are null, so nothing may use them once the view is gone.
		target.mButton = null;
		target.mBulletsTextView = null;

	}
}
