/*
 * Shows the pay rates of one day, taken from an ISRatesInfo passed under the key rates_info.
 * onCreate sets the layout, binds the views and reads the model, then calls hookToolbar and
 * hookView. Both of those need the views and the model, so that order must hold. hookView switches
 * between the estimate section and the plain rates header, formats cent amounts as currency in the
 * injected locale, reveals the hourly guarantee when present and adds one row per bump. The
 * analytics hooks name the screen and add the date and peak level, and back or up simply finishes
 * the activity.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.help.ISStaticWebViewActivity;
import com.instacart.instashopper.v2.model.ISBump;
import com.instacart.instashopper.v2.model.ISRatesInfo;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsConsts;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISSplitTextLayout;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILDateUtil;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import dagger.Lazy;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class ISRatesInfoActivity extends ISBaseHelperActivity {
    @Bind(R.id.is_toolbar) ISToolbar mToolbar;
    // Estimates
    @Bind(R.id.is_ratesInfo_estimatesHeader) LinearLayout mEstimatesHeaderLayout;
    @Bind(R.id.is_ratesInfo_estimatesFooter) LinearLayout mEstimatesFooterLayout;
    @Bind(R.id.is_ratesInfo_earnMore) TextView mEarnMoreTextView;
    @Bind(R.id.is_ratesInfo_flames) ImageView mFlamesImageView;
    // Rates
    @Bind(R.id.is_ratesInfo_ratesHeader) TextView mRatesHeaderTextView;
    @Bind(R.id.is_ratesInfo_fsBaseRates_textView) TextView mFSBaseRatesTextView;
    @Bind(R.id.is_ratesInfo_doBaseRate_textView) TextView mDOBaseRateTextView;
    @Bind(R.id.is_ratesInfo_lineItems) LinearLayout mRatesInfoLineItemsLayout;

    @Bind(R.id.is_ratesInfo_hourlyGuaranteeText) TextView mRatesInfoHourlyGuaranteeText;
    @Bind(R.id.is_ratesInfo_hourlyGuaranteeContainer) LinearLayout mHourlyGuaranteeContainer;


    @Inject ISApplication mApplication;
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject Locale mLocale;

    /**
     * Read once in onCreate. hookToolbar, hookView and addCustomTracking dereference it without
     * checks, so the extra must be present.
     */
    private ISRatesInfo mRatesInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rates_info);

        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        // ISActivityUtil reads the rates_info value from the intent or the saved state. The cast
        // assumes the stored object is an ISRatesInfo.
        mRatesInfo = (ISRatesInfo) ISActivityUtil.getSerializableExtra(getIntent(), savedInstanceState, "rates_info");

        hookToolbar();
        hookView();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling the superclass handler. The toolbar's home button
        // routes here as well.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The home button shows the close icon set in hookToolbar and behaves like back.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected String getNameForAnalytics() {
        return "shopper.shift.earnings_day_rate.view_disappear";
    }

    @Override
    protected void addCustomTracking(ISAnalyticsDataBuilder ab) {
        // Adds the day as a formatted date-time and reports the peak level under a flames_rates
        // property.
        ab.with("viewed_date", ISAnalyticsConsts.DATEFORMAT_DATETIME.format(mRatesInfo.getDate()))
                .with("property_name", "flames_rates")
                .with("property_value", mRatesInfo.getPeakLevel());
    }

    @OnClick(R.id.is_ratesInfo_disclaimer)
    public void onDisclaimerBtnClicked() {
        Intent intent = new Intent(this, ISStaticWebViewActivity.class);
        intent.putExtra("title", "Variable Rates Info : Learn More");
        intent.putExtra("html_external_url", "https://support.example/help/section/payments#115000337928");
        // Extras for ISStaticWebViewActivity: a title, an external page address and an
        // exit-animation flag.
        intent.putExtra("animate_exit", false);
        startActivity(intent);
    }

    private void hookView() {
        // A null or empty estimate hides both estimate blocks and shows the plain rates header.
        // Any other value does the reverse and fills in the flames and the earn-more text.
        if (mRatesInfo.mEstimatedPayIncreaseFormatted == null
                || mRatesInfo.mEstimatedPayIncreaseFormatted.equals("")) {
            ILV.setVisibility(mEstimatesHeaderLayout, false);
            ILV.setVisibility(mEstimatesFooterLayout, false);
            ILV.setVisibility(mRatesHeaderTextView, true);
        } else {
            ILV.setVisibility(mEstimatesHeaderLayout, true);
            ILV.setVisibility(mEstimatesFooterLayout, true);
            ILV.setVisibility(mRatesHeaderTextView, false);

            String estimatedPayIncrease = mRatesInfo.mEstimatedPayIncreaseFormatted;
            // The flame strip comes from ISV.getRepeatingImage, given the peak level and the flame
            // drawable.
            mFlamesImageView.setImageBitmap(ISV.getRepeatingImage(mFlamesImageView.getContext(),
                    mRatesInfo.getPeakLevel(), R.drawable.ic_flame, R.dimen.is_corner_radius));
            String earnMoreString = getString(R.string.is_ratesInfo_earnMore, estimatedPayIncrease);
            SpannableStringBuilder builder = new SpannableStringBuilder(earnMoreString);
            // Bolds the first occurrence of the amount inside the formatted sentence. With amount
            // "$5.00" in "Earn $5.00 more", start is 5 and end is 5 + 5 = 10.
            builder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    earnMoreString.indexOf(estimatedPayIncrease),
                    earnMoreString.indexOf(estimatedPayIncrease) + estimatedPayIncrease.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            mEarnMoreTextView.setText(builder);
        }


        // Amounts arrive in cents, and dividing by 100.0 keeps the fraction. For example, 1250
        // becomes 12.5 and prints as $12.50 under a US locale, whereas integer division would drop
        // the cents.
        NumberFormat formatter = NumberFormat.getCurrencyInstance(mLocale);
        String fsBaseRatesString = formatter.format(mRatesInfo.mFullServiceBaseRateCents / 100.0);
        String perItemRatesString = formatter.format(mRatesInfo.mFullServicePerItemRateCents / 100.0);
        // The base and per-item amounts are merged into one resource sentence, reusing the same
        // variable.
        fsBaseRatesString = getString(R.string.format_rates_info_full_service_rates, fsBaseRatesString, perItemRatesString);
        mFSBaseRatesTextView.setText(fsBaseRatesString);

        String doBaseRatesString = formatter.format(mRatesInfo.mDeliveryOnlyBaseRateCents / 100.0);
        mDOBaseRateTextView.setText(doBaseRatesString);

        // Only a non-empty description shows the container. Otherwise the container keeps whatever
        // visibility the layout gives it.
        if (mRatesInfo.mGetHourlyGuaranteeAndPeakDayDescription != null && !mRatesInfo.mGetHourlyGuaranteeAndPeakDayDescription.equals("")) {
            ILV.setVisibility(mHourlyGuaranteeContainer, true);
            mRatesInfoHourlyGuaranteeText.setText(mRatesInfo.mGetHourlyGuaranteeAndPeakDayDescription);
        }

        for (ISBump bump : mRatesInfo.getBumps()) {
            // Inflated without a parent, so the layout params are set by hand: full width, with
            // the height wrapping the content.
            ISSplitTextLayout splitTextLayout = (ISSplitTextLayout) getLayoutInflater().inflate(R.layout.layout_split,null);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            splitTextLayout.setLayoutParams(linearLayoutParams);

            // The middle text is blank when ILT.isEmpty finds no details; otherwise it is the
            // details wrapped in the is_bumpDetails format.
            if (ILT.isEmpty(bump.mDetails)) {
                splitTextLayout.setText(bump.mName, "", bump.mAmountFormatted);
            } else {
                String bumpDetailsString = getString(R.string.is_bumpDetails, bump.mDetails);
                splitTextLayout.setText(bump.mName, bumpDetailsString, bump.mAmountFormatted);
            }

            // Only the bottom padding changes, to the thin padding dimension, which spaces the
            // rows apart.
            splitTextLayout.setPadding(
                    splitTextLayout.getPaddingLeft(),
                    splitTextLayout.getPaddingTop(),
                    splitTextLayout.getPaddingRight(),
                    getResources().getDimensionPixelOffset(R.dimen.is_padding_thin));

            // Rows are appended in getBumps order. Nothing clears the container first, and this
            // runs once per onCreate.
            mRatesInfoLineItemsLayout.addView(splitTextLayout);
        }
    }

    private void hookToolbar() {
        // Day and month names use Locale.US regardless of the injected mLocale, with the default
        // time zone and the pattern EEE, MMM d.
        String dateString = ILDateUtil.getDateAsString(mRatesInfo.getDate(), "EEE, MMM d", TimeZone.getDefault(), Locale.US);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.is_ratesInfo_title, dateString));

        Drawable closeBtnDrawable = ISV.getDrawableMutated(this, R.drawable.is_close_black);
        // mLazyColorFilterCache.get() resolves the cache on first use. The green filter tints the
        // close icon that replaces the up arrow.
        closeBtnDrawable.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(closeBtnDrawable);
    }
}
