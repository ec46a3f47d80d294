/*
 * Runs a shift rating flow. onCreate loads feedback categories off the main thread and shows the
 * rating buttons on success, while a failed response or an error finishes the activity. Later
 * steps arrive as bus events: a rating pushes the checkbox fragment, selected categories push the
 * comment form, and the form's submit sends the shift id, rating, comment and categories to the
 * API. The response shows a completion fragment and finishes one second later. The fields
 * mShiftRating, mRatingCategories and mFeedbackCategories carry state between steps, so the events
 * must arrive in that order.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.fragments.ISFragmentBuilder;
import com.instacart.instashopper.v2.fragments.ISFragmentFactory;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISDriverPresenter;
import com.instacart.instashopper.v2.model.dashboard.ISShiftMetrics;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ISSendShopperFeedbackResponse;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Shift Rating activity.
 *
 */
public class ISShiftFeedbackActivity extends ISBaseActivity {
    /**
     * Delay in milliseconds before finish once the completion screen appears.
     */
    private static final long COMPLETE_DISMISS_MILIS = 1000;
    /**
     * Filled by the injection adapter, where the qualifier selects the shopper API server binding.
     */
    @ServerShopperApi
    @Inject ISInstacartServer mShopperApiServer;
    @Inject ISDbApi mDbApi;
    private ISShiftRating mShiftRating;
    private String[] mRatingCategories;
    private ISShiftMetrics mShiftMetrics;
    private Handler mHandler;
    private boolean mFeedbackOnly;
    /**
     * Set only when the category request succeeds, and the buttons fragment is shown only after
     * that.
     */
    private ISShiftFeedbackCategoriesResponse.ISShiftFeedbackCategoriesWrapper mFeedbackCategories;

    /**
     * Records the shift id as the last feedback id before launching, then passes the metrics and
     * the feedback_only flag as the extras onCreate reads.
     */
    public static void start(Activity activity, ISShiftMetrics shiftMetrics, boolean feedbackOnly, ISConfiguration iConfig) {
        iConfig.saveLastShiftFeedbackId(shiftMetrics.getShiftId());
        activity.startActivity(new Intent(activity, ISShiftFeedbackActivity.class)
                .putExtra("shift_metrics", shiftMetrics)
                .putExtra("feedback_only", feedbackOnly));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_feedback);
        mHandler = new Handler();
        // The category request below is added to this container.
        mDisposables = new CompositeDisposable();

        mFeedbackOnly = getIntent().getBooleanExtra("feedback_only", false);
        // This extra must be present, since the title line dereferences it; start supplies it.
        mShiftMetrics = (ISShiftMetrics) getIntent().getSerializableExtra("shift_metrics");
        // Formats the shift start with a US-locale "MMMM dd, yyyy" pattern into format_shift, then
        // upper-cases the whole title, month name included.
        setTitle(getString(R.string.format_shift, new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(mShiftMetrics.getShiftStartsAt())).toUpperCase());

