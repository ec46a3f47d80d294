/*
 * Lists one day's shift hours as checkable rows under a single header row, and lets the user claim
 * or unclaim each hour in place. Position 0 is the header and position n shows hour n-1, so every
 * position-based method shifts by one. Tapping an enabled hour does three things: it flips the
 * claimed flag on the shared ISShiftDayAvailability object, posts a changed-hours event on the
 * application bus, and may show a warning when a slot not on the whole hour is unclaimed. Callers
 * read the edited objects back through getShiftDayAvailability.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISHasChangedShiftHoursEvent;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDayAvailabilities;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDayAvailability;
import com.instacart.instashopper.v2.util.ISScheduleUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ISShiftHoursAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ROWTYPE_HEADER = 0;
    private static final int ROWTYPE_HOURS = 1;
    private final List<ISShiftDayAvailability> mHours = new ArrayList<>();
    /**
     * When true, the half-hour warning is never shown.
     */
    private final boolean mShiftProposal;
    /**
     * Shared by every row through the inner holders, so the warning shows at most once per
     * adapter, not once per row.
     */
    private boolean mShownHalfHourWarning;

    public ISShiftHoursAdapter(boolean isShiftProposal) {
        mShiftProposal = isShiftProposal;
    }

    @Override
    public int getItemViewType(int visiblePosition) {
        // Only position 0 is the header; every other position is an hour row.
        return visiblePosition == 0 ? ROWTYPE_HEADER : ROWTYPE_HOURS;
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the header; three hours give four rows.
        return mHours.isEmpty() ? 0 : mHours.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams
                        .WRAP_CONTENT);
        View v;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ROWTYPE_HEADER:
                v = View.inflate(parent.getContext(), HeaderViewHolder.LAYOUT_ID, null);
                v.setLayoutParams(params);
                holder = new HeaderViewHolder(v);
                break;
            default:
                v = View.inflate(parent.getContext(), HourViewHolder.LAYOUT_ID, null);
                v.setLayoutParams(params);
                holder = new HourViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int visiblePosition) {
        switch (getItemViewType(visiblePosition)) {
            // Header rows take no data, so only hour rows look up an item.
            case ROWTYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                break;
            case ROWTYPE_HOURS:
                HourViewHolder hourViewHolder = (HourViewHolder) holder;
                // Position 1 reads mHours[0]; the lookup's null branch only covers position 0,
                // which never reaches this case.
                ISShiftDayAvailability hour = getItemFromVisiblePosition(visiblePosition);
                hourViewHolder.setHour(hour);
                break;
        }
    }

    private ISShiftDayAvailability getItemFromVisiblePosition(int visiblePosition) {
        int collectionPosition = visiblePosition - 1;
        return collectionPosition < 0 ? null : mHours.get(collectionPosition);
    }

    public List<ISShiftDayAvailability> getShiftDayAvailability() {
        // Returns the live list, not a copy, so claims made by taps show up for the caller, and
        // later setAvailabilityHours calls change what it holds.
        return mHours;
    }

    public void setAvailabilityHours(ISShiftDayAvailabilities shiftDayAvailabilities) {
        mHours.clear();
        if (shiftDayAvailabilities != null) {
            // The list is copied, but its entries are the same objects, so claiming an hour
            // changes the objects the caller supplied.
            mHours.addAll(shiftDayAvailabilities.getShiftAvailability());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns an index into mHours, not an adapter position; add one to get the row. If no hour
     * qualifies, or the list is empty, it returns 0, the same as when the first hour qualifies.
     */
    public int getFirstHourAvailable() {
        for (int i = 0; i < mHours.size(); i++) {
            ISShiftDayAvailability hour = mHours.get(i);
            if (!hour.isAlreadyScheduled() && !hour.isUnavailable()) {
                return i;
            }
        }
        return 0;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public static final int LAYOUT_ID = R.layout.list_shift_hour_header;

        @Bind(R.id.list_shift_hour_header_textview)
        TextView mTitleTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Not static, so taps can read the adapter's proposal flag and set its shared warning flag.
     */
    public class HourViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View mItemView;
        private final ILEventBus mEventBus;
        static final int LAYOUT_ID = R.layout.list_shift_hour_row;
        @Bind(R.id.list_shift_hour_row_checkedtextview)
        CheckedTextView mCheckedTextView;
        @Bind(R.id.list_shift_hour_row_already_scheduled_textview)
        TextView mAlreadyScheduledTextView;
        private ISShiftDayAvailability mHour;

        public HourViewHolder(View itemView) {
            super(itemView);
            mEventBus = ISV.getApplication(itemView.getContext()).getEventBus();

            ButterKnife.bind(this, itemView);
            mItemView = itemView;
            mItemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            boolean newClaimedValue = !mHour.isClaimed();
            // The check mark is changed directly instead of rebinding the row, then the model flag
            // is set to match.
            mCheckedTextView.setChecked(newClaimedValue);
            mHour.claim(newClaimedValue);
            // The event is built with no arguments, so listeners learn only that something
            // changed.
            mEventBus.post(new ISHasChangedShiftHoursEvent());

            showHalfHourWarningIfNeeded(newClaimedValue);
        }

        public void setHour(ISShiftDayAvailability hour) {
            mHour = hour;

            Resources resources = mCheckedTextView.getResources();
            Locale locale = resources.getConfiguration().locale;

            String hours = ISScheduleUtil.getHours(hour.getAdjustedStartsAt(), hour
                            .getStartsAtTimeZone(),
                    hour.getEndsAt(), hour.getEndsAtTimeZone(), locale);
            mCheckedTextView.setText(hours);

            ILV.setVisibility(mAlreadyScheduledTextView, hour.isAlreadyScheduled());
            // Already-scheduled hours show as checked even when they are not claimed here.
            mCheckedTextView.setChecked(hour.isClaimed() || hour.isAlreadyScheduled());

            // Set up padding tweaks based on whether or not this hours has a description of what it is
            int paddingResId = hour.isAlreadyScheduled() ? R.dimen.shift_hour_item_padding_with_description :
                    R.dimen.shift_hour_item_padding_without_description;

            int itemPadding = mItemView.getResources().getDimensionPixelSize(paddingResId);
            // The same pixel value pads the row's top and the check text's bottom.
            mItemView.setPadding(0,itemPadding,0,0);
            mCheckedTextView.setPadding(0,0,0,itemPadding);


            // A disabled row ignores taps, so onClick runs only for rows that isEnabled accepts.
            mItemView.setEnabled(isEnabled());
        }

        /**
         * An hour that was claimed when loaded can be toggled only if it is cancelable, even when
         * it is also marked scheduled. Otherwise a row is enabled unless the hour is already
         * scheduled or unavailable.
         */
        private boolean isEnabled() {
            if (mHour.getClaimedInitialValue()) {
                return mHour.isCancelable();
            }

            return !(mHour.isAlreadyScheduled() || mHour.isUnavailable());
        }

        private void showHalfHourWarningIfNeeded(final boolean newClaimedValue) {
            // The warning needs all three: not a proposal, an unclaim rather than a claim, and no
            // earlier warning from any row of this adapter.
            if (mShiftProposal) return;
            if (newClaimedValue) return;
            if (mShownHalfHourWarning) return;

            Date startsAt = mHour.getStartsAt();
            Date endsAt = mHour.getEndsAt();
            // Any start or end off the hour counts: 9:30–11:00 triggers the warning, 9:00–11:00
            // does not. Date's minute getter reads the device's default time zone.
            if (startsAt.getMinutes() != 0 || endsAt.getMinutes() != 0) {
                mShownHalfHourWarning = true;
                showHalfHourWarningDialog();
            }
        }

        private void showHalfHourWarningDialog() {
            // The OK button has no listener, so the dialog only informs; the unclaim has already
            // happened.
            new AlertDialog.Builder(mCheckedTextView.getContext()).setTitle(R.string.title_wait)
                    .setMessage(R.string.is_schedule_unclaimHalfHour)
                    .setPositiveButton(R.string.is_text_ok, null)
                    .show();
        }
    }
}
