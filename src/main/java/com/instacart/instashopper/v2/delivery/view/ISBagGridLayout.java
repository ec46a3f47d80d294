/*
 * Vertical LinearLayout holding a four-column grid of bag cells and two labels: the grid type's
 * label on the left and the bag count on the right. onFinishInflate sets up the grid, and
 * setBagGrid then installs an ISBagGridAdapter that shares the same margin. notifyDataSetChanged,
 * getBagLocations and the labels all go through that adapter, so setBagGrid must be called before
 * any of them. Taps are passed out through Listener.
 */
package com.instacart.instashopper.v2.delivery.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISMarginItemDecoration;

import java.util.List;

public class ISBagGridLayout extends LinearLayout {
    private RecyclerView mRecyclerView;
    private ISBagGridAdapter mAdapter;
    private TextView mLeftText;
    private TextView mRightText;
    private int mMargin;


    public ISBagGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        mLeftText = (TextView) findViewById(R.id.tvLeft);
        mRightText = (TextView) findViewById(R.id.tvRight);

        // 4dp is converted to pixels once and used both for the item decoration and for the
        // adapter's cell-size calculation.
        mMargin = ISV.fromDpToPx(getContext(), 4);
        mRecyclerView.addItemDecoration(new ISMarginItemDecoration(mMargin));
        mRecyclerView.setHasFixedSize(true);

        // The four spans here match the quarter-width cells computed in ISBagGridAdapter.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * Call this after changing the ISBags, so that the cells and the bag-count label both refresh.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        setLabels();
    }

    public void setBagGrid(ISBags bags, ISBagLocation.BagLocationType gridType, Listener listener) {
        setBagGrid(bags, gridType, listener, true);
    }

    public void setBagGrid(ISBags bags, ISBagLocation.BagLocationType gridType, Listener listener, boolean includeAddButton) {
        // A new adapter replaces the old one on each call, so the latest bags, type and listener
        // win.
        mAdapter = new ISBagGridAdapter(bags, gridType, listener, mMargin, includeAddButton);
        mRecyclerView.setAdapter(mAdapter);
        setLabels();
    }

    private void setLabels(){
        mLeftText.setText(mAdapter.getGridType().labelResId);
        // The count covers bag locations only, not the add cell, and picks the plural form, for
        // example "1" against "3".
        int nbBags = mAdapter.getBagLocations().size();
        mRightText.setText(getResources().getQuantityString(R.plurals.plural_num_bags, nbBags, nbBags));
    }

    public List<ISBagLocation> getBagLocations(){
        return mAdapter.getBagLocations();
    }

    /**
     * onAddBag receives the grid type of the add cell that was tapped; onModifyBag receives the
     * tapped bag.
     */
    public interface Listener {
        void onAddBag(ISBagLocation.BagLocationType gridType);
        void onModifyBag(ISBagLocation bagLocation);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder{
        public final TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            // Both cell layouts must contain an R.id.tv TextView, or textView is null.
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

}
