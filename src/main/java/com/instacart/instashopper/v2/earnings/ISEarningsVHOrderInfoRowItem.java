/*
 * A RecyclerView view holder that shows one order's earnings card: warehouse name, location, order
 * time, line items and a total. create inflates the card layout and passes it to the constructor.
 * The constructor binds the views and then injects the Locale. bindContent wraps the card data in
 * a presenter built with that Locale and copies the presenter's text into the views.
 */
package com.instacart.instashopper.v2.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

import java.util.Locale;

import javax.inject.Inject;

class ISEarningsVHOrderInfoRowItem extends RecyclerView.ViewHolder {

    @Inject Locale mLocale;

    @Bind(R.id.is_orderCard_warehouseName) TextView mWarehouseName;
    @Bind(R.id.is_orderCard_warehouseLocation) TextView mWarehouseLocation;
    @Bind(R.id.is_orderCard_time) TextView mOrderTime;

    @Bind(R.id.is_lineItem_key) TextView mTotalKey;
    @Bind(R.id.is_lineItem_value) TextView mTotalValue;

    @Bind(R.id.is_orderCard_lineItems) LinearLayout mLineItems;

    //--------------------------------------------------------------------------------------------
    //  Construction and Initialization
    //--------------------------------------------------------------------------------------------
    private ISEarningsVHOrderInfoRowItem(View itemView) {
        super(itemView);
        // Views are bound before injection, and both must finish before bindContent runs, since
        // bindContent reads mLocale and every view field.
        ButterKnife.bind(this, itemView);
        ISDaggerUtil.inject(this);
    }

    static ISEarningsVHOrderInfoRowItem create(ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the item the parent's layout params but
        // leaves adding the view to the RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_card, parent, false);
        return new ISEarningsVHOrderInfoRowItem(view);
    }


    //--------------------------------------------------------------------------------------------
    //  Content Management
    //--------------------------------------------------------------------------------------------
    void bindContent(ISEarningDayCard dailyEarningCard) {
        // A fresh presenter is built on every bind from the card passed in, so nothing from a
        // previously bound card is kept in the holder.
        final ISOrderEarningCardVHPresenter cardPresenter = new ISOrderEarningCardVHPresenter(dailyEarningCard, mLocale);

        mWarehouseName.setText(cardPresenter.getWarehouseName());
        mWarehouseLocation.setText(cardPresenter.getWarehouseLocation());
        mOrderTime.setText(cardPresenter.getEarningOrderTime());

        // The presenter writes the line item rows straight into mLineItems instead of returning
        // values to set.
        cardPresenter.populateLineItems(mLineItems);

        // The label comes from a fixed string resource; only the value changes per card.
        mTotalKey.setText(R.string.is_earnings_orderCardTotals);
        mTotalValue.setText(cardPresenter.getEarningOrderTotal());
    }
}
