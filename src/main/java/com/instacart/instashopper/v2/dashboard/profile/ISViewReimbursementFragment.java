/*
 * Shows one existing reimbursement request and lets the shopper update it when the request is
 * editable. onCreate reads the request and its optional delivery from the fragment arguments, and
 * hookInControls fills the inherited amount, description, photo and submit views from them.
 * submitRequest validates the form and saves it through the server API. A successful save shows a
 * toast and posts ReimbursementRequestSubmittedEvent on the injected event bus.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISReimbursementRequest;
import com.instacart.instashopper.v2.network.ISFetchReimbursementRequestResponse;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

public class ISViewReimbursementFragment extends ISAbstractReimbursementFragment {

    @Inject
    ISServerRequestApi mServerRequestApi;

    @Inject
    ILEventBus mEventBus;

    /**
     * A description of 9 characters or fewer is rejected before any request is sent.
     */
    private static final int MIN_DESCRIPTION_LENGTH = 10;

    private ISOrderDelivery mDelivery;
    private ISReimbursementRequest mRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request argument must be present, since hookInControls reads it without a null
        // check; the delivery argument may be absent and is then handled as null.
        mRequest = (ISReimbursementRequest) getArguments().getSerializable("reimbursement_request");
        mDelivery = (ISOrderDelivery) getArguments().getSerializable("order_delivery");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_view_reimbursement;
    }

    /**
     * No row is added here; a request without a delivery is described in the delivery text
     * instead.
     */
    @Override protected void addNoDeliveryRow() { }

    @Override
    protected void hookInControls(View v, Bundle savedInstanceState) {
        super.hookInControls(v, savedInstanceState);
        // Amounts are stored in cents, so 1250 fills the field with 12.5.
        mAmountEditText.setAmount(mRequest.getAmountCents() / 100d);
        mDescriptionEditText.setText(mRequest.getDescription());
        mAmountEditText.setEnabled(true);
        mSubmitButton.setText(R.string.text_update_request);

        final TextView statusTextView = (TextView) v.findViewById(R.id.view_reimbursement_status_textview);
        statusTextView.setText(mRequest.getStatusString());
        statusTextView.setBackgroundResource(mRequest.getStatusColorResId());

        final TextView deliveryTextView = (TextView) v.findViewById(R.id.view_reimbursement_delivery_textview);
        // The creation date is formatted like "Mar 05" and used in both variants of the delivery
        // text.
        final String dateStr = new SimpleDateFormat("MMM dd", Locale.US).format(mRequest.getCreatedAt());
        final String reimbursementString;

        if (mDelivery != null) {
            reimbursementString = getString(R.string.format_reimbursement_info,
                    mDelivery.getId(),
                    mDelivery.getUser().getName(),
                    dateStr);
        } else {
            reimbursementString = getString(R.string.format_reimbursement_no_delivery, dateStr);
        }
        deliveryTextView.setText(reimbursementString);

        // The photo picker and submit button are shown, and the description is enabled, only when
        // the request is editable; the amount field is enabled either way.
        ILV.setVisibility(mRequest.isEditable(), mPhotoPickerView, mSubmitButton);
        mDescriptionEditText.setEnabled(mRequest.isEditable());
    }

    @Override
    protected void submitRequest() {
        // -1 stands for no delivery when the request has none.
        final long deliveryId = mDelivery == null ? -1 : mDelivery.getId();

        // Rounds to the nearest cent: 12.5 becomes 1250, while anything under half a cent, such as
        // 0.004, rounds to 0 and fails the check below.
        final long amountCents = Math.round(mAmountEditText.getAmount() * 100);
        final String description = mDescriptionEditText.getText().toString();
        // Both checks return before the progress dialog is shown, so the doFinally below only
        // hides a dialog that this method opened.
        if (amountCents <= 0) {
            getBaseActivity().getDialogManager().showDialogOkOnly(R.string.text_wait_excl, R.string.text_reimbursement_amountrequired, R.string.il__text_ok, null);
            return;
        } else if (description.length() < MIN_DESCRIPTION_LENGTH) {
            getBaseActivity().getDialogManager().showDialogOkOnly(R.string.text_wait_excl, R.string.text_mindescriptionlength_10, R.string.il__text_ok, null);
            return;
        }  else {
            showProgressDialog();
        }

        // The existing request's id is sent with the new values and image files, and the
        // subscription joins the inherited mDisposables.
        mDisposables.add(mServerRequestApi
                .saveReimbursementRequest(mRequest.getId(), deliveryId, amountCents, description, newImageFiles())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .subscribe(response -> {
                    // A failed response goes to handleError, while network errors reach the
                    // throwable handler.
                    if (response.isSuccess()) {
                        showToast(getString(R.string.text_request_submitted));
                        mEventBus.post(new ReimbursementRequestSubmittedEvent());
                    } else {
                        handleError(response);
                    }
                }, throwable -> new ISErrorController<>().handleError(getContext(), throwable, mDisposables)));
    }
}
