/*
 * Five-star rating control. Tapping a star cell sets the rating, which repaints the row and
 * animates the selected stars.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.instacart.instashopper.v2.R;

/**
 * Multi-view/control that displays a set of stars that can be touched and animated.
 *
 */
public class ISRatingView extends LinearLayout
{
    /**
     * Zero-based index of the last tapped star; -1 until the first tap.
     */
    private int mRating = -1;

    public ISRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        for (int i = 0; i < 5; i++) {
        	final int j = i;
            View v = View.inflate(getContext(), R.layout.cell_rating, null);            
	        addView(v);
	        
	        v.findViewById(R.id.iv).setOnClickListener(view -> {
                mRating = j;
                setRating();
            });
	        
	        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));        
        }        
    }

    /**
     * Stars after the rating get the off_normal background. Stars up to and including it get
     * off_pressed and a scale animation, delayed 100 ms per position. Tapping the third star sets
     * mRating to 2 and animates stars at 0, 100 and 200 ms.
     */
    private void setRating() { 
    	for (int i = 0; i < getChildCount(); i++) {
    		if (i > mRating) {
    			getChildAt(i).findViewById(R.id.iv).setBackgroundResource(R.drawable.btn_rating_star_off_normal);    			
    		}
    		else {
    			View iv = getChildAt(i).findViewById(R.id.iv);
    			iv.setBackgroundResource(R.drawable.btn_rating_star_off_pressed);
            	Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.scale_rating_star);
				iv.postDelayed(() -> iv.startAnimation(anim), i * 100);                    			
    		}
    	}    	
    }

    /**
     * Converts to 1 to 5, or 0 before any tap.
     */
    public int getRating() {
    	return mRating + 1;
    }
}
