/*
 * Feeds a RecyclerView with a schedule. Normally it shows a header at position 0, one row per
 * ISShiftDay at positions 1 through n, and an action footer at n+1; while the user is on vacation
 * it shows only the header and a single vacation row. setScheduledShifts and setShifts replace the
 * day list and notify the view. getItemCount and getItemViewType map positions to row kinds,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. The nested
 * holders get services through Dagger injection and views through ButterKnife. They turn taps into
 * events posted on the event bus for other code to handle.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.dashboard.schedule.VacationViewHolder;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISEstimatedEarningsHelpRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISPastShiftsRequestedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISPickupShiftRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISScheduleHelpRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISSchedulePreferencesRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISSchedulingTierLearnMoreRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISSetVacationRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISShiftSelectedEvent;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.schedule.shift.ISScheduledShifts;
import com.instacart.instashopper.v2.model.schedule.shift.ISShift;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDay;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISScheduleUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class ISScheduledShiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Row kind codes returned by getItemViewType and switched on by both onCreateViewHolder and
     * onBindViewHolder, so each value must stay distinct.
     */
    static final private int ROWTYPE_HEADER = 0;
    static final private int ROWTYPE_UNSCHEDULED = 1;
    static final private int ROWTYPE_SCHEDULED = 2;
    static final private int ROWTYPE_VACATION = 3;
    static final private int ROWTYPE_FOOTER = 4;
    static final private int ROWTYPE_CURRENTLY_ON_VACATION = 5;
    static final private int ROWTYPE_ESTIMATE_HEADER = 6;

    /**
     * Filled by injection in the constructor; read when binding the plain header to choose its
     * subtitle.
     */
    @Inject ISFeatureApi mISFeatureApi;

    /**
     * Days in display order, one per row at visible positions 1 through size. The list object
     * never changes; setShifts clears it and copies the new elements in.
     */
    private final List<ISShiftDay> mShifts = new ArrayList<>();
    private final Resources mResources;
    /**
     * Full schedule response kept for the estimate header. While it is null, position 0 is always
     * the plain header.
     */
    private ISScheduledShifts mScheduledShifts;
    /**
     * When true, the list collapses to the header plus one currently-on-vacation row, whatever
     * mShifts holds.
     */
    private boolean mIsOnVacation;

    public ISScheduledShiftAdapter(ISApplication application)
    {
        mResources = application.getResources();
        mScheduledShifts = null;
        // Fills mISFeatureApi, which onBindViewHolder reads for the plain header's subtitle.
        ISDaggerUtil.inject(this);
    }

    @Override
    public int getItemCount()
    {
        // Row count by case: on vacation it is 2. With no days it is 1, the header alone with no
        // footer. Otherwise it is days plus 2, so 7 days give 9 rows (header, 7 days, footer).
        if (mIsOnVacation)
        {
            return 2;   //Header, Vacation
        }
        else if (mShifts.size() == 0)
        {
            return 1;
        }
        else
        {
            // Header, one row per day, footer
            return mShifts.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int visiblePosition)
    {
        // Position 0 becomes the estimate header only when a schedule is stored, at least one day
        // exists, and the estimate status is set and not not_applicable. For example, a schedule
        // with 7 days and status below_hours gives ROWTYPE_ESTIMATE_HEADER, and the same schedule
        // with no days gives ROWTYPE_HEADER.
        if (visiblePosition == 0)
        {
            return (mScheduledShifts != null && mShifts.size() > 0 && mScheduledShifts.mEstimateStatus != null &&
                    mScheduledShifts.mEstimateStatus != ISScheduledShifts.ScheduleEstimateStatus.not_applicable)
                    ? ROWTYPE_ESTIMATE_HEADER : ROWTYPE_HEADER;
        }
        else if (mIsOnVacation)
        {
            // On vacation, getItemCount is 2, so only position 1 reaches this branch.
            return ROWTYPE_CURRENTLY_ON_VACATION;
        }
        else if (visiblePosition == mShifts.size() + 1)
        {
            // The footer sits one past the last day; with 7 days it is position 8. With no days
            // the count is 1, so this position is never asked for.
            return ROWTYPE_FOOTER;
        }
        else
        {
            // Positions 1 through size map to mShifts index position minus 1. A vacation day wins
            // over any shifts it has.
            ISShiftDay shiftDay = getItemFromVisiblePosition(visiblePosition);
            if (shiftDay.isOnVacation())
            {
                return ROWTYPE_VACATION;
            }
            else
            {
                // An empty shift list gives the unscheduled layout with its pickup, no-shifts or
                // locked message; otherwise the day shows its shift hours.
                return (ILT.isEmpty(shiftDay.getShifts()) ? ROWTYPE_UNSCHEDULED : ROWTYPE_SCHEDULED);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Rows fill the parent's width and wrap their height. The params are set by hand because
        // View.inflate with a null root applies no layout params from the layout's root element.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (viewType)
        {
            case ROWTYPE_HEADER:
            case ROWTYPE_ESTIMATE_HEADER:
            {
                View header;
                RecyclerView.ViewHolder holder;
                // The view type picks the holder class; getItemViewType uses the same condition as
                // onBindViewHolder, which casts the holder. The estimate header also needs at least
                // one day for its date range.
                if (viewType == ROWTYPE_ESTIMATE_HEADER)
                {
                    header = View.inflate(parent.getContext(), EstimateHeaderViewHolder.LAYOUT_ID, null);
                    header.setLayoutParams(params);
                    holder = new EstimateHeaderViewHolder(header);
                }
                else
                {
                    header = View.inflate(parent.getContext(), HeaderViewHolder.LAYOUT_ID, null);
                    header.setLayoutParams(params);
                    holder = new HeaderViewHolder(header);
                }
                return holder;
            }

            case ROWTYPE_SCHEDULED:
            {
                View view = View.inflate(parent.getContext(), ScheduledShiftViewHolder.LAYOUT_ID, null);
                view.setLayoutParams(params);
                return new ScheduledShiftViewHolder(view);
            }

            case ROWTYPE_UNSCHEDULED:
            {
                View view = View.inflate(parent.getContext(), UnscheduledShiftViewHolder.LAYOUT_ID, null);
                view.setLayoutParams(params);
                return new UnscheduledShiftViewHolder(view);
            }

            case ROWTYPE_VACATION:
            {
                View view = View.inflate(parent.getContext(), R.layout.list_scheduled_on_vacation_row, null);
                view.setLayoutParams(params);
                return new VacationViewHolder(view);
            }

            case ROWTYPE_CURRENTLY_ON_VACATION:
            {
                View view = View.inflate(parent.getContext(), CurrentlyOnVacationViewHolder.LAYOUT_ID, null);
                view.setLayoutParams(params);
                return new CurrentlyOnVacationViewHolder(view);
            }

            case ROWTYPE_FOOTER:
            {
                View footer = View.inflate(parent.getContext(), FooterViewHolder.LAYOUT_ID, null);
                footer.setLayoutParams(params);
                return new FooterViewHolder(footer);
            }
        }

        // Reached only for a view type not handled above; such a type falls back to an unscheduled
        // row.
        View view = View.inflate(parent.getContext(), UnscheduledShiftViewHolder.LAYOUT_ID, null);
        view.setLayoutParams(params);
        return new UnscheduledShiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int visiblePosition)
    {
        // Recomputes the row kind from the position, so each case knows which holder class
        // onCreateViewHolder made for it and can cast safely.
        switch(getItemViewType(visiblePosition))
        {
            case ROWTYPE_HEADER:
            case ROWTYPE_ESTIMATE_HEADER:
            {
                // The date range runs from the first to the last entry of mShifts in list order.
                // The estimate fields come from the stored schedule.
                if (mScheduledShifts != null && mShifts.size() > 0 && mScheduledShifts.mEstimateStatus != null &&
                    mScheduledShifts.mEstimateStatus != ISScheduledShifts.ScheduleEstimateStatus.not_applicable)
                {
                    EstimateHeaderViewHolder headerViewHolder = (EstimateHeaderViewHolder) holder;
                    headerViewHolder.setDateRange(mShifts.get(0).getDate(), mShifts.get(mShifts.size() - 1).getDate());
                    headerViewHolder.setScheduledShifts(mScheduledShifts);
                }
                else
                {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    // With no days the title is set to an empty string, so a recycled holder does
                    // not keep an earlier range.
                    if (mShifts.size() > 0)
                    {
                        String dateRange = ISScheduleUtil.getDayRange(mResources, mShifts.get(0).getDate(), mShifts.get(mShifts.size() - 1).getDate());
                        headerViewHolder.setDateRange(dateRange);
                    }
                    else
                    {
                        headerViewHolder.setDateRange("");
                    }

                    // The subtitle string depends on whether the pickup schedule feature is on.
                    if (mISFeatureApi.showPickupSchedule()) {
                        headerViewHolder.setSubtitle(R.string.is_schedule_titleHours);
                    } else {
                        headerViewHolder.setSubtitle(R.string.text_schedule);
                    }
                }
                break;
            }

            case ROWTYPE_SCHEDULED:
            {
                ScheduledShiftViewHolder scheduledViewHolder = (ScheduledShiftViewHolder) holder;
                // Never null here, because position 0 is always a header row.
                ISShiftDay shift = getItemFromVisiblePosition(visiblePosition);
                scheduledViewHolder.setShiftDay(shift);
                break;
            }

            case ROWTYPE_UNSCHEDULED:
            {
                UnscheduledShiftViewHolder unscheduledViewHolder = (UnscheduledShiftViewHolder) holder;
                ISShiftDay shift = getItemFromVisiblePosition(visiblePosition);
                unscheduledViewHolder.setShiftDay(shift);
                break;
            }

            case ROWTYPE_VACATION:
            {
                VacationViewHolder vacationViewHolder = (VacationViewHolder) holder;
                ISShiftDay shift = getItemFromVisiblePosition(visiblePosition);
                // Vacation rows show only the date, read in the device's default time zone.
                vacationViewHolder.setDate(shift.getDate(), TimeZone.getDefault());
                break;
            }

            // Footer and currently-on-vacation rows need no data for their position; their holders
            // set themselves up in their constructors.
            default:
            {
                break;
            }
        }
    }

    void setShifts(List<ISShiftDay> shifts, boolean isOnVacation)
    {
        // The size must be read before clear() so the notification can compare old and new day
        // counts.
        final int oldSize = mShifts.size();

        mShifts.clear();
        mIsOnVacation = isOnVacation;

        // A null list leaves mShifts empty, which with no vacation gives a header-only list.
        if (shifts != null)
        {
            mShifts.addAll(shifts);
        }

        final int newSize = mShifts.size();

        // Old and new day counts are passed, not row counts, so the fixed header and footer rows
        // are not part of these figures.
        ISV.updateRecyclerViewAdapter(this, oldSize, newSize);
    }

    public void setScheduledShifts(ISScheduledShifts scheduledShifts, boolean isOnVacation)
    {
        // A null schedule clears the days and the stored schedule, which turns position 0 back
        // into a plain header.
        setShifts(scheduledShifts == null ? null : scheduledShifts.getDays(), isOnVacation);
        mScheduledShifts = scheduledShifts;
    }

    /**
     * Maps a visible position to a day: position 1 gives index 0, and position n gives index n-1.
     * Position 0 returns null. Callers handle the footer position first, because index size would
     * throw from List.get.
     */
    private ISShiftDay getItemFromVisiblePosition(int visiblePosition)
    {
        // Position 0 is the header
        final int collectionPosition = (visiblePosition - 1);

        // Guards against the header position, which has no day behind it.
        if (collectionPosition < 0)
        {
            return null;
        }

        return mShifts.get(collectionPosition);
    }

    /**
     * Plain header showing the date range as its title and a subtitle from a string resource. It
     * has no injected fields, so only ButterKnife binding runs.
     */
    static public class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        static public final int LAYOUT_ID = R.layout.list_scheduled_shift_header;

        @Bind(R.id.list_scheduled_shift_header_title_textview) TextView mTitleTextView;
        @Bind(R.id.list_scheduled_shift_header_subtitle_textview) TextView mSubtitleTextView;

        public HeaderViewHolder(View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setDateRange(String dateRange)
        {
            mTitleTextView.setText(dateRange);
        }

        public void setSubtitle(@StringRes int resID)
        {
            mSubtitleTextView.setText(resID);
        }
    }

    /**
     * Header used when an earnings estimate applies. It shows the date range, then either the
     * estimate range or how many hours remain. Its button posts an estimated-earnings help event
     * carrying the dates shown.
     */
    static public class EstimateHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        static public final int LAYOUT_ID = R.layout.list_scheduled_shift_estimate_header;

        @Inject ISApplication mApplication;
        @Inject ILEventBus mEventBus;
        @Bind(R.id.is_estimateHeader_dateRange) TextView mDateRageTextView;
        @Bind(R.id.is_estimateHeader_estimateRange) TextView mEstimateTextView;
        @Bind(R.id.is_estimateHeader_subtitle) TextView mSubtitleTextView;
        @Bind(R.id.is_estimateHeader_view) Button mViewButton;
        /**
         * Set by setDateRange and read by onClick; null until the first bind.
         */
        private Date mStartDate;
        private Date mEndDate;

        public EstimateHeaderViewHolder(View itemView)
        {
            super(itemView);

            // Injection supplies mApplication and mEventBus for setDateRange and onClick.
            // ButterKnife.bind must come before the listener is attached, because mViewButton is
            // null until then.
            ISDaggerUtil.inject(this);
            ButterKnife.bind(this, itemView);

            mViewButton.setOnClickListener(this);
        }

        public void setDateRange(Date startDate, Date endDate)
        {
            mStartDate = startDate;
            mEndDate = endDate;

            String dateRange = ISScheduleUtil.getDayRange(mApplication.getResources(), startDate, endDate);

            mDateRageTextView.setText(dateRange);
        }

        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.is_estimateHeader_view:
                    // If the button is tapped before any range is set, the event is posted without
                    // dates.
                    if (mStartDate != null && mEndDate != null)
                    {
                        mEventBus.post(new ISEstimatedEarningsHelpRequestEvent(mStartDate, mEndDate));
                    }
                    else
                    {
                        mEventBus.post(new ISEstimatedEarningsHelpRequestEvent());
                    }
                    break;
            }
        }

        void setScheduledShifts(ISScheduledShifts scheduledShifts)
        {
            // below_hours hides the estimate and says how many hours are still needed; every other
            // status shows the estimate range with the generic subtitle.
            if (scheduledShifts.mEstimateStatus == ISScheduledShifts.ScheduleEstimateStatus.below_hours)
            {

                ILV.setVisibility(mEstimateTextView, false);

                // Remaining hours are rounded up to a whole number: a threshold of 20 and a total
                // of 17.5 give ceil(2.5) = 3.
                int hoursToGo = (int) Math.ceil(scheduledShifts.mTotalHoursThreshold - scheduledShifts.mTotalHours);
                String subtitle = mApplication.getString(R.string.is_estimateHeader_belowHours, hoursToGo);
                mSubtitleTextView.setText(subtitle);
            }
            else
            {
                ILV.setVisibility(mEstimateTextView, true);

                // Low and high estimates are each formatted with the no-cents currency string and
                // then joined into one range string.
                String lowRange = mApplication.getString(R.string.is_format_moneyCurrencyNoCents, scheduledShifts.mEstimate.getRoundedLow());
                String highRange = mApplication.getString(R.string.is_format_moneyCurrencyNoCents, scheduledShifts.mEstimate.getRoundedHigh());
                String estimateRange = mApplication.getString(R.string.is_estimateRange, lowRange, highRange);
                mEstimateTextView.setText(estimateRange);
                mSubtitleTextView.setText(R.string.is_text_estimatedEarnings);
            }
        }
    }

    /**
     * Row for a day that has shifts: the day label, optional peak-level flames, and an
     * HTML-formatted list of shift hours. Tapping the hour block posts ISShiftSelectedEvent for
     * the day bound last.
     */
    static public class ScheduledShiftViewHolder extends RecyclerView.ViewHolder
    {
        static public final int LAYOUT_ID = R.layout.list_scheduled_shift_row;

        @Inject ISApplication mApplication;
        @Inject ISDbApi mDbApi;
        @Inject ISFeatureApi mFeatureApi;
        @Bind(R.id.list_scheduled_shift_row_day_textview) TextView mDayTextView;
        @Bind(R.id.list_scheduled_shift_row_day_peak_level_view) ImageView mDayPeakLevelView;
        @Bind(R.id.list_scheduled_shift_row_hour_block_layout) View mHourBlockLayout;
        @Bind(R.id.list_scheduled_shift_row_hour_textview) TextView mHourBlockTextView;

        private ISShiftDay mShiftDay;

        public ScheduledShiftViewHolder(View itemView)
        {
            super(itemView);

            ISDaggerUtil.inject(this);
            ButterKnife.bind(this, itemView);

            // The lambda reads mShiftDay at tap time, so a recycled holder reports whichever day
            // it was bound to most recently.
            mHourBlockLayout.setOnClickListener((view) -> mApplication.getEventBus().post(new ISShiftSelectedEvent(mShiftDay)));
        }

        public void setShiftDay(ISShiftDay shiftDay)
        {
            mShiftDay = shiftDay;

            ISScheduleUtil.setDateForCell(shiftDay.getDate(), TimeZone.getDefault(), mDayTextView);

            // Flames show only when the day's peak level is positive and variable wages are on.
            // The bitmap is still built from the peak level when the view is hidden.
            ILV.setVisibility(mDayPeakLevelView, shiftDay.getPeakLevel() > 0 && mFeatureApi.hasVariableWages());
            mDayPeakLevelView.setImageBitmap(ISV.getRepeatingImage(mDayPeakLevelView.getContext(),
                    shiftDay.getPeakLevel(), R.drawable.ic_flame, R.dimen.is_corner_radius));

            Resources res = mHourBlockTextView.getResources();
            Locale locale = res.getConfiguration().locale;
            String textSeparator = res.getString(R.string.text_separator);

            // Role names are printed only when the driver has more than one role.
            boolean showRole = mDbApi.getDriver().getRoles().size() > 1;
            StringBuilder builder = new StringBuilder();
            for (int i = 0, s = shiftDay.getShifts().size(); i < s; i++)
            {
                ISShift shift = shiftDay.getShifts().get(i);
                // A shift missing its start or its end is skipped entirely, including its
                // separator, so it leaves no gap in the text.
                if (shift.getStartsAt() == null || shift.getEndsAt() == null)
                {
                    continue;
                }

                String hours = ISScheduleUtil.getHours(
                        shift.getStartsAt(), shift.getStartsAtTimeZone(),
                        shift.getEndsAt(), shift.getEndsAtTimeZone(), locale);
                // Builds markup for Html.fromHtml: bold hours, then an optional smaller tinted
                // line with the role, and the warehouse location below it.
                // The separator goes before every shown entry except the first.
                if (builder.length() > 0)
                {
                    builder.append(textSeparator);
                }
                builder.append("<b>").append(hours).append("</b>");
                // The small tinted block is opened only if there is a role to show or a location;
                // a shift with neither ends right after its bold hours. For example, with one role
                // and one location the output is bold hours, a break, the role, another break,
                // then the location.
                if ((showRole && shift.getRole() != null) || shift.getWarehouseLocation() != null)
                {
                    // New line
                    builder.append("<small><br><font color='#D6EBCF'>");

                    boolean hasRole = showRole && shift.getRole() != null;
                    if (hasRole)
                    {
                        builder.append(shift.getRole().getName());
                    }

                    if (shift.getWarehouseLocation() != null)
                    {
                        // Append location in a new Line
                        if (hasRole)
                        {
                            // The break between role and location appears only when both are
                            // present, so a location alone follows the opening break directly.
                            builder.append("<br>");
                        }

                        builder.append(ISScheduleUtil.getWarehouseLocationDisplayName(shift.getWarehouseLocation()));
                    }
                    builder.append("</font></small>");
                }
            }
            // If no shift had both times, the builder is empty and the hour text is cleared.
            mHourBlockTextView.setText(Html.fromHtml(builder.toString()));
        }
    }

    /**
     * Row for a day without scheduled shifts. It shows one of three messages: a lock notice with
     * the unlock date, a pickup prompt when shifts can be picked up, or a no-shifts message.
     * Tapping the hour layout posts ISShiftSelectedEvent for the bound day while the layout is
     * enabled.
     */
    static public class UnscheduledShiftViewHolder extends RecyclerView.ViewHolder
    {
        static public final int LAYOUT_ID = R.layout.list_unscheduled_shift_row;

        @Inject ISApplication mApplication;
        @Inject ISFeatureApi mFeatureApi;
        @Bind(R.id.list_unscheduled_shift_row_day_textview) TextView mDayTextView;
        @Bind(R.id.list_unscheduled_shift_row_day_peak_level_view) ImageView mDayPeakLevelView;
        @Bind(R.id.list_unscheduled_shift_row_hour_block_layout) View mHourShiftLayout;
        @Bind(R.id.list_unscheduled_shift_row_pickup_shift_textview) View mPickupShiftTextView;
        @Bind(R.id.list_unscheduled_shift_row_no_shifts_textview) TextView mNoShiftsForPickupTextView;
        @Bind(R.id.list_unscheduled_shift_row_locked_textview) TextView mLockedShiftsForPickupTextView;
        @Bind(R.id.list_unscheduled_shift_row_hour_textview) View mUnscheduledHeaderView;

        /**
         * Read by the click listener set in the constructor, so it always reflects the last day
         * bound.
         */
        protected ISShiftDay mShiftDay;

        public UnscheduledShiftViewHolder(View itemView)
        {
            super(itemView);

            ISDaggerUtil.inject(this);
            ButterKnife.bind(this, itemView);

            mHourShiftLayout.setOnClickListener((view -> mApplication.getEventBus().post(new ISShiftSelectedEvent(mShiftDay))));
        }

        public void setShiftDay(ISShiftDay shiftDay)
        {
            mShiftDay = shiftDay;

            ISScheduleUtil.setDateForCell(shiftDay.getDate(), TimeZone.getDefault(), mDayTextView);
            ILV.setVisibility(mDayPeakLevelView, shiftDay.getPeakLevel() > 0 && mFeatureApi.hasVariableWages());
            mDayPeakLevelView.setImageBitmap(ISV.getRepeatingImage(mDayPeakLevelView.getContext(), shiftDay.getPeakLevel(), R.drawable.ic_flame, R.dimen.is_corner_radius));

            // Pickup is offered when ILT.isEmpty reports the day's pickup-available list as
            // non-empty.
            boolean showPickupShift = !ILT.isEmpty(shiftDay.getPickupAvailable());

            // A locked day shows only the lock message and disables the row, whatever pickup
            // shifts exist.
            if (shiftDay.isLocked())
            {
                ILV.setVisibility(mPickupShiftTextView, false);
                ILV.setVisibility(mNoShiftsForPickupTextView, false);
                ILV.setVisibility(mLockedShiftsForPickupTextView, true);
                ILV.setVisibility(mUnscheduledHeaderView, false);

                String unlockDate = mApplication.getString(R.string.format_locked_shift,
                        ISScheduleUtil.getDateForLockedCell(shiftDay.getUnlockDate(), TimeZone.getDefault()));

                mLockedShiftsForPickupTextView.setText(unlockDate);

                // Taps on a disabled view do not fire its click listener, so a locked day posts no
                // selection event.
                mHourShiftLayout.setEnabled(false);
            }
            else
            {
                ILV.setVisibility(mPickupShiftTextView, showPickupShift);
                ILV.setVisibility(mNoShiftsForPickupTextView, !showPickupShift);
                ILV.setVisibility(mLockedShiftsForPickupTextView, false);
                // The hour label shows only when the pickup schedule feature is off.
                ILV.setVisibility(mUnscheduledHeaderView, !mFeatureApi.showPickupSchedule());

                // Only the feature-on case replaces the no-shifts text; otherwise the text from
                // the layout is kept.
                if (mFeatureApi.showPickupSchedule()) {
                    mNoShiftsForPickupTextView.setText(mApplication.getString(R.string.is_noHoursAvailable));
                }

                // Both branches set every visibility and the enabled state, so a recycled holder
                // does not carry over the previous day's state.
                mHourShiftLayout.setEnabled(showPickupShift);
            }
        }
    }

    /**
     * Shown as the only row after the header while on vacation. Its button posts a set-vacation
     * request on the application's event bus.
     */
    static public class CurrentlyOnVacationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        static public final int LAYOUT_ID = R.layout.list_scheduled_shift_on_vacation_row;

        @Inject ISApplication mApplication;

        public CurrentlyOnVacationViewHolder(View itemView)
        {
            super(itemView);

            ISDaggerUtil.inject(this);
            ButterKnife.bind(this, itemView);

            // The button is found directly by id rather than through a bound field.
            itemView.findViewById(R.id.list_scheduled_shift_on_vacation_button).setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            switch (view.getId())
            {
                case R.id.list_scheduled_shift_on_vacation_button:
                    mApplication.getEventBus().post(new ISSetVacationRequestEvent());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Footer of schedule actions. Each tappable text posts its own request event on the injected
     * bus. Visibility of the preferences, help and scheduling-tier sections is decided once, at
     * creation, from feature flags and the driver's scheduling tier.
     */
    static public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        static public final int LAYOUT_ID = R.layout.list_scheduled_shift_footer;

        @Inject ISApplication mApplication;
        @Inject ILEventBus mEventBus;
        @Inject ISDbApi mDbApi;
        @Inject ISFeatureApi mFeatureApi;

        @Bind(R.id.list_schedule_footer_pickup_shifts_textview) View mPickupShiftsTextView;
        @Bind(R.id.list_schedule_footer_past_shifts_textview) TextView mPastShiftsTextView;
        @Bind(R.id.list_schedule_footer_set_vacation_textview) View mVacationTextView;
        @Bind(R.id.list_schedule_footer_schedule_preferences_container) View mPreferencesContainer;
        @Bind(R.id.list_schedule_footer_help_container) View mHelpContainer;
        @Bind(R.id.list_schedule_footer_schedule_preferences_textview) View mPreferencesTextView;
        @Bind(R.id.list_schedule_footer_scheduling_tier_learn_more_container) View mSchedulingTierInfoContainer;
        @Bind(R.id.list_schedule_footer_scheduling_tier_learn_more_textview) View mSchedulingTierInfoTextView;
        @Bind(R.id.list_schedule_footer_schedule_help_textview) View mHelpTextView;

        public FooterViewHolder(View itemView)
        {
            super(itemView);

            ISDaggerUtil.inject(this);
            ButterKnife.bind(this, itemView);

            // Visibility is set in the constructor rather than at bind time, so a flag change
            // shows only in footers created afterwards.
            ILV.setVisibility(mPreferencesContainer, !mFeatureApi.showPickupSchedule());
            // The tier info section is hidden when the driver is in the not-applicable scheduling
            // tier.
            ILV.setVisibility(mSchedulingTierInfoContainer, !mDbApi.getDriver().inNotApplicableSchedulingTier());
            ILV.setVisibility(mHelpContainer, !mFeatureApi.showPickupSchedule());

            if (mFeatureApi.showPickupSchedule()) {
                mPastShiftsTextView.setText(mApplication.getString(R.string.is_schedule_pastHours));
            }

            // Listeners go on the text views, while the containers above only control visibility.
            mPickupShiftsTextView.setOnClickListener(this);
            mPastShiftsTextView.setOnClickListener(this);
            mVacationTextView.setOnClickListener(this);
            mPreferencesTextView.setOnClickListener(this);
            mSchedulingTierInfoTextView.setOnClickListener(this);
            mHelpTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // Dispatches on the clicked view's id. Each case matches one listener set in the
            // constructor, and any other id does nothing.
            switch (view.getId())
            {
                case R.id.list_schedule_footer_pickup_shifts_textview:
                    mEventBus.post(new ISPickupShiftRequestEvent());
                    break;

                case R.id.list_schedule_footer_scheduling_tier_learn_more_textview:
                    mEventBus.post(new ISSchedulingTierLearnMoreRequestEvent());
                    break;

                case R.id.list_schedule_footer_past_shifts_textview:
                    mEventBus.post(new ISPastShiftsRequestedEvent());
                    break;

                case R.id.list_schedule_footer_set_vacation_textview:
                    mEventBus.post(new ISSetVacationRequestEvent());
                    break;

                case R.id.list_schedule_footer_schedule_preferences_textview:
                    mEventBus.post(new ISSchedulePreferencesRequestEvent());
                    break;

                case R.id.list_schedule_footer_schedule_help_textview:
                    mEventBus.post(new ISScheduleHelpRequestEvent());
                    break;
            }
        }
    }
}
