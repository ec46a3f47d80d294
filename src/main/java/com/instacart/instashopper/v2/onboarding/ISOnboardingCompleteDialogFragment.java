/*
 * Shows the closing onboarding dialog, reusing the base dialog's views with the title hidden, a
 * centred message, a confetti image and a dashboard button. Pressing the button posts a
 * go-to-dashboard event on the bus, then hands over to the base click handling.
 */
package com.instacart.instashopper.v2.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.delivering.dialog.ISPSBaseDialogFragment;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISOnboardingCompleteDialogFragment extends ISPSBaseDialogFragment
{
	private static final String TAG = ISOnboardingCompleteDialogFragment.class.getSimpleName();
	@Inject
	ILEventBus mEventBus;

	/**
	 * The dialog is registered under TAG, so the fragment manager can find it by that tag; args
	 * are passed through unchanged.
	 */
	public static void show(Activity activity, Bundle args)
	{
		ISOnboardingCompleteDialogFragment fragment = new ISOnboardingCompleteDialogFragment();
		fragment.setArguments(args);
		fragment.show(activity.getFragmentManager(), TAG);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Injection runs here, after super, so mEventBus stays null until the view exists;
		// onButtonClick depends on it being set.
		ISDaggerUtil.inject(this);

		mButton.setText(R.string.is_go_to_dashboard);

		ILV.setVisibility(mTitleTextView, false);

		mMessageTextView.setText(R.string.is_onboardingCompleteFragment_message);
		mMessageTextView.setGravity(Gravity.CENTER);
		mMessageTextView.setTextAppearance(getActivity(), R.style.ISTextOnboarding_Std);
		mImageView.setImageResource(R.drawable.is_balloons_confetti);
	}

	@Override
	protected void onButtonClick()
	{
		// The event is posted before the base handling runs, so subscribers receive it first.
		mEventBus.post(new ISOnboardingEvents.ISOnboardingGoToDashboardEvent());
		super.onButtonClick();
	}
}