        // Runs the request on the io scheduler and delivers on the main thread, so the fragment
        // transaction and finish run on the UI thread.
        mDisposables.add(mShopperApiServer.apiFactory(ISRetrofitEndpoint.class)
                .fetchShiftFeedbackCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shiftFeedbackCategories -> {
                    // An unsuccessful response closes the activity without showing any screen.
                    if (shiftFeedbackCategories.isSuccess()) {
                        mFeedbackCategories = shiftFeedbackCategories.getData();
                        // The buttons are put without a back-stack entry, so they are the base
                        // that back handling pops to.
                        putOrPushFragment(new ISFragmentBuilder() {
                            @Override
                            protected Fragment newFragment() {
                                return new ISShiftFeedbackButtonsFragment();
                            }
                        }, false);
                    } else {
                        finish();
                    }
                }, throwable -> {
                    // Errors are logged and also finish the activity.
                    Timber.tag(TAG).w(throwable, "Shift feedback response failed");
                    finish();
                }));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, and returning true still shows the empty menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBackIfAllowed();
                break;

        }
        return true;
    }

    /**
     * Back never reaches the default finish: goBackIfAllowed pops a pushed screen, or does nothing
     * on the buttons screen.
     */
    @Override
    public void onBackPressed() {
        // Override to prevent system superclass.
        goBackIfAllowed();
    }

    @Override
    protected void hookInActionBar() {
        super.hookInActionBar();
        // An empty drawable hides the up arrow until a checkbox or form screen is pushed.
        getSupportActionBar().setHomeAsUpIndicator(new ColorDrawable());
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit uses the custom transition.
        overridePendingTransition(R.anim.do_nothing, mFeedbackOnly ? R.anim.slide_out_bottom : R.anim.slide_out_left);
    }

    @Subscribe
    public void onButtonRatingClick(ISShiftRating shiftRating) {
        // Stored for the form step and for the final request.
        mShiftRating = shiftRating;

        Bundle bundle = new Bundle();
        bundle.putSerializable("shift_rating", shiftRating);
        // Bundles the rating, shift type, loaded categories and the driver's full-service flag for
        // the checkbox fragment.
        bundle.putSerializable("shift_type", mShiftMetrics.getShiftType());
        bundle.putSerializable("shift_feedback_categories", mFeedbackCategories);
        // The driver is read from mDbApi synchronously inside this handler.
        ISDriver driver = mDbApi.getDriver();
        bundle.putSerializable("full_service", new ISDriverPresenter(driver).isFullService());
        putOrPushFragment(ISFragmentFactory.getFragmentBuilder(ISShiftFeedbackCheckboxFragment.class, bundle), true);
    }

    @Subscribe
    public void onRatingCategoriesSelected(ISShiftFeedbackCheckboxFragment.ShiftFeedbackRatingCategoryEvent ratingCategoryEvent) {
        // Kept for the submit request, since the form receives only the rating.
        mRatingCategories = ratingCategoryEvent.ratingCategories;

        Bundle bundle = new Bundle();
        bundle.putSerializable("shift_rating", mShiftRating);
        putOrPushFragment(ISFragmentFactory.getFragmentBuilder(ISShiftFeedbackFormFragment.class, bundle), true);
    }

    @Subscribe
    public void onFeedbackSubmitEvent(ISShiftFeedbackFormFragment.ShiftFeedbackSubmitEvent shiftFeedbackSubmitEvent) {
        showProgressDialog();
        // Combines the shift id from the intent metrics with the rating, comment and categories
        // gathered across the steps.
        getApiService()
                .createSendShiftFeedbackRequest(mShiftMetrics.getShiftId(),
                        mShiftRating,
                        shiftFeedbackSubmitEvent.comment,
                        mRatingCategories)
                .execute();
        // Tracked when the request is sent, before any response arrives.
        mAnalyticsApi.trackConversionEvent("shift_rating_completed");
    }

    @Subscribe
    public void onShiftFeedbackResponse(ISSendShopperFeedbackResponse shiftFeedbackResponse) {
        hideProgressDialog();

        putOrPushFragment(new ISFragmentBuilder() {
            @Override
            protected Fragment newFragment() {
                return new ISShiftFeedbackCompleteFragment();
            }
        }, true);

        // Finishes one second after the completion screen is pushed.
        mHandler.postDelayed(this::finish, COMPLETE_DISMISS_MILIS);
    }

    /**
     * Pops one pushed screen per call and does nothing when the stack is empty. For example, after
     * checkbox then form there are two entries: the first back returns to checkbox and keeps the
     * icon, and the second returns to the buttons and hides it first.
     */
    private void goBackIfAllowed() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

        if (backStackEntryCount == 1) {
            setActionBarIcon(false);
        }

        if (backStackEntryCount >= 1) {
            // Pops synchronously instead of scheduling the pop.
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Replaces the content container with the built fragment, tagged by its simple class name;
     * push also adds a back-stack entry under that tag.
     */
    private void putOrPushFragment(ISFragmentBuilder fragmentBuilder, boolean push) {
        final Fragment fragment = fragmentBuilder.build();
        final String tag = fragment.getClass().getSimpleName();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.shift_feedback_content, fragment, tag);
        if (push) {
            t.addToBackStack(tag);
        }
        // Allowing state loss lets bus and Rx callbacks commit after state is saved, though the
        // change can be lost on restore.
        t.commitAllowingStateLoss();

        // Checkbox and form screens get the back icon, while the buttons and completion screens
        // get none.
        setActionBarIcon(fragment instanceof ISShiftFeedbackFormFragment || fragment instanceof ISShiftFeedbackCheckboxFragment);

        Timber.tag(TAG).d("putOrPushFragment %s, tag %s", fragment, fragment.getClass().getSimpleName());
    }

    /**
     * True sets the configurator's black back indicator, and false sets an empty drawable so no up
     * arrow is drawn.
     */
    private void setActionBarIcon(boolean formFragment) {
        if (formFragment) {
            Drawable leftDrawable = mActionBarConfigurator.getHomeAsUpIndicator(this, R.drawable.is_back_black);
            getSupportActionBar().setHomeAsUpIndicator(leftDrawable);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(new ColorDrawable());
        }
    }

}
