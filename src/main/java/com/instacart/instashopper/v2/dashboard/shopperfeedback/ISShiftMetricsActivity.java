/*
 * Shows a finished shift, passed in as a serialized intent extra, as a swipeable row of cards with
 * a dot indicator that follows the selected card. The inner adapter turns the shift's picking,
 * delivery and tip flags into a page count and a per-position card type, and the last card is
 * always the referral card. Lifecycle callbacks, page changes and tip taps all report through
 * track, which stamps every event with the shift id, tip id and current time. When the shopper is
 * not being impersonated, onCreate may also open a feedback screen right away.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.dashboard.view.ISViewPagerDotView;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISHelpActivity;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.dashboard.ISShiftMetrics;
import com.instacart.instashopper.v2.network.ISServerDispatcher;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISV;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * This activity displays all the relevant metrics for the past shift.
 */
public class ISShiftMetricsActivity extends ISBaseActivity implements ViewPager.OnPageChangeListener {
    @Inject
    ISAnalyticsApi mAnalyticsApi;
    /**
     * Read only in hookInActionBar; the first get on the wrapper obtains the cache.
     */
    @Inject
    Lazy<ISColorFilterCache> mLazyColorFilterCache;
    /**
     * Consulted only to find out whether the shopper is being impersonated, which suppresses the
     * feedback screens.
     */
    @Inject
    ISServerDispatcher mServerDispatcher;
    @Inject
    ISDbApi mDbApi;
    @Inject
    ISFeatureApi mFeatureApi;
    @Inject
    ISConfiguration mConfiguration;

