/*
 * Row of dot-shaped radio buttons showing which page is current. setNumPages rebuilds the dots
 * from scratch, and setPosition checks the dot at an index, letting the RadioGroup uncheck the
 * rest.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.instacart.instashopper.v2.R;

public class ISPageIndicator extends RadioGroup {

    /**
     * Read once from a dimension resource and applied to both sides of every dot, so adjacent dots
     * sit twice this far apart.
     */
    private int mHorizontalMargin;

    public ISPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalMargin = getResources().getDimensionPixelSize(R.dimen.pager_indicator_dots_horizontal_margin);
    }

    public void setNumPages(int pages) {
        removeAllViews();
        for (int pageNumber = 0; pageNumber < pages; pageNumber++) {
            buildRadioButton();
            addView(buildRadioButton());
        }
    }

    /**
     * An index outside the built dots gives no child and is ignored.
     */
    public void setPosition(int position) {
        RadioButton pageIndicatorRadioButton = (RadioButton) getChildAt(position);
        if (pageIndicatorRadioButton != null) {
            pageIndicatorRadioButton.setChecked(true);
        }
    }

    private RadioButton buildRadioButton() {
        RadioButton pageIndicatorRadioButton = new RadioButton(getContext());
        pageIndicatorRadioButton.setButtonDrawable(R.drawable.page_control_dot);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = mHorizontalMargin;
        layoutParams.rightMargin = mHorizontalMargin;
        pageIndicatorRadioButton.setLayoutParams(layoutParams);
        return pageIndicatorRadioButton;
    }

}
