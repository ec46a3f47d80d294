/*
 * Vertical layout for entering a numeric amount, with a dollar-sign view, a hint label and a
 * warning label. The child views are looked up in onFinishInflate, so the setters and getValue
 * work only after this view has been inflated from XML with those ids. Otherwise they throw a
 * NullPointerException on the unset fields. Text goes in through setValue, and typed changes can
 * be watched through addTextChangedListener. getValue reads the entered text back as a double.
 */
package com.instacart.instashopper.v2.item.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISDecimal2DigitsEditText;
import com.instacart.library.util.ILV;

public class ISScanDialogInputView extends LinearLayout {
    private ISDecimal2DigitsEditText mEditText;
    private View mDollarSignView;
    private TextView mHintTextView;
    private TextView mWarningTextView;

    public ISScanDialogInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist among the inflated children; if one is missing, findViewById
        // returns null and the matching setter fails later.
        mEditText = findViewById(R.id.scan_input_value_edittext);
        mDollarSignView = findViewById(R.id.scan_input_dollar_textview);
        mHintTextView = findViewById(R.id.scan_input_hint_textview);
        mWarningTextView = findViewById(R.id.scan_input_warning_textview);

        View view = findViewById(R.id.scan_input_dollar_frameview);
        view.setBackgroundResource(R.drawable.edittext_bordered);

        // The warning starts hidden and appears only once setWarningText receives a non-null
        // string.
        ILV.setVisibility(mWarningTextView, false);
    }

    public void setValue(double value) {
        // String.valueOf always renders a fractional part, so 3 is shown as "3.0" and 3.5 as
        // "3.5".
        mEditText.setText(String.valueOf(value));
    }

    public void setHint(int stringResId) {
        mHintTextView.setText(stringResId);
    }

    public void setDollarSignVisibility(boolean visible) {
        ILV.setVisibility(mDollarSignView, visible);
    }

    public double getValue() {
        double value = 0.0;
        try {
            // Empty or partial input such as "" or "." throws NumberFormatException and leaves the
            // 0.0 default, so blank input reads as zero; "4.25" yields 4.25.
            value = Double.parseDouble(mEditText.getText().toString());
        } catch (NumberFormatException nfe) {
            // do nothing
        }
        return value;
    }

    public void setMaxAmountAllowed(double maxAmountAllowed) {
        mEditText.setMaxAmountAllowed(maxAmountAllowed);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        mEditText.addTextChangedListener(textWatcher);
    }

    public void setWarningText(String warningText) {
        // A null warning hides the label and clears its text, while any non-null string, even an
        // empty one, shows it.
        ILV.setVisibility(mWarningTextView, warningText != null);
        mWarningTextView.setText(warningText);
    }
}
