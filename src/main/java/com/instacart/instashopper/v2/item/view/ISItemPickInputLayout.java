/*
 * A RelativeLayout holding a numeric entry field, a unit-of-measure label and a badge; after every
 * text change it parses the entry and compares it with an expected value. When the relative gap
 * exceeds a tolerance, it shows a coloured warning badge. Callers set the expected value,
 * tolerance and replacement flag through setters, and each check reads those fields, so a new
 * value takes effect from the next edit. An expected value of zero or replacement mode turns the
 * check off.
 */
package com.instacart.instashopper.v2.item.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISFormatUtil;
import com.instacart.library.views.ILTextWatcherStub;

public class ISItemPickInputLayout extends RelativeLayout {

    /**
     * Multiplier on the expected value; an entry above expected times 5 gets the red badge instead
     * of the orange one.
     */
    private static final int HIGH_QUANTITY_WARNING = 5;
    /**
     * Tolerance is a fraction of the expected value, so 0.25 allows a 25% difference either way
     * before the badge appears.
     */
    private static final double DEFAULT_TOLERANCE = .25;

    private EditText mEditText;
    private TextView mUnitOfMeasureTextView;
    private TextView mBadgeTextView;
    private double mExpectedValue;
    private double mTolerance = DEFAULT_TOLERANCE;
    private boolean mIsReplacement;

    public ISItemPickInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // Children are found only after inflation finishes, so the getters below return null until
        // then.
        mEditText = (EditText) findViewById(R.id.item_pick_input_edittext);
        mUnitOfMeasureTextView = (TextView) findViewById(R.id.item_pick_input_unit_of_measure_textview);
        mBadgeTextView = (TextView) findViewById(R.id.item_pick_input_badge_textview);

        mEditText.addTextChangedListener(
                new ILTextWatcherStub() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reads the field at edit time rather than capturing it, so
                        // setExpectedValue calls made after inflation still apply.
                        checkPickedQty(mExpectedValue);
                    }
                }
        );

        mBadgeTextView.setVisibility(INVISIBLE);
    }

    private void checkPickedQty(double expectedValue) {
        // The zero guard also prevents dividing by the expected value below when it is 0.
        if (expectedValue == 0 || mIsReplacement) {
            return;
        }

        double qty = getQuantity();
        // Example with expected 4: qty 2 gives |4-2|/4 = 0.5 > 0.25, so it is flagged; qty 5 gives
        // 0.25, which is not greater, so the badge hides. An empty or zero entry is never flagged.
        boolean isOutOfTolerance = qty > 0 && Math.abs(expectedValue - qty) / expectedValue > mTolerance;
        if (isOutOfTolerance) {
            String quantityText = ISFormatUtil.formatDoubleAsString(qty);
            mBadgeTextView.setVisibility(VISIBLE);
            // Example with expected 2: qty 11 exceeds 10 and turns red; qty 3 falls to the orange
            // branch; qty 1 reaches the partial-quantity text.
            if (qty > expectedValue * HIGH_QUANTITY_WARNING) {
                mBadgeTextView.setText(getContext().getString(R.string.format_more_than_requested, quantityText));
                mBadgeTextView.setBackgroundResource(R.color.red);
            } else if (qty > expectedValue) {
                mBadgeTextView.setText(getContext().getString(R.string.format_more_than_requested, quantityText));
                mBadgeTextView.setBackgroundResource(R.color.is_carrot_orange);
            } else {
                mBadgeTextView.setText(getContext().getString(R.string.format_partial_quantity, quantityText));
                mBadgeTextView.setBackgroundResource(R.color.is_carrot_orange);
            }
        } else {
            mBadgeTextView.setVisibility(INVISIBLE);
        }
    }

    public double getQuantity() {
        double qty = 0;
        try {
            // Empty or non-numeric text makes parseDouble throw, and the catch leaves qty at 0.
            qty = Double.parseDouble(mEditText.getText().toString());
        } catch (Exception e) {
            // unparsable input counts as zero
        }

        return qty;
    }

    public void setIsReplacement(boolean isReplacement) {
        mIsReplacement = isReplacement;
    }

    public void setTolerance(double tolerance) {
        mTolerance = tolerance;
    }

    public void setExpectedValue(double expectedValue) {
        mExpectedValue = expectedValue;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public TextView getUnitOfMeasureTextView() {
        return mUnitOfMeasureTextView;
    }
}
