/*
 * Shows the shopper dashboard as a swipe-to-refresh list of cards and acts on every card callback.
 * loadDashboard fetches the driver and the dashboard on an io thread. The dashboard result reaches
 * onDashboardLoad, which passes it to the host activity's DashboardListener and the card adapter
 * and then opens at most one follow-up screen: shift metrics, schedule or shift feedback, or
 * orientation. A card action either routes a URI through the activity, runs an Rx chain whose
 * disposable joins mUiDisposables, or fires an api request whose reply is handled by an Otto
 * @Subscribe method that hides the progress dialog and usually reloads. The app upgrade path
 * downloads a package, shows its progress in mProgressDialog and opens the file for installation.
 */
package com.instacart.instashopper.v2.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISAppUpgradeApi;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.batch.ISBatchesViewFragment;
import com.instacart.instashopper.v2.communication.ISCommunicationPresenter;
import com.instacart.instashopper.v2.communication.ISInboxMessageActivity;
import com.instacart.instashopper.v2.communication.ISMessage;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackActivity;
import com.instacart.instashopper.v2.dashboard.view.ISBatchCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISButtonCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISCbtBatchCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISConfirmableCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISMessageCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISNotificationCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISNotificationIconView;
import com.instacart.instashopper.v2.dashboard.view.ISReminderCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISShiftCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISShiftLeadCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISShopperCardCell;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.job.ISTrueTimeSyncService;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISBatchWorkflowState;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISDriverSubmenuEntry;
import com.instacart.instashopper.v2.model.ISLocation;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.dashboard.ISCbtBatch;
import com.instacart.instashopper.v2.model.dashboard.ISCurrentRelease;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.model.dashboard.ISShiftMetrics;
import com.instacart.instashopper.v2.model.presenter.ISWarehouseLocationPresenter;
import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftOld;
import com.instacart.instashopper.v2.network.ISDeclineBatchResponse;
import com.instacart.instashopper.v2.network.ISEndpointResponse;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISLoadDashboardResponse;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.network.ISShiftActionResponse;
import com.instacart.instashopper.v2.network.ISShiftProposalResponse;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.ServerShopperWeb;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISFirstWarehousesResponse;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.push.ISNotificationEvent;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISMarginItemDecoration;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Fragment which draws main Instashopper page: list of dashboard cards.
 */
