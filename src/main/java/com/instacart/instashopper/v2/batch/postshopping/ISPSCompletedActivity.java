/*
 * Final post-shopping screen: it shows a green check and the batch's workflow state, then sends
 * the shopper back to the dashboard. onCreate loads the batch by ID and, if none is found, jumps
 * straight to the dashboard and finishes without building the views. The done button, the
 * dashboard menu item and an optional one-second timer started in onStart all end in
 * onDoneGoToDashboard. Back and the toolbar up arrow instead ask
 * ISPSWorkflowStateActivityController to move the batch to its previous state. Rx subscriptions
 * are kept in the inherited mDisposables.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.job.ISTapeJobQueue;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.instashopper.v2.view.ISCircularTextView;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILStringUtil;

import dagger.Lazy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/***
 * This is our last state of the post shopping workflow, where shopper sees a 'complete' icon and then can go back to the
 * dashboard to start the next batch.
 */
public class ISPSCompletedActivity extends ISBaseHelperActivity {
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISFontApi mFontApi;
    @Inject ISOrderApi mOrderApi;
    @Inject ISTapeJobQueue mJobQueue;
    @Inject ISToolbarEnvController mToolbarEnvController;

    @Bind(R.id.is_toolbar) ISToolbar mToolbar;
    @Bind(R.id.is_completed_checkmark) ISCircularTextView mCheckmark;
    @Bind(R.id.is_completed_statusText) TextView mStatusText;

    /**
     * Kept separately from mBatch because the customer info menu item needs only the ID.
     */
    private long mBatchId;
    private ISBatch mBatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postshopping_complete);

        ButterKnife.bind(this);

        // Read from the intent or the saved state under the batch_id key.
        mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "batch_id");
        mBatch = mOrderApi.findBatch(mBatchId);
        // hookView reads mBatch's workflow, so both hooks are skipped when the lookup fails.
        if (mBatch == null) {
            Timber.tag(TAG).w("batch null for id %s, finishing", mBatchId);
            ISActivityUtil.showDashboard(this);
            finish();
        } else {
            hookToolbar();
            hookView();
        }
    }


    @Override
    public void onBackPressed() {
        ISPSWorkflowStateActivityController helper = new ISPSWorkflowStateActivityController(mBatch);
        // Success needs no action here; errors go to ISErrorController, and the subscription is
        // kept in mDisposables with the others.
        Disposable d = helper.gotoPreviousBatchState(this,
                true,
                null)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { },
                        throwable -> new ISErrorController<>().handleError(this, throwable, mDisposables));
        mDisposables.add(d);
    }


    /****
     * When started with the "show_dashboard" extra set, goes on to the dashboard after a one second delay
     * instead of waiting for the shopper.
     */
    @Override
    protected void onStart() {
        super.onStart();
        boolean showDashboard = getIntent().getBooleanExtra("show_dashboard", false);
        if (showDashboard) {
            // The timer emits once after one second; observeOn moves that emission onto the main
            // thread before the activity navigates.
            Disposable d = Flowable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(x -> onDoneGoToDashboard())
                    .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(this));
            mDisposables.add(d);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        // The menu_info resource must contain menu_envstrip, menu_info and menu_dashboard items,
        // since each is looked up here and dereferenced.
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

        Drawable infoIcon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        // Lazy.get obtains the color filter cache on first use; the info icon is tinted green.
        infoIcon.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        menu.findItem(R.id.menu_info).setIcon(infoIcon);

        MenuItem dashboardMenuItem = menu.findItem(R.id.menu_dashboard);
        // A feature flag decides whether the dashboard shortcut shows; its icon is built and
        // tinted white only when it does.
        final boolean showDashboard = mFeatureApi.showDashboardOnPSScreens();
        dashboardMenuItem.setVisible(showDashboard);
        if (showDashboard) {
            Drawable dashboardDrawable = ISV.getDrawableMutated(this, R.drawable.is_dashboard_black);
            dashboardDrawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorFilter());
            dashboardMenuItem.setIcon(dashboardDrawable);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean wasHandled = true;
        switch (item.getItemId()) {
            // The toolbar up arrow does the same as the system back button.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_info:
                ISActivityUtil.startCustomerInfoActivity(this, mBatchId);
                break;

            case R.id.menu_dashboard:
                onDoneGoToDashboard();
                break;

            // Other IDs fall through to the base class, whose answer is returned.
            default: wasHandled = super.onOptionsItemSelected(item);
        }
        return wasHandled;
    }

    @OnClick(R.id.is_completed_done)
    public void onDoneGoToDashboard() {
        ISActivityUtil.showDashboard(this);
        finish();
    }

    private void hookView() {
        // Draws the check as an icon-font glyph: the fa-check name is resolved to a string
        // resource holding the character, shown white on a green background.
        mCheckmark.setBackgroundResource(R.color.is_carrot_green);
        mCheckmark.setTypeface(mFontApi.getFontAwesomeTypeface());
        Resources res = mCheckmark.getResources();
        int resId = mFontApi.getFontAwesomeResourceId(res, "fa-check");
        mCheckmark.setText(res.getString(resId));
        mCheckmark.setTextColor(ContextCompat.getColor(this, R.color.is_white_0));

        // Turns the workflow state's enum name into readable text, so a name such as A_B becomes A
        // B before it is placed in the is_completed_title string.
        StringBuilder state = new StringBuilder(mBatch.getWorkflow().getState().name());
        state = ILStringUtil.replaceAllTextInString(state, "_", " ");
        mStatusText.setText(getString(R.string.is_completed_title, state));
    }

    private void hookToolbar() {
        // setSupportActionBar must come first, because getSupportActionBar returns the bar it
        // installs; the title is then hidden and the up arrow shown.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Drawable mutated = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        // The back arrow drawable is tinted with the same green filter as the info icon.
        mutated.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(mutated);
    }

}
