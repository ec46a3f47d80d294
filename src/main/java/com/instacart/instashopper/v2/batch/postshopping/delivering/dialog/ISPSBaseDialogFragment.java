/*
 * Base for single-button dialogs built from one shared layout. onCreateView removes the window
 * title, inflates the layout, binds its icon, title, message and button views, and sends button
 * clicks to onButtonClick. Subclasses fill the bound views in onViewCreated, which runs after
 * onCreateView. They may also override onButtonClick, whose default only dismisses the dialog.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

@Deprecated
public abstract class ISPSBaseDialogFragment extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.is_fragmentDialog_iconLayout)
    protected View     mIconLayout;
    @Bind(R.id.is_fragmentDialog_icon)
    protected ImageView     mImageView;
    @Bind(R.id.is_fragmentDialog_title)
    protected TextView      mTitleTextView;
    @Bind(R.id.is_fragmentDialog_message)
    protected TextView      mMessageTextView;
    @Bind(R.id.is_fragmentDialog_button)
    protected Button        mButton;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The no-title feature must be requested before the window gets content, so this comes
        // before inflation.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View customDialogView = inflater.inflate(R.layout.is_fragment_dialog, container);

        // Binding must come before setOnClickListener below, since mButton is null until then.
        ButterKnife.bind(this, customDialogView);

        mButton.setOnClickListener(this);

        return customDialogView;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.is_fragmentDialog_button:
                onButtonClick();
                break;
        }
    }

    protected void onButtonClick() {
        dismiss();
    }
}
