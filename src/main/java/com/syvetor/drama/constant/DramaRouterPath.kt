/*
 * Builds the drama module's route URLs and opens them through ARouter. The properties are computed
 * once, on first access. Three of them start from pickBaseRoute, which picks releaseBase or
 * testBase, and the rest start from ApiUrlBuilder.getBaseUrl with the debug flag. The open methods
 * put a URL string extra and boolean flags on an ARouter postcard and call navigation(), and
 * several of them append the provider's URL parameters, read at call time. The withdraw and FuLi
 * methods first ask DataCenter and act only inside its callback.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.net.ApiUrlBuilder
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.RouteConstants

object DramaRouterPath {
    /**
     * testBase and releaseBase must stay declared above baseRoute, hostRoute and videoRoute,
     * because object properties initialize in declaration order and those initializers call
     * pickBaseRoute, which reads these two.
     */
    val testBase = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val releaseBase = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val baseRoute = pickBaseRoute() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val hostRoute =
        pickBaseRoute() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RouteConstants.routeSuffix
    val videoRoute =
        pickBaseRoute() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RouteConstants.routeSuffix
    /**
     * These getBaseUrl routes read DebugUtils.isDebug() once, at initialization, so a later change
     * to the debug flag does not alter them.
     */
    val userRoute = ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val payRoute = ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val searchRoute = ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val historyRoute = ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val favoriteRoute = ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val withDrawRoute = ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val webRoute = ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val dramaDetailRoute = ApiUrlBuilder.getBaseUrl(DebugUtils.isDebug()) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Built from baseRoute, not userRoute, and rebuilt on every call so that the provider's
     * current URL parameters are appended.
     */
    fun buildUserRoute(): String {
        return baseRoute + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RouteConstants.routeSuffix +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                ComponentManager.getInstance().getProvider().getUrlParam()
    }

    /**
     * Opens videoRoute with the provider's URL parameters, setting the two boolean extras to false
     * and true in the same order as openHostRoute.
     */
    fun openVideo() {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ).withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), videoRoute +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        + ComponentManager.getInstance().getProvider().getUrlParam()
        ).withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
        ).withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
        ).navigation()
    }

    /**
     * Appends withString without checking it, so an empty argument still yields the route plus the
     * decoded segment.
     */
    fun buildDramaDetailRoute(withString: String): String {
        return dramaDetailRoute +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withString
    }

    fun openWebRoute(withString: String) {
        var webRoute1 = webRoute
        // With an empty argument the page opens on bare webRoute, without the extra segment.
        if (!TextUtils.isEmpty(withString)) {
            webRoute1 = webRoute +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    withString
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ).withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), webRoute1
        ).withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
        ).navigation()
    }

    /**
     * Only forwards DataCenter's FuLi page result to l, so when and on which thread l runs depends
     * on DataCenter.
     */
    fun subscribeFuLiPage(l: Callback2<in String, Unit>) {
        DataCenter.instance.requestFuLiPage { l.invoke(it) }
    }

    fun openHostRoute() {
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ).withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), hostRoute +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        + ComponentManager.getInstance().getProvider().getUrlParam()
        ).withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
        ).withBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
        ).navigation()
    }

    // Opens the withdraw web page, the native withdraw view, or the fallback page when no type is known.
    fun jumpToWithDraw(context: Activity?) {
        // The withdraw type arrives in a callback. A null type falls back to the same web route as
        // the web branch, and a type that is neither web nor page opens nothing.
        DataCenter.Companion.instance.requestWithdrawType { it: String? ->
            if (it != null) {
                if (DataCenter.Companion.instance.isWebWithdraw(it)) {
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).withString(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), withDrawRoute
                    ).withBoolean(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                    ).navigation()
                } else if (DataCenter.Companion.instance.isPageWithdraw(it)){
                    // context is captured and checked only when the callback runs, and if it is
                    // null the page branch does nothing.
                    if (context != null) {
                        DramaCommonWebView.getInstance().openWithdraw(context)
                    }
                }
            } else {
                ARouter.getInstance().build(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                ).withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), withDrawRoute
                ).withBoolean(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                ).navigation()
            }
        }
    }

    /**
     * Only property initializers call this, so the release or test choice is fixed when the object
     * is first accessed.
     */
    private fun pickBaseRoute(): String {
        return if (ApiUrlBuilder.isRelease()) releaseBase else testBase
    }
}
