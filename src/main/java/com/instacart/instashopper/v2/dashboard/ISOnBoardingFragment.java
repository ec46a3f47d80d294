/*
 * Shows a background-check page from the applicants API in the inherited web view. It sets the
 * activity title on start, and loads a direct URL that carries the access token instead of
 * fetching the dashboard template.
 */
package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.R;

public class ISOnBoardingFragment extends ISWebFragment {

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.is_background_check);
    }

    @Override
    protected void reload() {
        if (!mReload) {
            String url = getUrl(getInstaShopperApplication().getConfiguration(), "/background_checks/new",
                    getInstaShopperApplication().getConfiguration().getApplicantsApiUri());
            mWebView.loadUrl(url);
        }
    }
}
