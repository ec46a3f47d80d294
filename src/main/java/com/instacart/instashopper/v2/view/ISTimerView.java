/*
 * Shows a batch's elapsed time against its goal time, plus an optional link that opens the batch
 * map. setupViews stores the batch and driver id and chooses what is visible. createTimer
 * registers the view on the event bus and schedules a one-second repeating task built with
 * TimerViewTimeEvent, and each event handled in onTimerEvent redraws the elapsed text. stopTimer
 * cancels the task and leaves the bus. mBatch, mTimerTask and mBus are shared across these calls,
 * so setupViews should come before createTimer, and createTimer before startTimerIfNeeded or
 * stopTimer.
 */
package com.instacart.instashopper.v2.view;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISBatchMapActivity;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISMapContainer;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISCustomTimerTask;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import java.util.Timer;

import javax.inject.Inject;

public class ISTimerView extends FrameLayout implements View.OnClickListener {
    @Inject
    ISAnalyticsApi mAnalyticsApi;

    @Inject
    ISFeatureApi mFeatureApi;

    @Inject
    ISOrderApi mOrderApi;

    @Bind(R.id.timer_elapsed_time_textview)
    TextView mTimerTextView;

    @Bind(R.id.timer_time_goal_textview)
    TextView mGoalTextView;

    @Bind(R.id.timer_map_textview)
    public View mMapTextView;

    @Bind(R.id.timer_separator_view)
    View mSeparatorView;

    private ISBatch mBatch;
    private Timer mTimer;
    private ISCustomTimerTask mTimerTask;
    private ILEventBus mBus;
    private long mDriverId;

    public ISTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection is skipped in the layout editor, so the three injected APIs stay null there.
        if (!isInEditMode()) {
            ISDaggerUtil.inject(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the children behind the @Bind ids exist only
        // once inflation ends; mMapTextView would still be null before this.
        ButterKnife.bind(this, this);

        mMapTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timer_map_textview:
                // The hosting Activity is resolved from the view, and when none is found the tap
                // does nothing.
                Activity activity = ISV.getActivity(view);
                if (activity != null) {
                    ISBatchMapActivity.start(activity, mBatch, mAnalyticsApi, mDriverId);
                }
                break;
        }
    }

    @Subscribe
    public void onTimerEvent(TimerViewTimeEvent event) {
        // Only the elapsed time is redrawn here, because the goal text does not change and is set
        // once in setupViews.
        setTimerText();
    }

    /**
     * Registers on the bus and starts the timer task if the batch needs it.
     */
    public void createTimer(ILEventBus bus, Timer timer) {
        mTimer = timer;
        mBus = bus;
        mBus.register(this);
        // A fresh task is built each time because a cancelled TimerTask cannot be scheduled again.
        mTimerTask = new ISCustomTimerTask<>(bus, TimerViewTimeEvent.class);
        // This does nothing yet if setupViews has not supplied a batch.
        startTimerIfNeeded();
    }

