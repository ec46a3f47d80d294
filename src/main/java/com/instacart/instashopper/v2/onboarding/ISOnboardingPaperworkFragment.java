/*
 * Shows the applicant's paperwork page in a web view and turns its navigation into onboarding
 * events. hookInControls builds a header map with a client identifier, plus a bearer token when
 * one is stored. It then installs a WebViewClient that reloads token-needing URLs with those
 * headers and intercepts the instashopper scheme. Finally it loads the paperwork URL for the
 * stored driver. Reaching the finished or schedule path posts a paperwork-done event on the shared
 * event bus.
 */
package com.instacart.instashopper.v2.onboarding;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.util.ISApplicationUrlUtil;
import com.instacart.library.ILEventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ISOnboardingPaperworkFragment extends ISBaseOnboardingFragment {
        @Inject ILEventBus mEventBus;
        @Inject ISConfiguration mConfiguration;
        @Inject ISDbApi mDbApi;

        @Bind(R.id.is_onboardingFragmentPaperwork_webview) WebView mWebView;

        @Override
        protected void hookInControls(View v, Bundle savedInstanceState) {
                // The WebViewClient below captures this map, so later in-page navigations reuse
                // the headers built here.
                final Map<String, String> headers = new HashMap<>();

                String accessToken = mConfiguration.readAccessToken();
                headers.put("x-client-identifier", "Android");
                // With no stored token, requests carry only the client identifier header.
                if (!TextUtils.isEmpty(accessToken)) {
                        String authorization = String.format("Bearer %s", accessToken);
                        headers.put("Authorization", authorization);
                }

                mWebView.getSettings().setJavaScriptEnabled(true);

                mWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                Timber.tag(TAG).d("shouldOverrideUrlLoading " + url);

                                Uri uri = Uri.parse(url);
                                switch (uri.getScheme()) {
                                        default:
                                                // Returning true after loadUrl stops the WebView
                                                // from loading the URL itself without the headers.
                                                // URLs that need no token fall through to the
                                                // default handling at the end.
                                                if (mConfiguration.needsAccessToken(uri)) {
                                                        mWebView.loadUrl(url, headers);

                                                        return true;
                                                }

                                                break;
                                        case "instashopper": {
                                                // The paperwork page signals completion by navigating to
                                                // 'instashopper://#finished' or 'instashopper://#schedule'

                                                String path = ISApplicationUrlUtil.getPathForRouting(url, false);
                                                // Only these two paths end the step. Any other path
                                                // in this scheme breaks out and gets the default
                                                // handling.
                                                if ("#finished".equals(path) || "#schedule".equals(path)) {
                                                        mAnalyticsApi.track("applicant.paperwork.sign_paperwork.submit");

                                                        // The flow is advanced only through this bus event;
                                                        // the fragment does not navigate on its own.
                                                        mEventBus.post(new ISOnboardingEvents.ISOnboardingPaperworkDoneEvent());

                                                        return true;
                                                }

                                                break;
                                        }
                                }

                                return super.shouldOverrideUrlLoading(view, url);
                        }
                });

                long paperworkId = mDbApi.getDriver().getPaperworkId();
                // Locale.US keeps the id in ASCII digits, so a base of <base> and id 42 yield
                // <base>/paperworks/42.
                String url = String.format(Locale.US, "%s/paperworks/%d", mConfiguration.getShopperApiUri(), paperworkId);
                mWebView.loadUrl(url, headers);
        }

        @Override
        protected int getLayoutResId() {
                return R.layout.is_fragment_onboarding_paperwork;
        }

        @Override
        public int getPageNumber() {
                return 2;
        }

        @Override
        protected String getNameForAnalytics() {
                return "applicant.paperwork.sign_paperwork.view_disappear";
        }
}
