/*
 * Forwards each click, together with the clicked view, to the single Listener given at
 * construction.
 */
package com.instacart.library.views.toolbar;

import android.view.View;

public class ILToolbarUpListener implements View.OnClickListener
{
    private final Listener mListener;

    public ILToolbarUpListener(final Listener listener)
    {
        mListener = listener;
    }

    @Override
    public void onClick(final View view)
    {
        // The listener is called without a null check, so it must not be null.
        mListener.onToolbarUpSelected(view);
    }

    public interface Listener
    {
        void onToolbarUpSelected(final View view);
    }
}