    /**
     * Cancels the timer task and unregisters from the bus.
     */
    public void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            // Nulling the task lets a second stopTimer call skip the cancel. startTimerIfNeeded
            // then needs a new createTimer, since it reads mTimerTask.
            mTimerTask = null;
        }
        // mBus is set only in createTimer, so stopTimer expects createTimer to have run first.
        mBus.unregisterSilently(this);
    }

    public void setupViews(ISBatch batch, long driverId) {
        mBatch = batch;
        mDriverId = driverId;

        if (mBatch == null) {
            ILV.setVisibility(this, false);
        } else {
            // The map link needs the force-map experiment and a map container for this batch
            // holding at least one map.
            ISMapContainer maps = mOrderApi.findMap(mBatch.getId());
            boolean mapAllowed =
                    mFeatureApi.hasForceMapExperiment()
                            && maps != null
                            && ILT.isNotEmpty(maps.getMaps());

            ILV.setVisibility(mMapTextView, mapAllowed);
            // A started timer with a positive goal shows the full row: separator, elapsed time and
            // goal.
            if (mBatch.getTimerStartedAt() != null && mBatch.getGoalTime() > 0) {
                ILV.setVisibility(true, mSeparatorView, this);

                setTimerText();
                setGoalText();
            } else if (mapAllowed) {
                ILV.setVisibility(this, true);
                ILV.setVisibility(false, mGoalTextView, mTimerTextView, mSeparatorView);
            } else {
                ILV.setVisibility(this, false);
            }
        }
    }

    public void startTimerIfNeeded() {
        // The task is scheduled only for a batch with a goal, a started timer, no done time and a
        // task not already running, so repeated calls never schedule it twice.
        if (mBatch != null
                && mBatch.getGoalTime() > 0
                && mBatch.getTimerStartedAt() != null
                && mBatch.getDoneAt() == null
                && !mTimerTask.isRunning()) {
            // Example: at a clock reading ending in 250 ms the first delay is 750 ms, so every
            // tick lands on a whole second.
            final long offsetToNextSecond = 1000 - (System.currentTimeMillis() % 1000);
            mTimer.scheduleAtFixedRate(mTimerTask, offsetToNextSecond, 1000);
        }
    }

    private void setTimerText() {
        // A missing start time becomes the -1 sentinel, which hides the counter.
        final long startDate = mBatch.getTimerStartedAt() == null
                ? -1
                : mBatch.getTimerStartedAt().getTime();
        if (startDate == -1) {
            ILV.setVisibility(false, mTimerTextView);
        } else {
            // A finished batch freezes the count at its done time; otherwise the count runs to the
            // current time.
            final long endDate = mBatch.getDoneAt() == null
                    ? System.currentTimeMillis()
                    : mBatch.getDoneAt().getTime();

            int seconds = (int) (endDate - startDate) / 1000;

            // Goal time is treated as seconds, the same unit it is formatted in by setGoalText.
            // Example: 750 s elapsed against an 800 s goal gives 0.9375, which is above 0.9, so
            // the time turns red; 600 s gives 0.75 and stays green.
            float diff = seconds / (float) mBatch.getGoalTime();
            boolean isSuperClose = diff > .9f;
            int strokeColor = getResources().getColor(isSuperClose ? R.color.red : R.color.is_carrot_green);

            String timeText = ISDateUtil.getFormattedTime(seconds, true);
            String elapsedTimeText = getResources().getString(R.string.format_timer, timeText);

            SpannableString str = new SpannableString(elapsedTimeText);
            // The first timeText.length() characters get the status color and the rest gets grey,
            // so R.string.format_timer has to begin with the time for the colors to fall on it.
            str.setSpan(new ForegroundColorSpan(strokeColor), 0, timeText.length(), 0);

            int textColor = getResources().getColor(R.color.grey_dark);
            str.setSpan(new ForegroundColorSpan(textColor), timeText.length(), elapsedTimeText.length(), 0);

            mTimerTextView.setText(str);
            ILV.setVisibility(true, mTimerTextView);
        }
    }

    private void setGoalText() {
        String timeText = ISDateUtil.getFormattedTime(mBatch.getGoalTime(), true);
        String goalText = getResources().getString(R.string.format_goal_time, timeText);

        SpannableString str = new SpannableString(goalText);
        int strokeColor = getResources().getColor(R.color.is_carrot_green);
        // The goal time is always green, with the same time-first span layout as the elapsed text.
        str.setSpan(new ForegroundColorSpan(strokeColor), 0, timeText.length(), 0);

        int textColor = getResources().getColor(R.color.grey_dark);
        str.setSpan(new ForegroundColorSpan(textColor), timeText.length(), goalText.length(), 0);

        mGoalTextView.setText(str);
        ILV.setVisibility(true, mGoalTextView);
    }

    public static class TimerViewTimeEvent {}
}
