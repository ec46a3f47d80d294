/*
 * Shows one order issues card. create inflates the default performance card layout, and the
 * constructor adjusts which parts are visible and injects dependencies. bindContent fills the
 * texts and the button, then adds one row per order issue. Texts and the button appear only when
 * their values are non-empty, and the offset space stands in for a hidden button. A button click
 * posts the card's routing URL on the event bus.
 */
package com.instacart.instashopper.v2.performance;

import android.graphics.Color;
import android.support.v4.widget.Space;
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
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILDateUtil;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class ISPerfMetricsVHOrderIssues extends RecyclerView.ViewHolder {

    @Bind(R.id.is_perfMetrics_title) TextView titleView;
    @Bind(R.id.is_perfMetrics_subTitle) TextView subTitleView;
    @Bind(R.id.is_perfMetrics_number) TextView numericTitleView;
    @Bind(R.id.is_perfMetrics_imgBanner) ImageView bannerView;
    @Bind(R.id.is_perfMetrics_btn) Button btnView;
    @Bind(R.id.is_perfMetrics_btnOffset) Space btnOffsetView;
    @Bind(R.id.is_perfMetrics_icon) ImageView iconView;
    @Bind(R.id.is_perfMetrics_contentHolder) LinearLayout orderIssuesView;

    @Inject ILEventBus bus;
    @Inject Locale locale;

    /**
     * Kept from create so each bind can inflate issue rows with the same inflater.
     */
    private LayoutInflater inflater;

    private ISPerfMetricsVHOrderIssues(View itemView, LayoutInflater inflater) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.inflater = inflater;

        ILV.setVisibility(false, iconView, bannerView); // Icon and banner are not used by order issue cards
        ILV.setVisibility(orderIssuesView, true); // Holds the order issue rows

        // Injection runs in the constructor, so bus and locale are set before any bind or click
        // uses them.
        ISDaggerUtil.inject(this); // Injects bus and locale
    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView =  inflater.
                inflate(R.layout.item_perfmetrics_default, parent, false);

        return new ISPerfMetricsVHOrderIssues(itemView, inflater);
    }

    void bindContent(final ISPerfMetricsCard card) {

        // ILT.ifEmpty picks between card.title and the default order issue title string. The
        // result then follows the same show-or-hide rule as the other texts.
        showOrHideText(ILT.ifEmpty(card.title, titleView.getResources().getString(R.string.is_perfMetrics_orderIssueCard_title)), titleView);
        showOrHideText(card.subtitle, subTitleView);
        showOrHideText(card.detailText, numericTitleView);
        boolean btnWasShown = showOrHideText(card.actionName, btnView);
        ILV.setVisibility(!btnWasShown, btnOffsetView); // btnOffset appears when button not shown
        // Set on every bind, even when the button is hidden. It replaces the previous listener, so
        // a recycled holder posts the current card's routing URL.
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bus.post(new ISPerfMetricsAdapter.ISPerfMetricsActionBtnEvent(card.routingUrl));
            }
        });

        List<ISPerfOrderIssue> orderIssues = card.orderIssues;
        int orderIssueCount = ILC.count(orderIssues);
        // Holders are reused across cards, so old issue rows are cleared before new ones are
        // added. With no issues the container stays empty.
        orderIssuesView.removeAllViews();

        if (orderIssueCount >= 1 ) {
            for (int i = 0; i <  orderIssueCount; i++) {
                View orderIssueView = inflater.inflate(R.layout.item_perfmetrics_orderissue, orderIssuesView, false);
                ISPerfOrderIssue orderIssue = orderIssues.get(i);

                TextView itemNameView = (TextView) orderIssueView.findViewById(R.id.is_perfMetrics_orderIssues_itemName);
                itemNameView.setText(orderIssue.itemName);

                // A hash is prepended, so hexColor is expected without one. A value parseColor
                // cannot read makes it throw and ends the bind partway.
                int pillColor = Color.parseColor("#" + orderIssue.hexColor);
                TextView categoryView = (TextView) orderIssueView.findViewById(R.id.is_perfMetrics_orderIssues_category);
                categoryView.setTextColor(pillColor);
                categoryView.setText(orderIssue.category);
                ISV.roundCornersRaw(categoryView, -1 /*default*/, R.dimen.pager_indicator_dots_horizontal_margin, 3, pillColor);


                ImageView orderIssueImageView = (ImageView) orderIssueView.findViewById(R.id.is_perfMetrics_orderIssues_itemImage);
                Picasso.with(orderIssueImageView.getContext()).load(orderIssue.itemImageUrl).placeholder(R.color.is_background_screen).into(orderIssueImageView);

                orderIssuesView.addView(orderIssueView);

                TextView dateView = (TextView)orderIssueView.findViewById(R.id.is_perfMetrics_orderIssues_date);
                // Formatted in UTC with the injected locale as abbreviated weekday, abbreviated
                // month and day of month.
                dateView.setText(ILDateUtil.getDateAsString(orderIssue.date, "EEE, MMM d", TimeZone.getTimeZone("UTC"), locale));
            }
        }
    }

    /**
     * Shows the view with the text when ILT.isNotEmpty accepts it and hides it otherwise,
     * returning which was done. A hidden view keeps its previous text.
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
