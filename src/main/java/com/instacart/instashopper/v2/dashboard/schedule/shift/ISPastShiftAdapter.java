/*
 * Feeds a RecyclerView with one header row followed by one row per shift held in mShifts. Position
 * 0 is always the header, so getItemCount is the shift count plus one and
 * getItemFromVisiblePosition subtracts one to index the list. setShifts replaces the list contents
 * and hands the old and new counts to ISV.updateRecyclerViewAdapter so the view can refresh. Each
 * row type has its own holder class, which looks up its views once when it is created.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.schedule.old.scheduled.ISShiftDayOld;
import com.instacart.instashopper.v2.model.schedule.shift.ISShift;
import com.instacart.instashopper.v2.view.ISV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class ISPastShiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    //===============================================================================================
    // Members
    //===============================================================================================

    private final List<ISShift> mShifts = new ArrayList<>();

    //===============================================================================================
    // View Holder and Row Type Constants
    //===============================================================================================

    private static final int ROWTYPE_HEADER = 0;
    /**
     * getItemViewType returns only these two values, and onCreateViewHolder treats any value other
     * than the header as a shift row.
     */
    private static final int ROWTYPE_SHIFT = 2;

    @Override
    public int getItemViewType(int visiblePosition)
    {
        // Because the header is always first, only position 0 is a header. With three shifts,
        // positions 1 to 3 are shift rows.
        if (visiblePosition == 0) {
            return ROWTYPE_HEADER;
        }
        return ROWTYPE_SHIFT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder = null;
        // Rows are inflated with no parent, so these params are set explicitly to fill the list's
        // width and wrap the row's height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        switch(viewType)
        {
            case ROWTYPE_HEADER: {
                View view = View.inflate(parent.getContext(), HeaderViewHolder.LAYOUT_ID, null);
                view.setLayoutParams(params);
                viewHolder = new HeaderViewHolder(view);
                break;
            }
            default: {
                View view = View.inflate(parent.getContext(), ScheduledAvailabilityViewHolder.LAYOUT_ID, null);
                view.setLayoutParams(params);
                viewHolder = new ScheduledAvailabilityViewHolder(view);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int visiblePosition)
    {
        // The holder is cast to the class that onCreateViewHolder built for the same type. The
        // cast holds because both methods decide the type through getItemViewType.
        switch (getItemViewType(visiblePosition))
        {
            case ROWTYPE_HEADER: {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                break;
            }
            case ROWTYPE_SHIFT:
            {
                ScheduledAvailabilityViewHolder scheduledViewHolder = (ScheduledAvailabilityViewHolder) holder;
                ISShift shift = getItemFromVisiblePosition(visiblePosition);
                ISShiftDayOld shiftDay = null;
                scheduledViewHolder.setShiftDay(shiftDay);
                break;
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // The extra one is the header row, so an empty or null shift list still shows one row.
        return mShifts.size() + 1;
    }

    /**
     * @param shifts List of ISShift objects.
     */
    public void setShifts(List<ISShift> shifts)
    {
        // Replace the existing list of shifts.
        int oldCount = mShifts.size();
        // Shifts are copied into the adapter's own list, so later changes to the caller's list are
        // not seen here. A null argument just empties the adapter.
        mShifts.clear();
        if (shifts != null) {
            mShifts.addAll(shifts);
        }
        int newCount = mShifts.size();

        // Notify the recycler view that the dataset has been updated.
        ISV.updateRecyclerViewAdapter(this, oldCount, newCount);
    }

    /**
     * @param visiblePosition Position in the list, including the header row.
     * @return ISShift object for the given position or null if it is the header.
     */
    private ISShift getItemFromVisiblePosition(int visiblePosition)
    {
        // Visible position 0 gives -1 and returns null, and position 2 reads mShifts index 1. A
        // position past the end makes List.get throw.
        int collectionPosition = visiblePosition - 1;
        if (collectionPosition < 0) {
            return null;
        }
        return mShifts.get(collectionPosition);
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public static final int LAYOUT_ID = R.layout.list_scheduled_shift_header;
        public final TextView titleTextView;

        public HeaderViewHolder(View itemView)
        {
            super(itemView);
            // The title view is looked up once per holder rather than on every bind.
            this.titleTextView = (TextView) itemView.findViewById(R.id.list_scheduled_shift_header_title_textview);
        }
    }

    private static class ScheduledAvailabilityViewHolder extends RecyclerView.ViewHolder
    {
        public static final int LAYOUT_ID = R.layout.list_scheduled_shift_row;
        /**
         * The pattern puts the abbreviated weekday on one line and the day of month under it, in
         * US English, so a Monday the 5th shows Mon above 5.
         */
        private static final SimpleDateFormat FORMATTER = new SimpleDateFormat("EEE\nd", Locale.US);

        private final TextView dayTextView;

        protected ISApplication mApplication;

        public ScheduledAvailabilityViewHolder(View itemView)
        {
            super(itemView);
            // The application is looked up once from the row's context and kept for as long as the
            // holder lives.
            mApplication = ISV.getApplication(itemView.getContext());

            this.dayTextView = (TextView) itemView.findViewById(R.id.list_scheduled_shift_row_day_textview);
        }

        /**
         * @param shiftDay The presenter for this scheduled availability object.
         */
        public void setShiftDay(ISShiftDayOld shiftDay)
        {
            // Set the day textview.
            if (shiftDay != null) {
                // This runs only for a non-null shiftDay. With null, the text is left unchanged,
                // so a recycled row keeps whatever day it showed before.
                String formattedDate = FORMATTER.format(shiftDay.getDate());
                dayTextView.setText(formattedDate);
            }
        }
    }
}
