package com.instacart.instashopper.v2.batch.postshopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;

/**
 * Display Info about this batch. If promotion is available include it
 */
public class ISPSCustomerSamplesInfoCardViewHolder extends ISPSCardViewHolder {
    /**
     * The info card uses the base card behaviour. Its content stub is never inflated.
     */
    private ISPSCustomerSamplesInfoCardViewHolder(View header,
                                                  ISPSCustomerSamplesAdapterPresenter adapterPresenter,
                                                  ISPSCardClickListener cardClickListener) {
        super(header, adapterPresenter, cardClickListener);
    }

    /**
     * Create a ISPSCustomerSamplesInfoCardViewHolder
     */
    static ISPSCardViewHolder createViewHolder(ViewGroup parent,
                                               ISPSCardClickListener cardClickListener, ISPSCustomerSamplesAdapterPresenter adapterPresenter) {
        // This is the same card layout as the scan card. attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSCustomerSamplesInfoCardViewHolder(itemView, adapterPresenter, cardClickListener);
    }

    /** No-op, the info card has no content stub to modify */
    @Override
    void modifyContentStub(int rowPositionInAdapter) {
    }

}
