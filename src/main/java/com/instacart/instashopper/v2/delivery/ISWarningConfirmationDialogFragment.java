/*
 * Deprecated dialog that shows an HTML-formatted message with cancel and confirm buttons.
 * newInstance puts the message in the argument bundle and onCreate reads it back, so the message
 * survives the fragment being recreated. Confirming posts a ReceiptConfirmationEvent on the
 * application event bus when the host is an ISBaseActivity. Both buttons then dismiss the dialog.
 */
package com.instacart.instashopper.v2.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;

@Deprecated
public class ISWarningConfirmationDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = ISWarningConfirmationDialogFragment.class.getSimpleName();

    private static final String KEY_MESSAGE = "KEY_MESSAGE";

    private String mMessage;

    public static ISWarningConfirmationDialogFragment newInstance(String message) {
        ISWarningConfirmationDialogFragment fragment = new ISWarningConfirmationDialogFragment();

        Bundle args = new Bundle(1);
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessage = getArguments().getString(KEY_MESSAGE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title area; this has to happen before the content view is attached, which
        // DialogFragment does after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.receipt_warning_dialog_confirmation, container);

        TextView messageTextView = (TextView) rootView.findViewById(R.id.receipt_warning_confirmation_message_textview);
        // The message is parsed as HTML, so tags in it render as formatting rather than as literal
        // text.
        messageTextView.setText(Html.fromHtml(mMessage));

        rootView.findViewById(R.id.receipt_warning_cancel_button).setOnClickListener(this);
        rootView.findViewById(R.id.receipt_warning_confirmation_button).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Any click reaches dismiss below; only the confirm button posts an event first.
        switch (view.getId()) {
            case R.id.receipt_warning_confirmation_button:
                Activity activity = getActivity();
                // With any other host the event is skipped and the dialog just closes.
                if (activity instanceof ISBaseActivity) {
                    ReceiptConfirmationEvent event = new ReceiptConfirmationEvent();
                    ((ISBaseActivity) activity).getInstaShopperApplication().getEventBus().post(event);
                }
                break;
        }
        dismiss();
    }

    /**
     * Carries no data; subscribers react to its arrival alone.
     */
    public static class ReceiptConfirmationEvent {

    }
}
