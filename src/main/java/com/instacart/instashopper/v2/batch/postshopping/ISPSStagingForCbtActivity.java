/*
 * Post-shopping screen that shows the cashiers (CBTs) available to a batch and lets the shopper
 * continue or skip this step. onCreate loads the batch, builds the presenter and state controller,
 * then gets the CBT list from the intent or the server. A non-empty list fills the card through
 * hookView, and an empty list skips the step straight away. Both buttons advance the batch state
 * through mStateActivityController and then launch the next activity. Subscriptions made in user
 * actions go into mDisposables, which is cleared on stop and disposed on destroy.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.view.ISCircularImageView;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * The activity also implements the adapter's view interface, so the presenter-side code can ask it
 * for disposables, an error view, toolbar collapsing and moving on.
 */
public class ISPSStagingForCbtActivity extends ISBaseHelperActivity implements ISPSAdapter.ISPSAdapterView {
    @Bind(R.id.is_checkout_cbtCard) LinearLayout mCbtCard;
    @Bind(R.id.is_collapsing_appBar) AppBarLayout mAppBarLayout;
    @Bind(R.id.is_collapsing_toolbarIcon) ImageView mToolbarIcon;
    @Bind(R.id.is_postShopping_cardActionPrimary) Button mPrimaryBtn;
    @Bind(R.id.is_postShopping_cardActionSecondary) Button mSecondaryBtn;
    @Bind(R.id.is_snackbar_container) LinearLayout mSnackbar;
    @Bind(R.id.is_toolbar) ISToolbar mToolbar;

    @Inject ISOrderApi mOrderApi;
    @Inject ISAnalyticsApi mAnalyticsApi;
    @Inject ISFeatureApi mFeatureApi;
    @Inject ISTapeJobQueue mJobQueue;
    @Inject ISToolbarEnvController mToolbarEnvController;
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISWorkflowStateMachine mWorkflowStateMachine;

