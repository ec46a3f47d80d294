/*
 * Profile screen that shows the stored driver through ISProfileView. When an ISEditAddressEvent
 * arrives on the Otto bus, it opens ISEditAddressActivity.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.onboarding.ISProfileView;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ISProfileFragment extends ISBaseFragment
{
    @Inject
    ISDbApi mDbApi;

    @Bind(R.id.is_profile_profileView) ISProfileView mProfileView;

    @Override
    protected void hookInControls(View rootView, Bundle savedInstanceState)
    {
        // The driver is read once from the database API when the controls are hooked in, so later
        // changes are not shown here.
        mProfileView.setDriver(mDbApi.getDriver(), true);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.is_fragment_profile;
    }

    @Subscribe
    public void onEditAddressEvent(ISEditAddressEvent event)
    {
        // No extras are added, so the address screen starts with its progress bar hidden.
        getActivity().startActivity(new Intent(getActivity(), ISEditAddressActivity.class));
    }
}
