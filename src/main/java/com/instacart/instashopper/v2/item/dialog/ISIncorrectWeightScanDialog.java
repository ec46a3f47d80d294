/*
 * Asks for a manual price when a weight-encoded barcode is scanned for an item that is not sold by
 * weight. The number is read from an input view inside the inflated stub.
 */
package com.instacart.instashopper.v2.item.dialog;

import android.content.Context;
import android.widget.Toast;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISScanDialogInputView;

/**
 * Confirmation dialog for scanning an item with a weight encoded barcode, but when the item does
 * not charge by weight.
 */
public class ISIncorrectWeightScanDialog extends ISBaseScanDialog implements ISBaseScanDialog.PriceGetterDialogIface {

    private ISScanDialogInputView mInputView;

    public ISIncorrectWeightScanDialog(Context context) {
        super(context);

        setTitle(R.string.dialog_incorrectweight_title);
        mPositiveButton.setText(R.string.il__text_ok);
        mNegativeButton.setText(R.string.text_cancel);

        mMessageTextView.setText(R.string.dialog_incorrectweight_message);
        // The input view lives in the stub layout, which the base constructor has already
        // inflated, so it can be found here.
        mInputView = (ISScanDialogInputView) findViewById(R.id.stub_scan_incorrectweight_input_view);
    }

    @Override protected int getStubResId() {
        return R.layout.stub_scan_incorrectweight_dialog;
    }

    /**
     * A price of zero or below is rejected with a toast. A positive price only notifies the
     * listener; unlike the base, neither branch dismisses the dialog.
     */
    @Override protected void onPositiveButtonClick() {
        if(getPrice()>0){
            if (mListener != null) {
                mListener.onPositiveButtonClick();
            }
        } else{
            Toast.makeText(this.getContext(),R.string.text_price_cannot_be_zero,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public double getPrice() {
        return mInputView.getValue();
    }
}
