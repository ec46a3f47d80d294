/*
 * Builds the RecyclerView row that lists the line items of an earnings summary under a fixed
 * header. create inflates the row layout and hands the view to the private constructor, which
 * binds the fields and sets the header text once. Each bindContent call then refills mSummaryList
 * with one inflated line item view per entry that the given weekly or daily view model reports.
 */
package com.instacart.instashopper.v2.earnings;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

class ISEarningsVHSummary extends RecyclerView.ViewHolder {

    @Bind(R.id.is_earnings_summaryList)
    LinearLayout mSummaryList;
    @Bind(R.id.is_earnings_rowHeader)
    TextView mRowHeader;

    /**
     * Private so rows are only built through create, which supplies a view inflated from the
     * summary layout.
     */
    private ISEarningsVHSummary(View v) {
        super(v);
        ButterKnife.bind(this, v);

        mRowHeader.setText(R.string.is_earnings_summary);
    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {
        // Passing false uses the parent's layout params without attaching the view, because the
        // RecyclerView attaches holder views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earnings_summary, parent, false);
        return new ISEarningsVHSummary(v);
    }

    void bindContent(@NonNull ISWeeklyEarningsInfoViewModel earningsWeekVM) {
        // Rows are rebuilt on every bind. Rows left from an earlier bind are cleared first, so
        // they always match the view model passed in.
        if(mSummaryList.getChildCount() > 0) {
            mSummaryList.removeAllViews();
        }

        LayoutInflater inflater = LayoutInflater.from(mSummaryList.getContext());
        for (int itemIndex = 0; itemIndex < earningsWeekVM.lineItemCount(); itemIndex++) {
            View v = inflater.inflate(R.layout.view_lineitem, mSummaryList, false);
            earningsWeekVM.populateLineItem(v, itemIndex);
            mSummaryList.addView(v);
        }
    }

    /**
     * Same rebuild as the weekly overload: a view model with zero line items leaves the list
     * empty.
     */
    void bindContent(ISDailyEarningsInfoViewModel dailyEarningsInfoVM) {
        if(mSummaryList.getChildCount() > 0) {
            mSummaryList.removeAllViews();
        }

        LayoutInflater inflater = LayoutInflater.from(mSummaryList.getContext());
        for (int itemIndex = 0; itemIndex < dailyEarningsInfoVM.lineItemCount(); itemIndex++) {
            View v = inflater.inflate(R.layout.view_lineitem, mSummaryList, false);
            dailyEarningsInfoVM.populateLineItem(v, itemIndex);
            mSummaryList.addView(v);
        }
    }
}
