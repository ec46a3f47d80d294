/*
 * Shows the food safety page in the web view inherited from ISWebFragment. It sets the activity
 * title on start and, when reloading, builds the page URL from the application configuration and
 * the applicants API base URI.
 */
package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;

import javax.inject.Inject;

public class ISFoodSafetyFragment extends ISWebFragment {

    @Inject
    ISConfiguration mConfiguration;

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.title_food_safety);
    }

    @Override
    protected void reload() {
        if (false == mReload) {
            String url = getUrl(getInstaShopperApplication().getConfiguration(),
                    "/food_safeties/new",
                    getInstaShopperApplication().getConfiguration().getApplicantsApiUri());

            mWebView.loadUrl(url);
        }
    }
}
