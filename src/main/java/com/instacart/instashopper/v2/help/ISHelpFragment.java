/*
 * Shows the shopper help pages in a WebView loaded from the applicants API URI, with a client
 * identifier header and, when an access token is stored, a bearer Authorization header. Dagger
 * fills mConfiguration and mFeatureApi in onAttach, before onViewCreated reads them to build the
 * headers, configure the view and load getUrl(). The WebViewClient sends mailto and tel links to
 * system activities and decides for each URL whether to reload it with headers.
 * shouldInterceptRequest refetches search requests and pages flagged by mExitedApp through OkHttp
 * so it can attach headers itself. The hosting activity must implement
 * ISActivityEventDispatcherIFace, which forwards back presses so they walk the WebView history.
 */
package com.instacart.instashopper.v2.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISActivityEventDispatcherIFace;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISActivityEventListener;
import com.instacart.instashopper.v2.model.ISDashboard;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISWebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Fragment that provides access to Help & FAQs
 */
public class ISHelpFragment extends Fragment implements ISActivityEventListener {

  /**
   * Argument key for an optional path that getUrl appends to the help URL; a missing or null value
   * loads the help root.
   */
  public static final String BUNDLE_PATH = "path";

  private static final String TAG = ISHelpFragment.class.getSimpleName();
  @Inject ISConfiguration mConfiguration;
  @Inject ISFeatureApi mFeatureApi;
  private ISWebView mWebView;
  /**
   * Host only, with no scheme or path; shouldInterceptRequest compares each request host against
   * it to decide whether to send the token.
   */
  private String mBaseUrl;
  /**
   * Written in shouldOverrideUrlLoading and read in shouldInterceptRequest, which WebView calls
   * off the UI thread, hence volatile; while true, the next intercepted request is fetched through
   * OkHttp.
   */
  private volatile boolean mExitedApp;

