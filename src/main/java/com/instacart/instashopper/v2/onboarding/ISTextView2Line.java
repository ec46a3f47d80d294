/*
 * Text view that draws a title line above a value line, each with its own text appearance.
 */
package com.instacart.instashopper.v2.onboarding;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import com.instacart.instashopper.v2.R;

public class ISTextView2Line extends AppCompatTextView {

    public ISTextView2Line(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The title plus its newline gets the form-header style and the rest the small style; for a
     * title of "Birthday" the first span covers 0 to 9 and the second 9 to the end. A null text
     * appears as "null".
     */
    public void setText(@StringRes int titleId, String text) {
        String title = getResources().getString(titleId) + "\n";

        SpannableString ss = new SpannableString(title + text);

        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.ISTextOnboarding_FormHeader), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(getContext(), R.style.ISTextOnboarding_Small), title.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(ss, BufferType.SPANNABLE);
    }
}
