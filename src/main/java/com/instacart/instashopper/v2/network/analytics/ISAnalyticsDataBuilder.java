package com.instacart.instashopper.v2.network.analytics;

import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * One analytics event: its action name and the properties put on it with {@code with}.
 * {@link ISAnalyticsApi#track(ISAnalyticsDataBuilder)} adds the built-in properties and sends it.
 */
public class ISAnalyticsDataBuilder {
    private final String mAction;
    private final HashMap<String, Object> mProperties = new HashMap<>();

    private ISAnalyticsDataBuilder(String action) {
        mAction = action;
    }

    public static ISAnalyticsDataBuilder forTracking(String action) {
        return new ISAnalyticsDataBuilder(action);
    }

    /**
     * A referral event: the action named by the event, where it was shown, as an action event.
     */
    public static ISAnalyticsDataBuilder forTrackingReferralAction(String eventName, String placement) {
        return forTracking(eventName)
                .with(ISAnalyticsConsts.PROP_PLACEMENT, placement)
                .with(ISAnalyticsConsts.PROP_EVENT_TYPE, ISAnalyticsConsts.EVENT_TYPE_ACTION)
                .with(ISAnalyticsConsts.PROP_EVENT_NAME, eventName);
    }

    public String getAction() {
        return mAction;
    }

    /**
     * A collection of time intervals is put as their accumulated total time, in seconds.
     */
    public ISAnalyticsDataBuilder with(String key, Object value) {
        if (value instanceof Collection && !((Collection<?>) value).isEmpty()
                && ((Collection<?>) value).iterator().next() instanceof TimeInterval) {
            double total = 0;
            for (Object interval : (Collection<?>) value) {
                total += ((TimeInterval) interval).getSeconds();
            }
            value = total;
        }
        mProperties.put(key, value);
        return this;
    }

    public ISAnalyticsDataBuilder with(Map<String, ?> properties) {
        if (properties != null) {
            mProperties.putAll(properties);
        }
        return this;
    }

    public ISAnalyticsDataBuilder with(ISBatch batch) {
        if (batch != null) {
            with("batch_id", batch.getId());
            with(ISAnalyticsConsts.PROP_BATCH_TYPE, batch.getBatchType());
            with(ISAnalyticsConsts.PROP_BATCH_STATE, batch.getWorkflowState());
            with(ISAnalyticsConsts.PROP_ZONE_ID, batch.getZoneId());
        }
        return this;
    }

    public ISAnalyticsDataBuilder with(ISOrderDelivery delivery) {
        if (delivery != null) {
            with(ISAnalyticsConsts.PROP_DELIVERY_ID, delivery.getId());
            if (delivery.getOrder() != null) {
                with(ISAnalyticsConsts.PROP_ORDER_ID, delivery.getOrder().getId());
            }
        }
        return this;
    }

    /**
     * The time spent, in seconds, up to the interval's end (or up to now while it runs).
     */
    public ISAnalyticsDataBuilder with(TimeInterval timeInterval) {
        if (timeInterval != null) {
            with(ISAnalyticsConsts.PROP_TOTAL_TIME, timeInterval.getSeconds());
        }
        return this;
    }

    /**
     * A copy of the properties put so far.
     */
    public HashMap<String, Object> build() {
        return new HashMap<>(mProperties);
    }

    /**
     * The properties as text, for reports that take only strings.
     */
    public HashMap<String, String> buildStringMap() {
        final HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : mProperties.entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }

    @Override
    public String toString() {
        return mAction + " " + mProperties;
    }

    /**
     * Measures time spent: it starts when created and ends at {@link #stop()}.
     */
    public static class TimeInterval {
        private final long mStartTime = System.currentTimeMillis();
        private long mEndTime;

        /**
         * Ends the interval now; returns this interval so it can be put on an event.
         */
        public TimeInterval stop() {
            mEndTime = System.currentTimeMillis();
            return this;
        }

        public long getStartTime() {
            return mStartTime;
        }

        /**
         * 0 while the interval runs.
         */
        public long getEndTime() {
            return mEndTime;
        }

        public double getSeconds() {
            return ((mEndTime > 0 ? mEndTime : System.currentTimeMillis()) - mStartTime) / 1000.0;
        }
    }
}
