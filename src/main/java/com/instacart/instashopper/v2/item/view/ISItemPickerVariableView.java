/*
 * Picker for variable-weight items that asks for both a unit count and a total weight. A second
 * ISItemPickInputLayout takes the count and checks it against the item's quantity truncated to
 * int. The inherited mInputLayout takes the weight, with a decimal-digits filter and a looser 0.5
 * tolerance. getUnitCount and getWeight read the two layouts separately.
 */
package com.instacart.instashopper.v2.item.view;

import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDisplayable;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.widget.ISDecimalDigitsInputFilter;

public class ISItemPickerVariableView extends ISAbstractPickerView {
    /**
     * Count input, separate from the inherited mInputLayout, which here holds the weight.
     */
    private ISItemPickInputLayout mUnitCountInputLayout;

    public static ISItemPickerVariableView newInstance(ISBaseActivity activity, ISDisplayable displayable, ISItem replacementPickedItem, double replacementPickedQuantity) {
        return new ISItemPickerVariableView(activity, displayable, replacementPickedItem, replacementPickedQuantity);
    }

    public ISItemPickerVariableView(ISBaseActivity context, ISDisplayable displayable, ISItem replacementPickedItem, double replacementPickedQuantity) {
        super(context, displayable, replacementPickedItem, replacementPickedQuantity);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_item_picker_type_variable;
    }

    @Override
    protected void hookInControls(View view) {
        Log.v("DG", "hookInControls qty "+ mItem.getQuantity() + " expected " + getExpectedValue());
        View include = view.findViewById(R.id.layout_item_pick_variable_quantity_inputlayout);
        // getUnitCount has no null guard, so it depends on this lookup having run.
        mUnitCountInputLayout = (ISItemPickInputLayout)include.findViewById(R.id.inputLayout);

        EditText editText = mUnitCountInputLayout.getEditText();
        editText.setHint(isReplacement() ? getContext().getString(R.string.text_quantity) : String.valueOf(getExpectedUnits()));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Replacement mode turns off the count layout's tolerance badge, so only non-replacement
        // counts are checked.
        mUnitCountInputLayout.setExpectedValue(getExpectedUnits());
        mUnitCountInputLayout.setIsReplacement(isReplacement());

        // Calls the base header hook for the count section on purpose, because this class's own
        // override writes the weight header text.
        super.hookInHeader(include);

        TextView textview = (TextView) mUnitCountInputLayout.findViewById(R.id.item_pick_input_unit_of_measure_textview);
        // Non-replacement label reads like "/3" for 3 expected units.
        textview.setText(isReplacement() ? "x" : String.format("/%s", getExpectedUnits()));

        View weightInclude = view.findViewById(R.id.layout_item_pick_variable_weight_inputlayout);
        weightInclude.setVisibility(View.VISIBLE);

        // The overridden header hook labels the weight section, and hookInEdit runs on it before
        // mInputLayout is configured below.
        hookInHeader(weightInclude);
        hookInEdit(weightInclude);

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new ISDecimalDigitsInputFilter(6,2);
        // setFilters replaces the field's whole filter array rather than adding to it.
        mInputLayout.getEditText().setFilters(filters);
        // Weight may differ by up to 50% of the expected value before the badge shows.
        mInputLayout.setTolerance(.5);

    }

    @Override
    protected void hookInHeader(View include) {
        TextView headerText = (TextView) include.findViewById(R.id.item_pick_input_header_textview);
        headerText.setText(R.string.text_please_also_enter_total_weight);
    }

    @Override
    protected CharSequence getNonReplacementText() {
        return getContext().getString(R.string.text_try_to_match_size_and_quantity);
    }

    @Override
    public double getUnitCount() {
        return mUnitCountInputLayout.getQuantity();
    }

    @Override
    public double getWeight() {
        return mInputLayout == null ? 0 : mInputLayout.getQuantity();
    }

    @Override
    protected String getEditTextHint() {
        return null;
    }

    private int getExpectedUnits() {
        // Cast truncates, so a quantity of 2.7 becomes 2 expected units.
        return (int) mItem.getQuantity();
    }
}
