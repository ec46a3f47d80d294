/*
 * Shows one button for a delivery that sends a Mia notification, counts down until another may be
 * sent, or offers to call shopper support. The batch and delivery ids from the launching intent
 * pick out the delivery on every lookup. A timer task scheduled in onResume and cancelled in
 * onPause redraws the button each second. Clicks go through sendMiaNotification, which takes one
 * of three paths depending on the delivery's Mia sent date. The network reply comes back through
 * the event bus handler, which closes the progress dialog, and mTimeInterval is stopped into each
 * analytics event.
 */
package com.instacart.instashopper.v2.delivery;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.widget.Button;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.help.ISStaticWebViewActivity;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.network.ISSendMiaNotificationResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder.TimeInterval;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.library.network.ILNetworkRequest;
import com.squareup.otto.Subscribe;

import java.util.TimerTask;

import timber.log.Timber;

import static com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder.forTracking;

public class ISMiaActivity extends ISStaticWebViewActivity {
    private Button mButton;
    private long mBatchId;
    private long mDeliveryId;
    private TimerTask mTimerTask;
    private TimeInterval mTimeInterval;

    @Override
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.activity_mia;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is the fallback when an extra is absent; both ids are kept only to look the delivery
        // up again through getDelivery, so the button reflects the stored delivery at each redraw.
        mBatchId = getIntent().getLongExtra("batch_id", -1);
        mDeliveryId = getIntent().getLongExtra("order_delivery_id", -1);

        mButton = (Button) findViewById(R.id.btnNotify);
        mButton.setOnClickListener(view -> sendMiaNotification());
        // Draws the button once before the timer's first tick; if the delivery cannot be found
        // this finishes the activity at once.
        updateButton();
        mTimeInterval = new TimeInterval();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // refresh the countdown once a second
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> updateButton());
            }
        };
        getInstaShopperApplication().getTimer().scheduleAtFixedRate(mTimerTask, 0, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared application timer from driving this paused screen; without it each
        // resume would add another running task.
        mTimerTask.cancel();
    }

    @Subscribe
    public void onSendMiaNotificationResponse(ISSendMiaNotificationResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            getDialogManager().showDialogOkOnly(
                    R.string.text_success_excl,
                    R.string.text_notification_sent_wait10,
                    R.string.il__text_ok,
                    null);
        } else {
            handleError(response);
        }
    }

    /**
     * If a notification was already sent and isMiaTenMinutesPassed is false, it shows a wait
     * dialog and sends nothing. If one was sent and that check is true, it logs analytics and asks
     * whether to call support. If none was sent yet, it starts the network request and logs it.
     */
    private void sendMiaNotification() {
        ISOrderDelivery delivery = getDelivery();
        if (delivery.getMiaSentDate() != null) {
            ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(delivery);
            if (!orderDeliveryController.isMiaTenMinutesPassed()) {
                getDialogManager().showDialogOkOnly(
                        R.string.text_wait_excl,
                        R.string.text_duplication_notification_error,
                        R.string.il__text_ok,
                        null);
                return;
            }

            mAnalyticsApi.track(forTracking("batch.delivering.customer_missing_instructions.call_shopper_happiness_initiated")
                    .with(getDelivery())
                    .with(mTimeInterval.stop()));

            getDialogManager().showDialog(
                    getString(R.string.text_wait_excl),
                    getString(R.string.text_want_shopper_support_call),
                    (dialogInterface, i) -> onCallSupport()
            );
            return;
        }

        // The progress dialog stays up until onSendMiaNotificationResponse hides it.
        showProgressDialog();
        ILNetworkRequest request = getApiService().createSendMiaNotificationRequest(mBatchId, mDeliveryId);
        request.execute();

        mAnalyticsApi.track(forTracking("batch.delivering.customer_missing_instructions.send_notification_initiated")
                .with(getDelivery())
                .with(mTimeInterval.stop()));
    }

    private void onCallSupport() {
        ISActivityUtil.callPhone(this, getString(R.string.shopper_support_phone));
        mAnalyticsApi.track(forTracking("batch.delivering.customer_missing_instructions.call_shopper_happiness_confirmed")
                .with(getDelivery())
                .with("batch_state", getDelivery().getWorkflow().getState())
                .with(mTimeInterval.stop()));
    }

    /**
     * Called from onCreate and on every timer tick; the text follows the same three cases that
     * sendMiaNotification acts on.
     */
    private void updateButton() {
        ISOrderDelivery delivery = getDelivery();
        if (delivery == null) {
            Timber
                    .tag(getClass().getSimpleName())
                    .d(".updateButton getDelivery() IS NULL, finishing");
            finish();
            return;
        }
        if (delivery.getMiaSentDate() != null) {
            ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(delivery);
            if (orderDeliveryController.isMiaTenMinutesPassed()) {
                mButton.setText(R.string.text_call_cs);
            } else {
                // Example: a wait of 3,725,000 ms gives time 3725 seconds, shown as 01:02:05
                // (3725/3600=1, 3725/60%60=2, 3725%60=5).
                long time = orderDeliveryController.getMiaWaitMillis()/1000;
                mButton.setText(String.format("%02d:%02d:%02d", time / 3600, (time / 60) % 60, time % 60));
            }
            return;
        }
        mButton.setText(R.string.text_send_notif_tocust);
    }

    private ISOrderDelivery getDelivery() {
        return getOrderDelivery(mBatchId, mDeliveryId);
    }
}
