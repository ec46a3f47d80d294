/*
 * Builds the back-press prompt on the shared scan dialog. The base constructor inflates the layout
 * and stub first, and then this constructor sets the title, the stay (positive) and go-back
 * (negative) labels, and the message.
 */
package com.instacart.instashopper.v2.item.dialog;

import android.content.Context;

import com.instacart.instashopper.v2.R;

/**
 * Dialog asking whether to stay on the scan screen or go back.
 */
public class ISBackPressedScanDialog extends ISBaseScanDialog {

    public ISBackPressedScanDialog(Context context) {
        super(context);

        setTitle(R.string.dialog_backpressed_title);
        mPositiveButton.setText(R.string.text_stay_onhere);
        mNegativeButton.setText(R.string.text_go_back);

        mMessageTextView.setText(R.string.dialog_backpressed_message);
    }

    @Override protected int getStubResId() {
        return R.layout.stub_scan_backpressed_dialog;
    }


}
