/*
 * Horizontal yes/no radio group that reports the user's choices to an optional Listener. Its two
 * buttons are looked up by id once inflation finishes, so the layout must contain both. setFound
 * and setNotFound change the buttons without triggering the listener.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.instacart.instashopper.v2.R;

public class ISRadioGroup extends RadioGroup implements CompoundButton.OnCheckedChangeListener {

    private RadioButton mYesButton;
    private RadioButton mNoButton;

    @Nullable
    private Listener mListener;

    public ISRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both ids must be present among the inflated children, or the listener setup below throws
        // on a null reference.
        mYesButton = (RadioButton) findViewById(R.id.radio_group_yes_button);
        mNoButton = (RadioButton) findViewById(R.id.radio_group_no_button);

        mYesButton.setOnCheckedChangeListener(this);
        mNoButton.setOnCheckedChangeListener(this);
    }

    /**
     * Only a button becoming checked is reported, so the listener methods always receive true. The
     * group unchecking the other button is not reported.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            switch (compoundButton.getId()) {
                case R.id.radio_group_yes_button:
                    if(mListener != null) {
                        mListener.onYesCheckedChanged(checked);
                    }
                    break;

                case R.id.radio_group_no_button:
                    if(mListener != null) {
                        mListener.onNoCheckedChanged(checked);
                    }
                    break;
            }
        }
    }

    /**
     * Detaches this listener around setChecked so a programmatic change raises no callback, then
     * reattaches it.
     */
    private void setCheckboxCheckedSilent(RadioButton radioButton, boolean checked) {
        radioButton.setOnCheckedChangeListener(null);
        radioButton.setChecked(checked);
        radioButton.setOnCheckedChangeListener(this);
    }

    public void setText(String yesText, String noText) {
        mYesButton.setText(yesText);
        mNoButton.setText(noText);
    }

    public boolean isYesChecked() {
        return mYesButton.isChecked();
    }

    public boolean isNoChecked() {
        return mNoButton.isChecked();
    }

    public void setNotFound(boolean notFound) {
        setCheckboxCheckedSilent(mNoButton, notFound);
    }

    public void setFound(boolean found) {
        setCheckboxCheckedSilent(mYesButton, found);
    }

    /**
     * Passing null removes the listener; taps still update the buttons.
     */
    public void setListener(@Nullable Listener listener) {
        this.mListener = listener;
    }

    public interface Listener {
        void onYesCheckedChanged(boolean checked);
        void onNoCheckedChanged(boolean checked);
    }
}
