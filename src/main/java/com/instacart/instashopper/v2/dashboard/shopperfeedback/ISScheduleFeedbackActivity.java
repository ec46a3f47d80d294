/*
 * Hosts the schedule feedback flow in one activity. It starts on the rating buttons fragment, and
 * ratings and submit events arrive as bus messages through the @Subscribe methods. A satisfied
 * rating submits at once with a comment of 0, while the other ratings push the form fragment,
 * whose submit event carries the entered number. Submitting shows a progress dialog and sends the
 * request. The response handler swaps in the completion fragment and finishes one second later,
 * and onButtonRatingClick must set mScheduleRating before onFeedbackSubmitEvent reads it.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISFragmentBuilder;
import com.instacart.instashopper.v2.fragments.ISFragmentFactory;
import com.instacart.instashopper.v2.network.ISSendShopperFeedbackResponse;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

public class ISScheduleFeedbackActivity extends ISBaseActivity {
    /**
     * Delay in milliseconds between showing the completion fragment and calling finish.
     */
    private static final long COMPLETE_DISMISS_MILIS = 1000;
    private ISScheduleRating mScheduleRating;
    private Handler mHandler;
    private boolean mFeedbackOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_feedback);
        mHandler = new Handler();
        // Picks the exit animation used in finish: true slides out to the bottom and false to the
        // left, and the flag defaults to false when the extra is absent.
        mFeedbackOnly = getIntent().getBooleanExtra("feedback_only", false);
        setTitle(R.string.is_schedule_feedback);
        // The first fragment is put without a back-stack entry, so the back stack counts only
        // screens pushed after it.
        putOrPushFragment(new ISFragmentBuilder(){
            @Override
            protected Fragment newFragment() {
                return new ISScheduleFeedbackButtonsFragment();
            }
        }, false);
    }

    @Override
    protected void hookInActionBar() {
        super.hookInActionBar();
        // An empty ColorDrawable draws no up arrow while the buttons screen shows;
        // setActionBarIcon swaps in a back icon for the form.
        getSupportActionBar().setHomeAsUpIndicator(new ColorDrawable());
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
        // Reports every item as handled and never calls the superclass handler.
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the custom transition applies to this exit, with do_nothing
        // for the screen underneath.
        overridePendingTransition(R.anim.do_nothing, mFeedbackOnly ? R.anim.slide_out_bottom : R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // Override to prevent system superclass.
        goBackIfAllowed();
    }

    @Subscribe
    public void onButtonRatingClick(ISScheduleRating scheduleRating) {
        mScheduleRating = scheduleRating;
        // A satisfied rating skips the form and submits at once with comment 0, which is why
        // mScheduleRating is assigned first.
        if (scheduleRating == ISScheduleRating.satisfied){
            onFeedbackSubmitEvent(new ISScheduleFeedbackFormFragment.ScheduleFeedbackSubmitEvent(0));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("shift_rating", scheduleRating);
            // Pushed with a back-stack entry and a slide animation, on top of the buttons screen.
            putOrPushFragment(ISFragmentFactory.getFragmentBuilder(ISScheduleFeedbackFormFragment.class, bundle), true);
        }
    }

    @Subscribe
    public void onFeedbackSubmitEvent(ISScheduleFeedbackFormFragment.ScheduleFeedbackSubmitEvent scheduleFeedbackSubmitEvent) {
        // The dialog stays up until onShiftFeedbackResponse hides it.
        showProgressDialog();
        // Sends the stored rating with the event's number, which is 0 for a satisfied rating.
        getApiService()
                .createSendScheduleFeedbackRequest(mScheduleRating, scheduleFeedbackSubmitEvent.comment)
                .execute();
    }

    @Subscribe
    public void onShiftFeedbackResponse(ISSendShopperFeedbackResponse response) {
        hideProgressDialog();

        putOrPushFragment(new ISFragmentBuilder() {
            @Override
            protected Fragment newFragment() {
                return new ISShiftFeedbackCompleteFragment();
            }
        }, true);

        // The Handler was created in onCreate on the main thread, so finish runs there one second
        // after the completion screen appears.
        mHandler.postDelayed(this::finish, COMPLETE_DISMISS_MILIS);
    }

    private void goBackIfAllowed() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

        if (backStackEntryCount == 1) {
        }
    }

    /**
     * Builds the fragment and replaces the content container with it, tagged by its simple class
     * name; push adds slide animations and a back-stack entry under the same tag.
     */
    private void putOrPushFragment(ISFragmentBuilder fragmentBuilder, boolean push) {
        final Fragment fragment = fragmentBuilder.build();
        final String tag = fragment.getClass().getSimpleName();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if (push) {
            // Slides in from the right on enter and out to the right on pop, while the zeros leave
            // exit and pop-enter unanimated.
            t.setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right);
        }
        t.replace(R.id.shift_feedback_content, fragment, tag);
        if (push) {
            t.addToBackStack(tag);
        }
        // Allowing state loss lets bus callbacks commit even after state is saved, but the change
        // can then be lost on restore.
        t.commitAllowingStateLoss();

        // Only the form fragment gets the visible back icon.
        setActionBarIcon(fragment instanceof ISScheduleFeedbackFormFragment);

        Timber.tag(TAG).d("putOrPushFragment " + fragment + ", tag " + fragment.getClass().getSimpleName());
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
