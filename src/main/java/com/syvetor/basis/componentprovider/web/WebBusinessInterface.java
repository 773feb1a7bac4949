package com.syvetor.basis.componentprovider.web;

import wendu.dsbridge.DWebView;

/**
 * A business module's JS interface, added to the web view of a {@link JsInjectContainer} and told of its end.
 */
public interface WebBusinessInterface {
    void onCreate(DWebView webView, JsInjectContainer container);

    void onDestroy(DWebView webView);
}
