/*
 * Tracks how a single input card moves through a batch: an unopened, opened or done status, a
 * required non-empty key, and a list of timing intervals. Each startTimeTracker call appends a new
 * interval and each stopTimeTracker call closes every interval still open, so repeated start/stop
 * pairs add up to a history of time spent on the card.
 */
package com.instacart.instashopper.v2.model;

import android.support.annotation.IntDef;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.library.util.ILT;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ISBatchInputState
{
    /**
     * Allowed card statuses, checked at compile time through the CardState annotation below.
     */
    public static final int CARD_STATE_UNOPENED = 0;
    public static final int CARD_STATE_OPENED = 1;
    public static final int CARD_STATE_DONE = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CARD_STATE_UNOPENED, CARD_STATE_OPENED, CARD_STATE_DONE})
    public @interface CardState {}

    /**
     * One entry per startTimeTracker call, kept in call order; entries are never removed.
     */
    private List<ISAnalyticsDataBuilder.TimeInterval> mTimeIntervalsSpentOnCard =
                                                    new ArrayList<ISAnalyticsDataBuilder.TimeInterval>();
    private @CardState int mCardStatus = CARD_STATE_UNOPENED;
    private final String mKeyForBatchStateAndPosition;

    /**
     * Fails fast with a RuntimeException when the key is null or empty, so getKey can be relied on
     * to return a usable key.
     */
    public ISBatchInputState(String key)
    {
        if (ILT.isEmpty(key))
        {
            throw new RuntimeException("key for batch input state must exist");
        }

        mKeyForBatchStateAndPosition = key;
    }

    public int getCardStatus()
    {
        return mCardStatus;
    }

    public void setCardStatus(int status)
    {
        mCardStatus = status;
    }

    public String getKey()
    {
        return mKeyForBatchStateAndPosition;
    }

    public void startTimeTracker()
    {
        ISAnalyticsDataBuilder.TimeInterval timeInterval = new ISAnalyticsDataBuilder.TimeInterval();
        mTimeIntervalsSpentOnCard.add(timeInterval);
    }

    public void stopTimeTracker()
    {
        for (ISAnalyticsDataBuilder.TimeInterval intervalTime : mTimeIntervalsSpentOnCard)
        {
            // An end time of zero or less marks an interval that has not been stopped yet;
            // intervals that already have a positive end keep it.
            if (intervalTime.getEndTime() <= 0)
            {
                intervalTime.stop();
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see and can change the tracker's own
     * intervals.
     */
    public List<ISAnalyticsDataBuilder.TimeInterval> getTimeIntervalsSpentOnCard()
    {
        return mTimeIntervalsSpentOnCard;
    }
}
