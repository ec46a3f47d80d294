/*
 * A vertical header summarising a ratings period: the date range, the average star rating or a
 * no-ratings placeholder, the count of rated orders, and a delay note whose visibility depends on
 * the thisWeek flag. Child views are bound by ButterKnife once inflation finishes, so bind may
 * only be called after the view has been inflated from XML.
 */
package com.instacart.instashopper.v2.dashboard.recognition;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.recognitions.ISRatingsPayload;
import com.instacart.library.util.ILV;

import java.text.DecimalFormat;

public class ISQualityIncentiveHeaderView extends LinearLayout {

    @Bind(R.id.is_qualityIncentiveHeader_periodText) TextView mPeriodTextView;
    @Bind(R.id.is_qualityIncentiveHeader_averageText) TextView mAverageTextView;
    @Bind(R.id.is_qualityIncentiveHeader_numRatingsText) TextView mNumRatingsTextView;
    @Bind(R.id.is_qualityIncentiveHeader_delayText) TextView mDelayTextView;

    public ISQualityIncentiveHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here rather than in the constructor is needed because the child views exist only
        // after inflation completes.
        ButterKnife.bind(this);
    }

    public void bind(ISRatingsPayload payload, boolean thisWeek) {
        // With no start date the period text is left as it was rather than cleared.
        if (payload.getStartDate() != null) {
            mPeriodTextView.setText(String.format("%s - %s", payload.getStartDate(), payload.getEndDate()));
        }
        // A total of zero shows the light-coloured placeholder instead of an average; otherwise
        // the colour is reset to black, since a reused view may still carry the light colour.
        if (payload.getTotalRatedOrders() == 0) {
            mAverageTextView.setTextColor(getResources().getColor(R.color.is_text_light));
            mAverageTextView.setText(R.string.is_no_ratings_yet);
        } else {
            mAverageTextView.setTextColor(Color.BLACK);
            // #.## keeps at most two decimals and drops trailing zeros: 4.5 shows as "4.5", 4.876
            // as "4.88" and 5.0 as "5".
            mAverageTextView.setText(new DecimalFormat("#.##").format(payload.getAverageStarRating()));
        }
        // The delay note's visibility follows thisWeek.
        ILV.setVisibility(mDelayTextView, thisWeek);
        mNumRatingsTextView.setText(getResources().getString(R.string.is_num_ratings, payload.getTotalRatedOrders()));
    }
}
