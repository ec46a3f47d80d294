package com.instacart.instashopper.v2.dashboard.schedule.event;

import com.instacart.instashopper.v2.model.ISRatesInfo;

/**
 * Event for when the user clicks on the rates info icon
 */

public class ISRatesInfoRequestEvent {
    /**
     * The rates data to show. It is passed through unchanged.
     */
    private ISRatesInfo mRatesInfo;

    public ISRatesInfoRequestEvent(ISRatesInfo ratesInfo) {
        mRatesInfo = ratesInfo;
    }

    public ISRatesInfo getRatesInfo() {
        return mRatesInfo;
    }
}
