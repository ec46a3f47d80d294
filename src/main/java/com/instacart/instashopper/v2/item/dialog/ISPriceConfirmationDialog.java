/*
 * Shows a yes/no confirmation with a centered message, no title, and an extra line of text from
 * the stub. Callers can replace the message, the stub text and both button labels through the
 * setters.
 */
package com.instacart.instashopper.v2.item.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILV;

/**
 * Confirmation dialog that asks user if they would like to proceed.
 *
 * This dialog has no input, and 2 buttons.  Positive and negative.
 */
public class ISPriceConfirmationDialog extends ISBaseScanDialog {

    private final TextView mStubTextView;

    public ISPriceConfirmationDialog(Context context) {
        super(context);

        ILV.setVisibility(mTitleTextView, false);
        // The positive button carries the no label and the negative button the yes label. So the
        // listener's onPositiveButtonClick fires for no and onNegativeButtonClick for yes, unless
        // callers relabel the buttons.
        mPositiveButton.setText(R.string.text_no);
        mNegativeButton.setText(R.string.text_yes);

        mMessageTextView.setText(R.string.dialog_priceconfirmation_message);
        mMessageTextView.setGravity(Gravity.CENTER);
        mStubTextView = (TextView) findViewById(R.id.stub_scan_priceconfirmation_dialog_textview);
    }

    @Override protected int getStubResId() {
        return R.layout.stub_scan_priceconfirmation_dialog;
    }

    public void setStubText(String text) {
        mStubTextView.setText(text);
    }

    public void setMessageText(String text) {
        mMessageTextView.setText(text);
    }

    public void setPositiveButtonText(String text) {
        mPositiveButton.setText(text);
    }

    public void setNegativeButtonText(String text) {
        mNegativeButton.setText(text);
    }
}
