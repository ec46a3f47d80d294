package com.instacart.instashopper.v2.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.digits.sdk.android.AuthCallback;
import com.digits.sdk.android.AuthConfig;
import com.digits.sdk.android.Digits;
import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsOAuthSigning;
import com.digits.sdk.android.DigitsSession;
import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.network.ISAuthenticateResponse;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.ServerShopperWeb;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.util.ILDebugging;
import com.instacart.library.util.ILKeyboardUtils;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DefaultSubscriber;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Login screen for shoppers.
 *
 * Provides options to sign in via Digits (SMS), or by logging in with their phone number
 * and password.
 */
public class ISLoginActivity extends ISBaseActivity
        implements View.OnClickListener, TextView.OnKeyListener, AuthCallback {

    /**
     * Used as the Timber log tag.
     */
    private static final String TAG = ISLoginActivity.class.getSimpleName();

    @Inject
    public ISServerRequestApi mInstacartService;

    @Inject
    ISConfiguration mConfiguration;

    @ServerShopperWeb
    @Inject
    ISInstacartServer mShopperWebServer;

    @ServerShopperApi
    @Inject
    ISInstacartServer mShopperApiServer;

    @Bind(R.id.login_phone_number_edittext)
    EditText mPhoneNumberEditText;

    @Bind(R.id.is_login_digits_button)
    Button mLoginDigitsButton;

    @Bind(R.id.login_password_edittext)
    EditText mPasswordEditText;

    @Bind(R.id.login_button)
    Button mPasswordSignInButton;

    @Bind(R.id.login_forgot_password_textview)
    TextView mForgotPasswordTextView;

    @Bind(R.id.is_orWithPassword_textview)
    TextView mOrWithPasswordTextView;

    @Bind(R.id.is_login_passwordContainer)
    LinearLayout mPasswordContainer;

    @Bind(R.id.login_switch_server_button)
    Button mSwitchServerButton;

    @Override
    protected void hookInActionBar() {
        // Login does not have an action bar. Don't hook one up.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the appropriate view
        setContentView(R.layout.activity_login);

        // Bind views
        ButterKnife.bind(this);

        // Hook up buttonListener.
        mPasswordSignInButton.setOnClickListener(this);
        mLoginDigitsButton.setOnClickListener(this);
        mOrWithPasswordTextView.setOnClickListener(this);
        mPasswordEditText.setOnKeyListener(this);
        mSwitchServerButton.setOnClickListener(this);

        // First, check if a number exists to pre-populate (skipped on emulators).
        String phoneNumber = null;
        // On emulators the lookup is skipped, so phoneNumber stays null and nothing is pre-filled.
        if (!ILDebugging.isRunningOnEmulator()) {
            // getLine1Number throws SecurityException when the phone-state permission is missing.
            // That case is only logged, and the field stays empty.
            try {
                TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                phoneNumber = tMgr.getLine1Number();
            } catch (SecurityException ex) {
                Timber.tag(TAG).w(ex, "");
            }
        }

        if (phoneNumber != null) {
            // Only one leading "1" is dropped, so "15551234567" becomes the 10-digit "5551234567"
            // and a number without that prefix is shown as returned. An empty string still passes
            // the null check and leaves the field empty.
            if (phoneNumber.startsWith("1")) {
                phoneNumber = phoneNumber.substring(1, phoneNumber.length());
            }
            mPhoneNumberEditText.setText(phoneNumber);
            // The cursor goes to the end of the pre-filled number so typing continues after it.
            mPhoneNumberEditText.setSelection(phoneNumber.length());
        }

        // For forgotten password
        mForgotPasswordTextView.setOnClickListener(this);

        // Due to Phoenix flavor, hide/show appropriate views.
        if (ISConfiguration.isPhoenixBuild()) {
            ILV.setVisibility(mLoginDigitsButton, false);
            ILV.setVisibility(mPasswordContainer, true);
            ILV.setVisibility(mOrWithPasswordTextView, false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.is_orWithPassword_textview:
                revealPasswordForm();
                break;
            case R.id.is_login_digits_button:
                initDigits();
                break;
            case R.id.login_forgot_password_textview:
                showForgotPasswordDialog();
                break;
            case R.id.login_button:
                login();
                break;
            case R.id.login_switch_server_button:
                // Show toast that debug mode was unlocked
                mDialogManager.showToast(R.string.text_debugmode_unlocked);
                // Pop up a dialog to switch servers/flush data
                mDialogManager.showSwitchServersDialog();
                break;
            default:
        }
    }

    /**
     * Override event.
     * Intercepts events when the view is focused.  In this case, we are
     * intercepting the hardware keyboards return which is hooked to 'done'.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the Enter key-down event starts a login, so a single press does not also trigger on
        // key-up. Any other key returns false and is processed normally.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // They clicked send from the hardware keyboard
            // We should do the same thing as 'clicking send'
            this.login();
            handled = true;
        }
        return handled;
    }

    /**
     * Reveals the password form to login with a password
     */
    private void revealPasswordForm() {
        // The link is hidden once the form is revealed, so it cannot be tapped again.
        ILV.setVisibility(mPasswordContainer, true);
        ILV.setVisibility(mOrWithPasswordTextView, false);
    }

    /**
     * Starts Digits SDK for authentication. Phone Number is pre-populated.
     */
    private void initDigits() {
        // Build up the intent and fire it off.
        AuthConfig.Builder authConfigBuilder =
                new AuthConfig.Builder().withAuthCallBack(this)
                        .withPhoneNumber(String.valueOf(mPhoneNumberEditText.getText()));
        // Fire off a session started via SMS for analytics
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("authenticate.started")
                .with("grant_type", "assertion"));
        // The result comes back through success() or failure(), because this activity was
        // registered as the auth callback.
        Digits.authenticate(authConfigBuilder.build());
    }

    /**
     * Callback from Digits for SMS login
     */
    @Override
    public void success(DigitsSession session, String phoneNumber) {
        // Successfully signed into digits.  Send out the OAuth headers to the servers for
        // authentication.
        TwitterAuthConfig authConfig = TwitterCore.getInstance().getAuthConfig();
        TwitterAuthToken authToken = session.getAuthToken();
        DigitsOAuthSigning oauthSigning = new DigitsOAuthSigning(authConfig, authToken);

        // The provider and assertion are taken from the OAuth echo headers. A missing header
        // yields null, which is put into the request params unchanged.
        Map<String, String> authHeaders = oauthSigning.getOAuthEchoHeadersForVerifyCredentials();
        String provider = authHeaders.get("X-Auth-Service-Provider");
        String assertion = authHeaders.get("X-Verify-Credentials-Authorization");
        sendAuthenticateWithAssertionRequest(provider, assertion);
    }

    /**
     * Digits SDK callback if there happens to be an error
     */
    @Override
    public void failure(DigitsException e) {
        // Track failure to track signin percentages
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("authenticate.failure")
                .with("grant_type", "assertion"));

        // There was an error with auth via SMS
        if (mDialogManager != null) {
            mDialogManager.showToast(e.getLocalizedMessage());
        }
    }

    /**
     * Shows a dialog for the shopper to enter a email. Used for password reset.
     */
    private void showForgotPasswordDialog() {
        // Inflates a popup for edit text
        View view = View.inflate(this, R.layout.popup_edit, null);
        final EditText editText = (EditText) view.findViewById(R.id.is_dialoginput_input);
        // The class flag combined with the email variation gives a text field with an email-style
        // keyboard.
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS |
                InputType.TYPE_CLASS_TEXT);

        // Creates and shows the alertDialog
        new AlertDialog.Builder(this).setTitle(getString(R.string.text_enter_email))
                .setView(view)
                .setNegativeButton(getString(R.string.il__text_cancel), null)
                .setPositiveButton(getString(R.string.il__text_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Retrieves the email in the edittext and requests a password reset
                        requestPassword(editText.getText().toString());
                    }
                })
                .show();
    }

    /**
     * Hides the keyboard and sends the login request with phone and password
     */
    private void login() {
        // Hide the keyboard
        ILKeyboardUtils.hideKeyboard(this, mPhoneNumberEditText);

        // Validate to make sure we actually have information
        if (!validateLogin()) {
            mDialogManager.showToast(R.string.text_enter_validcredentials);
            return;
        }

        sendAuthenticateRequest();
    }

    /**
     * Checks if user input exists into text fields
     * @return true if we have validated login input and false if not
     */
    private boolean validateLogin() {
        // Only emptiness is checked, so whitespace-only input passes and is sent as typed.
        return (mPhoneNumberEditText.length() > 0) && (mPasswordEditText.length() > 0);
    }

    /**
     * Sends the authenticate call with password auth
     */
    private void sendAuthenticateRequest() {
        // doFinally runs after the downstream complete or error handlers and on cancellation. The
        // progress dialog is therefore hidden on every path, after authCallSubscriber has handled
        // the result.
        showProgressDialog();

        // Fire off the grant_type=password
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("authenticate.started")
                .with("grant_type", "password"));

        // Build params
        Map<String,Object> params = commonAuthParams();
        params.put("grant_type", "password");
        params.put("username", mPhoneNumberEditText.getText().toString());
        params.put("password", mPasswordEditText.getText().toString());

        // Password grants go to the shopper web server, while assertion grants go to the shopper
        // API server. The two injected servers are not interchangeable.
        mShopperWebServer.apiFactory(ISRetrofitEndpoint.class).authenticate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // Success is tracked when the stream completes, whatever the response body
                        // says.
                        trackPasswordSuccess();
                    }
                }).doOnError(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The Consumer is a raw type, so the value arrives as Object and is cast
                        // back to the Throwable that doOnError delivers.
                        trackPasswordError((Throwable) o);
                    }
                })
                .subscribe(authCallSubscriber());
    }

    final void trackPasswordError(Throwable throwable) {
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("authenticate.failure")
                .with("grant_type", "password"));
    }

    final void trackPasswordSuccess() {
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("authenticate.success")
                .with("grant_type", "password"));
    }

    /**
     * Hits the authenticate() endpoint on the server
     * @param provider Passed back into the server to verify user
     * @param assertion OAuth Header authorization signature
     */
    private void sendAuthenticateWithAssertionRequest(String provider, String assertion) {
        showProgressDialog();

        // Build params
        Map<String, Object> params = commonAuthParams();
        params.put("grant_type", "assertion");
        params.put("provider", provider);
        params.put("assertion", assertion);

        // Fires off request
        mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).authenticate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                }).doOnComplete(new Action() {
            @Override
            public void run() {
                trackAssertionSuccess();
            }
        }).doOnError(new Consumer() {
            @Override
            public void accept(Object o) {
                trackAssertionError((Throwable) o);
            }
        })
        .subscribe(authCallSubscriber());
    }

    final void trackAssertionError(Throwable throwable) {
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("authenticate.failure")
                .with("grant_type", "assertion"));
    }

    final void trackAssertionSuccess() {
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("authenticate.success")
                .with("grant_type", "assertion"));
    }

    @NonNull
    private DefaultSubscriber<ISAuthenticateResponse> authCallSubscriber() {
        return new DefaultSubscriber<ISAuthenticateResponse>() {
            @Override
            public void onComplete() {
                // No-op
            }

            @Override
            public void onError(Throwable throwable) {
                new ISErrorController<>()
                        .handleError(
                                ISLoginActivity.this,
                                throwable,
                                mUiDisposables
                        );
            }

            @Override
            public void onNext(ISAuthenticateResponse response) {
                // If the authenticate call succeeds, response.getAccessToken()
                // should contain the token to be saved locally and sent with subsequent calls
                if (response.isSuccess() && !ILT.isEmpty(response.getAccessToken())) {
                    String accessToken = response.getAccessToken();

                    // Save the access token in the configuration
                    mConfiguration.saveAccessToken(accessToken);

                    // Save the token in the API service layer
                    mInstacartService.setToken(accessToken);

                    // Show the success toast:
                    getDialogManager().showToast(R.string.text_login_success);

                    Intent i = new Intent(ISLoginActivity.this, ISSplashActivity.class);
                    startActivity(i);
                    // Finishing removes the login screen from the back stack, so Back from the
                    // splash screen does not return here.
                    finish();
                } else if (ILT.isNotEmpty(response.getErrorDescription())) {
                    getDialogManager().showDialog(
                            getString(R.string.text_login_failed),
                            response.getErrorDescription(),
                            null
                    );
                } else {
                    new ISErrorController<>()
                            .handleError(
                                    ISLoginActivity.this,
                                    response.getError(),
                                    mUiDisposables
                            );
                }
            }
        };
    }

    /**
     * Attempts to reset password
     * @param email address the reset is requested for
     */
    private void requestPassword(String email) {
        showProgressDialog();
        // The reset result is delivered as an event to onResetPasswordResponse. That method hides
        // the progress dialog shown here.
        ILNetworkRequest req = getApiService().createResetPasswordRequest(email);
        req.execute();
    }

    /**
     * Called when the requested password reset completes
     * @param response Object representing the success or failure to reset password
     */
    @Subscribe
    public void onResetPasswordResponse(ISResetPasswordResponse response) {
        // The progress dialog is hidden before either toast appears.
        hideProgressDialog();
        if (response.isSuccess()) {
            mDialogManager.showToast(R.string.text_resetpassword_success);
        } else {
            mDialogManager.showToast(R.string.text_resetpassword_failure);
        }
    }

    /**
     * Checks for the required camera feature.
     * Shows a blocking dialog that closes the screen if the device has no autofocus camera
     * and is not an emulator.
     */
    private void performRequirementChecks() {
        // Emulators pass the check even without an autofocus camera.
        boolean hasModernCamera =
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)
                        || ILDebugging.isRunningOnEmulator();
        if (!hasModernCamera) {
            getDialogManager().showDialogOkOnly(
                    getString(R.string.text_oh_no),
                    getString(R.string.text_autofocus_required),
                    getString(R.string.il__text_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Pressing OK closes the login screen.
                            finish();
                        }
                    },
                    false
            );
        }
    }

    /**
     * Performs common auth params
     */
    private Map<String, Object> commonAuthParams() {
        // A fresh map is built on each call, so grant-specific keys added by one request never
        // carry over to another.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("client_id", getString(R.string.instacart_client_id));
        params.put("client_secret", getString(R.string.instacart_client_secret));
        // Every grant type requests the "driver" scope.
        params.put("scope", "driver");
        return params;
    }

}
