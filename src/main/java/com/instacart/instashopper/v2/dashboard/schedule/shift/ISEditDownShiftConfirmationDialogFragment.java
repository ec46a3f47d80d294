/*
 * Asks the shopper to confirm ending a shift early, showing the late-edit reliability warning. It
 * takes no arguments. onCreate injects the data and feature APIs, which onCreateView then uses to
 * build the message. The end button posts an ISEditDownShiftConfirmedEvent on the application
 * event bus, and the dialog closes after any click.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.instacart.instashopper.v2.dashboard.schedule.event.ISEditDownShiftConfirmedEvent;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.presenter.ISShopperMetricsPresenter;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDayAvailability;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;

import javax.inject.Inject;

public class ISEditDownShiftConfirmationDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = ISEditDownShiftConfirmationDialogFragment.class.getSimpleName();

    @Bind(R.id.edit_down_shift_confirmation_message_textview)
    TextView mMessageTextView;

    @Bind(R.id.edit_down_shift_confirmation_dont_end_button)
    Button mDontEndButton;

    @Bind(R.id.edit_down_shift_confirmation_end_button)
    Button mEndButton;

    @Inject
    ISDbApi mDbApi;

    @Inject
    ISFeatureApi mFeatureApi;

    @NonNull
    public static ISEditDownShiftConfirmationDialogFragment newInstance() {
        // No arguments are stored, so the dialog's content depends only on the injected APIs when
        // the view is created.
        final ISEditDownShiftConfirmationDialogFragment fragment =
                new ISEditDownShiftConfirmationDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before onCreateView, which dereferences both injected fields.
        ISDaggerUtil.inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title bar so only the inflated layout is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_fragment_edit_down_shift_confirmation, container);
        ButterKnife.bind(this, rootView);

        // The late-edit warning is formatted with the threshold hours from the feature API. The
        // remaining-incidents text from the driver's metrics is appended straight after it,
        // because %s%s joins the two with nothing in between.
        final String warningMessage = getString(R.string.is_reliabilityIncidents_lateEdit,
                ISShiftDayAvailability.getLateCancelThresholdHours(mFeatureApi));

        final String remainingIncidentsMessage = new ISShopperMetricsPresenter(
                mDbApi.getDriver(), getResources()).getRemainingIncidentsString(true);

        final String message = String.format("%s%s", warningMessage, remainingIncidentsMessage);
        mMessageTextView.setText(message);
        // Only these two buttons get this listener, so onClick sees either the end button or the
        // don't-end button.
        mDontEndButton.setOnClickListener(this);
        mEndButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_down_shift_confirmation_end_button:
                // edit down shift
                ISV.getApplication(getActivity()).getEventBus().post(new ISEditDownShiftConfirmedEvent());
                break;
            default:
                // don't edit, no event is posted
                break;
        }

        // Reached from both branches, so the dialog closes whether or not the edit-down event was
        // posted.
        dismiss();
    }
}
