/*
 * Help dialog that explains the swipe payment wait, with one button to close it. show adds a fresh
 * instance through the activity's support fragment manager, and onAttach injects the analytics
 * API. onCreateDialog keeps the dialog, and onStart both stops outside taps from dismissing it and
 * records a tracking event. onCreateView fills the detail text from an HTML string resource and
 * routes the cancel button to the base class close handler.
 */
package com.instacart.instashopper.v2.batch;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseDialogFragment;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

import javax.inject.Inject;

public class ISSwipePaymentWaitingInfoDialogFragment extends ISBaseDialogFragment {
    private static final String TAG = ISSwipePaymentWaitingInfoDialogFragment.class.getSimpleName();

    @Inject
    ISAnalyticsApi mAnalyticsApi;

    protected Dialog mDialog;

    public static void show(AppCompatActivity activity) {
        ISSwipePaymentWaitingInfoDialogFragment fragment = new ISSwipePaymentWaitingInfoDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept for onStart, which the framework runs after onCreateDialog, to change the dialog's
        // touch behavior.
        mDialog = super.onCreateDialog(savedInstanceState);
        return mDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ISDaggerUtil.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialog.setCanceledOnTouchOutside(false);
        // onStart runs again each time the fragment restarts, so this event can be tracked more
        // than once for one dialog.
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch_step.checkout_swipe_payment_help_alert"));
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_swipe_payment_waiting_info;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // If the base class returns a null view, no wiring is done and null is returned as is.
        if (view != null) {
            TextView infoDtl = ButterKnife.findById(view, R.id.is_postShopping_paymentCardInfo_dtl);
            // Html.fromHtml turns the markup in the string resource into styled text for the
            // TextView.
            infoDtl.setText(Html.fromHtml(getString(R.string.is_checkout_psCardPayment_swipePaymentInfo)));

            Button btnCancel = ButterKnife.findById(view, R.id.is_postShopping_paymentCardInfo_cancel);
            btnCancel.setOnClickListener(v -> onCloseButtonClicked());
        }

        return view;
    }
}