    private long mBatchId;
    private ISBatch mBatch;
    private ISPSCheckoutActivityPresenter mPresenter;
    private ISPSQFlushSnackbarHelper mQFlushSnackbarHelper;
    private ISPSWorkflowStateActivityController mStateActivityController;
    private Disposable mCbtsDisposable;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbt_staging);
        ButterKnife.bind(this);

        // The id comes from the intent or, after recreation, from the saved state bundle.
        mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "batch_id");
        mBatch = mOrderApi.findBatch(mBatchId);
        mStateActivityController = new ISPSWorkflowStateActivityController(mBatch);
        mPresenter = new ISPSCheckoutActivityPresenter(mBatch);
        hookToolbar();
        // The card stays hidden until a non-empty CBT list arrives, so a screen that skips itself
        // never shows an empty card.
        ILV.setVisibility(mCbtCard, false);

        Disposable disposable = getAvailableCbts(getIntent(), savedInstanceState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cbts -> {
                    // A null or empty list means there is nobody to stage for, so the step is
                    // skipped exactly as if the shopper had pressed the secondary button.
                    if (ILT.isNotEmpty(cbts)) {
                        mPresenter.setAvailableCbts(cbts);
                        hookView();
                    } else {
                        onSecondaryBtnClicked();
                    }
                }, throwable -> {
                    new ISErrorController<>().handleError(throwable, this);
                });
        // Kept apart from mDisposables so the fetch survives onStop; it is released in onDestroy.
        mCbtsDisposable = disposable;
    }

    @Override protected void onStop() {
        super.onStop();
        // CompositeDisposable.clear cancels the in-flight state updates but leaves the container
        // usable for later adds.
        mDisposables.clear();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mCbtsDisposable.dispose();
        // After dispose, anything later added to mDisposables is disposed at once rather than
        // kept.
        mDisposables.dispose();
    }

    @Override public void onBackPressed() {
        // Back reverts the batch to its previous workflow state instead of just closing the
        // screen; the snackbar helper lets that step take the pending job queue into account.
        Disposable disposable = mStateActivityController.gotoPreviousBatchState(this, false, mQFlushSnackbarHelper)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(()->{}, throwable -> {
                    new ISErrorController<>().handleError(this, throwable, mDisposables);
                });
        mDisposables.add(disposable);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));
        Drawable infoIcon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        infoIcon.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        menu.findItem(R.id.menu_info).setIcon(infoIcon);

        MenuItem dashboardMenuItem = menu.findItem(R.id.menu_dashboard);
        // Visibility and icon tint come from the same flag, so the icon is only built when the
        // item is shown.
        boolean showDashboard = mFeatureApi.showDashboardOnPSScreens();
        dashboardMenuItem.setVisible(showDashboard);

        if (showDashboard) {
            Drawable dashboardIcon = ISV.getDrawableMutated(this, R.drawable.is_dashboard_black);
            dashboardIcon.setColorFilter(mLazyColorFilterCache.get().getWhiteColorFilter());
            dashboardMenuItem.setIcon(dashboardIcon);
        }
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed, so it reverts batch state the same
            // way the back key does.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_info:
                ISActivityUtil.startCustomerInfoActivity(this, mBatchId);
                break;

            case R.id.menu_dashboard:
                ISActivityUtil.showDashboard(this);
                // The activity finishes after opening the dashboard, so back from the dashboard
                // does not return here.
                finish();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override public CompositeDisposable getDisposables() {
        return mDisposables;
    }

    @Override public ISErrorView getErrorView() {
        return this;
    }

    /**
     * The positions are ignored; the app bar always collapses, with animation.
     */
    @Override public void collapseToolbar(int prevPosition, int newPosition) {
        mAppBarLayout.setExpanded(false, true);
    }

    @Override public void moveToNextScreen() {
        // The flushing mark is set before subscribing, so further calls while the queue flushes do
        // nothing. This helper is created in hookView, so this path expects the card to have been
        // set up.
        if (!mQFlushSnackbarHelper.isQFlushing()) {
            mQFlushSnackbarHelper.markQFlushing();
            Disposable disposable = mStateActivityController.updateBatchState(1L, false)
                    .flatMap(o -> mQFlushSnackbarHelper.progressMovingToNextScreen())
                    .distinct()
                    .filter(qFlushed -> qFlushed)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(qFlushed -> {
                        mStateActivityController.launchTargetActivity(this, 0L,
                                false, true);
                    }, throwable -> {
                        new ISErrorController<>().handleError(throwable, this);
                    });
            mDisposables.add(disposable);
        }
    }

    @OnClick(R.id.is_postShopping_cardActionPrimary) public void onPrimaryBtnClicked() {
        moveToNextScreen();
    }

    @OnClick(R.id.is_postShopping_cardActionSecondary) public void onSecondaryBtnClicked() {
        // The skip is tracked before the state change, so it is recorded even if the update later
        // fails.
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch_step.cbt_manual_skip"));

        // The true flag marks this state update as a skip, unlike the false used by
        // moveToNextScreen.
        Disposable disposable = mStateActivityController.updateBatchState(1L, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dummy -> {
                    mStateActivityController.launchTargetActivity(this, 0L, true, false);
                }, throwable -> {
                    new ISErrorController<>().handleError(throwable, this);
                });
        mDisposables.add(disposable);
    }

    private void hookView() {
        ILV.setVisibility(mCbtCard, true);

        TextView cbtCardTitle = ButterKnife.findById(mCbtCard, R.id.is_postShopping_cardTitleText);
        cbtCardTitle.setText(mPresenter.getCbtCardTitle());

        ILV.setVisibility(mPrimaryBtn, true);
        mPrimaryBtn.setText(mPresenter.getBtnPrimaryText());

        ILV.setVisibility(mSecondaryBtn, true);
        mSecondaryBtn.setText(mPresenter.getBtnSecondaryText());

        ViewGroup contentContainer;
        // The first call finds the stub and inflates the content layout in its place. Inflating
        // removes the stub from the hierarchy, so on any later call the lookup returns null and
        // the already-inflated container is found by its id instead.
        ViewStub contentStub = (ViewStub) mCbtCard.findViewById(R.id.is_postshopping_cardContent);
        if (contentStub != null) {
            contentStub.setLayoutResource(R.layout.is_postshopping_checkout_cbtcontentstub);
            contentContainer = (ViewGroup) contentStub.inflate();
        } else {
            contentContainer = (ViewGroup) findViewById(R.id.is_checkout_cbtShopperContentCard);
        }

        // The three positions are checked separately, so any mix of the first, second and third
        // cashier rows can be shown.
        if (mPresenter.shouldShowCbtShopper(1)) {
            showCbtShopper(contentContainer, 1);
        }

        if (mPresenter.shouldShowCbtShopper(2)) {
            showCbtShopper(contentContainer, 2);
        }

        if (mPresenter.shouldShowCbtShopper(3)) {
            showCbtShopper(contentContainer, 3);
        }

        ListView customerList = ButterKnife.findById(contentContainer, R.id.is_checkout_cbtCustomerList);
        customerList.setAdapter(new ArrayAdapter<>(this, R.layout.row_simple_textsmall, mPresenter.getCustomerList(this)));
        // The snackbar helper is only created once CBTs are shown; moveToNextScreen and
        // onBackPressed use it.
        mQFlushSnackbarHelper = new ISPSQFlushSnackbarHelper(mSnackbar,
                mJobQueue,
                mBatch,
                this,
                mWorkflowStateMachine,
                mAnalyticsApi);
        mQFlushSnackbarHelper.hookSnackbar();
    }

    private void showCbtShopper(ViewGroup contentContainer, int cbtPosition) {
        int cbtshopperLayout; // Default- cbt_position_1
        // Positions 2 and 3 pick their own row; 1 and any other value fall back to the first row.
        switch(cbtPosition) {
            case 2:
                cbtshopperLayout = R.id.is_checkout_cbtShopper2;
                break;
            case 3 :
                cbtshopperLayout = R.id.is_checkout_cbtShopper3;
                break;
            default :
                cbtshopperLayout = R.id.is_checkout_cbtShopper1;
        }
        LinearLayout cbtShopperContainer = ButterKnife.findById(contentContainer, cbtshopperLayout);
        ILV.setVisibility(cbtShopperContainer, true);

        TextView cbtName = ButterKnife.findById(cbtShopperContainer, R.id.is_postshopping_cbtContent_cashierInfo);
        cbtName.setText(mPresenter.getCbtName(cbtPosition));

        ISCircularImageView cbtAvatar = ButterKnife.findById(cbtShopperContainer, R.id.is_postshopping_cbtContent_cashierAvatar);
        // The screen background color is shown until the avatar image has loaded.
        Picasso.with(cbtAvatar.getContext())
                .load(mPresenter.getCbtAvatarUrl(cbtPosition))
                .placeholder(R.color.is_background_screen)
                .into(cbtAvatar);
    }

    private void hookToolbar() {
        setSupportActionBar(mToolbar);
        // The up arrow is enabled here and handled as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable homeDrawable = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        // The drawable is mutated before tinting, so the white filter does not change other users
        // of the same resource.
        homeDrawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        getSupportActionBar().setHomeAsUpIndicator(homeDrawable);

        String toolbarTitle = getString(R.string.is_checkout_toolbarTitle);
        // One checkout color is shared by the status bar, the toolbar background and its collapsed
        // scrim, so they match when the app bar collapses.
        int color = ContextCompat.getColor(this, R.color.is_toolbar_checkout);
        ILV.setStatusBarColor(this, color);

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.is_collapsing_toolbarLayout);
        collapsingToolbar.setTitleEnabled(true);
        collapsingToolbar.setTitle(toolbarTitle);
        collapsingToolbar.setBackgroundColor(color);
        collapsingToolbar.setContentScrimColor(color);
        mToolbar.setTitle(toolbarTitle);
        mToolbarIcon.setImageResource(R.drawable.is_toolbar_checkout);
        mToolbar.showOverflowMenu();
    }

    // CBTs passed in the intent win; otherwise they are fetched from the server
    private Flowable<List<ISDriver>> getAvailableCbts(Intent intent, Bundle savedInstanceState) {
        // Empty or null intent lists are filtered out, so this source then completes without
        // emitting and concat moves on to the server request.
        Flowable<List<ISDriver>> cbtsFromIntent =
                Flowable.fromCallable(() -> (List<ISDriver>) ISActivityUtil.getSerializableExtra(intent, savedInstanceState,
                        "list_of_cbts_available"))
                        .filter(o -> ILT.isNotEmpty(o));

        Flowable<List<ISDriver>> cbtsFromServer =
                mServerRequestApi.availableCbt(mBatch.getId(), mBatch.getBatchType().getFormattedName());

        // concat subscribes to the server source only after the intent source completes, and
        // take(1) stops after the first list. With two CBTs in the intent, that list is used and
        // no server request is made.
        return Flowable.concat(cbtsFromIntent, cbtsFromServer).take(1);
    }
}
