/*
 * Shows the stored driver's profile during onboarding and lets the applicant continue only once a
 * valid address is on file. hookInControls wires the button. onStart reads the driver from the
 * local database, writes it back through updateDriver and shows it in the profile view. onClick
 * checks that driver's address before posting the profile-done event on the shared bus.
 * isAddressValid reads the driver cached in onStart, so a click depends on onStart having run.
 */
package com.instacart.instashopper.v2.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.dashboard.profile.ISEditAddressEvent;
import com.instacart.instashopper.v2.model.ISAddress;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.squareup.otto.Subscribe;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ISOnboardingProfileFragment extends ISBaseOnboardingFragment implements View.OnClickListener {
        @Inject ILEventBus mEventBus;
        @Inject ISDbApi mDbApi;
        @Inject ISServerRequestApi mServerRequestApi;

        @Bind(R.id.is_onboardingFragmentProfile_profileView) ISProfileView mProfileView;
        @Bind(R.id.is_onboardingFragmentProfile_button) Button mButton;

        /**
         * Created in hookInControls and disposed in onDestroyView.
         */
        private CompositeDisposable mUiDisposables;
        /**
         * Reloaded on every onStart, so the address check sees the latest stored driver.
         */
        private ISDriver mDriver;

        @Override
        protected void hookInControls(View v, Bundle savedInstanceState) {
                mUiDisposables = new CompositeDisposable();

                mButton.setOnClickListener(this);
                // Puts the arrow drawable at the end of the button text; the null slots leave the
                // other sides empty.
                mButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ISV.getDrawable(getActivity(), R.drawable.ic_arrow_forward_white_24px), null);
        }

        @Override
        public void onStart() {
                super.onStart();
                mDriver = mDbApi.getDriver();
                onDriverFetched(mDriver);
        }

        @Override
        public void onDestroyView() {
                super.onDestroyView();

                mUiDisposables.dispose();
        }

        @Override
        protected int getLayoutResId() {
                return R.layout.is_fragment_onboarding_profile;
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                        case R.id.is_onboardingFragmentProfile_button: {
                                // Without a valid address, only a short toast appears and no event
                                // is posted, so the flow stays on this page.
                                if (!isAddressValid()) {
                                        Toast.makeText(getActivity(), R.string.is_onboardingProfile_enterAddress, Toast.LENGTH_SHORT).show();
                                } else {
                                        mAnalyticsApi.track("applicant.paperwork.shopper_info_verification.submit");
                                        mEventBus.post(new ISOnboardingEvents.ISOnboardingProfileDoneEvent());
                                }

                                break;
                        }
                }
        }

        @Override
        public int getPageNumber() {
                return 1;
        }

        @Override
        protected String getNameForAnalytics() {
                return "applicant.paperwork.shopper_info_verification.view_disappear";
        }

        @Subscribe
        public void onOnboardingEditAddressEvent(ISEditAddressEvent ignored) {
                mAnalyticsApi.track("applicant.paperwork.shopper_info_verification.submit");
        }

        private void onDriverFetched(final ISDriver driver) {
                mDbApi.updateDriver(driver);

                mProfileView.setDriver(driver);
        }

        private boolean isAddressValid() {
                ISAddress address = mDriver.getAddress();
                // A missing address counts as invalid, and the null check must come first to avoid
                // calling isValid on null.
                return (address != null) && address.isValid();
        }
}
