/*
 * Groups an ordered list of dashboard cards under a type string and title, plus a factory for the
 * local shopper section.
 */
package com.instacart.instashopper.v2.model.dashboard;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ISDashboardSection implements Serializable {
    private static final String SECTION_TYPE_SHOPPER = "shopper";
    private String mType;
    /**
     * Null until setCards is called.
     */
    private List<ISDashboardCard> mCards;
    private String mTitle;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public List<ISDashboardCard> getCards() {
        return mCards;
    }

    public void setCards(List<ISDashboardCard> cards) {
        this.mCards = cards;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public static ISDashboardSection newShopperSection() {
        ISDashboardSection shopperSection = new ISDashboardSection();
        shopperSection.setType(SECTION_TYPE_SHOPPER);
        // Arrays.asList returns a fixed-size list, so adding or removing cards here throws
        // UnsupportedOperationException.
        shopperSection.setCards(Arrays.asList(ISDashboardCard.newShopperCard()));
        return shopperSection;
    }
}
