package com.instacart.instashopper.v2.item.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;

/**
 * Contract each mode-specific adapter implements, so the outer adapter can forward calls without
 * knowing the mode.
 */
public interface ISItemInlineReplaceAdapterIFace {

    /**
     * Values returned by getItemViewType. The outer adapter compares raw numbers against these
     * when deciding top dividers.
     */
    int ROWTYPE_HEADER = 0;
    int ROWTYPE_GUIDELINES = 1;
    int ROWTYPE_SUGGESTED = 2;
    int ROWTYPE_REFUND = 3;
    int ROWTYPE_REFUND_ONLY = 4;
    int ROWTYPE_CUSTOM = 5;
    int ROWTYPE_CUSTOMER_CHOICE = 6;

    /**
     * @param parent The ViewGroup into which the new View will be added after it is bound to an
     *               adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    int getItemCount();

    int getItemViewType(int position);

    boolean needsDividerBottom(int position);

    /**
     * Implemented by the outer adapter. notifyDataSetChanged matches the RecyclerView.Adapter
     * method, so no extra code is needed there.
     */
    interface Listener {
        void onCellExpanded(String cellName);

        void notifyDataSetChanged();

        void trackEvent(EventWrapper eventname);
    }

    /**
     * timeInterval may be null. The event is then tracked without an interval.
     */
    class EventWrapper {
        public final String action;
        public final ISAnalyticsDataBuilder.TimeInterval timeInterval;

        EventWrapper(String action, ISAnalyticsDataBuilder.TimeInterval timeInterval) {
            this.action = action;
            this.timeInterval = timeInterval;
        }
    }

    String getEventState();
}
