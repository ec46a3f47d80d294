package com.instacart.instashopper.v2.batch.postshopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.instacart.instashopper.v2.util.ISDaggerUtil;

/**
 * Base of every post-shopping row: it keeps the adapter presenter that the row reads its content
 * from, and injects the row's @Inject fields.
 */
public abstract class ISPSViewHolder extends RecyclerView.ViewHolder {

    /** The log tag of the concrete row class. */
    final String TAG = getClass().getSimpleName();

    final ISPSAdapterPresenter mAdapterPresenter;

    public ISPSViewHolder(View itemView, ISPSAdapterPresenter adapterPresenter) {
        super(itemView);
        mAdapterPresenter = adapterPresenter;
        ISDaggerUtil.inject(this);
    }

    /**
     * Fills the row for the given adapter position.
     */
    abstract void bindContent(int position);
}
