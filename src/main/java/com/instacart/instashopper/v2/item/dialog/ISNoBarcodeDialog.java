/*
 * Collects a price per pound and a weight for an item that has no scannable barcode. When
 * setOrderItem supplies the ordered item, the price field is prefilled with its ordered cost, and
 * both fields are capped at ten times the ordered cost and the ordered quantity. The text watchers
 * are attached at that point too. The positive button checks the price first, then the weight, and
 * notifies the listener only when neither is zero.
 */
package com.instacart.instashopper.v2.item.dialog;

import android.content.Context;
import android.text.Editable;
import android.widget.Toast;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISScanDialogInputView;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.library.views.ILTextWatcherStub;

/**
 * Confirmation dialog for adding an item with no barcode encoded.
 */
public class ISNoBarcodeDialog extends ISBaseScanDialog implements ISBaseScanDialog.PriceGetterDialogIface {
    private ISOrderItem mOrderItem;
    private ISScanDialogInputView mPriceView;
    private ISScanDialogInputView mWeightView;

    private static final double PRICE_TOLERANCE_PERCENT = 25.0;
    private static final double MAX_MULTIPLIER = 10.0;

    public ISNoBarcodeDialog(Context context) {
        super(context);

        setTitle(R.string.dialog_nobarcode_title);
        mPositiveButton.setText(R.string.text_add);
        mNegativeButton.setText(R.string.text_cancel);

        mMessageTextView.setText(R.string.dialog_nobarcode_message);
        mPriceView = (ISScanDialogInputView) findViewById(R.id.stub_scan_nobarcode_dialog_price_view);
        mWeightView = (ISScanDialogInputView) findViewById(R.id.stub_scan_nobarcode_dialog_weight_view);
        // The weight field shows no dollar sign and takes focus, so entry starts there.
        mWeightView.setDollarSignVisibility(false);
        mPriceView.setHint(R.string.hint_price_perlb);
        mWeightView.setHint(R.string.hint_weight_ofitem);
        mWeightView.requestFocus();
    }

    @Override protected int getStubResId() {
        return R.layout.stub_scan_nobarcode_dialog;
    }

    @Override
    protected void onPositiveButtonClick() {
        // Only an exact zero is rejected, and the price is checked first; for example, a price of
        // 0 with a weight of 0 shows only the price toast. Success does not dismiss the dialog.
        if(getPrice()==0){
            Toast.makeText(this.getContext(),R.string.text_price_cannot_be_zero,Toast.LENGTH_SHORT).show();
        } else if (getWeight() == 0) {
            Toast.makeText(this.getContext(),R.string.text_weight_cannot_be_zero,Toast.LENGTH_SHORT).show();
        } else {
            if (mListener != null) {
                mListener.onPositiveButtonClick();
            }
        }

    }

    // weight edits are not acted on
    private void onWeightChanged() {
    }

    // price edits are not acted on
    private void onPriceChanged() {
    }

    public double getWeight() {
        return mWeightView.getValue();
    }

    public double getPrice() {
        return mPriceView.getValue();
    }

    public void setOrderItem(ISOrderItem orderItem) {
        this.mOrderItem = orderItem;

        ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
        mPriceView.setValue(orderItemViewModel.getOrderedCost());
        // With an ordered cost of 3.50 the price field is capped at 35.0; with an ordered quantity
        // of 2 the weight is capped at 20.0.
        mPriceView.setMaxAmountAllowed(orderItemViewModel.getOrderedCost() * MAX_MULTIPLIER);
        mWeightView.setMaxAmountAllowed(orderItemViewModel.getOrderedQuantity() * MAX_MULTIPLIER);

        // The watchers are registered after the prefill, so the initial value is set before these
        // watchers exist.
        mPriceView.addTextChangedListener(new ILTextWatcherStub() {
            @Override
            public void afterTextChanged(Editable s) {
                onPriceChanged();
            }
        });

        mWeightView.addTextChangedListener(new ILTextWatcherStub() {
            @Override
            public void afterTextChanged(Editable s) {
                onWeightChanged();
            }
        });
    }
}
