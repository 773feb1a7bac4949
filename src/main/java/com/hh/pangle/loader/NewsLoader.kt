/*
 * Creates news fragments through DPSdk and wraps the SDK's listener interfaces so that
 * ReportHelper events carrying a ContentConfig are sent alongside the normal callbacks. Each
 * create method sends one report as soon as its fragment is built. NewsListenerWrapper handles
 * sharing itself, reports on item clicks and on the first finished refresh, and forwards
 * everything to its delegate. AdListenerWrapper calls the base handler, forwards to its delegate,
 * and on ad show copies a source id from the event into the config before reporting. The config
 * object is shared and mutated across these wrappers.
 */
package com.hh.pangle.loader

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.contentsdk.base.model.ContentConfig
import unnamed.ContentActivityTracker
import unnamed.ReportHelper

class NewsLoader {

    /**
     * Multi-tab variant: only the news listener is wrapped, so ad events here go to
     * NewsTabsAdListener without any config-based report.
     */
    fun createNewsTabs2(config: ContentConfig): Fragment {
        var f = DPSdk.factory().createNewsTabs(
            DPWidgetNewsParams.obtain()
                .listener(NewsListenerWrapper(config,NewsTabsNewsListener()))
                .adListener(NewsTabsAdListener())
        ).fragment
        ReportHelper.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withContent(config)
            .send();
        return  f;
    }

     /**
      * Single-channel variant: both news and ad listeners are wrapped with the same config, so a
      * sourceId written by the ad wrapper also appears in later news reports.
      */
     fun createNewsOneTab2(channel: String, config: ContentConfig): Fragment {
        var f = DPSdk.factory().createNewsOneTab(
             DPWidgetNewsParams.obtain()
                 .channelCategory(channel)
                 .showRefreshAnim(true)
                 .listener(NewsListenerWrapper(config,OneTabNewsListener()))
                 .adListener(AdListenerWrapper(config,OneTabAdListener()))

        ).fragment
         ReportHelper.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
             .withContent(config)
             .send();
        return f;
    }

    /**
     * Decorator around another IDPNewsListener that adds reporting with config; initialLoad is per
     * instance, so each created fragment reports its first refresh once.
     */
    class NewsListenerWrapper(config: ContentConfig,delegate: IDPNewsListener) : IDPNewsListener() {
        var config :ContentConfig
        private var initialLoad = true
        var delegate :IDPNewsListener
        init {
            this.config = config
            this.delegate = delegate
        }

        /**
         * Reads a title and a url from the event map and passes them to AppContextHolder.share;
         * the delegate is not called. It returns true for a null map and also when a value is not
         * a String, since the ClassCastException is caught.
         */
        override fun onDPNewsClickShare(p0: Map<String, Any>?): Boolean {
            if (p0 != null) {
                try {
                    val title = p0.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as String?;
                    val url = p0.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as String?;
                    AppContextHolder.share(url, title);
                } catch (e: Exception) {
                }
            }
            return true
        }

        override fun onDPNewsDetailEnter(map: Map<String, Any>?) {
            delegate?.onDPNewsDetailEnter(map)
        }


        override fun onDPNewsDetailExit(map: Map<String, Any>?) {
            delegate?.onDPNewsDetailExit(map)
        }

        override fun onDPNewsDetailExitOnce(map: Map<String, Any>?) {
            delegate?.onDPNewsDetailExitOnce(map)
        }

        override fun onDPNewsDetailLoad() {
            delegate?.onDPNewsDetailLoad()
        }

        override fun onDPNewsFavor(map: Map<String, Any>?, calculateIterations: IDPNativeData?) {
            delegate?.onDPNewsFavor(map, calculateIterations)
        }

        /**
         * The delegate's filter result is returned unchanged, including null.
         */
        override fun onDPNewsFilter(filterWords: List<Map<String, Any>>?): List<Long>? {
            return delegate?.onDPNewsFilter(filterWords)
        }

        /**
         * Reports first, then stores config in ContentActivityTracker before forwarding, so
         * whatever the delegate opens from the click can read this config.
         */
        override fun onDPNewsItemClick(extra: Map<String, Any>?) {
            ReportHelper.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContent(config)
                .send();

            ContentActivityTracker.setConfig(config);
            delegate?.onDPNewsItemClick(extra)
        }

        override fun onDPNewsLike(map: Map<String, Any>?, calculateIterations: IDPNativeData?) {
            delegate?.onDPNewsLike(map, calculateIterations)
        }

        override fun onDPNewsOtherA(map: Map<String, Any>?) {
            delegate?.onDPNewsOtherA(map)
        }

        override fun onDPNewsOtherB(map: Map<String, Any>?) {
            delegate?.onDPNewsOtherB(map)
        }

        override fun onDPNewsOtherC(map: Map<String, Any>?) {
            delegate?.onDPNewsOtherC(map)
        }

