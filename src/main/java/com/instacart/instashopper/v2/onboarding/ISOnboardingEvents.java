package com.instacart.instashopper.v2.onboarding;

/**
 * Marker event classes with no fields; subscribers tell them apart by type alone, so each step
 * needs its own class.
 */
public class ISOnboardingEvents
{

	// Event - Indicates Onboarding Intro is done
	public static class ISOnboardingIntroDoneEvent
	{
	}

	// Event - Indicates Onboarding Paperwork is done
	public static class ISOnboardingPaperworkDoneEvent
	{
	}

	// Event - Indicates Onboarding Profile is done
	public static class ISOnboardingProfileDoneEvent
	{
	}

	// Event - Indicates Onboarding Background is done
	public static class ISOnboardingBackgroundCheckDoneEvent
	{
	}

	// Event - Indicates Onboarding Direct Deposit is done
	public static class ISOnboardingDirectDepositDoneEvent
	{
	}

	// Event - Indicates Onboarding Verify is done
	public static class ISOnboardingVerifyEvent
	{
	}

	/**
	 * Posted by the completion dialog's button.
	 */
	public static class ISOnboardingGoToDashboardEvent
	{
	}
}
