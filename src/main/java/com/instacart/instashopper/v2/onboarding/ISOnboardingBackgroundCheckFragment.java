/*
 * Shows the background-check consent page in a WebView and turns a navigation to the app's own
 * "#finished" route into an analytics event and a completion event on the event bus.
 * hookInControls builds the page URL from the injected configuration, installs a WebViewClient
 * that intercepts navigation, and only then loads the page.
 */
package com.instacart.instashopper.v2.onboarding;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISWebFragment;
import com.instacart.instashopper.v2.util.ISApplicationUrlUtil;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class ISOnboardingBackgroundCheckFragment extends ISBaseOnboardingFragment
{
	public static final String API_PATH_BACKGROUND_CHECKS = "/background_checks/new";

	@Inject
	ISConfiguration mConfiguration;
	@Inject
	ILEventBus      mEventBus;
	@Bind(R.id.is_onboardingFragmentBackgroundCheck_webview)
	WebView mWebView;

	@Override
	protected void hookInControls(View view, Bundle savedInstanceState)
	{
		// The URL joins the background-check path with the applicants API base taken from the
		// configuration, so both injected values must be set before the view is hooked in.
		String url = ISWebFragment.getUrl(mConfiguration, API_PATH_BACKGROUND_CHECKS, mConfiguration.getApplicantsApiUri());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				Timber.tag(TAG).d("shouldOverrideUrlLoading " + url);
				Uri     uri     = Uri.parse(url);
				String  scheme  = uri.getScheme();
				boolean handled = false;

				// Any scheme other than the app's own goes straight to the default WebViewClient
				// decision.
				switch (scheme)
				{
					case "instashopper":
						String path = ISApplicationUrlUtil.getPathForRouting(url, false);
						// Only an exact "#finished" route ends the step.
						if ("#finished".equals(path))
						{
							// Returning true tells the WebView not to load this URL itself, so the
							// app-scheme link is consumed here.
							handled = true;
							mAnalyticsApi.track("applicant.paperwork.background_consent.submit");
							mEventBus.post(new ISOnboardingEvents.ISOnboardingBackgroundCheckDoneEvent());
							break;
						}
						// other app routes fall through to the default handling
					default:
						handled = super.shouldOverrideUrlLoading(view, url);
				}

				return handled;
			}
		});
		// Loading happens after the client is installed, so even the first navigation passes
		// through the interception above.
		mWebView.loadUrl(url);
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.is_fragment_onboarding_backgroundcheck;
	}

	@Override
	public int getPageNumber()
	{
		// Page index 3 in the onboarding order, between the intro at 0 and direct deposit at 4.
		return 3;
	}

	@Override
	protected String getNameForAnalytics()
	{
		return "applicant.paperwork.background_consent.view_disappear";
	}
}
