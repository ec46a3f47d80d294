/*
 * Adapter that shows all order issues in a single row. It always reports one item of one view
 * type, and on binding it wraps the whole stored list in a new card for the order-issues holder.
 * The list is replaced through updateData, and the caller must refresh the view afterwards.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ISPerfMetricsFeedbackDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ORDER_ISSUES = 1;
    private List<ISPerfOrderIssue> orderIssues;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ISPerfMetricsVHOrderIssues.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ISPerfMetricsCard card = new ISPerfMetricsCard();
        // This cast requires the list from updateData to be an ArrayList or null, otherwise it
        // throws. Before updateData runs, the card carries null.
        card.orderIssues = (ArrayList<ISPerfOrderIssue>) orderIssues;
        ((ISPerfMetricsVHOrderIssues) holder).bindContent(card);
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ORDER_ISSUES;

    }


    @Override
    public int getItemCount() {
        // One row even when the list is empty or was never set, since that row holds every issue.
        return 1;
    }

    void updateData(List<ISPerfOrderIssue> orderIssues) {
        this.orderIssues = orderIssues;
    }

}
