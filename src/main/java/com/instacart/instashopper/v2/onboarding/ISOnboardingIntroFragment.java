/*
 * First onboarding page, index 0, which shows a numbered list of intro strings from resources. Its
 * button records analytics and posts the intro-done event on the bus.
 */
package com.instacart.instashopper.v2.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.instacart.instashopper.v2.R;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

public class ISOnboardingIntroFragment extends ISBaseOnboardingFragment implements View.OnClickListener
{
	@Bind(R.id.is_onboardingFragmentIntro_button)
	Button    mButton;
	@Bind(R.id.is_onboardingFragmentIntro_bullets)
	TextView  mBulletsTextView;
	@Inject
	ILEventBus mEventBus;

	@Override
	protected void hookInControls(View view, Bundle savedInstanceState)
	{
		mButton.setOnClickListener(this);
		mBulletsTextView.setText(makeNumberedIntroList());
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.is_fragment_onboarding_intro;
	}

	@Override
	public void onClick(View v)
	{
		// Only the intro button is handled; clicks from any other view id do nothing.
		switch (v.getId())
		{
			case R.id.is_onboardingFragmentIntro_button:
				mAnalyticsApi.track("applicant.paperwork.start.submit");
				mEventBus.post(new ISOnboardingEvents.ISOnboardingIntroDoneEvent());
				break;
		}
	}

	@Override
	protected int getPageNumber()
	{
		return 0;
	}

	@Override
	protected String getNameForAnalytics()
	{
		return "applicant.paperwork.start.view_disappear";
	}

	/**
	 * Builds one line per array entry, numbered from 1; for entries "A" and "B" the result is "1.
	 * A\n2.  B\n", with a trailing newline, and an empty array gives "".
	 */
	private String makeNumberedIntroList()
	{
		StringBuffer sb              = new StringBuffer();
		String[]     list            = getResources().getStringArray(R.array.is_onboardingIntro);
		int          j               = 0;

		for (int i = 0; i < list.length; i++)
		{
			// j is the 1-based number shown for entry i.
			j = i + 1;
			sb.append(j + ".  " + list[i] + "\n");
		}

		return sb.toString();
	}
}
