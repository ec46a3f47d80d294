/*
 * Feeds a RecyclerView with a schedule: one header row on top, then one row per stored day in the
 * order given to setAvailabilityDays. Each day row is typed as vacation, unscheduled or scheduled
 * from the day's own data, and both onCreateViewHolder and onBindViewHolder key on
 * getItemViewType, so the casts in binding match the holders built. Visible positions are shifted
 * by one to index the stored days. Tapping a day row posts an ISDaySelectedEvent on the
 * application's event bus.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.schedule.VacationViewHolder;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISDaySelectedEvent;
import com.instacart.instashopper.v2.model.ISZone;
import com.instacart.instashopper.v2.model.presenter.ISAvailabilityBlockPresenter;
import com.instacart.instashopper.v2.model.presenter.ISScheduledAvailabilityDayPresenter;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlock;
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;
import com.instacart.instashopper.v2.util.ISScheduleUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ISAvailabilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ROWTYPE_HEADER = 0;
    private static final int ROWTYPE_UNSCHEDULED = 1;
    private static final int ROWTYPE_SCHEDULED = 2;
    private static final int ROWTYPE_VACATION = 3;

    /**
     * Owned copy of the days last passed to setAvailabilityDays; the day at index i is shown at
     * visible position i + 1.
     */
    private final List<ISScheduledAvailabilityDay> mAvailabilities = new ArrayList<>();
    private final Resources mResources;
    private boolean mDisplayZones;

    public ISAvailabilityAdapter(ISApplication application) {
        mResources = application.getResources();
    }

    @Override
    public int getItemViewType(int visiblePosition) {
        int type;

        // Position 0 is always the header, even when no days are stored.
        if (visiblePosition == 0) {
            type = ROWTYPE_HEADER;
        } else {
            ISScheduledAvailabilityDay day = getItemFromVisiblePosition(visiblePosition);

            // Vacation is checked first, so a vacation day that also has blocks still shows as a
            // vacation row.
            if (day.isOnVacation()) {
                type = ROWTYPE_VACATION;
            } else if (isEmpty(day.getBlocks())) {
                type = ROWTYPE_UNSCHEDULED;
            } else {
                type = ROWTYPE_SCHEDULED;
            }
        }

        return type;
    }

    /**
     * Counts a day as unscheduled when its block list is empty or holds exactly one block with
     * neither a start nor an end. For example, one block with null start and null end gives true,
     * while the same block with a start set, or any list of two blocks, gives false.
     */
    private boolean isEmpty(List<ISAvailabilityBlock> blocks) {
        boolean empty = true;

        if (!ILT.isEmpty(blocks)) {
            empty = blocks.size() == 1
                && blocks.get(0).getStartAt() == null && blocks.get(0).getEndAt() == null;
        }

        return empty;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        // Rows are inflated without a parent, so the XML root supplies no layout params; full
        // width and content height are set by hand on each new view.
        final RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (viewType) {
            case ROWTYPE_VACATION:
                View vacationView = View.inflate(parent.getContext(), VacationViewHolder.LAYOUT_ID, null);
                vacationView.setLayoutParams(params);
                holder = new VacationViewHolder(vacationView);
                break;

            case ROWTYPE_UNSCHEDULED:
                View unscheduledView = View.inflate(parent.getContext(), ISAvailabilityAdapter.UnscheduledAvailabilityViewHolder.LAYOUT_ID, null);
                unscheduledView.setLayoutParams(params);
                holder = new UnscheduledAvailabilityViewHolder(unscheduledView);
                break;

            case ROWTYPE_HEADER:
                View headerView = View.inflate(parent.getContext(), HeaderViewHolder.LAYOUT_ID, null);
                headerView.setLayoutParams(params);
                holder = new HeaderViewHolder(headerView);
                break;

            case ROWTYPE_SCHEDULED:
            default:
                View scheduledView = View.inflate(parent.getContext(), ISAvailabilityAdapter.ScheduledAvailabilityViewHolder.LAYOUT_ID, null);
                scheduledView.setLayoutParams(params);
                holder = new ScheduledAvailabilityViewHolder(scheduledView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int visiblePosition) {
        // The type is computed again from the position; RecyclerView hands over a holder created
        // for that same type, which is what makes the casts below hold.
        switch (getItemViewType(visiblePosition)) {
            case ROWTYPE_HEADER:
                HeaderViewHolder sectionHolder = (HeaderViewHolder)viewHolder;
                // The title is set only when at least one day exists, and is built from the first
                // and last stored days in list order.
                if (mAvailabilities.size() > 0) {
                    ISScheduledAvailabilityDay firstDay = mAvailabilities.get(0);
                    ISScheduledAvailabilityDay lastDay = mAvailabilities.get(mAvailabilities.size() - 1);
                    sectionHolder.seTitle(ISScheduledAvailabilityDayPresenter.getDayRange(mResources, firstDay, lastDay));
                }
                break;

            case ROWTYPE_UNSCHEDULED:
                UnscheduledAvailabilityViewHolder unscheduledViewHolder = (UnscheduledAvailabilityViewHolder)viewHolder;
                ISScheduledAvailabilityDay day = getItemFromVisiblePosition(visiblePosition);
                unscheduledViewHolder.setAvailabilityDay(day);
                break;

            case ROWTYPE_VACATION:
                VacationViewHolder vacationViewHolder = (VacationViewHolder)viewHolder;
                day = getItemFromVisiblePosition(visiblePosition);
                // Day dates are rendered in GMT here and in both availability holders.
                vacationViewHolder.setDate(day.getDate(), TimeZone.getTimeZone("GMT"));
                break;

            case ROWTYPE_SCHEDULED:
                ScheduledAvailabilityViewHolder scheduledViewHolder = (ScheduledAvailabilityViewHolder)viewHolder;
                day = getItemFromVisiblePosition(visiblePosition);
                scheduledViewHolder.setAvailabilityDay(day, mDisplayZones);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of days for the header, so an empty or null list still yields a
        // single header row.
        return getRealItemCount() + 1;
    }

    /**
     * Replaces the stored days with the given ones, treating null as an empty list. The caller's
     * list is copied element by element, so later adds or removes in it do not change the adapter.
     */
    public void setAvailabilityDays(List<ISScheduledAvailabilityDay> availabilityDays, boolean displayZones) {
        int oldCount = mAvailabilities.size();
        mDisplayZones = displayZones;

        mAvailabilities.clear();

        if (availabilityDays != null) {
            for (ISScheduledAvailabilityDay day : availabilityDays) {
                mAvailabilities.add(day);
            }
        }

        int newCount = mAvailabilities.size();
        // Both counts exclude the header row; ISV.updateRecyclerViewAdapter receives the size
        // before and after the swap.
        ISV.updateRecyclerViewAdapter(this, oldCount, newCount);
    }

    /**
     * Maps a visible position to a list index by subtracting the header row; position 0 gives
     * null, and visible position 3 returns the day at index 2.
     */
    private ISScheduledAvailabilityDay getItemFromVisiblePosition(int visiblePosition) {
        int collectionPosition = visiblePosition - 1;
        return collectionPosition < 0 ? null : mAvailabilities.get(collectionPosition);
    }

    private int getRealItemCount() {
        return mAvailabilities.size();
    }

    /**
     * Row for a day without scheduled hours; tapping its hour block area selects the day.
     */
    public static class UnscheduledAvailabilityViewHolder extends AbstractAvailabilityViewHolder {
        public static final int LAYOUT_ID = R.layout.list_unscheduled_availability_row;

        @Bind(R.id.list_unscheduled_row_day_textview) TextView mDayTextView;
        @Bind(R.id.list_unscheduled_row_hour_block_layout) View mHourBlockLayout;

        public UnscheduledAvailabilityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mHourBlockLayout.setOnClickListener(v -> onHourBlockClick(v));
        }

        void onHourBlockClick(View v) {
            dayClicked();
        }

        @Override
        public void setAvailabilityDay(final ISScheduledAvailabilityDay availabilityDay) {
            super.setAvailabilityDay(availabilityDay);

            ISScheduleUtil.setDateForCell(availabilityDay.getDate(), TimeZone.getTimeZone("GMT"), mDayTextView);
        }
    }

    /**
     * Row for a day with hour blocks: shows the date, the blocks' hour ranges in bold joined by
     * the app's separator string, and, when enabled, a comma-separated zone list.
     */
    public static class ScheduledAvailabilityViewHolder extends AbstractAvailabilityViewHolder {
        public static final int LAYOUT_ID = R.layout.list_scheduled_availability_row;

        @Bind(R.id.list_schedule_row_day_textview) TextView mDayTextView;
        @Bind(R.id.list_schedule_row_hour_block_layout) View mHourBlockLayout;
        @Bind(R.id.list_schedule_row_hour_textview) TextView mHourBlockTextView;
        @Bind(R.id.list_schedule_row_zone_textview) TextView mZoneTextView;

        public ScheduledAvailabilityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mHourBlockLayout.setOnClickListener(v -> onHourBlockClick(v));
        }

        void onHourBlockClick(View v) {
            dayClicked();
        }

        /**
         * Overloads rather than overrides the single-argument setter, adding the zone flag; it
         * still routes through super.setAvailabilityDay so taps report this day.
         */
        public void setAvailabilityDay(final ISScheduledAvailabilityDay availabilityDay, boolean displayZones) {
            super.setAvailabilityDay(availabilityDay);

            ISScheduleUtil.setDateForCell(availabilityDay.getDate(), TimeZone.getTimeZone("GMT"), mDayTextView);

            String textSeparator = mHourBlockTextView.getResources().getString(R.string.text_separator);

            StringBuilder sb = new StringBuilder();
            ISAvailabilityBlockPresenter blockPresenter = new ISAvailabilityBlockPresenter();

            int size = availabilityDay.getBlocks().size();
            int i;
            // Blocks whose presenter gives no hour range are skipped, and the separator goes only
            // between appended ranges. For example, ranges 9-12, none, 14-17 build bold 9-12, the
            // separator, then bold 14-17.
            for (i = 0; i < size; i++) {
                ISAvailabilityBlock block = availabilityDay.getBlocks().get(i);
                blockPresenter.setAvailabilityBlock(block);
                String hourRange = blockPresenter.getHourRange();
                if (hourRange != null) {
                    if (sb.length() > 0) {
                        sb.append(textSeparator);
                    }
                    sb.append("<b>");
                    sb.append(hourRange);
                    sb.append("</b>");
                }
            }

            // The builder holds HTML bold tags, so it is parsed with Html.fromHtml rather than set
            // as plain text.
            mHourBlockTextView.setText(Html.fromHtml(sb.toString()));

            // The zone line is hidden when zones are off or the day has none; its text is rebuilt
            // only when shown, reusing the cleared builder.
            boolean show = displayZones && ILT.isNotEmpty(availabilityDay.getAvailabilityZones());
            ILV.setVisibility(mZoneTextView, show);
            if (show) {
                sb.setLength(0);

                size = availabilityDay.getAvailabilityZones().size();
                for (i = 0; i < size; i++) {
                    ISZone zone = availabilityDay.getAvailabilityZones().get(i);
                    sb.append(zone.getName());
                    // A comma goes after every zone but the last: zones A, B, C give "A, B, C".
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }

                mZoneTextView.setText(sb.toString());
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public static final int LAYOUT_ID = R.layout.list_scheduled_availability_header;

        @Bind(R.id.list_scheduled_header_textview) TextView mTitleTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void seTitle(String title) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * Shared base for the two day rows: keeps the bound day in a presenter and turns a tap into a
     * day-selected event.
     */
    public static abstract class AbstractAvailabilityViewHolder extends RecyclerView.ViewHolder {
        protected final ISApplication mApplication;
        protected final ISScheduledAvailabilityDayPresenter mPresenter = new ISScheduledAvailabilityDayPresenter();

        public AbstractAvailabilityViewHolder(View itemView) {
            super(itemView);

            mApplication = ISV.getApplication(itemView.getContext());
        }

        public void setAvailabilityDay(final ISScheduledAvailabilityDay availabilityDay) {
            mPresenter.setAvailabilityDay(availabilityDay);
        }

        protected void dayClicked() {
            // Posts whichever day the presenter holds from the most recent setAvailabilityDay
            // call.
            mApplication.getEventBus().post(new ISDaySelectedEvent(mPresenter.getScheduledAvailabilityDay()));
        }
    }
}
