/*
 * Vertical layout showing a star-rating breakdown in five rows, one per star level, each with a
 * row of star icons and a bar whose width is that level's share of all ratings. After inflation it
 * paints the star icons once; setRatings then sets the title count and resizes the bars. Bar
 * widths come from the track's current width, so setRatings needs the layout already measured.
 */
package com.instacart.instashopper.v2.model.recognitions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;

import java.util.Map;

public class ISRatingsLayout extends LinearLayout {

    /**
     * Row ids in ascending star order, so index i holds the (i+1)-star row; setRatings relies on
     * this to look up count key i+1.
     */
    private static final int[] ROW_RES_IDS = {R.id.layout_ratings_1star_view, R.id.layout_ratings_2star_view,
            R.id.layout_ratings_3star_view, R.id.layout_ratings_4star_view, R.id.layout_ratings_5star_view};

    private TextView mTitleTextView;

    public ISRatingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTextView = (TextView) findViewById(R.id.layout_ratings_number_textview);

        for (int i = 0; i < ROW_RES_IDS.length; i++) {
            for (int j = 0; j < 5; j++) {
                ViewGroup row = (ViewGroup) findViewById(ROW_RES_IDS[i]);
                View star = row.getChildAt(j);
                // Row i gets filled_star on its last i+1 stars and frey_star on the first 4-i; for
                // i=1, the two-star row, j of 0 to 2 get frey_star and j of 3 and 4 get
                // filled_star.
                int resId = (4 - i > j) ? R.drawable.frey_star : R.drawable.filled_star;
                star.setBackgroundResource(resId);
            }
        }
    }

    public void setRatings(Map<Integer, Integer> counts) {
        int numReviews = 0;
        // Every value counts toward the total, including any key outside 1 to 5 that has no row of
        // its own.
        for (int starTotal : counts.values()) {
            numReviews += starTotal;
        }

        mTitleTextView.setText(getResources().getString(R.string.format_ratings, numReviews));

        // With no ratings the bars are left untouched, which also keeps the division below from
        // dividing by zero.
        if (numReviews > 0) {
            for (int i = 0; i < ROW_RES_IDS.length; i++) {
                View layout = findViewById(ROW_RES_IDS[i]);
                // get the full track width
                View track = layout.findViewById(R.id.cell_ratings_row_ratingstrack);

                // make sure there are stars on that level
                int starValue = counts.containsKey(i + 1) ? counts.get(i + 1) : 0;

                // Multiplying before dividing keeps integer precision: 3 of 12 reviews on a 400px
                // track gives 1200 / 12 = 100px. A track that has not been laid out yet has width
                // 0, so every bar gets 0.
                int width = (starValue * track.getWidth()) / numReviews;

                View bar = track.findViewById(R.id.cell_ratings_row_ratingsbar);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bar.getLayoutParams();
                layoutParams.width = width;

                // Changing the params alone does not move the bar; requestLayout makes the new
                // width take effect.
                bar.requestLayout();
            }
        }
    }
}
