/*
 * Serializable holder for the top-level driver menu entries; the list starts empty.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ISDriverMenu implements Serializable {
    private List<ISDriverMenuEntry> mDriverMenu = new ArrayList<>();

    public List<ISDriverMenuEntry> getDriverMenu() {
        return mDriverMenu;
    }

    public void setDriverMenu(List<ISDriverMenuEntry> driverMenu) {
        mDriverMenu = driverMenu;
    }

    /**
     * True when the entry's URL contains the fragment name with hyphens turned into underscores;
     * an entry with no URL never matches.
     */
    private static boolean isMatch(ISDriverSubmenuEntry menuEntry, String fragmentName) {
        return menuEntry.getUrl() != null && menuEntry.getUrl().contains(fragmentName.replace("-", "_"));
    }
}
