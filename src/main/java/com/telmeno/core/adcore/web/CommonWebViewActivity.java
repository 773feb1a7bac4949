/*
 * Shows a WebView that loads the URL from the intent, under a title bar whose text comes from the
 * title extra. Subclasses hide the bar by overriding isTitleBarVisible. Back first steps through
 * the page history before closing, and the WebView is destroyed together with the activity.
 */
package com.telmeno.core.adcore.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.base.views.base.BaseActivity;

/**
 * 通用网页页：带标题栏的 WebView，打开 intent 里的网址
 */
public class CommonWebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_common_webview);
        webView = findViewById(R.id.ssdk_webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        TextView title = findViewById(R.id.ssdk_webview_title);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.ssdk_webview_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ssdk_webview_title_bar).setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty URL leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press arriving before onCreate has set webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
