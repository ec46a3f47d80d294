/*
 * Takes a free-text comment and posts it on the hosting activity's event bus as a
 * ShiftFeedbackSubmitEvent when the button is tapped. hookInControls keeps a reference to the
 * EditText and makes this fragment the button's listener. onClick reads the text only at the
 * moment of the tap.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.instacart.instashopper.v2.R;

public class ISShiftFeedbackFormFragment extends ISBaseFeedbackFragment implements View.OnClickListener {

    private EditText mEditText;

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {

        mEditText = (EditText) view.findViewById(R.id.shift_feedback_form_edittext);

        view.findViewById(R.id.shift_feedback_form_button).setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shift_feedback_form;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

                case R.id.shift_feedback_form_button:

                    // The text is sent exactly as typed, so an empty field posts an empty comment.
                    getBaseActivity().getEventBus().post(new ShiftFeedbackSubmitEvent(mEditText.getText().toString()));
                    break;
        }
    }

    /**
     * Carries the comment text to subscribers on the bus.
     */
    public static class ShiftFeedbackSubmitEvent {

        public final String comment;

        public ShiftFeedbackSubmitEvent(String text) {
            comment = text;
        }
    }
}
