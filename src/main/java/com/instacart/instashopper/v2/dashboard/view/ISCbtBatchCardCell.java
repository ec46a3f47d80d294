package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISCbtBatch;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;

/**
 * Dashboard cell for a CBT batch. It shows the customer, the requesting shopper and the time
 * window, and reports clicks with the batch.
 */
public class ISCbtBatchCardCell extends LinearLayout implements ISCardCellIFace<ISCbtBatchCardCell.Listener> {

    //our views
    private TextView mNameTextView;
    private TextView mWhenTextView;
    private TextView mShopperNameTextView;

    //our card
    private ISDashboardCard mCard;

    public ISCbtBatchCardCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // In edit mode the views stay null, so setCard must not be called on a cell in that mode.
        if (isInEditMode()) {
            //let's avoid doing the stuff below to speed up rendering in the IDE
            return;
        }

        //get all our views
        mNameTextView = (TextView) findViewById(R.id.cell_cbtbatch_card_name_textview);
        mWhenTextView = (TextView) findViewById(R.id.cell_cbtbatch_card_when_textview);
        mShopperNameTextView = (TextView) findViewById(R.id.cell_cbtbatch_card_shoppername_textview);
    }

    @Override public void setCard(final Listener listener, ISDashboardPresentation dashboard, ISDashboardCard card) {
        //set the card
        mCard = card;

        // On this early return the texts and click listener from any earlier binding stay in
        // place, and a fresh cell gets no click listener.
        if (card.getData() == null || card.getData().getCbtBatch() == null) {
            //leave at sort of a blank state
            return;
        }
        // The batch must carry a customer and a shopper, since both are read without null checks.
        final ISCbtBatch cbtBatch = card.getData().getCbtBatch();

        //set the name of the customer
        mNameTextView.setText(cbtBatch.getCustomer().getFullName());

        //set who the shopper who wants to do the CBT is
        mShopperNameTextView.setText(cbtBatch.getShopper().getFullName());


        // Both times use the shopper card's date format, so the two card types show times the same
        // way.
        String windowStartTime = ISShopperCardCell.getFormattedDate(cbtBatch.getWindowStartsAt());
        String windowEndTime = ISShopperCardCell.getFormattedDate(cbtBatch.getWindowEndsAt());

        // The two formatted times are joined with " - " between them.
        mWhenTextView.setText(String.format("%s - %s", windowStartTime, windowEndTime));

        //set the listener
        setOnClickListener(v -> listener.onCbtBatchClick(cbtBatch));
    }

    @Override public ISDashboardCard getCard() {
        return mCard;
    }


    //our interface for listening to CbtBatch click events
    public interface Listener extends ISDashboardCardListener {
        void onCbtBatchClick(ISCbtBatch cbtBatch);
    }
}
