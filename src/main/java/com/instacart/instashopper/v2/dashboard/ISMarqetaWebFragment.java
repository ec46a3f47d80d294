/*
 * Loads a setup page from the applicants API into the inherited web view in place of the dashboard
 * template. Outside the PROD environment the path gets a "/shoppers" prefix.
 */
package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.ISConfiguration;

import javax.inject.Inject;

public class ISMarqetaWebFragment extends ISWebFragment {

    @Inject
    ISConfiguration mConfiguration;

    @Override
    protected void reload() {
        if (!mReload) {
            String url = getUrl(getInstaShopperApplication().getConfiguration(), getUrl("/marqeta_setup/new"),
                    mConfiguration.getApplicantsApiUri());
            mWebView.loadUrl(url);
        }
    }

    /**
     * Example: in a non-PROD environment "/a" becomes "/shoppers/a"; in PROD it is returned
     * unchanged.
     */
    private String getUrl(String apiPath) {
        return mConfiguration.getEnvType() == ISConfiguration.EnvType.PROD ?
                apiPath : "/shoppers" + apiPath;
    }
}
