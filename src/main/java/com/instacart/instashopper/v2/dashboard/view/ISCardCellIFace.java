package com.instacart.instashopper.v2.dashboard.view;

import com.instacart.instashopper.v2.model.dashboard.ISDashboardCard;
import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;

/**
 * T fixes the listener type that setCard accepts, so a cell can require callbacks beyond
 * ISDashboardCardListener.
 */
public interface ISCardCellIFace <T extends ISDashboardCardListener> {
    /**
     * This view must hold on to the card for later so that we may service appropriate onClick callbacks
     */
    void setCard(T listener, ISDashboardPresentation dashboard, ISDashboardCard card);

    /**
     * @return the card held by this view
     */
    ISDashboardCard getCard();
}
