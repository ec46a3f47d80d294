/*
 * Shows found versus expected amounts when a batch scan is completed, using a stub with two text
 * lines; the standard message is hidden. setQuantityText picks a format by item type: loose-weight
 * items show a weight at a price, and other items show a unit count, a weight and a price. Found
 * values come from the scan progress presenter and the delivered cost. Expected values come from
 * the presenter's expected quantity, the ordered quantity and the item's per-unit cost price.
 */
package com.instacart.instashopper.v2.item.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISItemScanProgressBar;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.util.ISFormatUtil;
import com.instacart.library.util.ILV;

/**
 * Review dialog for completing a batch scan.
 *
 */
public class ISScanCompleteReviewDialog extends ISBaseScanDialog {

    private TextView mFoundTextView;
    private TextView mExpectedTextView;

    public ISScanCompleteReviewDialog(Context context) {
        super(context);

        setTitle(R.string.text_confirm);
        // The positive button reports the scan as incorrect and the negative button continues.
        // Both paths dismiss: the negative one directly, the positive one through the base
        // handler.
        mPositiveButton.setText(R.string.text_this_is_incorrect);
        mNegativeButton.setText(R.string.text_continue);

        mMessageTextView.setText(R.string.dialog_partialquantity_message);
        mMessageTextView.setGravity(Gravity.CENTER);
        ILV.setVisibility(mMessageTextView, false);
        mFoundTextView = (TextView) findViewById(R.id.scan_review_found_textview);
        mExpectedTextView = (TextView) findViewById(R.id.scan_review_expected_textview);
    }

    @Override
    protected int getStubResId() {
        return R.layout.stub_scan_scanreview_dialog;
    }

    public void setQuantityText(ISOrderItem orderItem, ISItemScanProgressBar.ScanProgressPresenter scanProgressPresenter) {
        ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
        ISItemViewModel itemViewModel = new ISItemViewModel(orderItem);
        // Loose-weight quantities stay as doubles. Otherwise intValue truncates, so a found
        // quantity of 2.7 prints as 2 units.
        if(itemViewModel.isLooseWeight()) {
            mFoundTextView.setText(getLooseWeightFormattedText(scanProgressPresenter.getFoundQuantity().doubleValue(), orderItemViewModel.getDeliveredCost()));
            mExpectedTextView.setText(getLooseWeightFormattedText(scanProgressPresenter.getExpectedQuantity().doubleValue(), orderItem.getItem().getCostPricePerUnit()));
        } else {
            mFoundTextView.setText(getVariableFormattedText(scanProgressPresenter.getFoundQuantity().intValue(),
                    scanProgressPresenter.getScannedWeight(), orderItemViewModel.getDeliveredCost()));
            // The expected line puts the ordered quantity in the weight slot, while the found line
            // above uses the scanned weight.
            mExpectedTextView.setText(getVariableFormattedText(scanProgressPresenter.getExpectedQuantity().intValue(),
                    orderItemViewModel.getOrderedQuantity(), orderItem.getItem().getCostPricePerUnit()));
        }
    }

    private CharSequence getLooseWeightFormattedText(double weight, double price) {
        return getContext().getString(R.string.format_weight_at_price, ISFormatUtil.formatDouble(weight), ISFormatUtil.formatDouble(price));
    }

    private CharSequence getVariableFormattedText(int units, double weight, double price) {
        return getContext().getString(R.string.format_units_of_weight_at_price, units, ISFormatUtil.formatDouble(weight), ISFormatUtil.formatDouble(price));
    }

}
