/*
 * Shows a dialog where a shopper enters a seven-digit employee ID to confirm an alcohol check for
 * a batch. onCreateView looks the batch up by the "batch_id" argument, fills the hint and
 * per-delivery date-of-birth lines through the nested presenter, and wires the buttons. Submit
 * validates the input with the presenter and, if the input passes, sends it to the server. A true
 * reply marks the batch as checked and dismisses the dialog. Request errors go to
 * ISErrorController, which reports back through this fragment's ISErrorView methods. Every
 * dismissal notifies the hosting activity through OnDismissListener.
 */
package com.instacart.instashopper.v2.batch;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISDialogActivityIFace;
import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.fragments.ISBaseDialogFragment;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.view.ISDialogManager;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ISAlcoholEmployeeVerificationDialogFragment extends ISBaseDialogFragment implements ISErrorView {
    private static final String TAG = ISAlcoholEmployeeVerificationDialogFragment.class.getSimpleName();

    @Inject ISApplication mApplication;
    @Inject ISOrderApi mOrderApi;
    @Inject ISServerRequestApi mNetworkApi;

    private ISBatch mBatch;
    /**
     * Holds the pending verification request and is disposed in onDestroy, so a reply arriving
     * after destruction is dropped.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private OnDismissListener mOnDismissListener;

    private EditText mEmployeeCode;
    private ProgressBar mSubmitProgress;
    private Button mBtnSubmit, mBtnCancel;
    /**
     * Set in onCreateDialog, which runs before onStart reads it.
     */
    protected Dialog mDialog;

    /**
     * The activity must implement OnDismissListener or the cast throws, and args must carry a long
     * "batch_id" for onCreateView.
     */
    public static void show(AppCompatActivity activity, Bundle args) {
        ISAlcoholEmployeeVerificationDialogFragment fragment = new ISAlcoholEmployeeVerificationDialogFragment();
        fragment.setArguments(args);
        fragment.setOnDismissListener((OnDismissListener)activity);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    interface OnDismissListener {
        void onAlcoholVerificationDialogDismissed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection happens here so mOrderApi is ready before onCreateView looks up the batch.
        ISDaggerUtil.inject(this);
        // A listener already set by show() is kept.
        if (mOnDismissListener == null && activity instanceof OnDismissListener) {
            mOnDismissListener = (OnDismissListener) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = super.onCreateDialog(savedInstanceState);
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // show() sets this listener; after recreation onAttach takes it from the activity.
        if (mOnDismissListener != null) {
            mOnDismissListener.onAlcoholVerificationDialogDismissed();
        }
    }

    /**
     * Prevent the dialog from being cancelled by touching outside.
     */
    @Override
    public void onStart() {
        super.onStart();
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void logoutCauseUnauthorized() {
        mApplication.logout();
        dismiss();
    }

    @Override
    public void showError(String message, String title) {
        final Activity activity = getActivity();
        // The dialog manager is used only when the activity offers one; in every other case a
        // short toast carries the message.
        if (activity instanceof ISDialogActivityIFace) {
            final ISDialogManager manager = ((ISDialogActivityIFace) activity).getDialogManager();
            if (manager != null) {
                manager.showDialogOkOnly(title, message, getString(R.string.il__button_ok), null);
                return;
            }
        }

        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Nullable @Override protected String getTitle() {
        return null;
    }

    @Override protected int getLayoutResId() {
        return R.layout.dialog_fragment_alcohol_employee_verification;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The batch must be resolved before building the presenter; a missing "batch_id" key reads
        // as 0, and missing arguments throw.
        mBatch = mOrderApi.findBatch(getArguments().getLong("batch_id"));
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mEmployeeCode = ButterKnife.findById(rootView, R.id.is_alcoholEmployeeVerficiation_employeeId);
        mSubmitProgress = ButterKnife.findById(rootView, R.id.is_alcoholEmployeeVerficiation_submissionProgress);

        // One presenter, bound to this batch, serves the labels and the submit handler.
        final ISAlcoholEmployeeVerificationDialogPresenter dialogPresenter = new ISAlcoholEmployeeVerificationDialogPresenter(mBatch);

        mBtnSubmit = ButterKnife.findById(rootView, R.id.is_alcoholEmployeeVerification_submit);
        mBtnSubmit.setOnClickListener((v) -> {
            onAlcoholSubmitBtnClicked(mBatch, dialogPresenter);
        });

        mBtnCancel = ButterKnife.findById(rootView, R.id.is_alcoholEmployeeVerification_cancel);
        mBtnCancel.setOnClickListener((v) -> {
            onCloseButtonClicked();
        });

        TextView hintText = ButterKnife.findById(rootView, R.id.is_alcoholEmployeeVerficiation_hint);
        hintText.setText(dialogPresenter.getDialogHint(hintText.getResources()));

        TextView customerDobEntries = ButterKnife.findById(rootView, R.id.is_alcoholEmployeeVerficiation_customerDobEntries);
        customerDobEntries.setText(dialogPresenter.getCustomerDobEntries(customerDobEntries.getResources()));

        return rootView;
    }

    protected void setOnDismissListener(OnDismissListener dismissListener) {
        mOnDismissListener = dismissListener;
    }

    private void onAlcoholSubmitBtnClicked(final ISBatch batch, ISAlcoholEmployeeVerificationDialogPresenter dialogPresenter) {
        final String inputCode = mEmployeeCode.getText().toString();
        String error = dialogPresenter.getEmployeeInputError(getResources(), inputCode);
        // An invalid code only marks the field with the message and sends nothing.
        if(ILT.isNotEmpty(error)) {
            // show error for this field
            mEmployeeCode.setError(error);
        } else {
            // Both buttons stay disabled and the progress bar visible while the request runs,
            // which blocks duplicate submissions; doFinally restores them after success or error.
            mBtnCancel.setEnabled(false);
            mBtnSubmit.setEnabled(false);
            ILV.setVisibilityWeak(mSubmitProgress, true);
            // Validation guarantees exactly seven digits, so parseLong gets at most 9,999,999 and
            // cannot overflow.
            mDisposables.add(
                    mNetworkApi.employeeVerificationOfAlcohol(batch.getId(), Long.parseLong(inputCode))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(() -> {
                                mBtnCancel.setEnabled(true);
                                mBtnSubmit.setEnabled(true);
                                ILV.setVisibilityWeak(mSubmitProgress, false);
                            })
                            .subscribe(response -> {
                                Timber.tag(TAG).d("Server responded successfully [%b]", response);
                                // A false reply leaves the dialog open with its controls
                                // re-enabled and shows no message.
                                if(response) {
                                    mBatch.setAlcoholEmployeeCheckEnabled(true);
                                    dismiss();
                                }
                            }, (throwable) -> {
                                new ISErrorController<>().handleError(throwable, ISAlcoholEmployeeVerificationDialogFragment.this);
                            })
            );
        }
    }

    /**
     * Uses only the batch and passed-in Resources, never views, so its text and validation can be
     * computed away from the fragment.
     */
    public static class ISAlcoholEmployeeVerificationDialogPresenter {
        private ISBatch mBatch;

        public ISAlcoholEmployeeVerificationDialogPresenter(ISBatch batch) {
            mBatch = batch;
        }

        public String getDialogHint(Resources resources) {
            return resources.getString(R.string.is_checkout_alcoholCheckHintText, mBatch.getWarehouse().getName());
        }

        public CharSequence getCustomerDobEntries(Resources resources) {
            StringBuilder entries = new StringBuilder();
            List<ISOrderDelivery> deliveries = mBatch.getOrderDeliveries();
            ISOrderDeliveryPresenter deliveryPresenter;
            String deliveryDescription;
            // With no deliveries this index is -1, the loop never runs and an empty string is
            // returned.
            final int LAST_ELEMENT_INDEX = deliveries.size() - 1;
            for(int i = 0; i <= LAST_ELEMENT_INDEX; i++) {
                ISOrderDelivery delivery = deliveries.get(i);
                deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
                deliveryDescription = ISBadgeTextView.getLabel(mBatch, delivery);
                // The delivery presenter is a format argument, so its string form fills the
                // date-of-birth slot; with three deliveries this gives three lines joined by two
                // newlines and no trailing newline.
                entries.append(resources.getString(R.string.is_alcoholEmployeeVerification_customerDobEntry, deliveryDescription, deliveryPresenter));
                if(i != LAST_ELEMENT_INDEX) entries.append("\n");
            }
            return entries.toString();
        }

        /**
         * Parses from index 0 with the default-locale NumberFormat and is true only when the whole
         * string was consumed: for "12a" parsing stops at index 2, which is not the length 3, so
         * it is false.
         */
        public boolean isNumeric(String str) {
            NumberFormat formatter = NumberFormat.getInstance();
            ParsePosition pos = new ParsePosition(0);
            formatter.parse(str, pos);
            return ((str.length() == pos.getIndex()));
        }

        @Nullable
        public String getEmployeeInputError(Resources resources, String code) {
            String error = null;
            if(ILT.isEmpty(code)) {
                error = resources.getString(R.string.is_validation_cannotBeEmpty, "Employee ID");
            } else if(!isNumeric(code) || !TextUtils.isDigitsOnly(code)) {
                error = resources.getString(R.string.is_validation_mustBeNumber, "Employee ID");
            } else if(code.length() != 7) {
                error = resources.getString(R.string.is_validation_length, "Employee ID", 7);
            }
            return error;
        }
    }
}
