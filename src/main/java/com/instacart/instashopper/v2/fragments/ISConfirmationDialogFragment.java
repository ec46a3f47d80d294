/*
 * Platform DialogFragment that shows a confirmation with an optional title, message and two
 * optional buttons, all passed through its arguments bundle. newInstance stores the values,
 * onCreate reads them back, and onCreateView fills or hides each view. A button tap posts a
 * positive or negative event carrying the caller's confirmation code on the application event bus,
 * then dismisses the dialog. Listeners use the event type and code to tell which prompt and which
 * choice fired.
 */
package com.instacart.instashopper.v2.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILV;

@Deprecated
public class ISConfirmationDialogFragment extends DialogFragment {

    public static final String TAG = ISConfirmationDialogFragment.class.getSimpleName();

    /**
     * Argument keys shared by newInstance and onCreate; both sides must use the same strings.
     */
    private static final String KEY_CONFIRMATION_CODE = "KEY_CONFIRMATION_CODE";
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_MESSAGE = "KEY_MESSAGE";
    private static final String KEY_POSITIVE_BUTTON = "KEY_POSITIVE_BUTTON";
    private static final String KEY_NEGATIVE_BUTTON = "KEY_NEGATIVE_BUTTON";

    private int mConfirmationCode;
    private String mTitle;
    private String mMessage;
    private String mPositiveButtonText;
    private String mNegativeButtonText;

    public static ISConfirmationDialogFragment newInstance(int confirmationCode,
                                                        String title,
                                                        String message,
                                                        String positiveButtonTitle,
                                                        String negativeButtonTitle) {

        ISConfirmationDialogFragment dialogFragment = new ISConfirmationDialogFragment();

        // The capacity of 5 matches the five values stored below.
        Bundle arguments = new Bundle(5);
        arguments.putInt(KEY_CONFIRMATION_CODE, confirmationCode);
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_MESSAGE, message);
        arguments.putString(KEY_POSITIVE_BUTTON, positiveButtonTitle);
        arguments.putString(KEY_NEGATIVE_BUTTON, negativeButtonTitle);
        dialogFragment.setArguments(arguments);

        return dialogFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Values come from the arguments rather than savedInstanceState because arguments are kept
        // when the framework recreates the fragment. A missing code reads as 0.
        mConfirmationCode = arguments.getInt(KEY_CONFIRMATION_CODE);
        mTitle = arguments.getString(KEY_TITLE);
        mMessage = arguments.getString(KEY_MESSAGE);
        mPositiveButtonText = arguments.getString(KEY_POSITIVE_BUTTON);
        mNegativeButtonText = arguments.getString(KEY_NEGATIVE_BUTTON);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window's own title bar is removed, so only the layout's title text view shows a
        // title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout becomes the dialog's content. The setup calls below look up views
        // inside it by id.
        View view = inflater.inflate(R.layout.dialog_confirmation, container);

        setupTitle(view);
        setupMessage(view);
        setupPositiveButton(view);
        setupNegativeButton(view);

        return view;
    }

    private void setupTitle(View view) {
        TextView titleTextView = (TextView) view.findViewById(R.id.confirmation_title_textview);
        // TextUtils.isEmpty covers both null and "", so a null or empty title hides the view
        // instead of showing blank space.
        if (TextUtils.isEmpty(mTitle)) {
            ILV.setVisibility(false, titleTextView);
        } else {
            // Title and message go through Html.fromHtml, so simple markup such as <b> is
            // rendered; button labels are set as plain text.
            titleTextView.setText(Html.fromHtml(mTitle));
        }
    }

    private void setupMessage(View view) {
        TextView messageTextView = (TextView) view.findViewById(R.id.confirmation_message_textview);
        if (TextUtils.isEmpty(mMessage)) {
            ILV.setVisibility(false, messageTextView);
        } else {
            messageTextView.setText(Html.fromHtml(mMessage));
        }
    }

    private void setupPositiveButton(View view) {
        Button confirmButton = (Button) view.findViewById(R.id.confirmation_positive_button);
        // An empty label hides the button, which lets callers show a single-button or message-only
        // dialog.
        if (TextUtils.isEmpty(mPositiveButtonText)) {
            ILV.setVisibility(false, confirmButton);
        } else {
            confirmButton.setText(mPositiveButtonText);
            // The event is posted and the dialog dismissed only when the host is an
            // ISBaseActivity, since that is where the event bus comes from; with any other host
            // the tap does nothing.
            confirmButton.setOnClickListener(view1 -> {
                Activity activity = ISConfirmationDialogFragment.this.getActivity();
                if (activity instanceof ISBaseActivity) {
                    // The code given to newInstance travels with the event, so subscribers can
                    // tell this dialog's answer apart from other confirmations.
                    BaseConfirmationEvent event = new ConfirmationPositiveEvent(mConfirmationCode);
                    ((ISBaseActivity)activity).getInstaShopperApplication().getEventBus().post(event);
                    ISConfirmationDialogFragment.this.dismiss();
                }
            });
        }
    }

    private void setupNegativeButton(View view) {
        Button cancelButton = (Button) view.findViewById(R.id.confirmation_negative_button);
        if (TextUtils.isEmpty(mNegativeButtonText)) {
            ILV.setVisibility(false, cancelButton);
        } else {
            cancelButton.setText(mNegativeButtonText);
            // Mirrors the positive button but posts a negative event for the same code.
            cancelButton.setOnClickListener(view1 -> {
                Activity activity = ISConfirmationDialogFragment.this.getActivity();
                if (activity instanceof ISBaseActivity) {
                    BaseConfirmationEvent event = new ConfirmationNegativeEvent(mConfirmationCode);
                    ((ISBaseActivity)activity).getInstaShopperApplication().getEventBus().post(event);
                    try {
                        ISConfirmationDialogFragment.this.dismiss();
                    } catch (IllegalStateException ignored) {
                        // Dismissing may fail here; ignore it rather than crash.
                    }
                }
            });
        }
    }

    /**
     * Posted when the positive button is tapped.
     */
    public static class ConfirmationPositiveEvent extends BaseConfirmationEvent {
        public ConfirmationPositiveEvent(int confirmationCode) {
            super(confirmationCode);
        }
    }

    /**
     * Posted when the negative button is tapped.
     */
    public static class ConfirmationNegativeEvent extends BaseConfirmationEvent {
        public ConfirmationNegativeEvent(int confirmationCode) {
            super(confirmationCode);
        }
    }

    /**
     * Shared holder for the confirmation code that both event types carry.
     */
    private abstract static class BaseConfirmationEvent {

        private int mConfirmationCode;

        public BaseConfirmationEvent(int confirmationCode) {
            mConfirmationCode = confirmationCode;
        }

        public int getConfirmationCode() {
            return mConfirmationCode;
        }
    }
}
