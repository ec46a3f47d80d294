/*
 * Form for entering bank routing and account numbers that turns them into a Stripe bank-account
 * token and sends the token's id to the server. Dependencies are injected in the constructor and
 * views are bound once inflation finishes. bind then attaches a host Listener that owns the
 * subscriptions and the progress dialog. Text changes keep the submit button enabled only for a
 * non-empty account number and a routing number that passes the checksum. A click creates the
 * token off the main thread and reports success through a toast and a bus event.
 */
package com.instacart.instashopper.v2.onboarding;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.instashopper.v2.util.ISRxUtils;
import com.instacart.library.ILEventBus;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.stripe.Stripe;
import com.stripe.exception.StripeException;
import com.stripe.model.Token;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ISDirectDepositView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = ISDirectDepositView.class.getSimpleName();

    /**
     * Host callbacks; getDisposables supplies the container that every subscription started here
     * is added to, so the host decides when they end.
     */
    public interface Listener {
        void showProgressDialog();
        void hideProgressDialog();
        CompositeDisposable getDisposables();
        void trackGenerateToken();
    }

    @Inject ILEventBus mEventBus;
    @Inject ISServerRequestApi mServerRequestApi;

    @Bind(R.id.is_directDeposit_button) Button mButton;
    @Bind(R.id.is_directDeposit_accountNumberEdit) EditText mAccountNumberEditText;
    @Bind(R.id.is_directDeposit_routingEdit) EditText mRoutingNumberEditText;
    @Bind(R.id.is_stripeToSAgreement) TextView tosAgreement;

    private Listener mListener;

    public ISDirectDepositView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        ISDaggerUtil.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        mButton.setOnClickListener(this);
        // Starts disabled; only the text-change stream set up in bind can enable it.
        mButton.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.is_directDeposit_button:
                generateToken();
                break;
            default:
                break;
        }
    }

    /**
     * Must run after inflation, since it uses bound views, and before any click, since
     * generateToken calls the listener.
     */
    public void bind(Listener listener) {
        mListener = listener;

        tosAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        Flowable<CharSequence> routingNumberChanges = RxTextView.textChanges(mRoutingNumberEditText)
                .skip(1) // skip initial value
                .toFlowable(BackpressureStrategy.LATEST);

        Flowable<CharSequence> accountNumberChanges = RxTextView.textChanges(mAccountNumberEditText)
                .skip(1) // skip initial value
                .toFlowable(BackpressureStrategy.LATEST);

        // combineLatest waits until both streams have emitted, and the first emission of each is
        // skipped, so the button stays off until each field has been edited at least once.
        Disposable d = (Disposable) Flowable.combineLatest(routingNumberChanges, accountNumberChanges,
                (routingNumber, accountNumber) -> {
                    // The error appears only once nine or more digits are typed; more than nine
                    // always fails the length check, so it is flagged too.
                    if (routingNumber.length() >= 9) {
                        if (!isValidRoutingNumber(routingNumber.toString())) {
                            mRoutingNumberEditText.setError(getContext().getString(R.string.is_invalid_routingnumber));
                        }
                    }

                    // Example: account "1" with routing "123456780" enables the button; an empty
                    // account keeps it disabled whatever the routing number is.
                    boolean enabled = accountNumber.length() > 0 ? (isValidRoutingNumber(routingNumber.toString())) : false;
                    mButton.setEnabled(enabled);
                    return true;
                })
                .subscribeWith(new ISRxUtils.ISLogFullExOnlySubscriber<>(getContext()));
        mListener.getDisposables().add(d);
    }

    private void generateToken() {
        final String methodName = "generateToken";
        Timber.tag(TAG).d(methodName);

        mListener.showProgressDialog();
        mListener.trackGenerateToken();

        // Wrapping the work in just(true).flatMap defers the Stripe call until subscription, so
        // subscribeOn moves it to the io scheduler; results come back on the main thread.
        mListener.getDisposables().add(Flowable.just(true)
                .flatMap(dummy -> {
                    Flowable<Token> tokenFlowable;
                    try {
                        // Stripe.apiKey is a static field, so this sets the key for every Stripe
                        // call in the process.
                        Stripe.apiKey = getResources().getString(R.string.stripe_api_key_prod);

                        Map<String, Object> tokenParams = new HashMap<>();
                        Map<String, Object> bankAccountParams = new HashMap<>();

                        bankAccountParams.put("country", "US");
                        bankAccountParams.put("routing_number", mRoutingNumberEditText.getText().toString());
                        bankAccountParams.put("account_number", mAccountNumberEditText.getText().toString());
                        tokenParams.put("bank_account", bankAccountParams);

                        // Token.create performs a blocking request to Stripe, which is why it
                        // stays inside the io-scheduled chain.
                        Token token = Token.create(tokenParams);
                        tokenFlowable = Flowable.just(token);
                    } catch (StripeException e) {
                        Timber.tag(TAG).w(e, methodName + " stripe error");
                        // The StripeException becomes an error signal so it reaches the error
                        // handler below instead of escaping the lambda.
                        tokenFlowable = Flowable.error(e);
                    }
                    return tokenFlowable;
                })
                .flatMapCompletable(token -> mServerRequestApi.patchDirectDeposit(token.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The dialog is hidden on both the success and error paths, so it is closed
                    // whichever way the chain ends.
                    mListener.hideProgressDialog();
                    Toast.makeText(getContext(), R.string.is_direct_deposit_saved, Toast.LENGTH_SHORT).show();
                    mEventBus.post(new ISOnboardingEvents.ISOnboardingDirectDepositDoneEvent());
                }, throwable -> {
                    mListener.hideProgressDialog();
                    new ISErrorController<>()
                            .handleError(getContext(), throwable, mListener.getDisposables());
                }));
    }

    // ABA routing number checksum: weights 3, 7, 1 over the nine digits
    private boolean isValidRoutingNumber(String rtn) {
        boolean success = false;

        // Input that is not exactly nine characters is invalid; a non-digit makes Short.parseShort
        // throw NumberFormatException instead of returning false.
        if (rtn.length() == 9) {
            short[] digits = new short[9];
            for (int i = 0; i < digits.length; i++) {
                digits[i] = Short.parseShort(String.valueOf(rtn.charAt(i)));
            }

            // Example: 123456780 gives 3*(1+4+7)=36, 7*(2+5+8)=105 and 3+6+0=9, total 150,
            // divisible by 10, so it is valid; ending in 9 instead gives 159 and fails.
            success = (3 * (digits[0] + digits[3] + digits[6]) + 7 * (digits[1] + digits[4] + digits[7]) + digits[2] + digits[5] + digits[8]) % 10 == 0;
        }

        return success;
    }

}
