/*
 * Adds the divider drawable as vertical spacing between earnings list rows, letting
 * ISDividerItemDecoration decide which rows get it, except for three view holder types.
 */
package com.instacart.instashopper.v2.earnings;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.instacart.instashopper.v2.view.ISDividerItemDecoration;

/**
 * Shows spacing between rows but not for certain row types (like order row).
 */
class ISEarningRowVSpacingItemDecoration extends ISDividerItemDecoration{

    ISEarningRowVSpacingItemDecoration(Drawable divider){
        super(divider, true);
    }

    @Override
    public boolean isDecorated(View view, RecyclerView parent) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

        // Row items, order info rows and referrer buttons return false here, so they never get
        // spacing whatever the base class rule says.
        if((viewHolder instanceof ISEarningsVHRowItem)
                || (viewHolder instanceof ISEarningsVHOrderInfoRowItem)
                || (viewHolder instanceof ISEarningsVHReferrerBtn)) {
            return false;
        }
        else {
            return super.isDecorated(view, parent);
        }
    }
}
