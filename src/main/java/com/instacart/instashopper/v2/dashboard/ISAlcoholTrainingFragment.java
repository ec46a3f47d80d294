/*
 * Web fragment for alcohol training: it sets the activity title on start and, when mReload is
 * false, loads the training path built by getUrl from the application configuration.
 */
package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.R;

public class ISAlcoholTrainingFragment extends ISWebFragment {

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.title_alcohol_training);
    }

    @Override
    protected void reload() {
        if (!mReload) {
            String url = getUrl(getInstaShopperApplication().getConfiguration(),
                    "/shoppers/alcohol_training");
            mWebView.loadUrl(url);
        }
    }
}