  /**
   * Both attach overloads inject, so the fields are set whichever one the platform calls;
   * injection must happen before onViewCreated reads them.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ISDaggerUtil.inject(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ISDaggerUtil.inject(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Tears down the WebView after its view hierarchy is gone; this relies on onViewCreated having
    // assigned mWebView.
    mWebView.removeAllViews();
    mWebView.destroyDrawingCache();
    mWebView.destroy();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_faq, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    getActivity().setTitle(R.string.text_shopper_help);

    // For an API URI with host h and some path, only h is kept here.
    mBaseUrl = mConfiguration.getApplicantsApiUri().getHost();
    mWebView = (ISWebView) view.findViewById(R.id.fragment_help);

    // These headers go with the first load and with reloads of URLs that need the token; the
    // intercept path builds its own headers per request.
    Map<String, String> headers = new HashMap<>();
    final String token = mConfiguration.readAccessToken();
    headers.put("x-client-identifier", "Android");
    // A null or empty token sends no Authorization header rather than a bare Bearer prefix.
    if (!TextUtils.isEmpty(token)) {
      final String prefix = String.format("Bearer %s", token);
      headers.put("Authorization", prefix);
    }

    final WebSettings webSettings = mWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    // DOM storage is turned on only when the new help center flag is on.
    if (mFeatureApi.hasNewShopperHelpCenter()) {
      webSettings.setDomStorageEnabled(true);
    }

    // Only logs console messages, JS dialogs and timeouts, then keeps the default behaviour by
    // returning what super returns.
    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Timber.tag(TAG).d("onConsoleMessage " + consoleMessage.message() + " src " + consoleMessage.sourceId() + " line nbr " + consoleMessage.lineNumber());
        return super.onConsoleMessage(consoleMessage);
      }

      @Override
      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.v(TAG, "onJsAlert url " + url + " message " + message + " result " + result);
        return super.onJsAlert(view, url, message, result);
      }

      @Override
      public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Log.v(TAG, "onJsConfirm url " + url + " message " + message + " result " + result);
        return super.onJsConfirm(view, url, message, result);
      }

      @Override
      public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Log.v(TAG, "onJsPrompt url " + url + " message " + message + " result " + result);
        return super.onJsPrompt(view, url, message, defaultValue, result);
      }

      @Override
      public boolean onJsTimeout() {
        Log.v(TAG, "onJsTimeout");
        return super.onJsTimeout();
      }

    });

    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean retVal = true;
        // True only when the URL lacks the adjusted base host and the new help center flag is off;
        // with the flag on, this is always false.
        mExitedApp = !url.contains(mBaseUrl.replace("//shopper/v1", "/shopper/v1")) && !mFeatureApi.hasNewShopperHelpCenter();
        Timber.tag(TAG).d("shouldOverrideUrlLoading " + url + " exit? " + mExitedApp);

        final Uri uri = Uri.parse(url);
        switch (uri.getScheme()) {
          // mailto and tel open the mail or dialer app, and retVal stays true so the WebView does
          // not load them.
          case "mailto": {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            break;
          }
          case "tel": {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
            break;
          }
          default:
            // URLs that need a token are reloaded with the headers and reported as handled; with
            // the new help center flag, the WebView reloads the URL without extra headers;
            // otherwise super's result decides.
            if (mConfiguration.needsAccessToken(uri)) {
              mWebView.loadUrl(url, headers);
            } else {
              if (mFeatureApi.hasNewShopperHelpCenter()) {
                mWebView.loadUrl(url);
              } else {
                retVal = super.shouldOverrideUrlLoading(view, url);
              }
            }
        }
        return retVal;
      }

      @Override
      public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
        Log.v(TAG, "onUnhandledKeyEvent event " + event);
      }

      @Override
      public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
        Log.v(TAG, "onFormResubmission realm " + resend);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.v(TAG, "onReceivedError desc " + description);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.v(TAG, "onPageStarted " + url);
      }

      @Override public void onLoadResource(WebView view, String url) {
        Timber.tag(TAG).d("onLoadResource " + url);
        super.onLoadResource(view, url);
      }

      @Override public void onPageFinished(WebView view, String url) {
        Timber.tag(TAG).d("onPageFinished " + url);
        super.onPageFinished(view, url);
      }

      @Override
      public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Log.v(TAG, "onReceivedHttpAuthRequest realm " + realm);
        handler.proceed("HTTP_AUTH_USER_PLACEHOLDER", "HTTP_AUTH_PASSWORD_PLACEHOLDER");
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.v(TAG, "onReceivedError error " + error);
        super.onReceivedError(view, request, error);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.v(TAG, "onReceivedSslError error " + error);
        super.onReceivedSslError(view, handler, error);
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A null response makes the WebView load the URL itself, so a failed fetch falls back to
        // the normal request.
        WebResourceResponse response;
        Log.v(TAG, "shouldInterceptRequest url " + url + " exit " + mExitedApp);
        // Search requests and pages outside the help site are fetched here so the client headers can be attached
        if (url.contains("help/search?q") || mExitedApp) {
          try {
            // A new client for each intercepted request; execute blocks this background thread
            // until the response arrives.
            OkHttpClient get = new OkHttpClient();
            String tokenPrefix = String.format("Bearer %s", token);

            Log.v(TAG, "shouldInterceptRequest url " + url + " adding token");

            Request.Builder request = new Request.Builder().url(url)
              .header("x-client-identifier", "Android");

            // The token and JSON Accept header go only to the API host, while other hosts get just
            // the client identifier. Reaching the host clears mExitedApp, so later requests go
            // back to normal loading until another navigation sets it.
            if (Uri.parse(url).getHost().equals(mBaseUrl)) {
              if (!TextUtils.isEmpty(token)) {
                request.header("Authorization", tokenPrefix);
              }
              // JSON is requested for calls that are neither the help page itself nor reached
              // after leaving, such as search?q requests, while the page URL from getUrl keeps its
              // default Accept.
              if (!mExitedApp && !url.equals(getUrl())) {
                request.header("Accept", "application/json");
              }
              mExitedApp = false;
            }

            Response res = get.newCall(request.build()).execute();
            // A non-2xx response is closed and turned into an IOException, so the catch returns
            // null and the WebView fetches the URL itself.
            if (!res.isSuccessful()) {
              res.close();
              throw new IOException("Unexpected code " + res);
            }

            InputStream inputStream = res.body().byteStream();
            // Splits the media type into the parts WebResourceResponse expects; text/html;
            // charset=utf-8 gives text/html and UTF-8, and a missing charset gives a null
            // encoding.
            String contenttype = String.format("%s/%s", res.body().contentType().type(), res.body().contentType().subtype());
            String encoding = null == res.body().contentType().charset() ? null : res.body().contentType().charset().name();

            Log.v(TAG, "shouldInterceptRequest url " + url + " contenttype " + contenttype + " encoding " + encoding);

            // The body stream stays open for the WebView to read; the response is not closed on
            // this path.
            response = new WebResourceResponse(contenttype, encoding, inputStream);
          } catch (IOException e) {
            Log.w(TAG, "shouldInterceptRequest exc", e);
            response = null;
          }
        } else {
          response = super.shouldInterceptRequest(view, url);
        }
        return response;
      }
    });

    Log.v(TAG, "load " + mBaseUrl + "help headers " + headers.keySet());
    // The first load sends the client identifier and, if present, the Authorization header built
    // above.
    mWebView.loadUrl(getUrl(), headers);
  }

  /**
   * Builds the help URL from the API URI and the path argument; the help_center root is used only
   * when the flag is on and the path has no section/. A slash is added unless the path starts with
   * one: with flag off and base B, path faq gives B/help/faq and /faq gives the same, no path
   * gives B/help/, and with flag on faq gives B/help/help_center/faq.
   */
  private String getUrl() {
    String path = "";
    if (getArguments() != null && getArguments().get(BUNDLE_PATH) != null) {
      path = getArguments().getString(BUNDLE_PATH);
    }
    String url;
    if (mFeatureApi.hasNewShopperHelpCenter() && !path.contains("section/")) {
      url = String.format("%s/help/help_center", mConfiguration.getApplicantsApiUri().toString());
    } else {
      url = String.format("%s/help", mConfiguration.getApplicantsApiUri().toString());
    }
    if (!path.startsWith("/")) {
      url += "/";
    }
    url += path;
    return url;
  }

  @Override
  public void onResume() {
    // Registering in onResume and unregistering in onPause means events arrive only while resumed;
    // the cast assumes the activity implements the dispatcher interface.
    super.onResume();
    ((ISActivityEventDispatcherIFace) getActivity()).registerActivityEventListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    ((ISActivityEventDispatcherIFace) getActivity()).unregisterActivityEventListener(this);
  }

  @Override
  public boolean onBackPressed() {
    // Back is consumed only when the WebView has history; returning false lets the activity handle
    // it.
    boolean consumed = false;
    if (mWebView.canGoBack()) {
      mWebView.goBack();
      consumed = true;
    }
    return consumed;
  }

  /**
   * Dashboard refresh callbacks come with the listener interface but have no effect on the help
   * pages.
   */
  @Override
  public void onRefreshComplete() {
    //NOOP
  }

  @Override public void onRefreshFailed() {
    //NOOP
  }

  @Override public void onRefreshComplete(ISDashboard dashboard) {
    // NOOP
  }
}
