/*
 * Bar holding save and cancel buttons found among its inflated children. It listens to both
 * buttons and reports each click to one Listener. The buttons are looked up in onFinishInflate, so
 * the bar must be inflated from a layout that holds both IDs before setSaveActionEnabled is
 * called.
 */
package com.instacart.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.instacart.library.R;

public class ILEditActionBar extends LinearLayout implements View.OnClickListener
{
    private Listener mListener;
    private View mSaveButton;
    private View mCancelButton;

    public ILEditActionBar(final Context context)
    {
        this(context, null);
    }

    public ILEditActionBar(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // findViewById returns null when the ID is missing, and the call that follows then throws.
        mSaveButton = findViewById(R.id.il__actionbar_button_save);
        mSaveButton.setOnClickListener(this);

        mCancelButton = findViewById(R.id.il__actionbar_button_cancel);
        mCancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view)
    {
        // Clicks that come before setListener is called, or after it is given null, are dropped.
        if (mListener != null)
        {
            if (view.getId() == R.id.il__actionbar_button_save)
            {
                mListener.onActionBarSaveSelected();
            }
            else if (view.getId() == R.id.il__actionbar_button_cancel)
            {
                mListener.onActionBarCancelSelected();
            }
        }
    }

    public void setListener(final Listener listener)
    {
        mListener = listener;
    }

    public void setSaveActionEnabled(final boolean enabled)
    {
        mSaveButton.setEnabled(enabled);
    }

    public static interface Listener
    {
        public void onActionBarSaveSelected();

        public void onActionBarCancelSelected();
    }
}
