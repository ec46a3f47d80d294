/*
 * Asks for a corrected price, reusing the incorrect-weight stub layout and its input view id. The
 * positive button accepts only a price above zero.
 */
package com.instacart.instashopper.v2.item.dialog;

import android.content.Context;
import android.widget.Toast;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISScanDialogInputView;
import com.instacart.library.util.ILV;

/**
 * Confirmation dialog for a price correction request.
 */
public class ISPriceCorrectionDialog extends ISBaseScanDialog implements ISBaseScanDialog.PriceGetterDialogIface {
    private ISScanDialogInputView mInputView;

    public ISPriceCorrectionDialog(Context context) {
        super(context);

        // Unlike the incorrect-weight dialog, the title is hidden and the message alone explains
        // the prompt.
        ILV.setVisibility(mTitleTextView, false);
        mPositiveButton.setText(R.string.il__text_ok);
        mNegativeButton.setText(R.string.text_cancel);

        mMessageTextView.setText(R.string.dialog_pricecorrection_message);

        mInputView = (ISScanDialogInputView) findViewById(R.id.stub_scan_incorrectweight_input_view);
    }

    @Override protected int getStubResId() {
        return R.layout.stub_scan_incorrectweight_dialog;
    }

    @Override protected void onPositiveButtonClick() {
        // A zero or negative price shows a toast, and a positive one notifies the listener;
        // neither branch dismisses the dialog.
        if(getPrice()>0){
            if (mListener != null) {
                mListener.onPositiveButtonClick();
            }
        } else {
            Toast.makeText(this.getContext(),R.string.text_price_cannot_be_zero,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public double getPrice() {
        return mInputView.getValue();
    }

}
