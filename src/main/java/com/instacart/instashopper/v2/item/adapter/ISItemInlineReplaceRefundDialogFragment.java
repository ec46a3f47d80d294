package com.instacart.instashopper.v2.item.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.instacart.instashopper.v2.R;

/**
 * Asks the shopper to confirm a refund of the item, with an optional note on why it is refunded,
 * before the host activity (the {@link Listener}) refunds it.
 */
public class ISItemInlineReplaceRefundDialogFragment extends DialogFragment {

    public static final String TAG = ISItemInlineReplaceRefundDialogFragment.class.getSimpleName();

    public interface Listener {
        /**
         * @param message the shopper's note, or null when none was typed
         */
        void onRefundSubmitted(String message);
    }

    public static ISItemInlineReplaceRefundDialogFragment newInstance() {
        return new ISItemInlineReplaceRefundDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText messageEditText = new EditText(getActivity());
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.is_txt_refundCustomer)
                .setMessage(R.string.text_alert_refunditem)
                .setView(messageEditText)
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.is_text_ok, (dialog, which) -> {
                    String message = messageEditText.getText().toString().trim();
                    ((Listener) getActivity()).onRefundSubmitted(message.isEmpty() ? null : message);
                })
                .create();
    }
}
