/*
 * Draws onboarding progress as two child views in a horizontal strip: a green bar for finished
 * pages followed by a gray bar one page wide for the current page. setNumPages must be called
 * before setCurrentPage, because the latter divides by the stored page count.
 */
package com.instacart.instashopper.v2.onboarding;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.instacart.instashopper.v2.R;

public class ISOnboardingProgressBar extends LinearLayout {
        private View mDoneView, mCurrentView;
        private int mNumPages;

        public ISOnboardingProgressBar(Context context, AttributeSet attrs) {
                super(context, attrs);

                mDoneView = new View(context, attrs);
                mCurrentView = new View(context, attrs);

                setBackgroundResource(R.color.is_gray_1);
                mDoneView.setBackgroundResource(R.color.is_carrot_green);
                mCurrentView.setBackgroundColor(Color.GRAY);

                addView(mDoneView);
                addView(mCurrentView);
        }

        public void setNumPages(int numPages) {
                mNumPages = numPages;

                int width = getResources().getDisplayMetrics().widthPixels;
                // The gray bar's width is one share of the full screen width, not of this view's
                // own width.
                LayoutParams params = new LayoutParams(width / numPages, ViewGroup.LayoutParams.MATCH_PARENT);
                mCurrentView.setLayoutParams(params);
        }

        public void setCurrentPage(int pageNumber) {
                // For example, a 1080-pixel screen with 3 pages at page 2 gives a 720-pixel done
                // bar followed by the 360-pixel current bar. Multiplying before dividing keeps
                // integer rounding to a single step.
                LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * pageNumber / mNumPages, ViewGroup.LayoutParams.MATCH_PARENT);

                mDoneView.setLayoutParams(params);

                mDoneView.invalidate();
        }
}
