/*
 * Inflates a fixed layout and wires no controls, so it takes no input and posts no events.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.os.Bundle;
import android.view.View;

import com.instacart.instashopper.v2.R;

public class ISShiftFeedbackCompleteFragment extends ISBaseFeedbackFragment {

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shift_feedback_complete;
    }
}
