/*
 * Shows three rating buttons and turns each click into an ISScheduleRating posted on the base
 * activity's event bus, where the hosting activity's @Subscribe handler receives it. Great maps to
 * satisfied, ok to not_enough and bad to too_many.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.os.Bundle;
import android.view.View;

import com.instacart.instashopper.v2.R;

public class ISScheduleFeedbackButtonsFragment extends ISBaseFeedbackFragment implements View.OnClickListener {

    @Override
    protected void hookInControls(View rootView, Bundle savedInstanceState) {
        rootView.findViewById(R.id.schedule_feedback_button_great).setOnClickListener(this);
        rootView.findViewById(R.id.schedule_feedback_button_ok).setOnClickListener(this);
        rootView.findViewById(R.id.schedule_feedback_button_bad).setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_schedule_feedback_buttons;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view fall through the switch without posting.
        switch (view.getId()) {
            case R.id.schedule_feedback_button_great:
                onButtonClick(ISScheduleRating.satisfied);
                break;

            case R.id.schedule_feedback_button_ok:
                onButtonClick(ISScheduleRating.not_enough);
                break;

            case R.id.schedule_feedback_button_bad:
                onButtonClick(ISScheduleRating.too_many);
                break;

        }
    }

    /**
     * Posting is the only output, and the fragment keeps no state of its own.
     */
    protected void onButtonClick(ISScheduleRating scheduleRating) {
        getBaseActivity().getEventBus().post(scheduleRating);
    }

}
