/*
 * Base for onboarding screens: it injects dependencies on attach, inflates the subclass's layout
 * and binds its views, then lets the subclass wire controls once the view exists. Between onStart
 * and onStop it stays registered on the event bus and times how long the screen is visible. When
 * it stops, it reports that duration together with the screen name. Subclasses supply the layout,
 * control setup, analytics name and a page number.
 */
package com.instacart.instashopper.v2.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

import timber.log.Timber;

abstract class ISBaseOnboardingFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    @Inject ISAnalyticsApi mAnalyticsApi;
    @Inject ILEventBus mEventBus;

    private ISDialogManager mDialogManager;

    private ISAnalyticsDataBuilder mTrackScreenData;
    private ISAnalyticsDataBuilder.TimeInterval mTrackTimeSpentOnScreen;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ISDaggerUtil.inject(this);
    }

    /**
     * Both attach overloads inject, so the injected fields are set whichever attach callback the
     * platform delivers.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ISDaggerUtil.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        Timber.tag(TAG).d("--- onCreateView", this);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before hookInControls so subclasses may call showProgressDialog from there; any
        // earlier call finds no manager.
        mDialogManager = new ISDialogManager(getActivity());
        hookInControls(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        mEventBus.register(this);

        // Tracking
        mTrackScreenData = ISAnalyticsDataBuilder
                .forTracking(getNameForAnalytics())
                .with("type", "fragment");
        // The timer starts here and is stopped in onStop, so onStop relies on onStart having run
        // to find these fields set.
        mTrackTimeSpentOnScreen = new ISAnalyticsDataBuilder.TimeInterval();

        Timber.tag(TAG).d("--- onStart");
    }

    @Override
    public void onStop() {
        super.onStop();

        mEventBus.unregisterSilently(this);

        // Tracking
        mTrackScreenData.with(mTrackTimeSpentOnScreen.stop());
        mAnalyticsApi.trackScreen(mTrackScreenData);

        Timber.tag(TAG).d("--- onStop");
    }

    public void showProgressDialog() {
        mDialogManager.showProgressDialog();
    }

    public void hideProgressDialog() {
        mDialogManager.hideProgressDialog();
    }

    protected abstract int getLayoutResId();
    protected abstract void hookInControls(final View root, @Nullable final Bundle savedInstanceState);
    protected abstract String getNameForAnalytics();
    protected abstract int getPageNumber();

}
