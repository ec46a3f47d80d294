/*
 * Shows the identity-verification step. It builds a bulleted list from a string array resource and
 * wires a button that, when pressed, tracks the submit and posts a verify event on the shared bus
 * for the onboarding flow to act on.
 */
package com.instacart.instashopper.v2.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISBulletTextUtil;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

public class ISOnboardingVerifyFragment extends ISBaseOnboardingFragment implements View.OnClickListener {
        @Inject ILEventBus mEventBus;

        @Bind(R.id.is_onboardingFragmentVerify_button) Button mButton;
        @Bind(R.id.is_onboardingFragmentVerify_bullets) TextView mBulletsTextView;

        @Override
        protected void hookInControls(View v, Bundle savedInstanceState) {
                mButton.setOnClickListener(this);

                // The thin padding dimension is converted to whole pixels and passed with the
                // array resource to the bullet builder.
                CharSequence bullets = ISBulletTextUtil.makeBulletListFromStringArrayResource(
                        getResources().getDimensionPixelSize(R.dimen.is_padding_thin),
                        getActivity(), R.array.is_onboardingVerify);

                mBulletsTextView.setText(bullets);
        }

        @Override
        protected int getLayoutResId() {
                return R.layout.is_fragment_onboarding_verify;
        }

        @Override
        public void onClick(View v) {
                // Only the verify button id is handled, so clicks from any other view this
                // listener is set on do nothing.
                switch (v.getId()) {
                        case R.id.is_onboardingFragmentVerify_button: {
                                mAnalyticsApi.track("applicant.paperwork.verify_id.submit");

                                mEventBus.post(new ISOnboardingEvents.ISOnboardingVerifyEvent());

                                break;
                        }
                }
        }

        @Override
        public int getPageNumber() {
                // Returns 1, the same page number the profile step reports.
                return 1;
        }

        @Override
        protected String getNameForAnalytics() {
                return "applicant.paperwork.verify_id.view_disappear";
        }
}