    /**
     * Built in onCreate and also used by onPageSelected to map a page position to the card type it
     * reports.
     */
    private ShiftMetricsAdapter mAdapter;
    /**
     * Every track call dereferences this, so it must be set before any event is tracked; onCreate
     * assigns it before its first track call.
     */
    private ISShiftMetrics mShiftMetrics;
    private ISViewPagerDotView mDotView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_metrics);
        // A missing "shift_metrics" extra leaves this null, and the title line below then throws.
        mShiftMetrics = (ISShiftMetrics) getIntent().getSerializableExtra("shift_metrics");
        // The month name is spelled out in US English and the day is zero-padded to two digits,
        // then the whole formatted title is upper-cased.
        setTitle(getString(R.string.format_shift, new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(
                mShiftMetrics.getShiftStartsAt())).toUpperCase());
        // metric_type is the shift rating's string form in lower case.
        track(ISAnalyticsDataBuilder.forTracking("shopper_metrics.shift_feedback")
                .with("metric_type", mShiftMetrics.getShiftRating().toString().toLowerCase()));

        ViewPager pager = (ViewPager) findViewById(R.id.shift_metrics_pager);
        mDotView = (ISViewPagerDotView) findViewById(R.id.shift_metrics_dotview);

        mAdapter = new ShiftMetricsAdapter(mShiftMetrics);
        pager.setAdapter(mAdapter);

        // Show the next page by leaving padding on left/right edges
        final int defaultGap = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        // Side padding with clipping off lets the neighbouring cards show in the padding, and the
        // gap between cards is half that padding; a 16 px margin gives 16 px padding and an 8 px
        // page gap.
        pager.setPadding(defaultGap, 0, defaultGap, 0);
        pager.setClipToPadding(false);
        pager.setPageMargin(defaultGap / 2);

        pager.addOnPageChangeListener(this);

        // The dot count is taken once, here, from the adapter's page count.
        mDotView.setUp(mAdapter.getCount());

        // All feedback prompts are skipped while an impersonated shopper id is set.
        if (mServerDispatcher.getImpersonateShopperId() == null) {
            if (getIntent().getBooleanExtra("schedule_feedback", false)) {
                // Saves this shift id as the last one given feedback, so that a later opening
                // without the flag does not launch the shift feedback screen for the same shift.
                getConfiguration().saveLastShiftFeedbackId(mShiftMetrics.getShiftId());

                // Show the feedback dialog right after viewing the metrics and dismissing
                ISActivityUtil.showScheduleFeedbackActivity(this, false);
            } else {
                // Launches the shift feedback screen only for a shift other than the one last
                // saved.
                if (mShiftMetrics.getShiftId() != getConfiguration().readLastShiftFeedbackId()) {
                    ISShiftFeedbackActivity.start(this, mShiftMetrics, false, mConfiguration);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        track(ISAnalyticsDataBuilder.forTracking("shift_metrics.foreground"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        track(ISAnalyticsDataBuilder.forTracking("shift_metrics.background"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        track(ISAnalyticsDataBuilder.forTracking("shift_metrics.dismissed"));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Assumes the inherited menu contains the menu_envstrip item; if it did not, findItem
        // would return null and this line would throw.
        menu.findItem(R.id.menu_envstrip).setVisible(false);
        return true;
    }

    @Override
    protected int getHomeAsUpIndicatorResId() {
        return R.drawable.is_close_black;
    }

    @Override
    protected void hookInActionBar() {
        super.hookInActionBar();
        // Takes the close icon through ISV.getDrawableMutated and tints it with the cache's white
        // filter before making it the up indicator.
        final Drawable drawable = ISV.getDrawableMutated(this, getHomeAsUpIndicatorResId());
        drawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    @Override
    protected void configureActionBar(ISActionBarConfigurator configurator) {
        super.configureActionBar(configurator);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after finish so that the closing screen slides out to the bottom while the screen
        // below does not animate.
        overridePendingTransition(R.anim.do_nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mDotView.setActiveDot(position);
        // card_id is the numeric card type from the adapter (0 picking, 1 delivery, 2 tip, 3
        // referral), not the page position.
        track(ISAnalyticsDataBuilder.forTracking("shift_metrics.cardshown").with("card_id", mAdapter.getViewType(position)));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe
    public void onSeeMoreTipsEvent(ISShiftMetricsTipPageView.SeeMoreTipsEvent event) {
        // Opens the help screen at the performance section path when a SeeMoreTipsEvent is
        // delivered to this subscriber.
        startActivity(new Intent(this, ISHelpActivity.class).putExtra("path", "/section/performance"));
        track(ISAnalyticsDataBuilder.forTracking("shift_metrics.more_tips"));
    }

    private void track(ISAnalyticsDataBuilder b) {
        // Adds the shift id, tip id and current time to whatever fields the caller set, then sends
        // the event.
        mAnalyticsApi.track(b.with("shift_id", mShiftMetrics.getShiftId())
                .with("tip_id", mShiftMetrics.getTipId())
                .with("date", new Date()));
    }

    /**
     * Builds each card view on demand and uses the view itself as the page key, which
     * isViewFromObject compares by identity.
     */
    class ShiftMetricsAdapter extends PagerAdapter {
        private static final int VIEW_TYPE_PICKING = 0;
        private static final int VIEW_TYPE_DELIVERY = 1;
        private static final int VIEW_TYPE_TIP = 2;
        private static final int VIEW_TYPE_REFERRAL = 3;

        private final ISShiftMetrics mShiftMetrics;

        public ShiftMetricsAdapter(ISShiftMetrics shiftMetrics) {
            mShiftMetrics = shiftMetrics;
        }

        @Override
        public int getCount() {
            // Counts one page for picking, one for delivery and one when a tip id is set (tip id
            // above -1), plus one referral page that is always present; picking and delivery with
            // tip id -1 gives 3 pages, and no flags gives 1.
            int count = 0;

            if (mShiftMetrics.isHasPicking()) {
                count++;
            }

            if (mShiftMetrics.isHasDelivery()) {
                count++;
            }

            if (mShiftMetrics.getTipId() > -1) {
                count++;
            }

            count++;

            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getView(container.getContext(), position);
            // The view is inflated with no parent, so it is attached here and detached again in
            // destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        private View getView(Context context, int position) {
            View result;

            switch (getViewType(position)) {
                case VIEW_TYPE_PICKING:
                    result = View.inflate(context, R.layout.page_shift_metrics_picking, null);
                    ISShiftMetricsPickingPageView pickingView = (ISShiftMetricsPickingPageView) result;
                    pickingView.setShiftMetrics(mShiftMetrics);
                    break;

                case VIEW_TYPE_DELIVERY:
                // Any unexpected type falls through to the delivery card.
                default:
                    result = View.inflate(context, R.layout.page_shift_metrics_delivery, null);
                    ISShiftMetricsDeliveryPageView deliveryView = (ISShiftMetricsDeliveryPageView) result;
                    deliveryView.setShiftMetrics(mShiftMetrics);
                    break;

                case VIEW_TYPE_TIP:
                    result = View.inflate(context, R.layout.page_shift_metrics_tip, null);
                    ISShiftMetricsTipPageView tipView = (ISShiftMetricsTipPageView) result;
                    tipView.setShiftMetrics(mShiftMetrics);
                    break;

                case VIEW_TYPE_REFERRAL:
                    result = View.inflate(context, R.layout.page_shift_metrics_referral, null);

                    // Opens the referral screen and then closes this activity.
                    result.findViewById(R.id.is_shiftMetricsReferral_button).setOnClickListener(v -> {
                        ISActivityUtil.startReferralActivity(ISShiftMetricsActivity.this, "end_shift");
                        finish();
                    });

                    // The driver's referral bonus amount and minimum hours fill both the header
                    // and the body text.
                    ISDriver driver = mDbApi.getDriver();

                    ((TextView) result.findViewById(R.id.is_shiftMetricsReferral_headerText)).setText(
                            getString(R.string.is_referralEndShift_header, driver.getReferralBonusAmountDollars()));
                    ((TextView) result.findViewById(R.id.is_shiftMetricsReferral_text)).setText(getString(
                            R.string.is_referral_message,
                            driver.getReferralBonusAmountDollars(),
                            driver.getReferralBonusMinHours()));

                    // Fires each time the pager builds this card, so a card that is destroyed and
                    // later rebuilt reports the view again.
                    mAnalyticsApi.track(ISAnalyticsDataBuilder.forTrackingReferralAction(
                            "shopper_referral_view", "end_shift"));
                    break;
            }

            return result;
        }

        private int getViewType(int position) {
            // The last position is always the referral card, whatever the flags say.
            if (position == getCount() - 1) {
                return VIEW_TYPE_REFERRAL;
            }

            switch (position) {
                case 0:
                    // Position 0 is picking when the shift had picking, otherwise tip when there
                    // was no delivery either, otherwise delivery.
                    if (mShiftMetrics.isHasPicking()) {
                        return VIEW_TYPE_PICKING;
                    }
                    if (!mShiftMetrics.isHasDelivery()) {
                        return VIEW_TYPE_TIP;
                    }
                    break;

                case 1:
                    // Position 1 is the tip card when a tip id is set; in a 4-page shift with
                    // picking, delivery and tip, the order is picking, tip, delivery, referral.
                    if (mShiftMetrics.getTipId() > -1) {
                        return VIEW_TYPE_TIP;
                    }
                    break;
            }

            return VIEW_TYPE_DELIVERY;
        }
    }
}
