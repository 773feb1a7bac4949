package com.syvetor.drama.fuli

import com.syvetor.web.view.BaseWebView

/** Hooked onto the welfare page's web view; the welfare tab needs nothing when a page has loaded. */
internal class WebViewListener : BaseWebView.WebViewListener {
    override fun onPageFinished(url: String?) {
    }
}
