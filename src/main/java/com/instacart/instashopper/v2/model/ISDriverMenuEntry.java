/*
 * A top-level menu entry with an icon name and optional submenus, exposed as a parent row for the
 * expandable recycler view library.
 */
package com.instacart.instashopper.v2.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public class ISDriverMenuEntry extends ISDriverSubmenuEntry implements Parent<ISDriverSubmenuEntry> {
    private String mIcon;
    private List<ISDriverSubmenuEntry> mSubmenus;

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        // Hyphens become underscores, so fa-cog is stored as fa_cog; null stays null.
        mIcon = icon == null ? null : icon.replace("-", "_");
    }

    public List<ISDriverSubmenuEntry> getSubmenus() {
        return mSubmenus;
    }

    public void setSubmenus(List<ISDriverSubmenuEntry> submenus) {
        mSubmenus = submenus;
    }

    @Override
    public List<ISDriverSubmenuEntry> getChildList() {
        // Returns a new empty list when no submenus are set, so the recycler view never gets null
        // children.
        return mSubmenus == null ? new ArrayList<>() : mSubmenus;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
