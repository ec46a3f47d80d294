/*
 * Shows the shopper's referral code and bonus terms, lets the shopper copy a referral link or
 * share it through a chosen channel, and opens the referral history and the disclaimer help page.
 * onCreate binds the views and fills the text from the stored driver. Clicks go through onClick,
 * and the share picker reports its choice back through onShareVia. Time on screen is measured from
 * onStart to onStop and sent as one screen-view event tagged with the placement passed in by the
 * caller. Injected fields must be set before onCreate, which reads mDbApi and the colour filter
 * cache.
 */
package com.instacart.instashopper.v2.dashboard.referral;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISShareUtil;
import com.instacart.instashopper.v2.util.ISSystemUtil;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

import dagger.Lazy;

import javax.inject.Inject;

public class ISReferralActivity extends ISBaseHelperActivity implements
        View.OnClickListener, ISReferralPickerDialog.Listener {

    /**
     * Label given to the clipboard entry when the link is copied.
     */
    private static final String REFER_LINK = "refer_link";

    @Inject
    ISToolbarEnvController mToolbarEnvController;
    @Inject
    Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject
    ISDbApi mDbApi;
    @Inject
    ISAnalyticsApi mAnalyticsApi;

    @Bind(R.id.is_referral_url)
    TextView mUrlTextView;

    @Bind(R.id.is_referral_copyButton)
    Button mCopyButton;
    @Bind(R.id.is_referral_shareButton)
    Button mShareButton;

    @Bind(R.id.is_referral_linkCopied)
    TextView mLinkCopiedTextView;

    @Bind(R.id.is_referral_historyText)
    TextView mHistoryTextView;

    @Bind(R.id.is_referral_headingText)
    TextView mHeadingTextView;
    @Bind(R.id.is_referral_messageText)
    TextView mMessageTextView;
    @Bind(R.id.is_referral_disclaimerText)
    TextView mDisclaimerTextView;

    private ISAnalyticsDataBuilder.TimeInterval mInterval;
    private ISDriver mDriver;

    private String mPlacement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.is_activity_referral);
        // Binding must follow setContentView so the views exist, and it must come before the
        // listener and text calls below, because those fields are null until then.
        ButterKnife.bind(this);

        hookInActionBar();

        mCopyButton.setOnClickListener(this);
        mShareButton.setOnClickListener(this);
        mHistoryTextView.setOnClickListener(this);
        mDisclaimerTextView.setOnClickListener(this);

        // The placement is null when the caller passes no extra, and it is forwarded as-is to
        // every analytics event, to the share text and URL, and to the history screen.
        mPlacement = getIntent().getStringExtra("placement");

        // Kept in a field because copyLink and onShareVia later build the link and the share text
        // from this same driver.
        mDriver = mDbApi.getDriver();
        mHeadingTextView.setText(getString(R.string.is_referral_heading, mDriver.getReferralBonusAmountDollars()));
        mMessageTextView.setText(getString(R.string.is_referral_message, mDriver.getReferralBonusAmountDollars(), mDriver.getReferralBonusMinHours()));
        mUrlTextView.setText(getString(R.string.is_your_code, mDriver.getReferralCode()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh interval on each start means every visible period is timed on its own; onStop
        // relies on this having run first.
        mInterval = new ISAnalyticsDataBuilder.TimeInterval();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sent on every stop, so leaving for the history screen and coming back produces two
        // screen-view events.
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("shopper_referral_screen_view")
                .with("placement", mPlacement)
                .with("event_type", "screen")
                .with("event_name", "shopper_referral_screen_view")
                .with(mInterval.stop()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

        Drawable icon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        icon.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());

        // The info and dashboard entries from the shared menu are hidden on this screen; the
        // environment item stays visible.
        menu.findItem(R.id.menu_info).setVisible(false);
        menu.findItem(R.id.menu_dashboard).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        switch (item.getItemId()) {
            // The up arrow acts like back, so it goes through finish and plays the same exit
            // transition.
            case android.R.id.home:
                onBackPressed();
                success = true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
        }
        return success;
    }


    @Override
    public void onClick(View v) {
        // Only the four views given this listener in onCreate reach this switch, and each has a
        // case; any other id would be ignored.
        switch (v.getId()) {
            case R.id.is_referral_disclaimerText:
                showDisclaimerWebview();
                break;
            case R.id.is_referral_copyButton:
                copyLink();
                break;
            case R.id.is_referral_shareButton:
                shareLink();
                break;
            case R.id.is_referral_historyText:
                //noinspection ConstantConditions
                mAnalyticsApi.track(ISAnalyticsDataBuilder.forTrackingReferralAction("shopper_referral_screen_history_click", mPlacement));
                // The placement is passed on so the history screen can tag its own analytics with
                // the same value.
                startActivity(new Intent(this, ISReferralHistoryActivity.class)
                        .putExtra("placement", mPlacement));
                // Called right after startActivity so that it replaces the transition of the
                // activity just started.
                ISActivityUtil.setAnimBottomAndNothing(this);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() to override the exit: this screen slides out to the right
        // while the one beneath stays still.
        overridePendingTransition(R.anim.do_nothing, R.anim.slide_out_right);
    }


    @Override
    public void onShareVia(ISShareUtil.ShareVia via) {
        // COPY has no share intent: it copies the link as the copy button does.
        if (via == ISShareUtil.ShareVia.COPY) {
            copyLink();
            return;
        }
        // For every channel other than COPY, the text comes from the driver, the channel and the
        // placement; the send event is tracked after the share activity is started.
        String str = ISShareUtil.getReferShareText(getResources(), mDriver, via, mPlacement);
        Intent intent = ISShareUtil.getShareIntent(this, via, str);
        startActivity(intent);
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTrackingReferralAction("shopper_referral_screen_referral_send", mPlacement));
    }

    private void shareLink() {
        // The activity is both the dialog's context and its listener, so the chosen channel
        // arrives back in onShareVia.
        new ISReferralPickerDialog(this, this).show();
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTrackingReferralAction("shopper_referral_screen_share_click", mPlacement));
    }

    private void copyLink() {
        // Swaps the copy button and the URL for the "copied" label before putting the link on the
        // clipboard.
        ILV.setVisibility(mLinkCopiedTextView, true);
        ILV.setVisibilityWeak(mCopyButton, false);
        ILV.setVisibilityWeak(mUrlTextView, false);
        // The link is built for the COPY channel; the same method runs for the copy button and for
        // a COPY choice in the share picker.
        ISSystemUtil.copyToClipboard(this, REFER_LINK, ISShareUtil.getReferShareUrl(mDriver, ISShareUtil.ShareVia.COPY, mPlacement, true));
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTrackingReferralAction("shopper_referral_screen_copy_code", mPlacement));
    }


    private void hookInActionBar() {
        // Needs an action bar from the theme or layout; each call below fetches it again.
        getSupportActionBar().setTitle(R.string.is_invite_shoppers);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable drawable = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        // The back arrow is tinted with the green filter from the lazy cache; the first get() here
        // is where the cache is fetched.
        drawable.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    private void showDisclaimerWebview() {
        // Opens the help screen at a fixed section path for payments.
        ISActivityUtil.showHelpActivity(this, "/section/payments#215733677");
    }
}
