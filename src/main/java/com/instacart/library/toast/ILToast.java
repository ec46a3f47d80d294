/*
 * Toast contract that ILToastManager queues; DURATION_UNKNOWN makes the manager use its default
 * delay.
 */
package com.instacart.library.toast;

public interface ILToast {

    int DURATION_UNKNOWN = -1;

    void cancel();

    int getDuration();

    String getTag();

    void show();
}
