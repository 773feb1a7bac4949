package com.syvetor.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import wendu.dsbridge.DWebView;

/**
 * The app's web view: a DSBridge web view with JavaScript and DOM storage on, for the app's own pages.
 * A {@link WebViewListener} hears when a page has loaded.
 */
public class BaseWebView extends DWebView {
    private WebViewListener webViewListener;

    public BaseWebView(Context context) {
        super(context);
        setUp();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public interface WebViewListener {
        void onPageFinished(String url);
    }
}
