package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.ISConfiguration;

import javax.inject.Inject;

/**
 * Shows the shoppers' pages of the shopper web site (team, shoppers, shift lead dashboard) in the
 * shared web fragment. A route given as the html path ("#team") opens that page ("/shoppers/team");
 * without one, the shoppers' start page opens.
 */
public class ISShoppersWebFragment extends ISWebFragment {

    private static final String SHOPPERS_PATH = "/shoppers";

    @Inject
    ISConfiguration mConfiguration;

    @Override
    protected void reload() {
        // Loads only while mReload is false; otherwise the page already shown stays.
        if (!mReload) {
            String route = getArguments() == null ? null : getArguments().getString(EXTRA_HTML_PATH);
            String path = route == null ? SHOPPERS_PATH : SHOPPERS_PATH + "/" + route.replace("#", "");
            mWebView.loadUrl(getUrl(mConfiguration, path));
        }
    }
}
