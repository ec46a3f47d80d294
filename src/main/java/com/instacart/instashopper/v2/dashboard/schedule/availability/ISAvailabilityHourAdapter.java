package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.instacart.instashopper.v2.dashboard.schedule.event.ISAvailabilityHourSelectedEvent;
import com.instacart.instashopper.v2.model.presenter.ISAvailabilityBlockPresenter;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityBlock;
import com.instacart.instashopper.v2.model.schedule.availability.ISAvailabilityHour;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * One row per hour of the day, for picking the start or the end of a block. A start pick posts
 * the hour's start, an end pick the hour's end, as an ISAvailabilityHourSelectedEvent. The block's
 * current value is shown in bold, and hours that would end the block before it starts can't be
 * picked.
 */
public class ISAvailabilityHourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Inject ILEventBus mEventBus;

    private final ISAvailabilityBlock mBlock;
    private final boolean mIsStart;
    private final List<ISAvailabilityHour> mHours = new ArrayList<>();

    public ISAvailabilityHourAdapter(ISAvailabilityBlock block, boolean isStart) {
        ISDaggerUtil.inject(this);
        mBlock = block;
        mIsStart = isStart;
    }

    public void setAvailabilityHours(List<ISAvailabilityHour> hours) {
        mHours.clear();
        if (hours != null) {
            mHours.addAll(hours);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHours.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ISAvailabilityHour hour = mHours.get(position);
        final Date pickedDate = mIsStart ? hour.getStartsAt() : hour.getEndsAt();
        final Date currentDate = mIsStart ? mBlock.getStartAt() : mBlock.getEndAt();

        ISAvailabilityBlock hourBlock = new ISAvailabilityBlock();
        hourBlock.setStartAt(hour.getStartsAt());
        hourBlock.setEndAt(hour.getEndsAt());
        TextView textView = (TextView) holder.itemView.findViewById(android.R.id.text1);
        textView.setText(new ISAvailabilityBlockPresenter(hourBlock).getHourRange());
        textView.setTypeface(null, pickedDate != null && pickedDate.equals(currentDate) ? Typeface.BOLD : Typeface.NORMAL);

        final boolean enabled = pickedDate != null && isInOrder(pickedDate);
        holder.itemView.setEnabled(enabled);
        textView.setEnabled(enabled);
        holder.itemView.setOnClickListener(enabled ? v -> mEventBus.post(new ISAvailabilityHourSelectedEvent(pickedDate)) : null);
    }

    /**
     * A start must come before the block's end, and an end after its start, where those are set.
     */
    private boolean isInOrder(Date date) {
        if (mIsStart) {
            return mBlock.getEndAt() == null || date.before(mBlock.getEndAt());
        }
        return mBlock.getStartAt() == null || date.after(mBlock.getStartAt());
    }
}
