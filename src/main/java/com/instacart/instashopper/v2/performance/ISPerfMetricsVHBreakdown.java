/*
 * Row holder for a breakdown card: the first line item becomes the headline title and number, and
 * every later line item is inflated as a key/value row inside lineItemsView. Construction binds
 * the views and then injects the bus. bindContent runs for each card and rebuilds the rows every
 * time, while the action button posts the card's routing URL on the bus.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.ArrayList;

import javax.inject.Inject;

public class ISPerfMetricsVHBreakdown extends RecyclerView.ViewHolder {

    @Inject
    ILEventBus bus;

    @Bind(R.id.is_perfMetrics_title)
    TextView titleView;
    @Bind(R.id.is_perfMetrics_subTitle)
    TextView subTitleView;
    @Bind(R.id.is_perfMetrics_number)
    TextView numericTitleView;

    @Bind(R.id.is_perfMetrics_lineItems)
    LinearLayout lineItemsView;

    @Bind(R.id.is_perfMetrics_btn)
    Button btnView;

    /**
     * Views are bound before injection, and both must finish before bindContent touches any field.
     */
    private ISPerfMetricsVHBreakdown(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ISDaggerUtil.inject(this);
    }

    /**
     * Inflates without attaching to parent, because RecyclerView adds the item view itself.
     */
    static RecyclerView.ViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_perfmetrics_breakdown, parent, false);
        return new ISPerfMetricsVHBreakdown(itemView);
    }

    void bindContent(final ISPerfMetricsCard card) {
        showOrHideText(card.subtitle, subTitleView);

        // The click listener is set only when there is action text, since a hidden button cannot
        // be tapped.
        boolean btnWasShown = showOrHideText(card.actionName, btnView);
        if (btnWasShown) {
            btnView.setOnClickListener(view -> bus.post(new ISPerfMetricsAdapter.ISPerfMetricsActionBtnEvent(card.routingUrl)));
        }

        populateLineItems(card.lineItems);
    }

    /**
     * With three items, item 0 fills titleView and numericTitleView and items 1 and 2 become two
     * rows; with none, only the old rows are removed.
     */
    private void populateLineItems(ArrayList<ISPerfMetricsCard.ISPerfLineItem> speedDtlLineItems) {
        int lineItemCount = ILC.count(speedDtlLineItems);
        // Clears rows left by a previous card, because the holder is reused and rows would
        // otherwise pile up.
        lineItemsView.removeAllViews();
        if (lineItemCount >= 1) {
            ISPerfMetricsCard.ISPerfLineItem perfLineItem = speedDtlLineItems.get(0);
            titleView.setText(perfLineItem.left);
            numericTitleView.setText(perfLineItem.right);

            ISPerfMetricsCard.ISPerfLineItem lineItem;
            LayoutInflater inflater = LayoutInflater.from(lineItemsView.getContext());
            for (int i = 1; i < lineItemCount; i++) {
                View lineItemView = inflater.inflate(R.layout.view_lineitem_breakdown, lineItemsView, false);
                lineItem = speedDtlLineItems.get(i);

                ((TextView) lineItemView.findViewById(R.id.is_lineItem_key)).setText(lineItem.left);
                ((TextView) lineItemView.findViewById(R.id.is_lineItem_value)).setText(lineItem.right);

                lineItemsView.addView(lineItemView);
            }
        }
    }

    /**
     * Shows and fills the view when the text is non-empty, hides it otherwise, and returns which
     * it did.
     */
    private boolean showOrHideText(String text, TextView view) {
        boolean showText = ILT.isNotEmpty(text);
        ILV.setVisibility(showText, view);
        if (showText) {
            view.setText(text);
        }
        return showText;
    }
}
