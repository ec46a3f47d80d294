/*
 * Shows a title-less confirmation dialog before a shopper ends a shift early, with its message and
 * buttons chosen from the shift passed in through newInstance. onCreate injects mDbApi and
 * mFeatureApi. onCreateView then inflates the layout, binds the views with ButterKnife, builds the
 * message from the shift's penalty and sick-time flags, and routes the button clicks to onClick.
 * Either end button posts an ISEndShiftConfirmedEvent on the application's event bus, with true
 * only for the sickness button, and every click dismisses the dialog.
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
import com.instacart.instashopper.v2.dashboard.schedule.event.ISEndShiftConfirmedEvent;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.presenter.ISShopperMetricsPresenter;
import com.instacart.instashopper.v2.model.schedule.shift.ISShift;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISEndShiftEarlyConfirmationDialogFragment extends DialogFragment implements View.OnClickListener
{
    public static final String TAG = ISEndShiftEarlyConfirmationDialogFragment.class.getSimpleName();
    public static final String BUNDLE_SHIFT = "shift";

    @Inject ISDbApi mDbApi;
    @Inject ISFeatureApi mFeatureApi;

    @Bind(R.id.end_shift_early_confirmation_message_textview) TextView mMessageTextView;
    @Bind(R.id.end_shift_early_confirmation_dont_end_button) Button mDontEndButton;
    @Bind(R.id.end_shift_early_confirmation_end_button) Button mEndButton;
    @Bind(R.id.end_shift_early_confirmation_end_sickness_button) Button mEndSicknessButton;

    /**
     * The shift goes into the Serializable arguments so it is still there when the fragment is
     * re-created. onCreateView reads it back without a null check, so this factory must be given a
     * non-null shift.
     */
    public static ISEndShiftEarlyConfirmationDialogFragment newInstance(ISShift shift)
    {
        ISEndShiftEarlyConfirmationDialogFragment fragment = new ISEndShiftEarlyConfirmationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_SHIFT, shift);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView, because that method reads mDbApi to
        // build the presenter.
        ISDaggerUtil.inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets its content, so it is set
        // right after the base dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.dialog_fragment_end_shift_early_confirmation, container);
        ButterKnife.bind(this, rootView);

        final ISShift shift = (ISShift) getArguments().getSerializable(BUNDLE_SHIFT);
        boolean canUseSickTime = shift.getCanUseSickTime();
        final ISShopperMetricsPresenter presenter = new ISShopperMetricsPresenter(mDbApi.getDriver(), getResources());
        String message;
        // An idle end shows a fixed text, and any other end shows the remaining-incidents count
        // from the driver's metrics. When sick time is allowed, the sickness sentence is appended
        // to either text, so a non-idle shift with sick time shows the incidents message followed
        // by the sickness text.
        if (shift.getCanEndWithoutPenalty()) {
            message = getString(R.string.is_reliabilityIncidents_endAlert_idleEnd);
        } else {
            message = getString(R.string.is_reliabilityIncidents_endAlert_nonIdleEnd,
                    presenter.getRemainingIncidentsString(true));
        }
        if (shift.getCanUseSickTime()) {
            message += getString(R.string.is_schedule_confirmSicknessV2);
        }
        mMessageTextView.setText(message);
        mDontEndButton.setOnClickListener(this);
        mEndButton.setOnClickListener(this);
        // Without sick time the sickness button is hidden and gets no listener, so it can never
        // post the true event.
        if (canUseSickTime) {
            mEndSicknessButton.setOnClickListener(this);
        } else {
            ILV.setVisibility(mEndSicknessButton, false);
        }

        return rootView;
    }

    @Override
    public void onClick(View v)
    {
        // The don't-end button matches no case, so it posts no event and only reaches the dismiss
        // call.
        switch (v.getId()) {
            case R.id.end_shift_early_confirmation_end_sickness_button:
                ISV.getApplication(getActivity()).getEventBus().post(new ISEndShiftConfirmedEvent(true));
                break;
            case R.id.end_shift_early_confirmation_end_button:
                ISV.getApplication(getActivity()).getEventBus().post(new ISEndShiftConfirmedEvent(false));
                break;
        }
        dismiss();
    }

}
