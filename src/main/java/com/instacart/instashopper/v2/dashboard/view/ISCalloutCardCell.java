/*
 * Shows a referral callout card on the dashboard and reports it to analytics. The constructor
 * injects the analytics API and onFinishInflate binds the views. setCard then fills the views from
 * an ISDashboardCard, applies its colors and icon, and puts the shopper's referral bonus into
 * placeholder text. It also tracks a view event and wires a click that opens the card's url and
 * tracks a click.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISCalloutCardCell extends FrameLayout implements ISCardCellIFace<ISDashboardCardListener> {

    @Inject ISAnalyticsApi mAnalyticsApi;

    //our views
    @Bind(R.id.is_referCard_message) TextView mMessageTextView;
    @Bind(R.id.is_referCard_title) TextView mTitleTextView;
    @Bind(R.id.is_referCard_icon) ImageView mIconImageView;

    private ISDashboardCard mCard;

    public ISCalloutCardCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        ISDaggerUtil.inject(this);
    }

    /**
     * Views are bound here, once inflation has added the children, because setCard writes to them;
     * the search starts from the root view, not this cell.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        //bind our views
        ButterKnife.bind(this, getRootView());
    }

    @Override public void setCard(final ISDashboardCardListener listener, ISDashboardPresentation dashboard, ISDashboardCard card) {
        mCard = card;

        //set the title and the message
        mTitleTextView.setText(card.getTitle());
        mMessageTextView.setText(card.getDetailText());

        //set the OnClickListener
        setOnClickListener(v -> listener.handleUrl(card));

        // Hides the title when the card gives no title text; this check runs before
        // setUpCalloutCard replaces placeholders.
        ILV.setVisibility(mTitleTextView, ILT.isNotEmpty(mTitleTextView.getText().toString()));

        //kick off the set of the callout card
        setUpCalloutCard(dashboard, card, listener);
    }

    @Override public ISDashboardCard getCard() {
        return mCard;
    }

    /**
     * Runs on every setCard call, so each rebind sends another shopper_referral_view event and
     * needs dashboard.getShopper() to be non-null.
     */
    private void setUpCalloutCard(ISDashboardPresentation dashboard, final ISDashboardCard card, final ISDashboardCardListener listener) {
        setTextColor(card.getTitleColor(), mTitleTextView);
        setTextColor(card.getDetailColor(), mMessageTextView);

        //set the background from the drawable
        setBackground(card.getIconKey(), mIconImageView);

        //fill it in
        mTitleTextView.setText(mTitleTextView.getText().toString().replace("XXX", String.valueOf(dashboard.getShopper().getReferralBonusAmountCents() / 100)));
        // XXX is replaced before XX so the shorter placeholder cannot eat part of the longer one.
        // With 2550 cents and a minimum of 10 hours, integer division gives 25, so "Earn $XXX
        // after XX hours" becomes "Earn $25 after 10 hours".
        mMessageTextView.setText(mMessageTextView.getText().toString()
                .replace("XXX", String.valueOf(dashboard.getShopper().getReferralBonusAmountCents() / 100))
                .replace("XX", String.valueOf(dashboard.getShopper().getReferralBonusMinHours())));

        //tell analytics that the referall card was viewed
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTrackingReferralAction("shopper_referral_view", "dashboard"));

        //listen for clicks
        setOnClickListener(v -> {
            // This listener replaces the one set in setCard, so a click opens the card's url and
            // then records shopper_referral_click.
            listener.handleUrl(card);

            //tell analytics that the referral card was pressed
            mAnalyticsApi.track(ISAnalyticsDataBuilder.forTrackingReferralAction("shopper_referral_click", "dashboard"));
        });

        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.is_txt_xlarge));
        mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.is_txt_std));
    }

    /**
     * Expects hex without the leading #, so FF8800 becomes #FF8800; null keeps the current color,
     * and an unparsable string makes parseColor throw IllegalArgumentException.
     */
    private void setTextColor(String colorString, TextView textView) {
        if (colorString != null) {
            int color = Color.parseColor("#".concat(colorString));
            textView.setTextColor(color);
        }
    }
    /**
     * Leaves the background unchanged when iconKey is null or maps to no positive drawable id.
     */
    private void setBackground(String iconKey, View view) {
        if (iconKey != null) {
            int drawableResId = ISDashboardCard.getImageResourceResId(iconKey);
            if (drawableResId > 0) {
                ISV.setBackgroundDrawable(view, drawableResId);
            }
        }
    }
}
