/*
 * Binds the card holder's view fields by resource id in the inflated card and hooks up two click
 * handlers: the primary button calls onPrimaryBtnClicked and the collapsed header calls
 * onNewCardClicked. Every lookup is required except the order badge, which is optional. unbind
 * nulls all ten fields so the holder stops referencing its views.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISCircularTextView;

public class ISPSCardViewHolder$$ViewBinder<T extends com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout; the quoted text names the
        // field in that failure.
        view = finder.findRequiredView(source, R.id.is_postShopping_cardActionPrimary, "field 'mBtnPrimary'");
        target.mBtnPrimary = finder.castView(view, R.id.is_postShopping_cardActionPrimary, "field 'mBtnPrimary'");
        // The debouncing listener drops rapid repeat taps, so one tap cannot mark the card done
        // and advance twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onPrimaryBtnClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.is_postShopping_cardActions, "field 'mBtnActions'");
        target.mBtnActions = finder.castView(view, R.id.is_postShopping_cardActions, "field 'mBtnActions'");
        view = finder.findRequiredView(source, R.id.is_postShopping_cardActionSecondary, "field 'mBtnSecondary'");
        target.mBtnSecondary = finder.castView(view, R.id.is_postShopping_cardActionSecondary, "field 'mBtnSecondary'");
        // The description names both the field and the click method, because a missing view breaks
        // both.
        view = finder.findRequiredView(source, R.id.is_postShopping_cardCollapsedHeader, "field 'mCardCollapsedHeader' and method 'onNewCardClicked'");
        target.mCardCollapsedHeader = finder.castView(view, R.id.is_postShopping_cardCollapsedHeader, "field 'mCardCollapsedHeader'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onNewCardClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.is_postShopping_cardCollapsedHeaderStatusImg, "field 'mCardCollpasedHeaderStatus'");
        target.mCardCollpasedHeaderStatus = finder.castView(view, R.id.is_postShopping_cardCollapsedHeaderStatusImg, "field 'mCardCollpasedHeaderStatus'");
        view = finder.findRequiredView(source, R.id.is_postShopping_cardCollapsedHeaderTitle, "field 'mCardCollapsedHeaderTitle'");
        target.mCardCollapsedHeaderTitle = finder.castView(view, R.id.is_postShopping_cardCollapsedHeaderTitle, "field 'mCardCollapsedHeaderTitle'");
        view = finder.findRequiredView(source, R.id.is_postShopping_cardHint, "field 'mCardHint'");
        target.mCardHint = finder.castView(view, R.id.is_postShopping_cardHint, "field 'mCardHint'");
        view = finder.findRequiredView(source, R.id.is_postShopping_cardTitle, "field 'mCardTitle'");
        target.mCardTitle = finder.castView(view, R.id.is_postShopping_cardTitle, "field 'mCardTitle'");
        view = finder.findRequiredView(source, R.id.is_postShopping_cardTitleText, "field 'mCardTitleText'");
        target.mCardTitleText = finder.castView(view, R.id.is_postShopping_cardTitleText, "field 'mCardTitleText'");
        // The badge is optional, so the field is null when the layout has no badge view;
        // bindContent checks for that null before using it.
        view = finder.findOptionalView(source, R.id.is_postShopping_cardOrderBadge, null);
        target.mCardTitleBadge = finder.castView(view, R.id.is_postShopping_cardOrderBadge, "field 'mCardTitleBadge'");
    }

    @Override public void unbind(T target) {
        target.mBtnPrimary = null;
        target.mBtnActions = null;
        target.mBtnSecondary = null;
        target.mCardCollapsedHeader = null;
        target.mCardCollpasedHeaderStatus = null;
        target.mCardCollapsedHeaderTitle = null;
        target.mCardHint = null;
        target.mCardTitle = null;
        target.mCardTitleText = null;
        target.mCardTitleBadge = null;
    }
}
