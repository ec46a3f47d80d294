/*
 * Form for creating a reimbursement request. Setup fills a spinner from the shared delivery list
 * and fetches order deliveries, and the response handler rebuilds that list behind the no-delivery
 * row. On submit it checks the amount, the receipt photos and the description length. It then
 * uploads the request with the images as cache files, and on success shows a toast and posts
 * ReimbursementRequestSubmittedEvent on the event bus.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.network.ISFetchOrderDeliveriesResponse;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.library.ILEventBus;
import com.instacart.library.network.ILNetworkRequest;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

public class ISCreateReimbursementFragment extends ISAbstractReimbursementFragment {
    private static final String BUNDLE_PHOTO_INDEX = "photo_index";
    private static final String BUNDLE_IMAGE_BYTES = "image_bytes";

    /**
     * submitRequest refuses descriptions shorter than 10 characters.
     */
    private final static int MIN_DESCRIPTION_LENGTH = 10;
    /**
     * ISCreateReimbursementFragment$$InjectAdapter sets both fields.
     */
    @Inject ILEventBus mEventBus;
    @Inject ISServerRequestApi mServerRequestApi;

    private Spinner mSpinner;
    private ArrayAdapter<ISOrderDelivery> mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_create_reimbursement;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_PHOTO_INDEX, mPhotoPickerView.getCurrentPhotoIndex());
        outState.putSerializable(BUNDLE_IMAGE_BYTES, mPhotoPickerView.getImageBytes());
    }

    @Override
    protected void hookInControls(View v, Bundle savedInstanceState) {
        // The base call must come first, because it finds the picker and amount views and hands
        // over restored state, which submitRequest later reads.
        super.hookInControls(v, savedInstanceState);
        hookInSpinner(v);
        fetchData();
    }

    protected void hookInSpinner(View v) {
        // Shows the month abbreviation and a two-digit day, in English whatever the device locale.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.US);
        final LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mSpinner = (Spinner) v.findViewById(R.id.create_reimbursement_spinner);
        // Backed by mDeliveries itself, so changes to that list show up after
        // notifyDataSetChanged.
        mAdapter = new ArrayAdapter<ISOrderDelivery>(getActivity(), android.R.layout.simple_list_item_1, mDeliveries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is passed and inflates a new one only when
                // needed.
                if (convertView == null) {
                    convertView = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                }

                TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ISOrderDelivery od = getItem(position);
                // The null entry at position 0 is the no-delivery row.
                if (od == null) {
                    tv.setText(R.string.text_none);
                } else {
                    String date = dateFormat.format(od.getWindowStartsAt());
                    String text = getString(R.string.format_reimbursement_info, od.getId(), od.getUser().getName(), date);
                    tv.setText(text);
                }
                return convertView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The open dropdown uses the same rows and text as the closed spinner.
                return getView(position, convertView, parent);
            }
        };
        mAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        mSpinner.setAdapter(mAdapter);
    }

    @Subscribe
    public void onFetchOrderDeliveriesResponse(ISFetchOrderDeliveriesResponse response) {
        // Hides the dialog shown by fetchData whether or not the request succeeded.
        hideProgressDialog();
        if (response.isSuccess()) {
            // mDeliveries backs the adapter, so it is changed in place, the no-delivery row first,
            // and the adapter is notified afterwards.
            mDeliveries.clear();
            addNoDeliveryRow();
            mDeliveries.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
        } else {
            handleError(response);
        }
    }

    @Override
    protected void submitRequest() {
        // getSelectedItem returns the null row when no delivery is chosen, which becomes
        // deliveryId -1.
        ISOrderDelivery delivery = (ISOrderDelivery) mSpinner.getSelectedItem();

        long deliveryId = (delivery == null)? -1 : delivery.getId();
        // amount in cents
        long amount = Math.round(mAmountEditText.getAmount() * 100.0);
        String description = mDescriptionEditText.getText().toString();

        // Checks run in this order and only the first failure is shown. The amount is rounded to
        // whole cents, so amounts under half a cent become 0 (0.004 becomes 0) and stop here.
        if (amount <= 0) {
            getBaseActivity().getDialogManager().showDialogOkOnly(R.string.text_wait_excl, R.string.text_reimbursement_amountrequired, R.string.il__text_ok, null);
        } else if (mPhotoPickerView.getImageBytes().isEmpty()) {
            getBaseActivity().getDialogManager().showDialogOkOnly(R.string.text_wait_excl, R.string.text_reimbursement_receiptrequired, R.string.il__text_ok, null);
        } else if (description.length() < MIN_DESCRIPTION_LENGTH) {
            getBaseActivity().getDialogManager().showDialogOkOnly(R.string.text_wait_excl, R.string.text_mindescriptionlength_10, R.string.il__text_ok, null);
        } else {
            sendCreateReimbursementRequest(deliveryId, amount, description);
        }
    }

    protected void sendCreateReimbursementRequest(long deliveryId, long amount, String description) {
            // Shown here and hidden by doFinally once the request completes, fails or is disposed.
            showProgressDialog();
            // Kept in mDisposables so that onDestroy cancels the upload and its callbacks.
            mDisposables.add(
            mServerRequestApi.saveReimbursementRequest(0, deliveryId, amount, description, newImageFiles())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgressDialog)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        showToast(getString(R.string.text_request_submitted));
                        // Nothing in this fragment resets the form; success is only announced by
                        // the toast and this event.
                        mEventBus.post(new ReimbursementRequestSubmittedEvent());
                    } else {
                        handleError(response);
                    }
                }, throwable -> new ISErrorController<>().handleError(getContext(), throwable, mDisposables)));
    }

    protected void fetchData() {
        // The progress dialog is hidden in onFetchOrderDeliveriesResponse, the Otto subscriber
        // that receives this request's response.
        showProgressDialog();
        ILNetworkRequest request = getApiService().createFetchOrderDeliveriesRequest();
        request.execute();
    }
}
