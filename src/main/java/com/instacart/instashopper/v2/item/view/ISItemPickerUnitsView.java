/*
 * Picker for items counted in whole units, filling in the layout, labels, hints and expected value
 * that ISAbstractPickerView asks its subclasses for. The expected value is the order item's
 * quantity, and the unit count is read from the shared mInputLayout, while weight is always 0.
 */
package com.instacart.instashopper.v2.item.view;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDisplayable;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;

public class ISItemPickerUnitsView extends ISAbstractPickerView {

    public static ISItemPickerUnitsView newInstance(ISBaseActivity activity, ISDisplayable displayable, ISItem replacementPickedItem, double replacementPickedQuantity) {
        return new ISItemPickerUnitsView(activity, displayable, replacementPickedItem, replacementPickedQuantity);
    }

    public ISItemPickerUnitsView(ISBaseActivity context, ISDisplayable displayable, ISItem replacementPickedItem, double replacementPickedQuantity) {
        super(context, displayable, replacementPickedItem, replacementPickedQuantity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_item_picker_generic_input;
    }

    @Override
    protected void hookInControls(View view) {
        super.hookInControls(view);

        String author;
        String replacementText;

        // In replacement mode there is no requested amount to show, so a multiplier label and a
        // generic quantity hint are used; otherwise the label is a slash-quantity and the hint is
        // the count, e.g. ordered 3.0 gives hint "3".
        if (isReplacement()) {
            author = getContext().getString(R.string.text_quantity_multiplier);
            replacementText = getContext().getString(R.string.text_quantity);
        } else {
            // The expected value is truncated to int for display, so 2.9 would show as 2.
            author = getContext().getString(R.string.format_slash_quantity, (int) getExpectedValue());
            replacementText = String.valueOf((int) getExpectedValue());
        }

        mInputLayout.getUnitOfMeasureTextView().setText(author);

        EditText editText = mInputLayout.getEditText();
        editText.setHint(replacementText);
        // TYPE_CLASS_NUMBER gives a digits-only keyboard with no decimal point, matching
        // whole-unit counts.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected CharSequence getNonReplacementText() {
        return getContext().getString(R.string.text_try_to_match_requested_quantity);
    }

    @Override
    protected String getEditTextHint() {
        // The non-replacement hint is the double as text, e.g. "3.0", unlike the truncated "3" set
        // in hookInControls.
        return isReplacement() ? getContext().getString(R.string.text_weight) : String.valueOf(getExpectedValue());
    }

    @Override
    protected double getExpectedValue() {
        double orderedQuantity = 0;

        // Any other displayable yields an expected value of 0.
        if (mItem instanceof ISOrderItemViewPresenter) {
            ISOrderItem item = ((ISOrderItemViewPresenter) mItem).getOrderItem();
            orderedQuantity = item.getQty();
        }

        return orderedQuantity;
    }

    @Override
    public double getUnitCount() {
        // Guarded because mInputLayout can still be null when this is asked before the view is
        // hooked up.
        return mInputLayout == null ? 0 : mInputLayout.getQuantity();
    }

    @Override
    public double getWeight() {
        return 0; //not applicable
    }
}
