/*
 * Shows one day of the schedule list that falls on a vacation. The constructor first gets the
 * application through Dagger, then binds the row's views, then wires a tap on the vacation area to
 * post a vacation request on the application's event bus. The adapter calls setDate each time it
 * binds the row.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISSetVacationRequestEvent;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISScheduleUtil;

import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

public class VacationViewHolder extends RecyclerView.ViewHolder {
    public static final int LAYOUT_ID = R.layout.list_scheduled_on_vacation_row;

    @Inject ISApplication mApplication;
    @Bind(R.id.list_scheduled_on_vacation_row_day_textview) TextView mDayTextView;
    @Bind(R.id.list_scheduled_on_vacation_row_on_vacation_layout) View mOnVacationLayout;

    public VacationViewHolder(View itemView) {
        super(itemView);
        ISDaggerUtil.inject(this);
        ButterKnife.bind(this, itemView);

        // Needs ButterKnife.bind to have run first, since mOnVacationLayout is null until then,
        // and needs injection done so the handler can reach mApplication.
        mOnVacationLayout.setOnClickListener(v -> onVacationLayoutClick(v));
    }

    void onVacationLayoutClick(View v) {
        mApplication.getEventBus().post(new ISSetVacationRequestEvent());
    }

    public void setDate(Date date, TimeZone timeZone) {
        ISScheduleUtil.setDateForCell(date, timeZone, mDayTextView);
    }
}
