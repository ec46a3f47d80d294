/*
 * Shows a tip page with a fixed header, a message taken from shift metrics, and a see-more link.
 * Injection in the constructor sets the event bus before any click can arrive. onFinishInflate
 * then finds the child text views, so setShiftMetrics works only after inflation. Tapping see-more
 * posts a SeeMoreTipsEvent on the bus for whichever subscriber handles it.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISShiftMetrics;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

public class ISShiftMetricsTipPageView extends LinearLayout implements View.OnClickListener {

    private TextView mSeeMoreTextView;
    private TextView mMessageTextView;
    private TextView mHeaderTextView;

    @Inject ILEventBus mEventBus;

    public ISShiftMetricsTipPageView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);

        ISDaggerUtil.inject(this);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        mSeeMoreTextView = (TextView) findViewById(R.id.page_shift_metrics_tip_seemore_textview);
        mMessageTextView = (TextView) findViewById(R.id.page_shift_metrics_tip_message_textview);
        mHeaderTextView = (TextView) findViewById(R.id.page_shift_metrics_tip_header_textview);

        mHeaderTextView.setGravity(Gravity.CENTER);
        mHeaderTextView.setText(R.string.text_speed_tip);

        mSeeMoreTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Only the see-more view is given this listener; any other id falls through without
        // effect.
        switch (view.getId()) {
        case R.id.page_shift_metrics_tip_seemore_textview:
            mEventBus.post(new SeeMoreTipsEvent());
            break;
        }
    }

    /**
     * Carries no data; subscribers react to its type alone.
     */
    public static class SeeMoreTipsEvent { }

    public void setShiftMetrics(ISShiftMetrics metrics) {

        mMessageTextView.setText(metrics.getTipMessage());
    }
}
