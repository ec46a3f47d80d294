/*
 * Abstract base for support-library fragments that injects shared services on attach, inflates the
 * subclass's layout, binds views and then hands control to hookInControls. Lifecycle callbacks are
 * kept in pairs: event-bus registration in onStart and onStop, the activity event listener and
 * sticky alerts in onResume and onPause, and UI disposables created in onCreateView and cleared in
 * onDestroyView. Screen tracking starts a builder and a timer in onStart; onStop stops the timer,
 * lets subclasses add fields and sends the result. The host activity is cast to ISHomeActivity
 * throughout, so the fragment expects to live in one.
 */
package com.instacart.instashopper.v2.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.model.ISDashboard;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.push.ISInAppStickyAlertApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.network.ILNetworkResponse;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class ISBaseFragment extends Fragment implements ISActivityEventListener {

    public final String TAG = this.getClass().getSimpleName();

    @Inject protected ISAnalyticsApi mAnalyticsApi;
    @Inject ISServerRequestApi mServerRequestApi;
    @Inject ISDbApi mDbApi;
    @Inject ISServerDispatcher mServerDispatcher;
    @Inject ISInAppStickyAlertApi mInAppStickyAlertApi;

    private ISAnalyticsDataBuilder.TimeInterval mTrackTimeSpentOnScreen;
    private ISAnalyticsDataBuilder mTrackScreenData;

    protected CompositeDisposable mUiDisposables;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection happens at attach time, before onCreate, so every injected field is set for
        // all later callbacks.
        ISDaggerUtil.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same injection for the Context overload, so fields are set whichever attach callback the
        // framework delivers.
        ISDaggerUtil.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(TAG).d("--- onCreate [savedInstanceState : %s]", savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh container is made for each view because onDestroyView clears it. Subclasses add
        // view-bound subscriptions here so they end with the view.
        mUiDisposables = new CompositeDisposable();
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding runs right after inflation and before onViewCreated, so subclass view fields are
        // ready by the time hookInControls runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Called after super.onViewCreated and options-menu setup, with the already bound root
        // view.
        hookInControls(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getInstaShopperApplication().getEventBus().register(this);
        // A new builder is made on each start so every visible period is reported separately,
        // tagged with the analytics name and type "fragment".
        mTrackScreenData = ISAnalyticsDataBuilder.forTracking(getNameForAnalytics()).with("type", "fragment");
        // The interval starts when the fragment becomes visible; onStop stops it to measure time
        // on screen.
        mTrackTimeSpentOnScreen = new ISAnalyticsDataBuilder.TimeInterval();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getBaseActivity casts to ISHomeActivity, so a host of any other type throws
        // ClassCastException here.
        getBaseActivity().registerActivityEventListener(this);
        // Sticky alerts are hooked only for ISBaseHelperActivity hosts, while onPause detaches
        // them unconditionally.
        if (getActivity() instanceof ISBaseHelperActivity) {
            ISBaseHelperActivity activity = (ISBaseHelperActivity) getActivity();
            mInAppStickyAlertApi.hookStickyInAppAlerts(activity);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getBaseActivity().unregisterActivityEventListener(this);
        mInAppStickyAlertApi.detachStickyInAppAlert();
    }

    @Override
    public void onStop() {
        super.onStop();
        getInstaShopperApplication().getEventBus().unregisterSilently(this);

        // Order matters: elapsed time is added first, then subclass fields through
        // addCustomTracking, and only then is the screen event sent.
        mTrackScreenData.with(mTrackTimeSpentOnScreen.stop());
        addCustomTracking(mTrackScreenData);
        mAnalyticsApi.trackScreen(mTrackScreenData);
    }

    @Override
    public void onDetach() {
        // Drawables are released from the fragment's view before the framework detaches it.
        ISV.unbindDrawables(getView());
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.tag(TAG).d("--- onDestroy");
    }

    /**
     * ISActivityEventListener Callbacks
     */

    @Override
    public boolean onBackPressed() {
        // The default behavior is that we do not intercept onBackPressed.
        return false;
    }

    /**
     * Refresh callbacks are no-ops by default; subclasses override only those they care about.
     */
    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onRefreshFailed() {

    }

    @Override
    public void onRefreshComplete(ISDashboard dashboard) {
    }

    /**
     * Methods.
     */

    // Abstract methods.
    protected abstract void hookInControls(View view, Bundle savedInstanceState);

    protected abstract int getLayoutResId();

    /**
     * Uses getActivity(), so it is only valid while the fragment is attached.
     */
    public ISApplication getInstaShopperApplication() {
        return (ISApplication) getActivity().getApplication();
    }

    public ISDbApi getDbApi() {
        return mDbApi;
    }

    public ISServerDispatcher getServerDispatcher() {
        return mServerDispatcher;
    }

    /**
     * Defaults to the simple class name, the same value as TAG, unless a subclass overrides it.
     */
    protected String getNameForAnalytics() {
        return this.getClass().getSimpleName();
    }

    /**
     * Hook called in onStop, after the time-on-screen value has been added and before the event is
     * sent.
     */
    protected void addCustomTracking(ISAnalyticsDataBuilder trackDataMap) {

    }

    public ISHomeActivity getBaseActivity() {
        return (ISHomeActivity) getActivity();
    }

    protected ISServerRequestApi getApiService() {
        return mServerRequestApi;
    }

    protected ISFontApi getFontUtil() {
        return getBaseActivity().getFontUtil();
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(@StringRes int msgResId) {
        Toast.makeText(getActivity(), msgResId, Toast.LENGTH_SHORT).show();
    }

    protected void handleError(ILNetworkResponse networkResponse) {
        ISHomeActivity homeActivity = getBaseActivity();
        // getActivity() returns null once the fragment is detached, so errors arriving late are
        // dropped instead of crashing.
        if (homeActivity != null) {
            homeActivity.handleError(networkResponse);
        }
    }

    public void showProgressDialog() {
        ISHomeActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.showProgressDialog();
        }
    }

    public void hideProgressDialog() {
        ISHomeActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.hideProgressDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes every subscription added while this view existed, so none outlives the view.
        mUiDisposables.clear();
        ButterKnife.unbind(this);
    }
}
