package com.instacart.instashopper.v2.dashboard.view;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;

/**
 * Listener for dashboard card events.
 */
public interface ISDashboardCardListener {

    /**
     * Called when the card has a URL to be handled.
     *
     * @param card The card this event is triggered for
     */
    void handleUrl(final ISDashboardCard card);

    /**
     * Called when a break reminder card has ended.
     *
     * @param card The card this event is triggered for
     */
    void onBreakOver(final ISDashboardCard card);

    /**
     * Called when a break is ended early.
     */
    void onEndBreakEarly();

    /**
     * Get the InstaShopper application to access application injected APIs.
     *
     * @return The InstaShopper application
     */
    ISApplication getInstaShopperApplication();

    /**
     * Called when there is an endpoint available to be called from the card.
     *
     * @param card The card this event is triggered for
     */
    void onEndpointClick(final ISDashboardCard card);
}
