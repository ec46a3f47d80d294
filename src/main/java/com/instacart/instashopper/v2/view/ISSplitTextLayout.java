/*
 * LinearLayout holding a left title, left details and right TextView. ButterKnife binds them when
 * inflation finishes, and setText fills all three together.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISSplitTextLayout extends LinearLayout {
    @Bind(R.id.is_splitLayout_left_title_textView) TextView mLeftTitleTextView;
    @Bind(R.id.is_splitLayout_left_details_textView) TextView mLeftDetailsTextView;
    @Bind(R.id.is_splitLayout_right_textView) TextView mRightTextView;

    public ISSplitTextLayout(Context context) {
        super(context);
        if (isInEditMode()) {}
    }

    public ISSplitTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {}
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because the child views exist only then, and setText
        // called earlier would hit null fields.
        ButterKnife.bind(this);
    }

    public void setText(String leftTitle, String leftDetails, String rightText) {
        mLeftTitleTextView.setText(leftTitle);
        mLeftDetailsTextView.setText(leftDetails);
        mRightTextView.setText(rightText);
        // Redraws and asks for a new layout, since the new text can change the row's size.
        invalidate();
        requestLayout();
    }
}
