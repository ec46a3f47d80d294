/*
 * Builds menu entries for fixed local URLs, with localized titles and icon names.
 */
package com.instacart.instashopper.v2.model;

import android.content.Context;

import com.instacart.instashopper.v2.R;

public final class ISDriverMenuFactory {
    private ISDriverMenuFactory() {
    }

    /**
     * url must not be null, because a switch on a null String throws; URLs other than #dashboard
     * and #settings get only the URL, with no title or icon.
     */
    public static ISDriverMenuEntry buildMenuEntry(Context context, String url) {
        ISDriverMenuEntry menuEntry = new ISDriverMenuEntry();
        menuEntry.setUrl(url);

        switch (url) {
            case "#dashboard":
                menuEntry.setTitle(context.getString(R.string.title_dashboard));
                menuEntry.setIcon("fa_dashboard");
                break;

            case "#settings":
                menuEntry.setTitle(context.getString(R.string.title_settings));
                menuEntry.setIcon("fa_cog");
                break;
        }

        return menuEntry;
    }
}
