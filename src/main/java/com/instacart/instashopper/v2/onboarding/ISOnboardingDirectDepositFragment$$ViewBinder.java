package com.instacart.instashopper.v2.onboarding;

import android.view.View;

import com.instacart.instashopper.v2.R;

/**
 * A view binder for {@link com.instacart.instashopper.v2.onboarding.ISOnboardingDirectDepositFragment},
 * in the form of the ButterKnife annotation processor's output.
 */
public class ISOnboardingDirectDepositFragment$$ViewBinder<T extends com.instacart.instashopper.v2.onboarding.ISOnboardingDirectDepositFragment>
	implements butterknife.ButterKnife.ViewBinder<T>
{
	/**
	 * Called via generated code to inject all {@code @Bind} annotated fields and methods in the target instance of the class.
	 */
	@Override
	public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// Fails when the layout has no view with this id, so the deposit layout must provide it.
		view = finder.findRequiredView(source, R.id.is_onboardingFragmentDirectDeposit_depositView, "field 'mDirectDepositView'");
		target.mDirectDepositView = finder.castView(view, R.id.is_onboardingFragmentDirectDeposit_depositView, "field 'mDirectDepositView'");
	}

	@Override public void unbind(T target)
	{
		// After unbind the field is null, so no listener callback may use mDirectDepositView once
		// the view is gone.
		target.mDirectDepositView = null;

	}
}
