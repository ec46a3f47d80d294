/*
 * Lets a card cell accept a listener that handles its dismissal.
 */
package com.instacart.instashopper.v2.dashboard.view;

public interface ISDismissable {

    void setOnDismissListener(final ISOnDismissListener listener);
}
