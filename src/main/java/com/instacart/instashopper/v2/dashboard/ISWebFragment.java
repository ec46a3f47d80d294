/*
 * Hosts a WebView that shows a server-supplied HTML template and exchanges messages with the
 * page's JavaScript. reload fetches the template on an IO thread and loads it under the dashboard
 * API base URL. Navigations and resource loads are URL-decoded and sent through a scheme switch
 * that routes js, sms, mailto, tel and instashopper links. A js link carries JSON with an action
 * and data, which is dispatched to loader, back-button, ajax or navigation handlers; replies go
 * back to the page as javascript: URLs. Pending subscriptions share one CompositeDisposable that
 * is cleared when the view is destroyed, and the host activity must implement WebFragmentListener.
 */
package com.instacart.instashopper.v2.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.network.ISAjaxRequest;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.library.network.ILNetworkResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ISWebFragment extends ISBaseFragment {

    /**
     * Query parameter name under which getUrl appends the stored access token.
     */
    protected static final String PARAM_ACCESS_TOKEN = "access_token";

    public static final String TAG = ISWebFragment.class.getSimpleName();

    /**
     * Appended to the dashboard base URI to form mBaseUrl, which serves as the base for the
     * template and its relative links.
     */
    public static final String API_PATH = "/shopper/v1/";

    /**
     * Argument key; when present, its value replaces mHtmlPath, and the default activity title is
     * cleared.
     */
    public static final String EXTRA_HTML_PATH = "html_path";

    private String mBaseUrl;

    protected WebView mWebView;
    private WebFragmentListener mListener;
    /**
     * When true at onResume, the flag is cleared and reload runs; the subclass reload overrides
     * skip their direct load while it is true.
     */
    protected boolean mReload;
    /**
     * Path sent to the page in the navigate event after webviewLoaded, and appended to the
     * analytics name.
     */
    protected String mHtmlPath = "#dashboard";
    /**
     * Holds the template and ajax subscriptions so onDestroyView can drop them before the WebView
     * is destroyed.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private String mCurrentTemplate;
    /**
     * Set by the page's showBack action; when true and the WebView has no history, the back press
     * is forwarded to the page.
     */
    private boolean mShowBack;

    protected static String getUrl(ISConfiguration configuration, String path) {
        return getUrl(configuration, path, configuration.getShopperWebUri());
    }

    public static String getUrl(ISConfiguration configuration, String path, Uri apiUri) {
        StringBuilder sb = new StringBuilder(apiUri.toString());
        sb.append(path);
        sb.append("?");
        sb.append(PARAM_ACCESS_TOKEN);
        sb.append("=");
        sb.append(configuration.readAccessToken());
        return sb.toString();
    }

    /**
     * Percent-decodes as UTF-8; URLDecoder also turns '+' into a space. If decoding throws, for
     * example on a malformed % sequence, the input is returned unchanged.
     */
    private static String decodeUrl(String url) {
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
        }
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view is built, so hookInControls and the later navigate event both see
        // the bundled path.
        if (hasBundledHtmlPath()) {
            mHtmlPath = getArguments().getString(EXTRA_HTML_PATH);
        }
        Timber.tag(TAG).d("onCreate mHtmlPath=" + mHtmlPath);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting throws ClassCastException if the host activity does not implement
        // WebFragmentListener.
        mListener = (WebFragmentListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReload) {
            // The flag is cleared before the call, so subclass overrides, which load only while
            // mReload is false, do load.
            mReload = false;
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are dropped first so no callback reaches the WebView after it is
        // destroyed.
        mDisposables.clear();
        mWebView.removeAllViews();
        mWebView.destroyDrawingCache();
        mWebView.destroy();
    }

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {
        // With a bundled path the title is cleared so the page's own title, set in
        // onReceivedTitle, shows; otherwise the dashboard title is used.
        getActivity().setTitle(hasBundledHtmlPath() ? null : getString(R.string.title_dashboard));

        mBaseUrl = getInstaShopperApplication().getConfiguration().getDashboardBaseUri().toString() +
                API_PATH;
        Timber.tag(TAG).d("base url " + mBaseUrl);

        mWebView = (WebView) view.findViewById(R.id.webView);

        WebSettings webSettings = mWebView.getSettings();
        // Needed because the page talks to the app through js links, and the app answers by
        // loading javascript: URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // Enable localStorage

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Timber.tag(TAG).d("onReceivedTitle " + title);
                // A title can arrive after the fragment has detached, when getActivity returns
                // null.
                if (getActivity() != null) {
                    getActivity().setTitle(title);
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Timber.tag(TAG).d("onConsoleMessage " + consoleMessage.message() + " src " +
                        consoleMessage.sourceId() + " line nbr " + consoleMessage.lineNumber());
                return super.onConsoleMessage(consoleMessage);
            }

        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            @Deprecated
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Decoding first makes the JSON inside js links readable before the scheme is
                // parsed and routed.
                url = decodeUrl(url);
                Timber.tag(TAG).d("shouldOverrideUrlLoading " + url);
                // Delegates to an overridable hook; returning true stops the WebView from loading
                // the URL itself.
                return ISWebFragment.this.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                url = decodeUrl(url);
                Timber.tag(TAG).d("onLoadResource " + url);
                // Resource requests also go through the scheme switch, so js links issued as
                // resources reach the bridge; the result is ignored and the load continues through
                // super.
                interceptUrlLoading(url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Timber.tag(TAG).d("onPageFinished " + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                                  String realm) {
                handler.proceed("HTTP_AUTH_USERNAME", "HTTP_AUTH_PASSWORD");
            }
        });

        // The first load starts only after both clients and the settings are in place.
        reload();
    }

    @Override
    protected String getNameForAnalytics() {
        // Example: the base name followed by "#dashboard" when no path was bundled.
        return super.getNameForAnalytics() + mHtmlPath;
    }

    private boolean hasBundledHtmlPath() {
        // True only when arguments exist and hold a non-null value under the path key.
        return getArguments() != null && getArguments().get(EXTRA_HTML_PATH) != null;
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        // Back handling order: WebView history first; then, if the page enabled showBack, a goBack
        // event; otherwise false lets the caller handle the press.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            handled = true;
        } else if (handled = mShowBack) {
            onKeyBack();
        }
        return handled;
    }

    protected void reload() {
        // Does nothing while detached. The template is fetched on an IO thread and delivered on
        // the main thread; errors go to ISErrorController with the inherited mUiDisposables rather
        // than mDisposables.
        if (getActivity() != null) {
            mDisposables.add(getApiService().createLoadTemplateRequest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            template -> {
                                mCurrentTemplate = template;
                                loadCurrentTemplate();
                            },
                            throwable -> new ISErrorController<>().handleError(getActivity(),
                                    throwable, mUiDisposables)
                    )
            );
        }
    }

    /**
     * Subclass hook; by default every navigation goes through the scheme switch.
     */
    protected boolean shouldOverrideUrlLoading(String url) {
        return interceptUrlLoading(url);
    }

    private void loadCurrentTemplate() {
        Timber.tag(TAG).d("loadTemplate onResponse url " + mBaseUrl);
        // mBaseUrl is passed as both base and history URL, so relative links in the template
        // resolve under the API path.
        mWebView.loadDataWithBaseURL(mBaseUrl, mCurrentTemplate, "text/html", null, mBaseUrl);
    }

    /**
     * Returns true when the scheme was handled here, which keeps the WebView from loading the URL.
     */
    private boolean interceptUrlLoading(String url) {
        boolean handled = true;
        Timber.tag(TAG).d("shouldOverrideUrlLoading internal for url " + url + " scheme " +
                Uri.parse(url).getScheme());
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        switch (scheme) {
            case ISScheme.JS:
                String pageUrl = mWebView.getUrl();
                // Bridge messages are acted on only when the current page is on a configured
                // origin; otherwise they are ignored but still reported as handled, so the WebView
                // does not navigate.
                if (isBridgeOrigin(pageUrl)) {
                    // Example: "js:{"action":"showLoader","data":{}}" leaves the JSON object for
                    // onLoadResourceJs.
                    String json = url.replace("js:", "");
                    onLoadResourceJs(json);
                } else {
                    Timber.tag(TAG).d("ignoring js action from page " + pageUrl);
                }
                break;
            case ISScheme.SMS:
                // The query is split off so the intent targets only the scheme and number; a body
                // parameter, if found, goes into the sms_body extra.
                String[] arr = uri.toString().split("\\?");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(arr[0]));

                if (arr.length > 1) {
                    Set<String> params = Uri.parse(arr[1]).getQueryParameterNames();
                    for (String param : params) {
                        if ("body".equals(param)) {
                            i.putExtra("sms_body", Uri.parse(arr[1]).getQueryParameter(param));
                        }
                    }
                }
                startActivity(i);
                break;
            case ISScheme.MAILTO:
            case ISScheme.TEL:
            case ISScheme.INSTASHOPPER:
                // These links are passed whole to the activity's router rather than opened in the
                // WebView.
                getBaseActivity().routeEvent(uri);
                break;
            default:
                // Other schemes, including http and https, are left for the WebView to load.
                handled = false;
                break;
        }
        return handled;
    }

    private boolean isBridgeOrigin(String pageUrl) {
        // The page URL can be null before anything has loaded, and such a page is rejected.
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        ISConfiguration configuration = getInstaShopperApplication().getConfiguration();
        Uri[] origins = {configuration.getDashboardBaseUri(), configuration.getShopperWebUri(),
                configuration.getApplicantsApiUri()};
        for (Uri origin : origins) {
            if (origin != null && page.getScheme() != null && page.getHost() != null
                    && page.getScheme().equalsIgnoreCase(origin.getScheme())
                    && page.getHost().equalsIgnoreCase(origin.getHost())
                    && page.getPort() == origin.getPort()) {
                return true;
            }
        }
        return false;
    }

    private void onLoadResourceJs(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            // Both keys are required; a message missing either one is only logged.
            if (jo.has("action") && jo.has("data")) {
                String action = jo.getString("action");
                String data = jo.getString("data");
                try {
                    // valueOf needs an exact, case-sensitive constant name; "showloader", for
                    // example, throws IllegalArgumentException and is only logged.
                    ActionType actionType = ActionType.valueOf(action);
                    Timber.tag(TAG).d("onLoadResource route action " + action);
                    routeAction(actionType, data);
                } catch (IllegalArgumentException iae) {
                    Timber.tag(TAG).d("onLoadResource no route for action " + action);
                }
            } else {
                Timber.tag(TAG).d("no action/data for json " + json);
            }
        } catch (Exception e) {
            // Any other failure, such as malformed JSON or an ajax parse error, is logged as a
            // warning and nothing is reported to the page.
            Timber.tag(TAG).w(new Exception("exception routing action " + json, e), "");
        }
    }

    private void routeAction(ActionType actionType, String data) throws JSONException, IOException {
        switch (actionType) {
            case webviewLoaded:
                webviewLoaded(data);
                break;
            case ajax:
                ajax(data);
                break;
            case showLoader:
                showLoader();
                break;
            case hideLoader:
                hideLoader();
                break;
            case showBack:
                showBack(data);
                break;
        }
    }

    private void showLoader() {
        mListener.showProgressDialog();
    }

    private void hideLoader() {
        mListener.hideProgressDialog();
    }

    private void showBack(String data) {
        // Reset first, so malformed data leaves back forwarding off; optBoolean also yields false
        // when "show" is absent.
        mShowBack = false;
        try {
            JSONObject jo = new JSONObject(data);
            mShowBack = jo.optBoolean("show");
        } catch (Exception e) {
        }
    }

    private void webviewLoaded(String data) throws JSONException {
        Timber.tag(TAG).d("webviewLoaded data " + data + " path " + mHtmlPath);
        Bundle jo = new Bundle();
        // The page's ready signal is answered with the path, for example
        // Bridge.receive("navigate", {"path":"#dashboard"}); the incoming data is only logged.
        jo.putString("path", mHtmlPath);
        bridgeJsEvent("navigate", jo);
    }

    private void ajax(String data) throws IOException, JSONException {
        // The action's data string is parsed with the database API's mapper.
        ISAjaxRequest ajaxRequest = ISAjaxRequest.fromJson(getDbApi().getMapper(), data);
        Timber.tag(TAG).d("ajaxRequest url " + ajaxRequest.getUrl() + " data " +
                ajaxRequest.getData());
        String url = ajaxRequest.getUrl();
        if (url == null) {
            // no url to request: just fire the hide loader event
            String bundle = "{\"action\":\"hideLoader\",\"data\":{}}";
            onLoadResourceJs(bundle);
        } else {
            // The request runs on an IO thread and the result arrives on the main thread. On
            // success the raw response is inserted as the callback's argument: callback "onOk" and
            // response {"a":1} give javascript:onOk({"a":1}).
            mDisposables.add(getApiService().ajaxNetworkRequest(ajaxRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            (response -> mWebView.loadUrl(String.format("javascript:%s(%s)",
                                    ajaxRequest.getSuccessCallback(), response))),
                            (e -> {
                                String failureCallback = ajaxRequest.getFailureCallback();
                                Timber.tag(TAG).d("ajax onError " + e);
                                // On failure the error text is passed as a quoted JSON string.
                                // Without a failure callback the error is only logged, so the page
                                // gets no reply.
                                if (failureCallback != null) {
                                    mWebView.loadUrl(String.format("javascript:%s(%s)",
                                            failureCallback, JSONObject.quote(String.valueOf(e))));
                                } else {
                                    Timber.tag(TAG).d("ajax error ", e);
                                }
                            })));
        }
    }

    private void bridgeJsEvent(String event, Bundle bundle) {
        Timber.tag(TAG).d("bridgeJsEvent " + event);
        // Without a bundle the call is javascript:Bridge.receive("goBack"); if copying the bundle
        // throws, this event-only form is still sent.
        String url = String.format("javascript:Bridge.receive(\"%s\")", event);
        if (bundle != null) {
            JSONObject jo = new JSONObject();
            try {
                for (String k : bundle.keySet()) {
                    // Each bundle entry becomes a property of the JSON object passed as the second
                    // argument.
                    jo.put(k, bundle.get(k));
                }
                url = String.format("javascript:Bridge.receive(\"%s\", %s)", event, jo);
            } catch (JSONException e) {
                Timber.tag(TAG).w(e, "");
            }
        }
        Timber.tag(TAG).d("bridgeJsEvent url " + url);
        mWebView.loadUrl(url);
    }

    /**
     * Called when option back shows and back button is pressed
     *
     * @return true if back button was handled
     */
    private boolean onKeyBack() {
        // Always reports the press as handled once the goBack event has been sent.
        boolean handled = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("shouldGoBack", true);
        bridgeJsEvent("goBack", bundle);
        return handled;
    }

    /**
     * Constant names must match the action strings sent by the page exactly, since valueOf looks
     * them up by name.
     */
    private enum ActionType {
        webviewLoaded,
        ajax,
        hideLoader,
        showLoader,
        showBack
    }

    /**
     * Implemented by the host activity; the loader actions map to the progress dialog methods.
     */
    public interface WebFragmentListener {
        void showProgressDialog();

        void hideProgressDialog();

        void handleError(ILNetworkResponse networkResponse);
    }


}
