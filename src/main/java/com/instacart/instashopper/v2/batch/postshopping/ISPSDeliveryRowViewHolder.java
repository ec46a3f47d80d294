package com.instacart.instashopper.v2.batch.postshopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * Section header. Used when multiple deliveries are part of a single batch.
 */
public class ISPSDeliveryRowViewHolder extends ISPSViewHolder {
    /* Title of delivery */
    @Bind(R.id.is_postShopping_deliveryRowHeaderTitle)
    TextView mDeliveryRowHeaderTitle;


    /**
     * Constructor -- Use static factory methods to instantiate a {@link ISPSViewHolder}
     * @see {@link #createViewHolder(ViewGroup, ISPSAdapterPresenter)}
     * @param itemView the main item view for this RecyclerView
     */
    private ISPSDeliveryRowViewHolder(View itemView, ISPSAdapterPresenter adapterPresenter) {
        // The base holder is set up before ButterKnife binds mDeliveryRowHeaderTitle from
        // itemView.
        super(itemView, adapterPresenter);
        ButterKnife.bind(this, itemView);
    }

    // ----------------------------------------------
    // Binding data
    // ----------------------------------------------

    /**
     * Bind the delivery header text to the ViewHolder.
     */
    @Override
    void bindContent(int position) {
        // The text comes from the presenter for this adapter position. It uses the title view's
        // own Resources, so no Context is kept in the holder.
        mDeliveryRowHeaderTitle.setText(mAdapterPresenter.getDeliveryRowHeaderText(
                mDeliveryRowHeaderTitle.getResources(), position));
    }

    // ---------------------------------------------
    // Factory Methods and Constructors
    // ---------------------------------------------

    /**
     * Create a ISPSDeliveryRowViewHolder
     */
    static ISPSViewHolder createViewHolder(ViewGroup parent, ISPSAdapterPresenter adapterPresenter) {
        // This is a separate header layout, used only for item type 0. attachToRoot is false
        // because the RecyclerView attaches the row.
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.is_postshopping_card_deliveryheader, parent, false);
        return new ISPSDeliveryRowViewHolder(view, adapterPresenter);
    }
 }
