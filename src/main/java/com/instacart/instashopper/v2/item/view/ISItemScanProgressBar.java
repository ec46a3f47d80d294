package com.instacart.instashopper.v2.item.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;

import java.text.DecimalFormat;
import java.util.List;

/*
* This is a progress bar for the variable and loose weight scan flows.
* It handles under, on and over quantities in its state, and shows the proper text and background color
 */
public class ISItemScanProgressBar extends FrameLayout {

    //this view has a text view and a progress view
    private TextView mTextView;
    private View mProgressView;

    /**
     * Only set by setUp; calling refresh before setUp throws a NullPointerException.
     */
    private ScanProgressPresenter<? extends Number> mProgressPresenter;

    public ISItemScanProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * Grab all sub views of this custom view
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist among the inflated children; with only the two-argument constructor,
        // this view is built from XML.
        mTextView = (TextView) findViewById(R.id.item_variable_scan_progressbar_textview);
        mProgressView = findViewById(R.id.item_variable_scan_progressbar_progressview);
    }

    /*
     * Useful after this class is instantiated, to pass the appropriate orderItem and scans to
     * this class
    */
    public void setUp(final ISOrderItem orderItem, final List<ISOrderItemScan> scans) {
        ISItemViewModel itemVM = new ISItemViewModel(orderItem);
        // Variable weight items get the scan-count presenter; every other item, units included,
        // gets the loose weight presenter.
        mProgressPresenter = itemVM.isVariableWeight() ? new VariablePresenter(getResources(), orderItem, scans) : new LooseweightPresenter(getResources(), orderItem, scans);
        refresh();
    }

    /**
     * Change the state visually of this view
     */
    public void refresh() {
        final int scaledProgressBarWidth = mProgressPresenter.getScaledWidth();
        mTextView.setText(mProgressPresenter.getText()); // set the progress text
        mProgressView.setBackgroundColor(getResources().getColor(mProgressPresenter.getBackgroundColorResId())); //set the background color based on the state of this view

        final ViewGroup.LayoutParams layoutParams = mProgressView.getLayoutParams();
        // A width of zero is applied at once with no animation.
        if (scaledProgressBarWidth == 0) { // no progress, so set the width directly without animating
            mProgressView.getLayoutParams().width = 0;
            mProgressView.requestLayout();
        } else {
            // Animates from the current layout width, so a repeated refresh continues from where
            // the bar is.
            final int beginningWidth = layoutParams.width;
            final int endingWidth = scaledProgressBarWidth;
            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Linear blend, e.g. 200 px to 600 px at interpolatedTime 0.5 gives 400 px.
                    layoutParams.width = (int) ((endingWidth * interpolatedTime) + (beginningWidth * (1 - interpolatedTime)));
                    mProgressView.requestLayout();
                }
            };
            anim.setDuration(400);
            mProgressView.startAnimation(anim);
        }
    }

    public ScanProgressPresenter<? extends Number> getProgressPresenter() {
        return mProgressPresenter;
    }

    /* This handles the loose weight state of this view: the text, the background color and the scaled width are based on the scanned weight
     */
    public static class LooseweightPresenter extends ScanProgressPresenter<Double> {

        public LooseweightPresenter(Resources resources, ISOrderItem orderItem, List<ISOrderItemScan> scans) {
            super(resources, orderItem, scans);
        }

        @Override
        public String getText() {
            // "#.##" keeps up to two decimals and drops trailing zeros: 2.0 shows "2" and 1.257
            // shows "1.26".
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            return resources.getString(R.string.format_of_lbs, decimalFormat.format(getFoundQuantity()), decimalFormat.format(getExpectedQuantity()));

        }

        /*
         * Calculate the expected quantity for a progress bar based on the order quantity
         */
        @Override
        public Double getExpectedQuantity() {
            return orderItemVM.getOrderedQuantity();
        }

        /*
         * Calculate the quantity in a progress bar based on the scanned weight
         */
        @Override
        public Double getFoundQuantity() {
            return getScannedWeight();
        }

        /*
         * Return true if this progress bar is in the error quantity state
         */
        @Override
        public boolean isErrorQuantity() {
            //if greater than or equal to twice the ordered quantity then red
            return getFoundQuantity() >= getExpectedQuantity() * 2;
        }

        /*
         * Return true if this progress bar is in the partial quantity state
         */
        @Override
        public boolean isPartialQuantity() {
            //partial if less than three quarters of the ordered quantity
            return getFoundQuantity() < (getExpectedQuantity() * .75d);

        }

        @Override
        public boolean needsReview() {
            ISOrderItemViewModel orderItemVM = new ISOrderItemViewModel(orderItem);
            // Review is needed when the scanned weight is more than 25% off the ordered quantity
            // or the price is beyond tolerance.
            return !isWithinTolerance() || orderItemVM.isBeyondPriceTolerance();
        }

        /*
         * Return true if this progress bar is within the variance of the ordered quantity
         * to remain the green color
         */
        @Override
        public boolean isWithinTolerance() {
            // E.g. ordered 2.0, scanned 2.4 gives 0.4 / 2.0 = 0.2, which is within. An expected
            // quantity of zero yields NaN or Infinity, so this returns false.
            return Math.abs(getFoundQuantity() - getExpectedQuantity()) / getExpectedQuantity() <= .25;
        }
    }

    /*
     * This handles the states of the variable progress bar. The text and the scaled width are based on the number of scans,
     * the background color is green, orange or red depending on the state
     */
    public static class VariablePresenter extends ScanProgressPresenter<Integer> {
        public VariablePresenter(Resources resources, ISOrderItem orderItem, List<ISOrderItemScan> scans) {
            super(resources, orderItem, scans);
        }

        @Override
        public String getText() {
            return resources.getString(R.string.format_of, getFoundQuantity(), getExpectedQuantity());
        }

        /*
         * Calculate the expected quantity for a progress bar based on the order quantity
         */
        @Override
        public Integer getExpectedQuantity() {
            // The cast truncates a fractional quantity: 2.5 becomes 2.
            return (int) orderItem.getQty();
        }

        /*
         * Calculate the quantity in a progress bar based on the number of scans
         */
        @Override
        public Integer getFoundQuantity() {
            return getNumberOfScans();
        }

        /*
         * Return true if this progress bar is in the error quantity state
         */
        @Override
        public boolean isErrorQuantity() {
            //if greater than or equal to twice the ordered quantity then red
            return getFoundQuantity() >= getExpectedQuantity() * 2;
        }

        /*
         * Return true if this progress bar is in the partial quantity state
         */
        @Override
        public boolean isPartialQuantity() {
            //partial if fewer scans than the ordered quantity
            return getFoundQuantity() < getExpectedQuantity();

        }

        @Override
        public boolean needsReview() {
            ISOrderItemViewModel orderItemVM = new ISOrderItemViewModel(orderItem);
            // Any difference between scan count and ordered count forces review, even when weight
            // and price are within tolerance.
            return (Math.abs(getFoundQuantity() - getExpectedQuantity()) > 0) || !isWithinTolerance() || orderItemVM.isBeyondPriceTolerance();
        }

        /*
         * Return true if the scanned weight is within the variance of the ordered quantity
         * to remain the green color: |found - expected| / expected <= .25
         */
        @Override
        public boolean isWithinTolerance() {
            // Compares the summed scanned weight, not the scan count, against the ordered
            // quantity.
            return Math.abs(getScannedWeight() - orderItemVM.getOrderedQuantity()) / orderItemVM.getOrderedQuantity() <= .25;
        }
    }

    /*
     * The base class for our presenter for the progressbar, handling colors, text, widths of the progress bars
     */
    public static abstract class ScanProgressPresenter<T extends Number> {
        public final ISOrderItem orderItem;
        public final ISOrderItemViewModel orderItemVM;
        public final List<ISOrderItemScan> scans;
        public final Resources resources;

        public ScanProgressPresenter(Resources resources, ISOrderItem orderItem, List<ISOrderItemScan> scans) {
            this.orderItem = orderItem;
            this.orderItemVM = new ISOrderItemViewModel(orderItem);
            this.scans = scans;
            this.resources = resources;
        }

        /*
         * Return the color corresponding to the progress bar state
         */
        public int getBackgroundColorResId() {
            // Red is checked first (found at least twice expected). Green follows for within
            // tolerance or not over expected. Orange covers over expected, under double and
            // outside tolerance. isPartialQuantity has no effect on color.
            return isErrorQuantity() ? R.color.red : (isWithinTolerance() || isWithinExpected()) ? R.color.is_carrot_green : R.color.is_carrot_orange;
        }

        /*
        * true if found quantity falls within expected
        */
        public boolean isWithinExpected() {
            // Compared as doubles so the Integer and Double presenters share this check.
            return getFoundQuantity().doubleValue() <= getExpectedQuantity().doubleValue();
        }

        public abstract String getText();

        public abstract T getExpectedQuantity();

        public abstract T getFoundQuantity();

        public abstract boolean isErrorQuantity();

        public abstract boolean isPartialQuantity();

        public abstract boolean isWithinTolerance();

        public abstract boolean needsReview();

        /*
         * The display metrics of width pixels divided by the expected quantity and multiplied by the found quantity
         */
        public int getScaledWidth() {
            final int screenWidth = resources.getDisplayMetrics().widthPixels; //actual screen width
            // E.g. a 1080 px screen with found 3 of expected 4 gives 810 px; once found passes
            // expected, the bar fills the full screen width.
            return isWithinExpected() ? (int) (getFoundQuantity().doubleValue() * screenWidth / getExpectedQuantity().doubleValue()) : screenWidth;
        }

        /*
         * Return the number of scans that are scanned from this scans list
         */
        public int getNumberOfScans() {
            int num = 0;
            for (ISOrderItemScan scan : scans) {
                // Only scans with a positive price count; unscanned entries are skipped.
                if (scan.isScanned()) {
                    num++;
                }
            }
            return num;
        }

        /**
         * Sums derived weights of scanned entries only; each weight is price divided by delivered
         * cost.
         */
        public double getScannedWeight() {
            double weight = 0;
            for (ISOrderItemScan scan : scans) {
                if (scan.isScanned()) {
                    weight += scan.getWeight();
                }
            }
            return weight;
        }
    }
}
