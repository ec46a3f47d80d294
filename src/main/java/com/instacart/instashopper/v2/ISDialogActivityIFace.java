package com.instacart.instashopper.v2;

import com.instacart.instashopper.v2.view.ISDialogManager;

/**
 * Interface definition for an {@link Activity} that needs to
 * be {@link com.instacart.instashopper.v2.view.ISDialog} compatible
 */
public interface ISDialogActivityIFace {
    /**
     * The dialog manager for this current activity
     */
    ISDialogManager getDialogManager();
}
