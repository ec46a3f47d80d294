/*
 * A RecyclerView view holder for a section header in the earnings list. create inflates the header
 * layout, the constructor binds its one TextView, and one of two bindContent overloads sets the
 * text. Unlike the other earnings holders, it needs no injected fields.
 */
package com.instacart.instashopper.v2.earnings;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

class ISEarningsVHRowHeader extends RecyclerView.ViewHolder {

    @Bind(R.id.is_earnings_rowHeader) TextView mRowHeaderText;

    //--------------------------------------------------------------------------------------------
    //  Construction and Initialization
    //--------------------------------------------------------------------------------------------
    private ISEarningsVHRowHeader(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earnings_row_header, parent, false);
        return new ISEarningsVHRowHeader(view);
    }

    //--------------------------------------------------------------------------------------------
    //  Content Management
    //--------------------------------------------------------------------------------------------
    void bindContent(String headerText) {
        // Shows the given text exactly as passed.
        mRowHeaderText.setText(headerText);
    }

    /**
     * An int argument selects this overload, which looks the text up as a string resource, so an
     * ID that is not a string resource makes Android throw Resources.NotFoundException.
     */
    void bindContent(@StringRes int resId) {
        mRowHeaderText.setText(resId);
    }
}
