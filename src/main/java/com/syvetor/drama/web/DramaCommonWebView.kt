package com.syvetor.drama.web

import android.webkit.WebView

/** The one H5 page the drama screens share (welfare / withdraw); the data center reloads it when balances change. */
class DramaCommonWebView private constructor() {

    private var webView: WebView? = null

    fun refresh() {
        webView?.reload()
    }

    companion object {
        private val shared: DramaCommonWebView by lazy { DramaCommonWebView() }

        @JvmStatic
        fun getInstance(): DramaCommonWebView = shared
    }
}
