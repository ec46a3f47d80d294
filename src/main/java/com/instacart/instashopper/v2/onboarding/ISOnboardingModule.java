/*
 * Declares the Dagger object graph for onboarding, pulling in the root module's bindings. The
 * injects list names the classes allowed to have their @Inject fields filled from this graph,
 * including the onboarding fragments, the completion dialog and the deposit and profile views.
 */
package com.instacart.instashopper.v2.onboarding;

import com.instacart.instashopper.v2.ISRootModule;
import com.instacart.instashopper.v2.dashboard.profile.ISEditAddressActivity;

@dagger.Module
	(
		includes = {
			ISRootModule.class
		},
		injects = {
			ISDirectDepositView.class,
			ISEditAddressActivity.class,
			ISOnboardingActivity.class,
			ISOnboardingBackgroundCheckFragment.class,
			ISOnboardingDirectDepositFragment.class,
			ISOnboardingIntroFragment.class,
			ISOnboardingPaperworkFragment.class,
			ISOnboardingProfileFragment.class,
			ISOnboardingVerifyFragment.class,
			ISOnboardingCompleteDialogFragment.class,
			ISProfileView.class
		}
	)
public class ISOnboardingModule
{
}
