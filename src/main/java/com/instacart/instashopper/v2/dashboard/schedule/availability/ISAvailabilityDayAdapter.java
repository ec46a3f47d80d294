/*
 * Lists one day's availability blocks in a RecyclerView, one time-range row per block, followed by
 * an optional footer row. setAvailability swaps in the day and hands the old and new block counts
 * to ISV.updateRecyclerViewAdapter. The counting, typing and binding methods then read blocks
 * through getBlocks, which turns a missing day or block list into an empty list. The footer
 * appears only when a day is set and its last block, if any, has both times. Clicks are not
 * handled here: both holders post add, start-time, end-time and remove events on the application's
 * event bus.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISAddBlockEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISEndTimeClickedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISRemoveBlockClickedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISStartTimeClickedEvent;
import com.instacart.instashopper.v2.model.presenter.ISAvailabilityBlockPresenter;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlock;
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.Collections;
import java.util.List;

public class ISAvailabilityDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any position past the last block is the footer; every other position is a time-range row.
     */
    private static final int ROWTYPE_TIME_RANGE = 0;
    private static final int ROWTYPE_FOOTER = 1;

    /**
     * Null until setAvailability is called, or after it is passed null; with no day there are no
     * rows at all, not even the footer.
     */
    private ISScheduledAvailabilityDay mScheduledAvailabilityDay;

    @Override
    public int getItemCount() {
        // Example: three blocks whose last block has both times give 3 + 1 = 4 rows; if that last
        // block lacks an end time, the footer is hidden and the count stays 3.
        int totalCount = getBlocks().size();
        if (showFooter()) {
            totalCount += 1;
        }
        return totalCount;
    }

    @Override
    public int getItemViewType(final int position) {
        int rowType = ROWTYPE_TIME_RANGE;
        // With three blocks, position 3 is the footer; this relies on the footer being the only
        // row after the blocks.
        if (position >= getBlocks().size()) {
            rowType = ROWTYPE_FOOTER;
        }
        return rowType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Rows fill the list width and wrap their content; the layouts are inflated without a
        // parent, so these params are set explicitly.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case ROWTYPE_FOOTER:
                View itemLayoutView = View.inflate(parent.getContext(), FooterViewHolder.LAYOUT_ID, null);
                itemLayoutView.setLayoutParams(layoutParams);
                holder = new FooterViewHolder(itemLayoutView);
                break;
            case ROWTYPE_TIME_RANGE:
            // Unknown view types fall back to a time-range row.
            default:
                itemLayoutView = View.inflate(parent.getContext(), TimeRangeViewHolder.LAYOUT_ID, null);
                itemLayoutView.setLayoutParams(layoutParams);
                holder = new TimeRangeViewHolder(itemLayoutView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Recomputing the type for this position gives the same type the holder was created for,
        // which makes the casts below match.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case ROWTYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                footerHolder.setDay(mScheduledAvailabilityDay);
                break;
            case ROWTYPE_TIME_RANGE:
            default:
                TimeRangeViewHolder timeRangeHolder = (TimeRangeViewHolder) holder;
                ISAvailabilityBlock timeRange = getBlocks().get(position);
                timeRangeHolder.setAvailabilityBlock(timeRange);
                break;
        }
    }

    public void setAvailability(final ISScheduledAvailabilityDay dayAvailability) {
        // Both counts are taken before the field is replaced and cover blocks only, not the
        // footer; a null day counts as zero.
        final int prevCount = mScheduledAvailabilityDay == null ? 0 : mScheduledAvailabilityDay.getBlocks().size();
        final int newCount = dayAvailability == null ? 0 : dayAvailability.getBlocks().size();
        mScheduledAvailabilityDay = dayAvailability;
        ISV.updateRecyclerViewAdapter(this, prevCount, newCount);
    }

    private boolean showFooter() {
        boolean show = false;
        if (mScheduledAvailabilityDay != null) {
            final int blocksCount = getBlocks().size();
            ISAvailabilityBlock lastBlock = blocksCount == 0 ? null : getBlocks().get(blocksCount - 1);
            // && binds tighter than ||, so the footer shows when there are no blocks or when the
            // last block has both a start and an end; a block still missing a time hides the add
            // button.
            show = lastBlock == null || lastBlock.getStartAt() != null && lastBlock.getEndAt() != null;
        }
        return show;
    }

    private List<ISAvailabilityBlock> getBlocks() {
        // Guards against both a null day and a null block list, so callers can always use size()
        // and get().
        final List<ISAvailabilityBlock> blocks = mScheduledAvailabilityDay != null &&
                mScheduledAvailabilityDay.getBlocks() != null ?
                mScheduledAvailabilityDay.getBlocks() : Collections.<ISAvailabilityBlock>emptyList();
        return blocks;
    }

    /**
     * Footer row: an empty-list view plus an add button whose label depends on whether the day has
     * any blocks.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final int LAYOUT_ID = R.layout.list_availability_day_footer;
        @Bind(R.id.list_availability_day_footer_empty_list_textview)
        View mEmptyView;
        @Bind(R.id.list_availability_day_footer_button)
        Button mAddTimeRangeButton;

        private final ILEventBus mEventBus;

        public FooterViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The bus is fetched once per holder, from the application reached through the view's
            // context.
            mEventBus = ISV.getApplication(itemView.getContext()).getEventBus();
            mAddTimeRangeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.list_availability_day_footer_button:
                    // The event carries the footer's adapter position, which equals the current
                    // block count; RecyclerView reports NO_POSITION if the row is tapped while
                    // being removed.
                    mEventBus.post(new ISAddBlockEvent(getAdapterPosition()));
                    break;
            }
        }

        public void setDay(final ISScheduledAvailabilityDay day) {
            // The empty view shows only for a set day with no blocks; a null day hides it but
            // still gives the button the first-range label.
            final boolean showEmptyView = day != null && ILT.isEmpty(day.getBlocks());
            ILV.setVisibility(mEmptyView, showEmptyView);
            final int addButtonTextId = day == null || ILT.isEmpty(day.getBlocks()) ?
                    R.string.text_add_a_time_range : R.string.text_add_another_time_range;
            mAddTimeRangeButton.setText(addButtonTextId);
        }
    }

    /**
     * Time-range row: shows a block's start and end as tappable text, and a remove control that
     * appears only once both times are set.
     */
    public static class TimeRangeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final int LAYOUT_ID = R.layout.list_availability_day_row;

        @Bind(R.id.list_availability_day_row_from_button)
        TextView mFromTextView;
        @Bind(R.id.list_availability_day_row_until_button)
        TextView mUntilTextView;
        @Bind(R.id.list_availability_day_row_remove_separator)
        View mRemoveButtonSeparator;
        @Bind(R.id.list_availability_day_row_remove_button)
        View mRemoveButton;

        /**
         * One presenter per holder, reused across bindings; it is pointed at each new block before
         * its formatted times are read.
         */
        private final ISAvailabilityBlockPresenter mAvailabilityBlockPresenter = new ISAvailabilityBlockPresenter();
        private final ISApplication mApplication;

        private ISAvailabilityBlock mAvailabilityBlock;

        public TimeRangeViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mApplication = ISV.getApplication(itemView.getContext());
            mFromTextView.setOnClickListener(this);
            mUntilTextView.setOnClickListener(this);
            mRemoveButton.setOnClickListener(this);
        }

        public void setAvailabilityBlock(final ISAvailabilityBlock block) {
            // The block is kept so that click events refer to whichever block this recycled holder
            // last showed.
            mAvailabilityBlock = block;
            mAvailabilityBlockPresenter.setAvailabilityBlock(mAvailabilityBlock);
            setHour(mFromTextView, R.string.text_from_hour, mAvailabilityBlockPresenter.getStartAt(), true);
            setHour(mUntilTextView, R.string.text_until_hour, mAvailabilityBlockPresenter.getEndAt(), false);
            // Uses the block's raw times rather than the presenter's strings; the remove button
            // and its separator are shown or hidden together.
            final boolean showRemoveButton = mAvailabilityBlock.getStartAt() != null && mAvailabilityBlock.getEndAt() != null;
            ILV.setVisibility(showRemoveButton, mRemoveButton, mRemoveButtonSeparator);
        }

        private static void setHour(final TextView textView, final int formatResource,
                                    final String hour, final boolean isStart) {
            // A null hour means the time is unset, so a prompt replaces the formatted text.
            if (hour == null) {
                textView.setText(isStart ? R.string.text_set_start_time : R.string.text_set_end_time);
                return;
            }
            final String text = textView.getContext().getString(formatResource, hour);
            // Everything after the first newline is enlarged 1.7 times and bolded; for a text such
            // as "From\n9:00", the index is 5. With no newline, indexOf gives -1, the index
            // becomes 0, and the whole text is styled.
            final int hourTextIndex = text.indexOf('\n') + 1;
            final Spannable spannable = new SpannableString(text);
            spannable.setSpan(new RelativeSizeSpan(1.7f), hourTextIndex, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), hourTextIndex, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }

        @Override
        public void onClick(final View v) {
            // Each tap posts an event carrying the bound block; only removal also sends the
            // adapter position, so the receiver can find the row.
            switch (v.getId()) {
                case R.id.list_availability_day_row_from_button:
                    mApplication.getEventBus().post(new ISStartTimeClickedEvent(mAvailabilityBlock));
                    break;
                case R.id.list_availability_day_row_until_button:
                    mApplication.getEventBus().post(new ISEndTimeClickedEvent(mAvailabilityBlock));
                    break;
                case R.id.list_availability_day_row_remove_button:
                    int adapterPosition = getAdapterPosition();
                    mApplication.getEventBus().post(new ISRemoveBlockClickedEvent(mAvailabilityBlock, adapterPosition));
                    break;
            }
        }
    }
}
