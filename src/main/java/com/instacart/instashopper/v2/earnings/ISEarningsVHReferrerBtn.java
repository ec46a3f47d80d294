/*
 * A RecyclerView view holder for the referral card in the earnings list. The constructor binds the
 * message view, injects the bus, date utility, Locale and analytics API, builds a currency
 * formatter, and makes the whole item clickable. bindContent shows the driver's referral bonus and
 * logs a view event. A click posts ISEarningsReferrerBtnClickedEvent on the bus for subscribers
 * and logs a click event.
 */
package com.instacart.instashopper.v2.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.library.ILEventBus;

import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

class ISEarningsVHReferrerBtn extends RecyclerView.ViewHolder {

    @Inject ILEventBus mBus;
    @Inject ISDateUtil mDateUtil;
    @Inject Locale mLocale;
    @Inject ISAnalyticsApi mAnalyticsApi;

    @Bind(R.id.is_referCard_message) TextView mMessage;

    /**
     * Built once per holder from the injected Locale.
     */
    private final NumberFormat mFormatter;

    //--------------------------------------------------------------------------------------------
    //  Construction and Initialization
    //--------------------------------------------------------------------------------------------
    private ISEarningsVHReferrerBtn(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ISDaggerUtil.inject(this);

        // This has to come after injection, because mLocale is only set by ISDaggerUtil.inject on
        // the line above.
        mFormatter = NumberFormat.getCurrencyInstance(mLocale);

        // The listener sits on the whole item view, so a tap anywhere on the card counts as a
        // referral click.
        itemView.setOnClickListener(view -> onReferrerClicked(view));
    }

    void onReferrerClicked(View view) {
        // The event carries no fields, so subscribers only learn that the card was tapped.
        mBus.post(new ISEarningsReferrerBtnClickedEvent());
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("shopper_referral_click")
                                            .with("placement", "wages")
                                            .with("event_type", "action")
                                            .with("event_name", "shopper_referral_click"));
    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earnings_referrer_btn, parent, false);
        return new ISEarningsVHReferrerBtn(view);
    }

    //--------------------------------------------------------------------------------------------
    //  Content Management
    //--------------------------------------------------------------------------------------------
    void bindContent(ISDriver currentDriver) {
        // The bonus amount from getReferralBonusAmountDollars fills the string resource's
        // placeholder as given, without passing through mFormatter.
        mMessage.setText(itemView.getResources().getString(R.string.is_earningsReferral_message, currentDriver.getReferralBonusAmountDollars()));

        // The view event is tracked on every bind, so a holder that is rebound or recycled onto
        // this row logs another view event each time.
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("shopper_referral_view")
                .with("placement", "wages")
                .with("event_type", "action")
                .with("event_name", "shopper_referral_view"));
    }

    //--------------------------------------------------------------------------------------------
    //  Events
    //--------------------------------------------------------------------------------------------
    static class ISEarningsReferrerBtnClickedEvent {
    }

}