        override fun onDPNewsOtherD(map: Map<String, Any>?) {
            delegate?.onDPNewsOtherD(map)
        }

        override fun onDPNewsOtherE(map: Map<String, Any>?) {
            delegate?.onDPNewsOtherE(map)
        }

        override fun onDPNewsScrollTop(map: Map<String, Any>?) {
            delegate?.onDPNewsScrollTop(map)
        }

        override fun onDPNewsVideoDetailOrientation(map: Map<String, Any>?) {
            delegate?.onDPNewsVideoDetailOrientation(map)
        }

        /**
         * Only the first finished refresh sends a report; for example three refreshes produce one
         * report and three forwarded calls.
         */
        override fun onDPRefreshFinish() {
            if(initialLoad){
                initialLoad = false;
                ReportHelper.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withContent(config)
                    .send();
            }
            delegate?.onDPRefreshFinish()

        }

        override fun onDPRefreshStart() {
            delegate?.onDPRefreshStart()
        }

        override fun onDPRelatedNewsClick(map: Map<String, Any>?) {
            delegate?.onDPRelatedNewsClick(map)
        }

        /**
         * The delegate decides the sticky view; its result, possibly null, is returned as is.
         */
        override fun onDPStickView(context: Context, parent: ViewGroup?): View? {
            return delegate?.onDPStickView(context,parent)
        }

        override fun onDPVideoContinue(map: Map<String, Any>?) {
            delegate?.onDPVideoContinue(map)
        }

        override fun onDPVideoOver(map: Map<String, Any>?) {
            delegate?.onDPVideoOver(map)
        }

        override fun onDPVideoPause(map: Map<String, Any>?) {
            delegate?.onDPVideoPause(map)
        }

        override fun onDPVideoPlay(map: Map<String, Any>?) {
            delegate?.onDPVideoPlay(map)
        }

    }

    /**
     * Decorator for ad callbacks: each handler runs the base implementation first, then the
     * delegate, then any extra work.
     */
    class AdListenerWrapper(config: ContentConfig,delegate: IDPAdListener) : IDPAdListener() {

        var config : ContentConfig
        var delegate : IDPAdListener
        init {
            this.config = config
            this.delegate = delegate
        }
        override fun onDPAdClicked(map: Map<String, Any>?) {
            super.onDPAdClicked(map)
            delegate?.onDPAdClicked(map)
        }

        /**
         * The text built from the map happens only when map is non-null and after the delegate has
         * been called.
         */
        override fun onDPAdFillFail(map: Map<String, Any>?) {
            super.onDPAdFillFail(map)
            delegate?.onDPAdFillFail(map)
            if(map != null){
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val log = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + map

            }
        }

        override fun onDPAdPlayComplete(map: Map<String, Any>?) {
            super.onDPAdPlayComplete(map)
            delegate?.onDPAdPlayComplete(map)
        }

        override fun onDPAdPlayContinue(map: Map<String, Any>?) {
            super.onDPAdPlayContinue(map)
            delegate?.onDPAdPlayContinue(map)
        }

        override fun onDPAdPlayPause(map: Map<String, Any>?) {
            super.onDPAdPlayPause(map)
            delegate?.onDPAdPlayPause(map)
        }

        override fun onDPAdPlayStart(map: Map<String, Any>?) {
            super.onDPAdPlayStart(map)
            delegate?.onDPAdPlayStart(map)
        }

        /**
         * Unlike the other ad callbacks, request events are not forwarded to the delegate.
         */
        override fun onDPAdRequest(map: Map<String, Any>?) {
            super.onDPAdRequest(map)
            if(null != map){
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val log = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + map;
            }
        }

        /**
         * The delegate receives the code, message and map unchanged before the text combining them
         * is built.
         */
        override fun onDPAdRequestFail(code: Int, message: String?, map: Map<String, Any>?) {
            super.onDPAdRequestFail(code, message, map)
            delegate?.onDPAdRequestFail(code,message, map)
            if(map!=null){
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val log = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + map + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) +  code + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + message;
            }
        }

        override fun onDPAdRequestSuccess(map: Map<String, Any>?) {
            super.onDPAdRequestSuccess(map)
            delegate?.onDPAdRequestSuccess(map)
            if(null != map){
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val log = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + map;
            }
        }

        /**
         * mConfig is the same object as config, so a String source id found in the map overwrites
         * config.sourceId for every later report that uses this config. A missing key or a
         * non-String value leaves the previous sourceId in place, and the report is sent either
         * way.
         */
        override fun onDPAdShow(map: Map<String, Any>?) {
            super.onDPAdShow(map)
            delegate?.onDPAdShow(map)
            var params = ReportHelper.create(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            var mConfig = config;
            if(null != map){
                val sourceId = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                if(sourceId is String){
                    mConfig?.sourceId = sourceId;
                }
            }
            params.withContent(mConfig).send();


        }
    }
}
