/*
 * Reads a whole number from a text field and posts it as a ScheduleFeedbackSubmitEvent on the
 * activity's event bus when the submit button is tapped. Input that is not a positive integer
 * shows a toast instead of posting.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILKeyboardUtils;

public class ISScheduleFeedbackFormFragment extends ISBaseFeedbackFragment implements View.OnClickListener {

    private EditText mEditText;

    public static class ScheduleFeedbackSubmitEvent {
        /**
         * Holds the positive integer parsed from the text field, or 0 when the activity submits a
         * satisfied rating itself.
         */
        public final int comment;

        public ScheduleFeedbackSubmitEvent(int comment) {
            this.comment = comment;
        }
    }

    @Override
    protected void hookInControls(View rootView, Bundle savedInstanceState) {
        mEditText = (EditText) rootView.findViewById(R.id.schedule_feedback_form_edittext);
        TextView textView = (TextView) rootView.findViewById(R.id.schedule_feedback_form_textview);
        rootView.findViewById(R.id.schedule_feedback_form_button).setOnClickListener(this);

        // Focuses the field and opens the keyboard as soon as the controls are hooked in.
        mEditText.requestFocus();
        ILKeyboardUtils.showKeyboard(mEditText);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_schedule_feedback_form;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.schedule_feedback_form_button:
                int hours = parseHours();
                // Zero, negative and unparsable input are all rejected. For example, "5" posts 5,
                // while "abc" or empty text parse to 0 and show the toast.
                if (hours > 0) {
                    getBaseActivity().getEventBus().post(new ScheduleFeedbackSubmitEvent(hours));
                } else {
                    showToast(getString(R.string.text_please_enter_a_number));
                }
                break;

        }
    }

    /**
     * Returns 0 when parsing throws, so the caller cannot tell empty text from a typed 0.
     */
    private int parseHours() {
        int hours = 0;
        try {
            hours = Integer.parseInt(mEditText.getText().toString());
        } catch (NumberFormatException e) {}
        return hours;
    }
}
