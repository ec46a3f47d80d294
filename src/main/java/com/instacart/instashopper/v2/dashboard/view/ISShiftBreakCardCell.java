/*
 * Shows a countdown for a shopper's shift break on a dashboard card and reports when the break is
 * over or when the shopper ends it early. setCard fills in the title and countdown. While time
 * remains, createTimer registers the cell on the event bus and schedules a task on the
 * application's Timer that posts a TimerViewTimeEvent every second, and onTimerEvent redraws the
 * countdown on each one. Once no time is left, setTimerText shows "Break Over!", cancels the task,
 * unregisters the cell and tells the listener. Injection happens in the constructor and view
 * binding in onFinishInflate, so setCard must come after inflation.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.util.ISCustomTimerTask;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import java.util.Timer;

import javax.inject.Inject;

public class ISShiftBreakCardCell extends LinearLayout implements View.OnClickListener, ISCardCellIFace<ISDashboardCardListener> {
    @Inject ILEventBus mBus;
    @Bind(R.id.cell_shift_break_card_icon_imageview) ImageView mIconImageView;
    @Bind(R.id.cell_shift_break_card_title_textview) TextView mTitleTextView;
    @Bind(R.id.cell_shift_break_card_countdown_textview) TextView mCountdownTextView;
    @Bind(R.id.cell_end_break_footer_text) TextView mEndBreakTextView;
    @Inject ISApplication mApplication;

    private ISDashboardCardListener mListener;
    private Timer mTimer;
    private ISCustomTimerTask mTimerTask;
    private ISDashboardCard mCard;

    public ISShiftBreakCardCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When layout tooling draws the view, isInEditMode is true and injection is skipped, so
        // mBus and mApplication stay null there.
        if (!isInEditMode()) {
            ISDaggerUtil.inject(this);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs against the root view, so the ids are looked up from the top of the
        // hierarchy and not only within this cell.
        ButterKnife.bind(this, getRootView());
    }

    @Override
    public void setCard(ISDashboardCardListener listener, ISDashboardPresentation dashboard, ISDashboardCard card) {
        mCard = card;
        mListener = listener;
        mTitleTextView.setText(card.getTitle());
        // The countdown is drawn once right away so it appears before the first tick. If the break
        // is already over, this call also notifies onBreakOver.
        setTimerText();

        if (mCard.hasTimeLeftOnBreak()) {
            createTimer();
        }

        mEndBreakTextView.setOnClickListener(this);
        // The end-break footer is shown only for optional breaks.
        ILV.setVisibility(mCard.isOptionalBreak(), mEndBreakTextView);
    }

    @Override
    public ISDashboardCard getCard() {
        return mCard;
    }

    @Subscribe
    public void onTimerEvent(TimerViewTimeEvent event) {
        setTimerText();
    }

    public void createTimer() {
        // The Timer comes from the application. stopTimer cancels only this cell's task and never
        // the Timer itself.
        mTimer = mApplication.getTimer();
        // Cancels any earlier task and unregisters first, so a second setCard on the same cell
        // does not leave two tasks running or register the cell twice.
        stopTimer();

        mBus.register(this);

        mTimerTask = new ISCustomTimerTask<>(mBus, TimerViewTimeEvent.class);
        startTimerIfNeeded();
    }

    public void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        // This is also reached when the cell is not registered, for example on the first
        // createTimer call.
        mBus.unregisterSilently(this);
    }

    // Schedules the countdown tick once per second
    public void startTimerIfNeeded() {
        if (mCard != null){
            long now = System.currentTimeMillis();
            // The first delay equals the current millisecond within the second. At 12:00:00.300
            // the first tick comes 300 ms later, and then one every 1000 ms.
            long offset = now % 1000;
            mTimer.scheduleAtFixedRate(mTimerTask, offset, 1000);
        }
    }


    private void setTimerText() {
        long shiftBreakEndTime = mCard.getData().getEndsAt().getTime();

        // The break is over. Notify the listener
        if (!mCard.hasTimeLeftOnBreak()) {
            mCountdownTextView.setText("Break Over!");
            stopTimer();
            // Every path into the over state reaches this call, including the first setCard, so
            // the listener can be notified before any timer exists.
            mListener.onBreakOver(mCard);
            return;
        } else {
            long now = System.currentTimeMillis();
            // The cast applies before the division, so the millisecond difference is truncated to
            // int first. For example, 90,500 ms left gives 90 seconds.
            int secondsUntilEnd = (int)(shiftBreakEndTime - now) / 1000;
            String timeRemainingFormatted = ISDateUtil.getBreakFormattedTime(secondsUntilEnd, true);

            mCountdownTextView.setText(timeRemainingFormatted);
            ILV.setVisibility(true, mCountdownTextView);
        }
    }

    public interface Listener extends ISDashboardCardListener {
        void onEndShiftBreak();
    }

    @Override
    public void onClick(View view) {
        // Only the end-break footer is wired up here. Other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.cell_end_break_footer_text:
                mListener.onEndBreakEarly();
                break;
        }
    }

    public static class TimerViewTimeEvent {

    }
}
