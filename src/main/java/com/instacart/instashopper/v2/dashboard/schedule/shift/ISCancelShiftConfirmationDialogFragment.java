/*
 * Asks the shopper to confirm cancelling a shift and announces the choice on the application event
 * bus. newInstance stores three flags in the arguments. onCreate injects the data and feature APIs
 * and reads the flags back, and onCreateView depends on both to compose the message and to decide
 * whether the sickness option is offered. Either cancel button posts an
 * ISCancelShiftConfirmedEvent with a sick flag and the all-hours flag, and every click dismisses
 * the dialog.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISCancelShiftConfirmedEvent;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.presenter.ISShopperMetricsPresenter;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDayAvailability;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISCancelShiftConfirmationDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = ISCancelShiftConfirmationDialogFragment.class.getSimpleName();

    private static final String KEY_HAS_RELIABILITY_IMPACT = "KEY_HAS_RELIABILITY_IMPACT";
    private static final String KEY_HAS_RELIABILITY_IMPACT_V2 = "KEY_HAS_RELIABILITY_IMPACT_V2";
    private static final String KEY_CAN_USE_SICK_TIME = "KEY_CAN_USE_SICK_TIME";
    private static final String KEY_CANCELLING_ALL_HOURS = "KEY_CANCELLING_ALL_HOURS";
    /**
     * These are filled from the arguments in onCreate, so they come back when the system recreates
     * the fragment from its saved arguments.
     */
    private boolean mHasReliabilityImpact;
    private boolean mCanUseSickTime;
    private boolean mCancellingAllHours;

    @Bind(R.id.cancel_shift_confirmation_message_textview)
    TextView mMessageTextView;

    @Bind(R.id.cancel_shift_confirmation_dont_cancel_button)
    Button mDontCancelButton;

    @Bind(R.id.cancel_shift_confirmation_cancel_button)
    Button mCancelButton;

    @Bind(R.id.cancel_shift_confirmation_cancel_sickness_button)
    Button mCancelSicknessButton;

    @Inject
    ISDbApi mDbApi;

    @Inject
    ISFeatureApi mFeatureApi;

    public static ISCancelShiftConfirmationDialogFragment newInstance(boolean hasReliabilityImpact,
                                                                      boolean canUseSickTime,
                                                                      boolean cancellingAllHours) {
        final ISCancelShiftConfirmationDialogFragment fragment = new ISCancelShiftConfirmationDialogFragment();

        final Bundle args = new Bundle(1);
        // The reliability flag is stored under the V2 key, which is the key onCreate reads.
        args.putBoolean(KEY_HAS_RELIABILITY_IMPACT_V2, hasReliabilityImpact);
        args.putBoolean(KEY_CAN_USE_SICK_TIME, canUseSickTime);
        args.putBoolean(KEY_CANCELLING_ALL_HOURS, cancellingAllHours);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before onCreateView, which calls mFeatureApi and mDbApi to build the
        // reliability warning.
        ISDaggerUtil.inject(this);

        mHasReliabilityImpact = getArguments().getBoolean(KEY_HAS_RELIABILITY_IMPACT_V2);
        mCanUseSickTime = getArguments().getBoolean(KEY_CAN_USE_SICK_TIME);
        mCancellingAllHours = getArguments().getBoolean(KEY_CANCELLING_ALL_HOURS);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the default title area so only the inflated layout is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_fragment_cancel_shift_confirmation, container);
        ButterKnife.bind(this, rootView);

        String message;
        // With reliability impact, the warning is formatted with the late-cancel threshold hours
        // and the remaining-incidents text, and the sickness sentence is appended only when sick
        // time is allowed. For example, impact true with sick time false yields the warning alone,
        // because the sickness part is the empty string.
        if (mHasReliabilityImpact) {
            final String warningMessage = getString(R.string.is_schedule_confirmReliability,
                    ISShiftDayAvailability.getLateCancelThresholdHours(mFeatureApi),
                    new ISShopperMetricsPresenter(mDbApi.getDriver(), getResources()).
                            getRemainingIncidentsString(true));

            final String sicknessMessage = mCanUseSickTime
                    ? getString(R.string.is_schedule_confirmSicknessV2)
                    : "";

            message = warningMessage + sicknessMessage;
        } else {
            message = getString(R.string.is_schedule_confirmCancel);
        }

        mMessageTextView.setText(message);
        mDontCancelButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        // The listener is attached only when the button stays visible, so a hidden sick button
        // cannot post a sick cancellation.
        if (mCanUseSickTime) {
            mCancelSicknessButton.setOnClickListener(this);
        } else {
            // hide sick button if sick time can't be used
            ILV.setVisibility(mCancelSicknessButton, false);
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // The first event argument separates the sickness cancellation from a plain one, and both
        // variants carry mCancellingAllHours unchanged.
        switch (view.getId()) {
            case R.id.cancel_shift_confirmation_cancel_button:
                // cancel
                ISV.getApplication(getActivity()).getEventBus().post(
                        new ISCancelShiftConfirmedEvent(false, mCancellingAllHours));
                break;
            case R.id.cancel_shift_confirmation_cancel_sickness_button:
                // cancel but mark as sick
                ISV.getApplication(getActivity()).getEventBus().post(
                        new ISCancelShiftConfirmedEvent(true, mCancellingAllHours));
                break;
            default:
                // don't cancel, no event is posted
                break;
        }

        // This runs after every branch, so each of the three buttons closes the dialog, including
        // the one that posts nothing.
        dismiss();
    }
}
