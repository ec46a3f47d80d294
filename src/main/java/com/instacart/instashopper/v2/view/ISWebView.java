package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.instacart.instashopper.v2.util.ISDaggerUtil;

/**
 * {@link WebView} that injects its dependencies through Dagger when created.
 */
public class ISWebView extends WebView {
    public ISWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs after the WebView constructor, so injected fields are unset while super
        // runs.
        ISDaggerUtil.inject(this);
    }
}
