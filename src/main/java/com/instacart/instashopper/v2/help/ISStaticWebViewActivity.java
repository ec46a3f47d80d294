/*
 * Shows one HTML page in a WebView, picked from intent extras: an external URL, a bundled asset
 * path or an inline HTML string, tried in that order. onCreate finishes at once when none is
 * usable. Otherwise it installs a WebViewClient that sends custom-scheme links to routeEvent, tel
 * and mailto links to system intents, and PDF links to an online viewer. An external load gets a
 * client header, plus a bearer token when one is stored, only when the URL shares host and port
 * with a configured API base URL. finish can play an exit animation, and onDestroy tears down the
 * WebView.
 */
package com.instacart.instashopper.v2.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.library.util.ILT;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ISStaticWebViewActivity extends ISBaseActivity {

    public static final String HTML_UNDERAGE = "html/help/underage.html";

    public static final String HTML_TROUBLESHOOT = "html/troubleshoot.html";

    public static final String HTML_MIA = "html/help/mia.html";

    public static final String HTML_AVATAR = "html/help/avatar.html";

    protected static final String TAG = ISStaticWebViewActivity.class.getSimpleName();
    private static final String HTML_FOLDER = "html/";
    private static final String HTML_HELP_FOLDER = HTML_FOLDER + "help/";

    @Inject ISConfiguration mConfiguration;

    private String mTitle;
    private String mHtmlUri;
    private String mHtmlExternalUrl;
    private String mHtmlContent;
    private WebView mWebView;
    private boolean mAnimateExiting;
    private String mApplicantsUrl;
    private String mApiUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        mTitle = getIntent().getStringExtra("title");
        mHtmlUri = getIntent().getStringExtra("html_uri");
        mHtmlExternalUrl = getIntent().getStringExtra("html_external_url");
        mHtmlContent = getIntent().getStringExtra("html_content");
        // Defaults to true, so finish plays the exit animation unless the caller passes false.
        mAnimateExiting = getIntent().getBooleanExtra("animate_exit", true);

        if (!isSafe()) {
            Log.v(TAG, "no title or html file, finishing.  title " + mTitle + " html " + mHtmlUri);
            // Finishing here leaves mWebView null, which onDestroy checks before tearing it down.
            finish();
        } else {
            setTitle(mTitle);

            // Kept as strings for the prefix test in isUnderBaseUrl.
            mApplicantsUrl = mConfiguration.getApplicantsApiUri().toString();
            mApiUrl = mConfiguration.getShopperApiUri().toString();

            // Any layout from getLayoutResId must contain a WebView with this id.
            mWebView = (WebView) findViewById(R.id.webView);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

			mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    final Uri uri = Uri.parse(url);

                    String scheme = uri.getScheme();
                    switch (scheme) {
                        // Returning true tells the WebView the link was handled here and must not
                        // be loaded.
                        case "instashopper":
                            onInstashopperUrl(url);
                            return true;
                        case "tel":
                            if (isDemoMode()) {
                                showFunctionDisabledDialog();
                                return true;
                            }
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            startActivity(callIntent);
                            return true;
                        case "mailto":
                            Intent intentEmail = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intentEmail);
                            return true;
                    }

                    // PDFs are shown through an online document viewer
                    if (uri.getPath() != null && uri.getPath().endsWith(".pdf")) {
                        mWebView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(url));
                        return true;
                    }

                    // false lets the WebView load every other link itself.
                    return false;
                }
            });

            // An external URL wins over the other two sources even when they are also set.
            if (ILT.isNotEmpty(mHtmlExternalUrl)) {
                mWebView.getSettings().setJavaScriptEnabled(true);

                Map<String, String> headers = new HashMap<>();

                if (isUnderBaseUrl(mHtmlExternalUrl, mApplicantsUrl) || isUnderBaseUrl(mHtmlExternalUrl, mApiUrl)) {
                    String accessToken = mConfiguration.readAccessToken();
                    headers.put("x-client-identifier", "Android");
                    if (!TextUtils.isEmpty(accessToken)) {
                        String authorizationHeader = String.format("Bearer %s", accessToken);
                        headers.put("Authorization", authorizationHeader);
                    }

                }
                // The headers map may be empty, in which case the page loads with none added.
                mWebView.loadUrl(mHtmlExternalUrl, headers);
            } else if (ILT.isNotEmpty(mHtmlUri)) {
                // Asset pages load with the WebView's default settings, so JavaScript stays off.
                mWebView.loadUrl("file:///android_asset/" + mHtmlUri);
            } else if (ILT.isNotEmpty(mHtmlContent)) {
                mWebView.setWebChromeClient(new WebChromeClient());
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setAllowFileAccess(true);
                // Inline HTML is the only source that also enables file access and a
                // WebChromeClient.
                mWebView.loadData(mHtmlContent, "text/html", "UTF-8");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            // destroy comes last because the WebView cannot be used after it.
            mWebView.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();

        if (mAnimateExiting) {
            ISActivityUtil.setAnimNothingAndRight(this);
        }
    }

    //===========================================================
    // Layout
    //===========================================================

    protected int getLayoutResId() {
        // Subclasses may override this to use another layout, as long as it keeps a WebView with
        // the id webView.
        return R.layout.activity_static_webview;
    }


    //===========================================================
    // Intent Receiving
    //===========================================================

    protected void onInstashopperUrl(String url) {
        // Subclasses may override this hook; by default it parses the instashopper: URL and passes
        // it to routeEvent.
        routeEvent(Uri.parse(url));
    }


    //===========================================================
    // Other Methods
    //===========================================================

    private boolean isSafe() {
        // Any one source is enough, but an external URL also has to pass URLUtil.isValidUrl.
        return (ILT.isNotEmpty(mHtmlUri) || (ILT.isNotEmpty(mHtmlExternalUrl) && URLUtil.isValidUrl(mHtmlExternalUrl)) || ILT.isNotEmpty(mHtmlContent));
    }

    private static boolean isUnderBaseUrl(String url, String baseUrl) {
        // The prefix test is a quick first filter; a null on either side never matches.
        if (url == null || baseUrl == null || !url.startsWith(baseUrl)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        String baseHost = base.getHost();
        return baseHost != null
                && baseHost.equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }
}
