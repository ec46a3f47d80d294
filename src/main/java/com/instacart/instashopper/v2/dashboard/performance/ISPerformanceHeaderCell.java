/*
 * Frame layout showing a header line and an optional subheader line. Both text views are looked up
 * in onFinishInflate, so setText works only after inflation has finished. A null subheader hides
 * the subheader view, and a non-null one shows it.
 */
package com.instacart.instashopper.v2.dashboard.performance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILV;

public class ISPerformanceHeaderCell extends FrameLayout {
    private TextView mHeaderTextView;
    private TextView mSubHeaderTextView;

    public ISPerformanceHeaderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSubHeaderTextView = (TextView) findViewById(R.id.performance_header_subheader_textview);
        mHeaderTextView = (TextView) findViewById(R.id.performance_header_header_textview);
    }

    /**
     * The one-argument form always hides the subheader.
     */
    public void setText(String desc) {
        setText(desc, null);
    }

    public void setText(String header, String subheader) {
        mHeaderTextView.setText(header);
        mSubHeaderTextView.setText(subheader);
        ILV.setVisibility(mSubHeaderTextView, (subheader != null));
    }
}
