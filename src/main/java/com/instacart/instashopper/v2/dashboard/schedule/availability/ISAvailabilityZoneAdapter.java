package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISZoneToggledEvent;
import com.instacart.instashopper.v2.model.ISZone;
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the zones available on a day as checkable rows. setAvailableZones replaces both the zone
 * list and the scheduled day, and a row is checked when that day's availability zones contain its
 * zone. Tapping a row does not change its check mark: it posts an ISZoneToggledEvent with the
 * requested state on the application event bus, and the mark changes only when the adapter is
 * given new data.
 */
public class ISAvailabilityZoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list, refilled in place by setAvailableZones, so later changes to the
     * caller's list do not reach the adapter.
     */
    private final List<ISZone> mAvailableZones = new ArrayList<>();
    /**
     * May be null, in which case every row is unchecked.
     */
    private ISScheduledAvailabilityDay mScheduledAvailabilityDay;

    public static class ZoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        static final int LAYOUT_ID = R.layout.list_availability_zone_row;

        @Bind(R.id.list_availability_zone_row_checkedtextview)
        CheckedTextView mCheckedTextView;

        private final View mItemView;
        private final ILEventBus mEventBus;
        private ISZone mZone;

        public ZoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mEventBus = ISV.getApplication(itemView.getContext()).getEventBus();

            mItemView = itemView;
            mItemView.setOnClickListener(this);
        }

        public void setData(ISZone zone, boolean isChecked) {
            mZone = zone;
            mCheckedTextView.setText(zone.getName());
            mCheckedTextView.setChecked(isChecked);
        }

        @Override public void onClick(View view) {
            switch (view.getId()) {
                case R.id.list_availability_zone_row_layout:
                    // The requested state is the inverse of what the row shows now, so a checked
                    // row posts false. This case matches only when the row's root view carries
                    // this id, because the listener is set on the item view.
                    boolean isChecked = !mCheckedTextView.isChecked();
                    mEventBus.post(new ISZoneToggledEvent(mZone, isChecked));
                    break;
            }
        }
    }

    @Override public int getItemCount() {
        return mAvailableZones.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        // Inflating with no parent discards the root's layout parameters, which is why full-width,
        // content-height params are set here explicitly.
        View itemView = View.inflate(parent.getContext(), ZoneViewHolder.LAYOUT_ID, null);
        itemView.setLayoutParams(lp);

        ZoneViewHolder holder = new ZoneViewHolder(itemView);
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getItemViewType(position);

        ISZone zone = mAvailableZones.get(position);
        // contains relies on ISZone equality to match a zone with the day's zones.
        boolean isChecked = mScheduledAvailabilityDay != null &&
                mScheduledAvailabilityDay.getAvailabilityZones().contains(zone);
        ((ZoneViewHolder) holder).setData(zone, isChecked);
    }

    public void setAvailableZones(List<ISZone> availableZones, ISScheduledAvailabilityDay scheduledAvailabilityDay) {
        mAvailableZones.clear();
        // A null list leaves the adapter empty instead of failing.
        if (availableZones != null) {
            mAvailableZones.addAll(availableZones);
        }

        mScheduledAvailabilityDay = scheduledAvailabilityDay;

        // Rebinds every row, so the check marks reflect the new day.
        notifyDataSetChanged();
    }
}