public class ISDashboardFragment
        extends ISBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
                   ISBatchCardCell.Listener,
                   ISButtonCardCell.Listener,
                   ISCbtBatchCardCell.Listener,
                   ISConfirmableCardCell.Listener,
                   ISMessageCardCell.Listener,
                   ISNotificationCardCell.Listener,
                   ISReminderCardCell.Listener,
                   ISShiftCardCell.Listener,
                   ISShiftLeadCardCell.Listener,
                   ISShopperCardCell.Listener {

    private static final String TAG = ISDashboardFragment.class.getSimpleName();

    /**
     * Compared with the card's endpoint method in onDismiss and performConfirmButtonClick; only
     * cards whose method equals PUT send a shift proposal request.
     */
    private static final String HTTP_METHOD_PUT = "PUT";
    /**
     * Matched against the host of a card URL, so a URL whose host is app_update starts the upgrade
     * download instead of being routed.
     */
    private static final String URL_APP_UPDATE = "app_update";

    /**
     * Set from the host activity in onAttach and cleared in onDetach; the activity must implement
     * DashboardListener or the cast throws ClassCastException, and onDashboardLoad and
     * onMenuItemSelected call it without a null check.
     */
    private DashboardListener mDashboardListener;

    /**
     * Created in hookInControls; the item decoration, onDashboardLoad and launchOrientationMaybe
     * all read it, so they rely on hookInControls having run first.
     */
    private ISDashboardCardAdapter mAdapter;

    /**
     * Set by ISDashboardFragment$$InjectAdapter, which assigns these fields directly and so needs
     * them to stay package-private.
     */
    @Inject
    ISAppUpgradeApi mAppUpgradeApi;
    @Inject
    ISCommunicationPresenter mCommunicationPresenter;
    /**
     * Both servers share a type and are told apart only by this qualifier and the one below.
     */
    @Inject
    @ServerShopperWeb
    ISInstacartServer mShopperWebServer;
    @Inject
    @ServerShopperApi
    ISInstacartServer mShopperApiServer;
    @Inject
    ISTrueTime mTrueTime;
    @Inject
    ISFeatureApi mFeatureApi;
    @Inject
    ISOrientationCompletedRepoApi orientationCompletedRepoApi;
    @Inject
    ISImageApi mImageApi;
    @Inject
    ISDbApi mDbApi;
    @Inject
    ISServerDispatcher mServerDispatcher;
    @Inject
    ISConfiguration mConfiguration;

    /**
     * This is the fragment's root view itself, so the layout's root element must be a
     * SwipeRefreshLayout.
     */
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Started in onStart and stopped in onStop, so each visible period is reported as one
     * shopper_dashboard_view event with its duration.
     */
    private ISAnalyticsDataBuilder.TimeInterval mInterval;
    /**
     * Started when a download reports zero bytes and stopped when the file arrives; if no
     * zero-byte report came, it stays null and the completed event is sent without a duration.
     */
    private ISAnalyticsDataBuilder.TimeInterval mAppUpgradeInterval;
    /**
     * Holds only the upgrade download dialog, which is separate from the one shown by
     * showProgressDialog; it is dismissed when the download finishes or fails.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Set when a card opens a messages/new URL and cleared only by a swipe refresh; onResume does
     * not reset it, so every resume reloads with the dialog until the user swipes to refresh.
     */
    private boolean mRefresh;

    public interface DashboardListener {

        void transitionForward(long durationMs);

        /**
         * Receives each loaded presentation before the adapter shows it.
         */
        void onDashboardUpdated(ISDashboardPresentation presentation);

        void onInboxMessageSelected(ISMessage message);

        /**
         * Every call from this class passes true for openWithTransitionForward, and args is null
         * unless the caller supplies a bundle.
         */
        void onMenuItemSelected(ISDriverSubmenuEntry targetUrl,
                                boolean openWithTransitionForward,
                                Bundle args);

    }

    /**
     * Both overloads assign the same listener from getActivity(), so it does not matter whether
     * one or both are called.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mDashboardListener = (DashboardListener) getActivity();
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mDashboardListener = (DashboardListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu never run and the
        // notifications item stays hidden.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        mInterval = new ISAnalyticsDataBuilder.TimeInterval();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only after a card has opened a new-message URL.
        if (mRefresh) {
            loadDashboard(true);
        }

        // Fetches communications on an io thread on every resume; the subscriber only logs errors,
        // and the disposable joins mUiDisposables so it ends with the UI.
        Disposable s = mCommunicationPresenter
                .fetchCommunicationsInBg()
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(getActivity()));
        mUiDisposables.add(s);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clears the refresh spinner so a load still in flight does not leave it showing when the
        // fragment comes back.
        mRefreshLayout.setRefreshing(false);

        ISV.clearSwipeRefreshLayout(mRefreshLayout);

        // mInterval.stop() measures from the start taken in onStart, so the event records how long
        // the dashboard was in view.
        mAnalyticsApi.track(ISAnalyticsDataBuilder
                                    .forTracking("shopper_dashboard_view")
                                    .with("event_type", "screen")
                                    .with("event_name", "shopper_dashboard_view")
                                    .with(mInterval.stop()));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hideProgressDialog();
        // Dropped so the fragment holds no reference to a detached activity.
        mDashboardListener = null;
    }

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_dashboard);

        // The inflated root is the SwipeRefreshLayout, while the RecyclerView is looked up inside
        // it through getView().
        mRefreshLayout = (SwipeRefreshLayout) view;
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));

        RecyclerView recyclerView = (RecyclerView) getView()
                .findViewById(R.id.fragment_dashboard_native_card_recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds an is_divider gap below each card, and the override changes the bottom offset of
        // the last card to is_padding_large so the list ends with more room.
        recyclerView.addItemDecoration(new ISMarginItemDecoration(0,
                                                                  0,
                                                                  0,
                                                                  getResources().getDimensionPixelSize(
                                                                          R.dimen.is_divider)) {
            @Override
            public void getItemOffsets(Rect outRect,
                                       View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // getChildAdapterPosition returns -1 for a view being removed, so with an empty
                // adapter (count 0) position -1 equals 0 - 1 and that view also gets the large
                // padding.
                if (position == mAdapter.getItemCount() - 1) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.is_padding_large);
                }
            }
        });

        // The adapter exists before the first load, so onDashboardLoad can refresh it.
        mAdapter = new ISDashboardCardAdapter(this);
        recyclerView.setAdapter(mAdapter);

        // The first load shows the progress dialog; swipe refreshes later load without it.
        loadDashboard(true);
    }

    /**
     * Starts the ready_for_shift orientation only when all four checks pass: orientation not yet
     * completed, the driver has the full_service role, the adapter lists an upcoming shift, and
     * the driver is not on shift. It then fetches the first warehouse logos and starts the flow
     * only if that response succeeds; a failure is just logged.
     */
    private void launchOrientationMaybe() {
        final ISDriver driver = mDbApi.getDriver();
        if (!orientationCompletedRepoApi.hasCompletedOrientation("ready_for_shift")
                && driver.getRoles().contains("full_service")
                && mAdapter.hasUpcomingShifts()
                && !driver.isOnShift()) {
            mShopperApiServer
                    .apiFactory(ISRetrofitEndpoint.class)
                    .firstWarehouses()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                   if (response.isSuccess()) {
                                       HashMap<String, Object> dynamicContent = new HashMap<>();
                                       dynamicContent.put("readyForShiftTitle",
                                                          getContext().getString(R.string.is_orientation_readyForShift1_title));
                                       dynamicContent.put("driverFirstName", driver.getFirstName());
                                       dynamicContent.put("images",
                                                          response.getData().first_warehouse_logos);

                                       // Picasso's fetch() downloads each logo into its cache
                                       // without a target, so the images are already local when
                                       // the orientation screens show them.
                                       for (String url : response
                                               .getData().first_warehouse_logos) {
                                           Picasso.with(getContext()).load(url).fetch();
                                       }
                                       // getHomeActivity casts the host, so this path needs the
                                       // activity to be an ISHomeActivity; the title, the driver's
                                       // first name and the logo list go in as dynamic content.
                                       getHomeActivity().bsPresenter.start(getHomeActivity(),
                                                                           "ready_for_shift",
                                                                           ISAnalyticsDataBuilder
                                                                                   .forTracking("--only used for passing---")
                                                                                   .build(),
                                                                           dynamicContent);
                                   }
                               },
                               throwable -> Timber.tag(TAG)
                                                  .w(throwable, "failed fetching warehouse icons")
                              );
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dashboard_native;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from an inbox message reloads the dashboard whatever the result code is.
        if (requestCode == ISActivityUtil.RequestCodes.INBOX) {
            loadDashboard(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        final MenuItem menuItem = menu.findItem(R.id.menu_notifications);
        menuItem.setVisible(true);
        // The notification item uses a custom action view, so clicks are set on that view, and
        // they open the #communication entry.
        menuItem.getActionView().setOnClickListener(v -> {
            final ISDriverSubmenuEntry entry = new ISDriverSubmenuEntry("#communication");
            onMenuItemSelected(entry);
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        ISNotificationIconView chatBubble = (ISNotificationIconView) menu
                .findItem(R.id.menu_notifications)
                .getActionView();

        // Binds the unread indicator to the icon each time the menu is prepared, with its
        // subscription kept in mUiDisposables.
        mCommunicationPresenter.hookUnreadIndicator(getActivity(), chatBubble, mUiDisposables, null);
    }

    @Override
    public void onRefresh() {
        // A swipe refresh loads without the dialog because the layout already shows its own
        // spinner, and clearing mRefresh stops onResume from reloading again.
        loadDashboard(false);
        mRefresh = false;
    }

    @Override
    public void onAvatarClick() {
        final ISDriverSubmenuEntry entry = new ISDriverSubmenuEntry("#profile");
        onMenuItemSelected(entry);
    }

    @Override
    public void onMapClick(ISWarehouseLocation warehouseLocation) {
        ISWarehouseLocationPresenter presenter = new ISWarehouseLocationPresenter(warehouseLocation);
        ISActivityUtil.openMap(getBaseActivity(), presenter.getNavigationAddress());
    }

    @Override
    public void onMapClick(ISLocation location) {
        // Joins the two address lines as "first, second"; with lines A and B the map query is "A,
        // B", and String.format writes a null line as the text null.
        ISActivityUtil
                .openMap(getBaseActivity(),
                         String.format("%s, %s",
                                       location.getFirstAddressLine(),
                                       location.getSecondAddressLine()));
    }

    @Override
    public void onBatchClick(ISBatch batch) {
        // The dialog appears at once, the chain waits until TrueTime is initialized, and then a
        // RouteBatchEvent with the batch id is posted on the event bus; doFinally hides the dialog
        // whether the wait completes, fails or is disposed.
        Disposable s = proceedAfterTrueTimeInitialized()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgressDialog)
                .doOnNext(dummy -> {
                    getBaseActivity().getEventBus()
                                     .post(new ISBatchesViewFragment.RouteBatchEvent(batch.getId()));
                })
                .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<Boolean>(getActivity()));

        mUiDisposables.add(s);
    }

    @Override
    public void onDeclineBatchClick(ISBatch batch) {
        // Shows no dialog and waits for nothing here; onDeclineBatchResponse handles an
        // ISDeclineBatchResponse from the bus and reloads either way.
        getApiService().createDeclineBatchRequest(batch.getId()).execute();
    }

    @Override
    public void onCbtBatchClick(ISCbtBatch cbtBatch) {
        // Unlike onBatchClick, a CBT batch is routed at once, without waiting for TrueTime.
        getBaseActivity().getEventBus()
                         .post(new ISBatchesViewFragment.RouteBatchEvent(cbtBatch.getId()));
    }

    @Override
    public void onEditShiftClick(ISShiftOld shift) {
        ISDriverSubmenuEntry entry = new ISDriverSubmenuEntry("#new_schedule");
        Bundle bundle = new Bundle();
        // The shift's date is stored under the key "day date", which contains a space, for the
        // #new_schedule entry.
        bundle.putSerializable("day date", shift.getDate());
        onMenuItemSelected(entry, bundle);
    }

    @Override
    public void onResumeShift(ISShiftOld shift) {
        // The dialog stays up until a @Subscribe response handler hides it.
        showProgressDialog();
        getApiService().createPostGetBackOnShiftRequest(shift.getId()).execute();
    }

    /**
     * Handles the URL of a card: the app update host starts downloading an upgrade of the app,
     * any other URL is passed to the routing of the activity.
     */
    @Override
    public void handleUrl(ISDashboardCard card) {
        if (card.getUrl() != null) {
            Uri uri = Uri.parse(card.getUrl());
            // Uri.parse gives an empty host for relative text or for a URL without an authority;
            // in that case a warning is logged with a new NullPointerException and the card does
            // nothing.
            if (TextUtils.isEmpty(uri.getHost())) {
                Timber.tag(TAG)
                      .w(new NullPointerException("host is empty for uri=" + card.getUrl()), "");
            } else {
                // The host is known to be non-empty here, so switching on the string cannot throw.
                switch (uri.getHost()) {
                    case URL_APP_UPDATE:
                        upgradeApp(card);
                        break;
                    default:
                        handleUrl(uri);
                        // Checks the whole URL text rather than the host; opening a new message
                        // sets mRefresh so the next resume reloads the dashboard.
                        if (card.getUrl().contains("messages/new")) {
                            mRefresh = true;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onBreakOver(ISDashboardCard card) {
        // getView() is null once the view is destroyed, so the reload is scheduled only while the
        // view exists; posting to the view runs it on the main thread.
        if (getView() != null) {
            // Reload the dashboard after a short delay
            getView().postDelayed(() -> loadDashboard(true), 200L);
        }
    }

    @Override
    public void onEndBreakEarly() {
        Timber.tag(TAG).i("Ending break early");
        // Success reloads the dashboard with the dialog, and failures go to ISLogThrowableAction
        // along with mUiDisposables.
        final Disposable d = mShopperApiServer
                .apiFactory(ISRetrofitEndpoint.class)
                .endBreakEarly()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> loadDashboard(true),
                        new ISLogThrowableAction(getActivity(),
                                                 mUiDisposables)
                          );
        mUiDisposables.add(d);
    }

    @Override
    public void handleUrl(Uri uri) {
        // Every card URL except the upgrade one ends here and is routed by the activity.
        getBaseActivity().routeEvent(uri);
    }

    @Override
    public void onCountClick(ISDashboardCard card) {
        Bundle args = new Bundle();
        // Limits the #batches screen to the three staged states, passed as a serializable list
        // under the key state.
        ArrayList<ISBatchWorkflowState> states = new ArrayList<ISBatchWorkflowState>() {{
            add(ISBatchWorkflowState.staged);
            add(ISBatchWorkflowState.staged_for_cbt);
            add(ISBatchWorkflowState.staged_for_delivery);
        }};
        args.putSerializable("state", states);

        final ISDriverSubmenuEntry menuEntry = new ISDriverSubmenuEntry("#batches");
        onMenuItemSelected(menuEntry, args);
    }

    @Override
    public void onEndpointClick(ISDashboardCard card) {
        // The dialog is hidden by onEndpointResponse, which reloads on success and shows the error
        // otherwise.
        showProgressDialog();
        getApiService()
                .createEndpointRequest(card.getEndpoint(), card.getEndpointServer())
                .execute();
    }

    @Override
    public void onCallClick(String number) {
        ISActivityUtil.callPhone(getHomeActivity(), number);
    }

    @Override
    public void onInboxMessageSelected(ISMessage selectedMessage) {
        // Started for a result with RequestCodes.INBOX, so onActivityResult reloads the dashboard
        // when the message screen closes.
        startActivityForResult(new Intent(getActivity(), ISInboxMessageActivity.class)
                                       .putExtra("message_id", selectedMessage.getId()),
                               ISActivityUtil.RequestCodes.INBOX);
        ISActivityUtil.setAnimRightAndNothing(getBaseActivity());
    }

    @Override
    public void onConfirmButtonClick(ISDashboardCard card, ISDashboardCard.CardButton button) {
        // A button with a confirmation shows an alert and acts only from the alert's click
        // listener; without one, it acts at once.
        ISDashboardCard.Confirmation confirmation = button.getConfirmation();
        if (confirmation != null) {
            getBaseActivity().getDialogManager()
                             .showAlert(confirmation.getTitle(),
                                        confirmation.getMessage(),
                                        (dialog, which) -> performConfirmButtonClick(card, button));
        } else {
            performConfirmButtonClick(card, button);
        }
    }

    @Override
    public void onDismiss(ISDashboardCard card) {
        // Only cards whose method is PUT send a request on dismiss, using the card's dismissable
        // params; for any other method no request is sent.
        if (HTTP_METHOD_PUT.equals(card.getEndpointMethod())) {
            showProgressDialog();
            getApiService()
                    .createPutShiftProposalRequest(card.getEndpoint(), card.getDismissableParams())
                    .execute();
        }
    }

    @Subscribe
    public void onShiftProposalResponse(ISShiftProposalResponse response) {
        // Each @Subscribe handler first hides the progress dialog that the matching request
        // showed.
        hideProgressDialog();
        if (response.isSuccess()) {
            // The accept message is shown only for an accepted proposal, but every successful
            // response reloads.
            if (response.getData().isAccepted()) {
                showToast(response.getData().getAcceptMessage());
            }
            loadDashboard(true);
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onEndpointResponse(ISEndpointResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            loadDashboard(true);
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onLoadDashboardResponse(ISLoadDashboardResponse response) {
        // Mirrors the Rx path in loadDashboard: stop the spinner, hide the dialog, then show the
        // data or the error.
        mRefreshLayout.setRefreshing(false);
        hideProgressDialog();
        if (response.isSuccess()) {
            onDashboardLoad(response.getData());
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onShiftActionResponse(ISShiftActionResponse response) {
        hideProgressDialog();
        if (!response.isSuccess()) {
            handleError(response);
        } else {
            // On success, a server notice is shown in a thanks dialog when there is one; the
            // reload below runs after both success and failure.
            String notice = response.getMeta().getNotice();
            if (notice != null) {
                getBaseActivity()
                        .getDialogManager()
                        .showDialog(getString(R.string.text_thanks), notice, null);
            }
        }
        loadDashboard(true);
    }

    @Subscribe
    public void onDeclineBatchResponse(ISDeclineBatchResponse response) {
        hideProgressDialog();
        if (!response.isSuccess()) {
            handleError(response);
        }
        // Reloads even after a failed decline, so the cards reflect the server state.
        loadDashboard(true);
    }

    @Subscribe
    public void onUpgradeDownloadResponse(ISAppUpgradeApi.UpgradeDownloadResponse response) {
        // A response is read as one of three kinds: a file means the download finished, an
        // exception means it failed, and anything else is a progress report.
        if (response.getFile() != null) {
            final ISAnalyticsDataBuilder builder = ISAnalyticsDataBuilder
                    .forTracking("app.upgrade.completed");
            if (mAppUpgradeInterval != null) {
                builder.with(mAppUpgradeInterval.stop());
            }
            mAnalyticsApi.track(builder);

            // getActivity() is null after detach, so the installer is opened only while the
            // fragment is attached.
            if (getActivity() != null) {
                upgradeApp(response.getFile());
            }

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } else if (response.getException() != null) {
            mAnalyticsApi.track("app.upgrade.failed");
            showToast(getString(R.string.text_download_failed));
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } else {
            if (mProgressDialog != null) {
                // Multiplying before dividing keeps integer precision; 3 of 8 units gives 300 / 8
                // = 37 percent.
                int percent = response.getDownloaded() * 100 / response.getTotal();
                mProgressDialog.setProgress(percent);
            }
            // A report of zero downloaded marks the start of the download and starts the timer
            // used by the completed event.
            if (response.getDownloaded() == 0) {
                mAppUpgradeInterval = new ISAnalyticsDataBuilder.TimeInterval();
            }
        }
    }

    @Subscribe
    public void onNotificationEvent(ISNotificationEvent event) {
        // Only SHIFT_COMPLETE reloads the dashboard; every other notification type is ignored
        // here.
        switch (event.type) {
            case SHIFT_COMPLETE:
                loadDashboard(true);
                break;
            default:
                break;
        }
    }

    public ISHomeActivity getHomeActivity() {
        return (ISHomeActivity) getActivity();
    }

    private void upgradeApp(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // A file URI with the package archive MIME type asks the system to open the downloaded
            // file for installation; if no activity can handle it, the exception is only logged.
            intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()),
                                  "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Timber.tag(TAG).w(ex, "upgradeApp error");
        }
    }

    private void upgradeApp(ISDashboardCard card) {
        // Tracks the click first, then shows a cancelable horizontal dialog from 0 to 100 that
        // onUpgradeDownloadResponse moves forward in percent.
        trackAppUpgradeInfo(card.getData().getCurrentRelease());

        mProgressDialog = new ProgressDialog(getActivity(),
                                             R.style.Theme_AppCompat_Light_Dialog);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getString(R.string.text_file_downloading));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgress(0);
        mProgressDialog.setMax(100);
        mProgressDialog.show();

        // Downloads the ABI-specific URL of the current release; onUpgradeDownloadResponse applies
        // the progress and the result.
        mAppUpgradeApi.downloadUpgrade(card.getData().getCurrentRelease().getAbiSpecificDownloadUrl());
    }

    /**
     * Runs two independent requests. The driver fetch discards its value and only reports errors.
     * The dashboard load sends its result to onDashboardLoad. Only the second chain's doFinally
     * stops the spinner and hides the dialog, so that chain alone decides when loading looks
     * finished.
     */
    private void loadDashboard(boolean showProgressDialog) {
        if (showProgressDialog) {
            showProgressDialog();
        }

        mUiDisposables.add(
                getApiService()
                        .fetchDriver()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            // With no driver stored locally, the error is shown through
                            // ISErrorController; with one stored, it is only passed to the logging
                            // subscriber's onError.
                            if (getDbApi().getDriver() == null) {
                                new ISErrorController<>()
                                        .handleError(getActivity(), throwable, mUiDisposables);
                            } else {
                                new ISRxUtils.ISLogFullExOnlySubscriber<Boolean>(getActivity())
                                        .onError(throwable);
                            }
                        })
                        .subscribe(driver -> { }, throwable -> { }));

        Disposable s = getApiService()
                .loadDashboard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRefreshLayout.setRefreshing(false);
                    hideProgressDialog();
                })
                .subscribe(this::onDashboardLoad,
                           throwable -> new ISErrorController<>()
                                   .handleError(getActivity(), throwable, mUiDisposables));

        mUiDisposables.add(s);
    }

    final void onDashboardLoad(ISDashboardPresentation presentation) {
        // The listener and the adapter are called before the null check, so both must accept a
        // null presentation.
        mDashboardListener.onDashboardUpdated(presentation);
        mAdapter.refreshItems(presentation);
        if (presentation != null) {
            // Opens at most one follow-up screen, checked in order. New shift metrics come first
            // and ignore impersonation. The rest run only when no shopper is impersonated:
            // schedule feedback, then feedback for a previous shift whose id differs from the last
            // saved one, then orientation. For example, a saved metric id of 41 and a presentation
            // with shift 42 saves 42 and opens metrics, and the next load with 42 falls through to
            // the later checks.
            if (presentation.getShiftMetrics() != null &&
                    presentation.getShiftMetrics()
                                .getShiftId() != mConfiguration.readLastShiftMetricId()) {
                mConfiguration.saveLastShiftMetricId(presentation.getShiftMetrics().getShiftId());
                ISActivityUtil
                        .showShiftMetricsActivity(getActivity(),
                                                  presentation.getShiftMetrics(),
                                                  presentation.isNeedsScheduleFeedback());
            } else if (mServerDispatcher.getImpersonateShopperId() == null) {
                // don't show dialogs if we're impersonating
                if (presentation.isNeedsScheduleFeedback()) {
                    // Saving the previous shift's id here stops the previous-shift check below
                    // from asking again for the same shift on a later load.
                    if (presentation.getPreviousShift() != null) {
                        mConfiguration
                                .saveLastShiftFeedbackId(presentation.getPreviousShift().getId());
                    }

                    ISActivityUtil.showScheduleFeedbackActivity(getActivity(), true);
                } else if (presentation.getPreviousShift() != null &&
                        presentation.getPreviousShift().getId() != mConfiguration
                                .readLastShiftFeedbackId()) {
                    // Only the previous shift's id, start time and type are copied, which is what
                    // the feedback screen receives.
                    ISShiftMetrics shiftMetrics = new ISShiftMetrics();
                    shiftMetrics.setShiftId(presentation.getPreviousShift().getId());
                    shiftMetrics.setShiftStartsAt(presentation.getPreviousShift().getStartsAt());
                    shiftMetrics.setShiftType(presentation.getPreviousShift().getShiftType());
                    ISShiftFeedbackActivity
                            .start(getActivity(), shiftMetrics, true, mConfiguration);
                } else {
                    launchOrientationMaybe();
                }
            }
        }
    }

    private void onMenuItemSelected(final ISDriverSubmenuEntry entry) {
        onMenuItemSelected(entry, null);
    }

    private void onMenuItemSelected(final ISDriverSubmenuEntry entry, Bundle bundle) {
        // Every entry opens with a forward transition.
        mDashboardListener.onMenuItemSelected(entry, true, bundle);
    }

    private void performConfirmButtonClick(ISDashboardCard card, ISDashboardCard.CardButton button) {
        // A button URL takes priority over the endpoint method; a URL with an empty host does
        // nothing, and no PUT request is sent in that case either.
        if (button.getUrl() != null) {
            Uri uri = Uri.parse(button.getUrl());
            if (!TextUtils.isEmpty(uri.getHost())) {
                handleUrl(uri);
            }
        } else if (HTTP_METHOD_PUT.equals(card.getEndpointMethod())) {
            showProgressDialog();
            getApiService()
                    .createPutShiftProposalRequest(card.getEndpoint(), button.getParams())
                    .execute();
        }
    }

    private void trackAppUpgradeInfo(ISCurrentRelease currentRelease) {
        // The same event name and target version are also written to the debug log below.
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("app.upgrade.button_clicked")
                                                  .with("upgrade_to",
                                                        currentRelease.getAppVersion()));

        Timber.tag(TAG)
              .d("%s [%s -> %s]",
                 "app.upgrade.button_clicked",
                 "upgrade_to",
                 currentRelease.getAppVersion());
    }

    /**
     * Shows the progress dialog and emits once TrueTime is initialized, polling every five seconds.
     */
    private Flowable<Boolean> proceedAfterTrueTimeInitialized() {
        // The dialog appears when the Flowable is built, not when it is subscribed.
        showProgressDialog();

        return Flowable.create((FlowableEmitter<Boolean> e) -> {
            // Polls at once and then every 5 seconds, and takeUntil stops after the first true, so
            // at most one true is emitted. Each false tick tracks a breadcrumb, starts
            // ISTrueTimeSyncService and shows a toast; if initialization finishes at 12 seconds,
            // the ticks at 0, 5 and 10 each warn and the tick at 15 lets the batch open. The
            // polling belongs to mUiDisposables and ends when those are disposed.
            Disposable s = Flowable.interval(0, 5, TimeUnit.SECONDS)
                                   .map((Long aLong) -> mTrueTime.isInitialized())
                                   .takeUntil((Boolean isInitialized) -> isInitialized)
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .doOnNext(isInitialized -> {
                                       if (isInitialized) {
                                           e.onNext(true);
                                           e.onComplete();
                                       } else {
                                           // set a breadcrumb metric
                                           mAnalyticsApi.track("true_time.fail.acknowledge");
                                           getActivity()
                                                   .startService(new Intent(getActivity(),
                                                                            ISTrueTimeSyncService.class));
                                           Toast.makeText(getActivity(), "Network connectivity " +
                                                                  "problems.\nPlease go to a " +
                                                                  "place with better connectivity" +
                                                                  " or switch mobile networks.",
                                                          Toast.LENGTH_LONG)
                                                .show();
                                       }
                                   })
                                   .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<Boolean>(
                                           getActivity()));

            mUiDisposables.add(s);
        }, BackpressureStrategy.LATEST);
    }

}
