package com.syvetor.drama.web

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.view.BaseWebView
import unnamed.BoolListener

/**
 * The floating window's content: the withdraw/operations page in a web view laid over the activity. [callback]
 * hears once the page has loaded (at once when it already has).
 */
class DramaOverallWebView(context: Context) : FrameLayout(context) {

    var webView: BaseWebView? = BaseWebView(context)
        private set

    /** Whether a back press goes to the page. */
    var backPressEnabled = false

    private var pageLoaded = false

    var callback: BoolListener<Boolean>? = null
        set(value) {
            field = value
            if (pageLoaded) {
                value?.onResult(true)
            }
        }

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView?.let { web ->
            web.setBackgroundColor(0)
            web.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    pageLoaded = true
                    callback?.onResult(true)
                }
            }
            addView(web, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            web.loadUrl(DramaRouterPath.withDrawRoute)
        }
    }

    fun reload() {
        pageLoaded = false
        webView?.reload()
    }
}
