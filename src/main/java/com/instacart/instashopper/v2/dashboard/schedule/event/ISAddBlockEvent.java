/*
 * Event carrying one int position, set at construction and read through getPosition.
 */
package com.instacart.instashopper.v2.dashboard.schedule.event;

public class ISAddBlockEvent {

    private int mPosition;

    public ISAddBlockEvent(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
