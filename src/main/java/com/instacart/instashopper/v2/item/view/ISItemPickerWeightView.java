/*
 * Picker for items sold by weight. The expected value is the ordered quantity taken from an
 * ISOrderItemViewModel, and the weight is read from mInputLayout, limited by a decimal-digits
 * filter. The unit count is always 0. The instruction text is HTML, built from an optional
 * requested-quantity line followed by a weighing instruction.
 */
package com.instacart.instashopper.v2.item.view;

import android.text.Html;
import android.text.InputFilter;
import android.view.View;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDisplayable;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.widget.ISDecimalDigitsInputFilter;

public class ISItemPickerWeightView extends ISAbstractPickerView {

    public static ISItemPickerWeightView newInstance(ISBaseActivity activity, ISDisplayable item, ISItem replacementItem, double replacementQuantity) {
        return new ISItemPickerWeightView(activity, item, replacementItem, replacementQuantity);
    }

    public ISItemPickerWeightView(ISBaseActivity context, ISDisplayable item, ISItem replacementItem, double quantity) {
        super(context, item, replacementItem, quantity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_item_picker_generic_input;
    }

    @Override
    protected void hookInEdit(View include) {
        // The base hook runs first, and then the filter array on the field it set up is replaced.
        super.hookInEdit(include);

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new ISDecimalDigitsInputFilter(6,2);
        mInputLayout.getEditText().setFilters(filters);

    }

    @Override
    protected double getExpectedValue() {
        double expectedWeight = 0;

        // Any other displayable yields 0, the same fallback as the units picker.
        if (mItem instanceof ISOrderItemViewPresenter) {
            ISOrderItem item = ((ISOrderItemViewPresenter) mItem).getOrderItem();
            ISOrderItemViewModel viewModel = new ISOrderItemViewModel(item);
            expectedWeight = viewModel.getOrderedQuantity();
        }

        return expectedWeight;
    }

    @Override
    protected CharSequence getNonReplacementText() {
        StringBuffer buffer = new StringBuffer();
        // The requested-quantity prefix is skipped when there is no display quantity, leaving only
        // the weighing instruction.
        if (mItem.getDisplayQuantity() != null) {
            buffer.append(getContext().getString(R.string.format_html_customer_requested_quantity, mItem.getDisplayQuantity()));
        }
        buffer.append(getContext().getString(R.string.text_weigh_item_enter_total));
        // Html.fromHtml turns the markup in the string resources into styled text.
        return Html.fromHtml(buffer.toString());
    }

    @Override
    protected String getEditTextHint() {
        // The non-replacement hint is the expected weight as text, e.g. "1.5".
        return isReplacement() ? getContext().getString(R.string.text_weight) : String.valueOf(getExpectedValue());
    }

    @Override
    public double getUnitCount() {
        return 0;
    }

    @Override
    public double getWeight() {
        return mInputLayout == null ? 0 : mInputLayout.getQuantity();
    }
}
