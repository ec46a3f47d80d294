/*
 * Holds a thin divider row for the performance metrics list. create inflates the divider layout,
 * and the constructor gives it a thin top margin with no side or bottom margin.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsVHSeparator extends RecyclerView.ViewHolder {

    public ISPerfMetricsVHSeparator(View itemView) {
        super(itemView);

        // Thin top margin only
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        int margins = itemView.getResources().getDimensionPixelSize(R.dimen.is_padding_thin);
        params.setMargins((int)0,margins,0,0);
        itemView.setLayoutParams(params);

    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {
        View itemView =  LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_list_rowdivider, parent, false);

        return new ISPerfMetricsVHSeparator(itemView);
    }
}
