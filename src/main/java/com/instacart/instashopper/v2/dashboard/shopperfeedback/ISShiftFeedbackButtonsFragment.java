/*
 * Shows three rating buttons and turns a tap into an ISShiftRating posted on the hosting
 * activity's event bus. hookInControls makes this fragment the click listener of all three
 * buttons, onClick maps the clicked view id to great, ok or bad, and onButtonClick posts it, so
 * whoever subscribes to ISShiftRating decides what happens next.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.os.Bundle;
import android.view.View;

import com.instacart.instashopper.v2.R;

public class ISShiftFeedbackButtonsFragment extends ISBaseFeedbackFragment implements View.OnClickListener {

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {

        view.findViewById(R.id.shift_feedback_button_great).setOnClickListener(this);
        view.findViewById(R.id.shift_feedback_button_ok).setOnClickListener(this);
        view.findViewById(R.id.shift_feedback_button_bad).setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shift_feedback_buttons;
    }


    @Override
    public void onClick(View v) {

        // An id other than the three buttons falls through and posts nothing.
        switch (v.getId()) {

            case R.id.shift_feedback_button_great: onButtonClick(ISShiftRating.great); break;

            case R.id.shift_feedback_button_ok: onButtonClick(ISShiftRating.ok); break;

            case R.id.shift_feedback_button_bad: onButtonClick(ISShiftRating.bad); break;
        }
    }

    /**
     * A subclass can override this to change what a rating tap does; the object posted is the
     * rating constant itself.
     */
    protected void onButtonClick(ISShiftRating rating) {

        getBaseActivity().getEventBus().post(rating);
    }
}
