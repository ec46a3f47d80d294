/*
 * A vertical layout showing a horizontal row of per-unit scan slots, a progress bar and an
 * empty-state text. setUp must run before any other method, because it creates the adapter that
 * they all use. For variable-weight items, the adapter first makes one unscanned slot per ordered
 * unit. addScan fills the first unscanned slot or appends a new one, and removeScan either drops a
 * slot or clears its price. Each change is followed by refresh, which rebinds the list, progress
 * bar and empty text. getScans returns only the filled slots, while the progress bar is handed the
 * adapter's live list.
 */
package com.instacart.instashopper.v2.item.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageRequestBuilder;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.library.network.images.ILImageService;
import com.instacart.library.util.ILV;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ISItemQuantityScanView extends LinearLayout {

    private VariableAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ISItemScanProgressBar mProgressBar;
    private TextView mTextView;
    private View mNoBarcodeButton;

    public ISItemQuantityScanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
    }

    public void setUp(ISApplication application, ISOrderItem item, ISItem replacementItem, Listener listener) {

        // Every other public method uses mAdapter, so calling them before setUp throws a
        // NullPointerException.
        mAdapter = new VariableAdapter(application.getImageApi().getImageService(), item, replacementItem, listener);

        mRecyclerView = (RecyclerView) findViewById(R.id.item_variable_scan_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mNoBarcodeButton = findViewById(R.id.item_variable_scan_button);

        mProgressBar = (ISItemScanProgressBar)findViewById(R.id.item_variable_scan_progressbar);
        // The progress bar gets the adapter's own list object, so later additions and removals are
        // seen when refresh calls mProgressBar.refresh.
        mProgressBar.setUp(item, mAdapter.getScans());

        mTextView = (TextView) findViewById(R.id.item_variable_scan_textview);
        // The text shows only when there are no slots at all; unscanned slots count too, so a
        // variable-weight item with a positive quantity hides it from the start.
        ILV.setVisibility(mTextView, mAdapter.getScans().isEmpty());
    }

    public void addScan(String upc) {
        mAdapter.addScan(upc);

        refresh();
    }

    public void addScan(double price) {
        mAdapter.addScan(price);
        Log.v("DGGGGGGGG", "addScan price " + price + " scans " + mAdapter.getScans() + " full scans "+ getScans());

        refresh();
    }

    /**
     * Builds a new list holding only scanned slots, so placeholders never reach callers.
     */
    public List<ISOrderItemScan> getScans() {
        List<ISOrderItemScan> totalList = new ArrayList<>();
        for (ISOrderItemScan scan : mAdapter.getScans()) {
            if (scan.isScanned()) {
                totalList.add(scan);
            }
        }
        return totalList;
    }

    public void removeScan(ISOrderItemScan scan) {
        mAdapter.removeScan(scan);

        refresh();
    }

    public ISItemScanProgressBar.ScanProgressPresenter<? extends Number> getProgressPresenter() {
        return mProgressBar.getProgressPresenter();
    }

    public View getNoBarcodeButton() {
        return mNoBarcodeButton;
    }

    public void refresh() {
        mAdapter.notifyDataSetChanged();
        mProgressBar.refresh();
        // Same emptiness rule as in setUp: placeholders count as content.
        ILV.setVisibility(mTextView, mAdapter.mScans.isEmpty());
    }

    private static class VariableViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView textView;
        public final View frame;
        public final View container;

        public VariableViewHolder(final View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.cell_item_scan_item_imageview);
            textView = (TextView) itemView.findViewById(R.id.cell_item_scan_weight_textview);
            frame = itemView.findViewById(R.id.cell_item_scan_item_frame);
            // The whole cell serves as the container, which is animated and receives clicks.
            container = itemView;
        }
    }

    public interface Listener {
        void onScanChosen(ISOrderItemScan scan);
        void onNoBarcodeClick();
    }

    static class VariableAdapter extends RecyclerView.Adapter<VariableViewHolder> {

        /**
         * Slot order matters, because addScan fills the earliest unscanned slot first.
         */
        private final List<ISOrderItemScan> mScans = new ArrayList<>();
        private final ILImageService mImageService;
        private final ISOrderItem mOrderItem;
        private final ISItem mReplacementItem;
        private final Listener mListener;
        private final ISItemViewModel mItemViewModel;
        /**
         * Highest position animated so far; starting at -1 lets position 0 animate.
         */
        private int mLastPosition = -1;

        private VariableAdapter(ILImageService imageService, ISOrderItem item, ISItem replacementItem, Listener listener) {
            mImageService = imageService;
            mOrderItem = item;
            mReplacementItem = replacementItem;
            mListener = listener;
            mItemViewModel = new ISItemViewModel(mOrderItem);

            // Example: a variable-weight order of 3 starts with 3 empty slots, while other items
            // start with none and grow by appending.
            if (mItemViewModel.isVariableWeight()) {
                for (int i = 0; i < item.getQty(); i++) {
                    mScans.add(new ISOrderItemScan(item));
                }
            }
        }

        @Override
        public VariableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null root attaches no parent layout params to the cell.
            return new VariableViewHolder(View.inflate(parent.getContext(), R.layout.cell_looseweight_scan_item, null));
        }

        @Override
        public void onBindViewHolder(VariableViewHolder holder, int position) {

            final ISOrderItemScan scan = mScans.get(position);
            // The weight label appears only on slots that have been scanned.
            ILV.setVisibility(holder.textView, scan.isScanned());
            // "#.##" keeps up to two decimals and drops trailing zeros, e.g. 1.5 stays "1.5",
            // 2.456 shows "2.46" and 3.0 shows "3".
            DecimalFormat f = new DecimalFormat("#.##");

            Context context = holder.container.getContext();

            holder.textView.setText(context.getString(R.string.format_lbs, f.format(scan.getWeight())));

            // The image comes from the replacement item when there is one, otherwise from the
            // ordered item.
            new ISImageRequestBuilder(mImageService, getItem().getPrimaryImageUrl(), holder.imageView).execute();

            setAnimation(holder.container, position);

            // The listener is set again on each bind because holders are recycled, and it must
            // capture the scan at this position; taps on unscanned slots are ignored.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (scan.isScanned()) {
                        mListener.onScanChosen(scan);
                    }
                }
            });

            if (mItemViewModel.isVariableWeight()) {
                if (scan.isScanned()) {
                    holder.imageView.setColorFilter(null);
                } else {
                    ColorMatrix matrix = new ColorMatrix();
                    // Saturation 0 makes the image greyscale, so placeholders look unfilled next
                    // to scanned slots.
                    matrix.setSaturation(0);

                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    holder.imageView.setColorFilter(filter);
                }

                // A red frame marks a scanned slot whose reading is outside tolerance; all other
                // slots get the light grey frame.
                holder.frame.setBackgroundColor(context.getResources().getColor(scan.isScanned() && !scan.isWithinTolerance() ? R.color.red : R.color.grey_very_light));
            }
        }

        @Override
        public int getItemCount() {
            return mScans.size();
        }

        private ISItem getItem() {
            return mReplacementItem != null ? mReplacementItem : mOrderItem.getItem();
        }

        private void setAnimation(View viewToAnimate, int position)
        {
            // Only a position beyond the highest one seen so far animates, so scrolling back or
            // rebinding through refresh does not replay the slide-in.
            if (position > mLastPosition) {
                Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.slide_in_top);
                animation.setDuration(viewToAnimate.getResources().getInteger(R.integer.duration_anim_350));
                animation.setInterpolator(new OvershootInterpolator());
                viewToAnimate.startAnimation(animation);
                mLastPosition = position;
            }
        }

        /**
         * Example: with 3 slots of which 1 is scanned, the UPC goes into the second slot; once all
         * are filled, a new slot is appended.
         */
        public void addScan(String upc) {
            for (ISOrderItemScan scan : mScans) {
                if (!scan.isScanned()) {
                    scan.setPriceFromUpc(upc);
                    return;
                }
            }

            mScans.add(new ISOrderItemScan(mOrderItem, upc));
        }

        /**
         * Same fill-first-then-append rule as the UPC variant, applied to a price.
         */
        public void addScan(double price) {
            for (ISOrderItemScan scan : mScans) {
                if (!scan.isScanned()) {
                    scan.setPrice(price);
                    return;
                }
            }

            mScans.add(new ISOrderItemScan(mOrderItem, price));
        }

        public List<ISOrderItemScan> getScans() {
            return mScans;
        }

        public void removeScan(ISOrderItemScan scan) {
            // Loose-weight items and slots beyond the ordered quantity are removed outright;
            // otherwise the slot stays and its price is set to 0. Example: with 2 ordered, a third
            // slot is removed, but with exactly 2 the chosen slot is kept with price 0.
            if (mItemViewModel.isLooseWeight() || mScans.size() > mOrderItem.getQty()) {
                mScans.remove(scan);
            } else {
                scan.setPrice(0);
            }
        }
    }
}
