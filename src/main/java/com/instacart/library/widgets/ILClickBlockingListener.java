package com.instacart.library.widgets;

import android.view.View;

/**
 * Allows you to eat clicks. E.g. Set onClickListener that blocks further click events
 * click on a item on a list before it is replaced on the underlying GUI.
 */
public class ILClickBlockingListener implements View.OnClickListener
{

    /**
     * Intentionally empty. Setting any click listener makes the view clickable, so the click stops
     * here.
     */
    @Override
    public void onClick(final View v)
    {

    }
}
