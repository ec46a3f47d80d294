/*
 * Renders one performance metrics card as a RecyclerView row with a title, subtitle, number and a
 * list of colored key/description line items. create inflates the row and keeps its inflater, and
 * the constructor binds the views. bindContent then fills them from an ISPerfMetricsCard and
 * rebuilds the line item rows on every call.
 */
package com.instacart.instashopper.v2.performance;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.List;

public class ISPerfMetricsVHStreak extends RecyclerView.ViewHolder {
    @Bind(R.id.is_perfMetrics_title)                  TextView titleView;
    @Bind(R.id.is_perfMetrics_subTitle)               TextView subTitleView;
    @Bind(R.id.is_perfMetrics_number)                 TextView numericTitleView;
    @Bind(R.id.is_perfMetrics_imgBanner)              ImageView bannerView;
    @Bind(R.id.is_perfMetrics_btn)                    Button btnView;
    @Bind(R.id.is_perfMetrics_icon)                   ImageView iconView;
    @Bind(R.id.is_perfMetrics_contentHolder)          LinearLayout streakContentHolder;

    /**
     * Kept from create so that bindContent can inflate one child row per line item into
     * streakContentHolder.
     */
    private LayoutInflater inflater;

    private ISPerfMetricsVHStreak(View itemView, LayoutInflater inflater) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.inflater = inflater;

        //Default Setup
        ILV.setVisibility(false, iconView, bannerView, btnView);
        ILV.setVisibility(true, streakContentHolder);
    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the returned item view itself.
        View itemView = inflater.inflate(R.layout.item_perfmetrics_default, parent, false);
        return new ISPerfMetricsVHStreak(itemView, inflater);
    }


    void bindContent(ISPerfMetricsCard card) {

        showOrHideText(card.title, titleView);
        showOrHideText(card.subtitle, subTitleView);
        showOrHideText(card.detailText, numericTitleView);

        List<ISPerfMetricsCard.ISPerfLineItem> lineItemList = card.lineItems;

        int lineItemCount = ILC.count(lineItemList);

        // Holders are recycled across cards, so the previous card's rows must be removed before
        // this card's rows are added, or they would pile up.
        streakContentHolder.removeAllViews();

        if(lineItemCount >= 1) {
            for (int i = 0; i < lineItemCount; i++) {
                View lineItemView = inflater.inflate(R.layout.item_perfmetrics_streak,
                        streakContentHolder, false);

                ISPerfMetricsCard.ISPerfLineItem lineItem = lineItemList.get(i);

                TextView lineItemKeyView = (TextView) lineItemView.findViewById(R.id.is_lineItem_key);
                // hexColor is expected without the hash, so FF8800 becomes #FF8800.
                // Color.parseColor throws IllegalArgumentException for a null or malformed value,
                // which fails the whole bind.
                ISV.roundCornersRaw(lineItemKeyView, Color.parseColor("#" + lineItem.hexColor),
                                    R.dimen.pager_indicator_dots_horizontal_margin, -1, -1);
                lineItemKeyView.setText(lineItem.left);
                ((TextView) lineItemView.findViewById(R.id.is_lineItem_description)).setText(lineItem.right);
                streakContentHolder.addView(lineItemView);
            }
        }
    }

    /**
     * Sets the text and shows the view only when ILT.isNotEmpty accepts the text. Otherwise the
     * view is hidden and keeps its old text. Returns whether the view was shown.
     */
    private boolean showOrHideText(String text, TextView view){
        boolean showText = ILT.isNotEmpty(text);

        ILV.setVisibility(showText, view);

        if(showText) {
            view.setText(text);
        }

        return showText;
    }

}
