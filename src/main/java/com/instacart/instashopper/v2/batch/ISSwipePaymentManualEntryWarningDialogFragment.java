/*
 * Warning dialog, not closed by tapping outside it, that lets the shopper either wait or enter the
 * receipt by hand, and reports the second choice on the event bus. show adds a new instance
 * through the activity's support fragment manager. onAttach injects the bus before the view is
 * built, onCreateDialog keeps the dialog so onStart can block outside taps, and onCreateView wires
 * the two buttons. The receipt button posts ISSwipePaymentManualEntryForceBtnClickedEvent and then
 * dismisses the dialog.
 */
package com.instacart.instashopper.v2.batch;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseDialogFragment;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

public class ISSwipePaymentManualEntryWarningDialogFragment extends ISBaseDialogFragment {
    private static final String TAG = ISSwipePaymentManualEntryWarningDialogFragment.class.getSimpleName();

    @Inject
    ILEventBus mBus;

    protected Dialog mDialog;

    public static void show(AppCompatActivity activity) {
        ISSwipePaymentManualEntryWarningDialogFragment fragment = new ISSwipePaymentManualEntryWarningDialogFragment();
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ISDaggerUtil.inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored because onStart needs the dialog; the framework calls onCreateDialog before
        // onStart.
        mDialog = super.onCreateDialog(savedInstanceState);
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_swipe_payment_warning_force;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // If the base class returns a null view, no wiring is done and null is returned as is.
        if (view != null) {
            TextView emojiIcon = ButterKnife.findById(view, R.id.is_checkout_psCardPayment_manualEntryWarning_icon);
            // raised hand emoji
            emojiIcon.setText(getEmojiByUnicode(0x270b));

            ButterKnife.findById(view, R.id.is_checkout_psCardPayment_manualEntryWarning_btnWait)
                .setOnClickListener(v -> onCloseButtonClicked());

            ButterKnife.findById(view, R.id.is_checkout_psCardPayment_manualEntryWarning_btnEnterReceipt)
                .setOnClickListener(v -> {
                    mBus.post(new ISSwipePaymentManualEntryForceBtnClickedEvent());
                    dismiss();
                });
        }

        return view;
    }

    private String getEmojiByUnicode(int unicode) {
        // Character.toChars turns the code point into UTF-16 chars; 0x270b is below 0x10000, so
        // the string holds one char.
        return new String(Character.toChars(unicode));
    }

    /**
     * Empty marker event: its type alone tells subscribers that the receipt button was pressed.
     */
    public static class ISSwipePaymentManualEntryForceBtnClickedEvent {}
}
