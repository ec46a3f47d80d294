/*
 * Provides the common frame for the scan-flow dialogs: a title-less window of fixed width, a
 * title, a message, two buttons, and a stub area that each subclass fills with its own layout. The
 * constructor inflates the stub through getStubResId before it looks up the shared views, and
 * subclasses set text on those views after super returns. Button clicks go to a single Listener,
 * which may be null. The negative button always dismisses, while the positive path goes through
 * the overridable onPositiveButtonClick.
 */
package com.instacart.instashopper.v2.item.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;

public abstract class ISBaseScanDialog extends Dialog implements View.OnClickListener {

    protected Listener mListener;
    protected TextView mTitleTextView;
    protected TextView mMessageTextView;
    protected Button mPositiveButton;
    protected Button mNegativeButton;

    public ISBaseScanDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan);
        getWindow().setLayout(getContext().getResources().getDimensionPixelSize(R.dimen.scan_dialog_width),
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        ViewStub stub = (ViewStub) findViewById(R.id.confirmation_stub);
        // This runs inside the base constructor, so a subclass's getStubResId must not depend on
        // that subclass's own fields, which are not yet assigned.
        setUpStub(stub);

        mTitleTextView = (TextView) findViewById(R.id.confirmation_title_textview);
        mMessageTextView = (TextView) findViewById(R.id.confirmation_message_textview);
        mPositiveButton = (Button)findViewById(R.id.confirmation_positive_button);
        mNegativeButton = (Button)findViewById(R.id.confirmation_negative_button);
        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Only dialogs that implement PriceGetterDialogIface open with the soft keyboard shown.
        if (this instanceof PriceGetterDialogIface) {
            // allow for keyboard to be pulled up when we have an entry field.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        }

        super.show();
    }

    @Override
    public void dismiss() {
        // keep the keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        getCurrentFocus();

        super.dismiss();
    }

    protected abstract int getStubResId();

    public void setTitle(int resourceId) {
        mTitleTextView.setText(resourceId);
    }

    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmation_negative_button:
                if (mListener != null) {
                    mListener.onNegativeButtonClick();
                }
                dismiss();
                break;

            case R.id.confirmation_positive_button:
                // Positive clicks are not dismissed here. The base onPositiveButtonClick dismisses
                // after notifying, but overrides can keep the dialog open, for example to reject a
                // zero price.
                onPositiveButtonClick();
                break;
        }
    }

    /**
     * Inflating replaces the stub in the view hierarchy, so the stub's views can be found with
     * findViewById only after this returns.
     */
    protected void setUpStub(ViewStub stub) {
        stub.setLayoutResource(getStubResId());
        stub.inflate();
    }

    protected void onPositiveButtonClick() {
        if (mListener != null) {
            mListener.onPositiveButtonClick();
        }
        dismiss();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the dialogs that collect a price; show uses it as the marker for opening the
     * keyboard.
     */
    public interface PriceGetterDialogIface {
        public double getPrice();
        public void dismiss();
    }

    public interface Listener {
        void onPositiveButtonClick();
        void onNegativeButtonClick();
    }
}
