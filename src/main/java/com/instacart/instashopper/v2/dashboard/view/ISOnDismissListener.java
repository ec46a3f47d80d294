/*
 * Callback that receives the view the user dismissed.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.view.View;

public interface ISOnDismissListener {

    void onDismiss(final View view);
}
