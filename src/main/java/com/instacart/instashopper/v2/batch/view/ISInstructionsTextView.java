package com.instacart.instashopper.v2.batch.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.instacart.library.util.ILV;

/**
 * Shows the customer's instructions (of an item or of a delivery), given as HTML whose line breaks
 * are kept. Instructions that render to nothing hide the view.
 */
public class ISInstructionsTextView extends AppCompatTextView {

    public ISInstructionsTextView(Context context) {
        super(context);
    }

    public ISInstructionsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String instructionsHtml) {
        CharSequence text = "";
        if (!TextUtils.isEmpty(instructionsHtml)) {
            Spanned spanned = Html.fromHtml(instructionsHtml.trim().replace("\n", "<br>"));
            text = TextUtils.isEmpty(spanned.toString().trim()) ? "" : spanned;
        }
        setText(text);
        ILV.setVisibility(this, text.length() > 0);
    }
}
