package com.syvetor.drama.web

import android.content.Context
import android.webkit.WebView
import com.syvetor.drama.constant.DramaRouterPath

/** The one H5 page the drama screens share (welfare / withdraw); the data center reloads it when balances change. */
class DramaCommonWebView private constructor() {

    private var webView: WebView? = null

    fun refresh() {
        webView?.reload()
    }

    /** Shows the withdraw page in the shared page. */
    fun openWithdraw(context: Context) {
        webView?.loadUrl(DramaRouterPath.withDrawRoute)
    }

    companion object {
        private val shared: DramaCommonWebView by lazy { DramaCommonWebView() }

        @JvmStatic
        fun getInstance(): DramaCommonWebView = shared
    }
}
