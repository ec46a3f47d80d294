/*
 * Hosts the direct deposit onboarding page by binding the embedded deposit view to this fragment
 * as its listener. The fragment hands that view a CompositeDisposable through getDisposables and
 * records analytics when the view asks to generate a token.
 */
package com.instacart.instashopper.v2.onboarding;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.instacart.instashopper.v2.R;

import io.reactivex.disposables.CompositeDisposable;

public class ISOnboardingDirectDepositFragment extends ISBaseOnboardingFragment implements ISDirectDepositView.Listener
{
	@Bind(R.id.is_onboardingFragmentDirectDeposit_depositView)
	ISDirectDepositView mDirectDepositView;
	private CompositeDisposable mUiDisposables;

	@Override
	protected void hookInControls(View view, Bundle savedInstanceState)
	{
		// A fresh container is made on each hook-in, before bind, because a disposed
		// CompositeDisposable at once disposes anything added to it later.
		mUiDisposables = new CompositeDisposable();
		mDirectDepositView.bind(this);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Disposing here releases everything added during this view's lifetime.
		mUiDisposables.dispose();
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.is_fragment_onboarding_directdeposit;
	}

	@Override
	public int getPageNumber()
	{
		return 4;
	}

	@Override
	public CompositeDisposable getDisposables()
	{
		return mUiDisposables;
	}

	@Override
	public void trackGenerateToken()
	{
		mAnalyticsApi.track("applicant.paperwork.direct_deposit_setup.submit");
	}

	@Override
	protected String getNameForAnalytics()
	{
		return "applicant.paperwork.direct_deposit_setup.view_disappear";
	}
}
