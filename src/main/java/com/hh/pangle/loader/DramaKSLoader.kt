/*
 * Wraps the KsAdSDK tube (short drama) APIs so the app can list dramas, look them up by id, and
 * open tube and content pages. A list request goes through obtainTubePage, which caches one tube
 * page per loader, then to requestTube. TubeListCallback or TubeSuccessCallback turns each
 * KSTubeChannelData into a KsDramaItem through Converter and hands the list to a Callback2.
 * createTubePage fills the shared scene and tubeParam fields, and createContentPage reuses them,
 * so those two stay null until createTubePage has run. Page and video events are forwarded to
 * whichever listeners were stored last; clearListeners stops that forwarding.
 */
package com.hh.pangle.loader

import android.content.Context
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.net.ApiUrlBuilder
import com.syvetor.vipgift.StringDecoder
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import unnamed.Callback2

class DramaKSLoader {

    /**
     * Built only by the first createTubePage call, from that call's episode counts. Later calls
     * with other counts keep reusing these first params.
     */
    private var tubeParam: KSTubeParam? = null

    /**
     * These listener fields are read when each event arrives, not captured when the page is built.
     * So the listeners from the latest createContentPage or loadContentPage call get events from
     * every content page this loader has wired.
     */
    private var videoListener: GZKsContentPage.VideoListener? = null
    private var contentListener: GZKsContentPage.ContentListener? = null
    private var interactListener: GZKsContentPage.InteractListener? = null

    /**
     * Cached by obtainTubePage. The posId of the first call decides the scene, and later posIds
     * are ignored.
     */
    private var tubePage: KsTubePage? = null

    /**
     * Set once by createTubePage and passed again by createContentPage when it loads its tube
     * page.
     */
    private var scene: KsScene? = null

    /**
     * 获取短剧频道列表
     */
    fun requestDramaList(
        context: Context,
        posId: Long,
        callback: Callback2<in List<KsDramaItem>, Unit>?
    ) {
        // A single accumulator list is shared by every recursive page fetch. It is also the list
        // finally handed to the callback.
        val allDramas = ArrayList<KsDramaItem>()
        // Paging starts at page 1.
        fetchAllPages(context, posId, 1, allDramas, callback)
    }

    /**
     * 分页拉取全部短剧
     */
    private fun fetchAllPages(
        context: Context,
        posId: Long,
        page: Int,
        allDramas: MutableList<KsDramaItem>,
        callback: Callback2<in List<KsDramaItem>, Unit>?
    ) {
        // Asks for 30 dramas per page and recurses until a page comes back empty. For example,
        // pages of 30, 30 and 12 followed by an empty page give the callback 72 items after four
        // requests. Because TubeListCallback reports errors as an empty list, an error midway ends
        // the walk with whatever was gathered so far. If obtainTubePage yields null,
        // requestTubeList issues nothing and this callback never fires.
        requestTubeList(context, posId, page, 30) { dramas ->
            if (dramas.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allDramas
                callback?.invoke(allDramas)
            } else {
                allDramas.addAll(dramas)
                // Recursion happens inside the SDK callback, so each page is requested only after
                // the previous one has answered.
                fetchAllPages(context, posId, page + 1, allDramas, callback)
            }
        }
    }


    /**
     * 获取剧场页
     */
    private fun obtainTubePage(context: Context, posId: Long): KsTubePage? {
        // Only the first call builds the page. Later calls return the cached one whatever context
        // or posId they pass.
        if (tubePage == null) {
            val scene = KsScene.Builder(posId).build()
            // Uses its own fixed params, with zero free and zero unlock episodes, rather than the
            // tubeParam field. So listing and by-id lookups never see the counts given to
            // createTubePage.
            tubePage = KsAdSDK.getLoadManager().loadTubePage(
                scene,
                KSTubeParam.obtain()
                    .setFreeEpisodeCount(0)
                    .setUnlockEpisodeCount(0)
                    .setShowTitleBar(false)
                    .setUserId(ApiUrlBuilder.userId(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true)
                    .setDisableAutoOpenPlayPage(true)
            )
        }
        return tubePage
    }

    /**
     * 获取短剧列表
     */
    fun requestTubeList(
        context: Context,
        posId: Long,
        page: Int,
        pageSize: Int,
        callback: Callback2<in List<KsDramaItem>, Unit>?
    ) {
        //获取剧场页
        val tubePageInner = obtainTubePage(context, posId)
        // With no tube page the request is skipped silently, and the callback is never invoked.
        tubePageInner?.requestTube(page, pageSize, TubeListCallback(callback))
    }

    // 通过ID列表获取短剧信息
    fun requestDramasByIds(
        context: Context,
        posId: Long,
        ids: List<Long>,
        callback: Callback2<in List<KsDramaItem>, Unit>?
    ) {
        val tubePageInner = obtainTubePage(context, posId)
        // By-id results go through TubeSuccessCallback, which stays silent when the SDK returns a
        // null tube list.
        tubePageInner?.requestTube(ids, TubeSuccessCallback(callback))
    }

    /**
     * 通过短剧ID获取短剧信息
     */
    fun requestKSDrama(
        context: Context,
        posId: Long,
        dramaId: Long,
        callback: Callback2<in KsDramaItem?, Unit>?
    ) {
        // Wraps the single id in a list and reports the first match. An empty result, including
        // one caused by an SDK error, becomes null.
        requestDramasByIds(context, posId, mutableListOf(dramaId)) { dramas ->
            if (dramas.isNotEmpty()) {
                callback?.invoke(dramas[0])
            } else {
                callback?.invoke(null)
            }
        }

    }

    /**
     * Listener for id lookups. On success with a null tube list it calls nothing, unlike
     * TubeListCallback.
     */
    private class TubeSuccessCallback(
        private val callback: Callback2<in List<KsDramaItem>, Unit>?
    ) : KSTubeLoadListener {
        override fun onError(code: Int, msg: String) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            // Errors become an empty list, so callers cannot tell a failure from "no dramas".
            callback?.invoke(ArrayList())
        }

        override fun onSuccess(tubeResult: KSTubeResult) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
            val tubeList: List<KSTubeChannelData>? = tubeResult.tubeList
            if (tubeList != null) {
                // The conversion is skipped entirely when no callback was given.
                callback?.let {
                    val result = ArrayList<KsDramaItem>()
                    for (channel in tubeList) {
                        // toDramaChannel returns null only for a null channel, so only null
                        // entries are dropped. Order is preserved.
                        val item = Converter.toDramaChannel(channel)
                        if (item != null) {
                            result.add(item)
                        }
                    }
                    it.invoke(result)
                }
            }
        }

    }

    /**
     * 短剧列表请求回调
     */
    private class TubeListCallback(
        private val callback: Callback2<in List<KsDramaItem>, Unit>?
    ) : KSTubeLoadListener {

        /**
         * Listener for paged requests. The empty list sent on error is also what ends
         * fetchAllPages' recursion.
         */
        override fun onError(code: Int, msg: String) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            callback?.invoke(ArrayList())
        }

        /**
         * Every path calls the callback at most once, which fetchAllPages relies on to avoid
         * forking its recursion.
         */
        override fun onSuccess(tubeResult: KSTubeResult) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
            val tubeList: List<KSTubeChannelData>? = tubeResult.tubeList
            if (tubeList != null) {
                val result = ArrayList<KsDramaItem>()
                for (channel in tubeList) {
                    val item = Converter.toDramaChannel(channel)
                    if (item != null) {
                        result.add(item)
                    }
                }
                callback?.invoke(result)
                return
            }
            // A null tube list is treated like an empty page, which ends paging.
            callback?.invoke(ArrayList())
        }
    }

    /**
     * 创建 tube 页面
     */
    fun createTubePage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        listener: GZKsContentPage.PageListener
    ): GZKsContentPage.KsContentPageResult {
        // Params are fixed after the first call. Later freeEpisodeCount and unlockEpisodeCount
        // values have no effect.
        if (tubeParam == null) {
            tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId(ApiUrlBuilder.userId(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }
        // Same for the scene, so only the first posId passed here counts.
        if (scene == null) {
            scene = KsScene.Builder(posId).build()
        }
        // Unlike obtainTubePage, this loads a fresh tube page on every call and does not store it
        // in tubePage.
        val tubePageInner = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // The interact wrapper receives both the caller's listener and this loader.
        tubePageInner?.setPageInteractListener(PageInteractWrapper(listener, this))
        // The wrapper is returned even when the SDK gave no page, so it may wrap null.
        return TubePageWrapper(tubePageInner)
    }

    /**
     * 创建内容页
     */
    fun createContentPage(
        dramaItem: KsDramaItem?,
        contentListener: GZKsContentPage.ContentListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.KsContentPageResult {
        // Listeners are replaced before any page is loaded, so they change even when no content
        // page results.
        this.contentListener = contentListener
        this.videoListener = videoListener
        this.interactListener = interactListener

        // 从sdk中获取tube页面
        val tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        var contentPage: KsContentPage? = null


        tubePage?.let { tubePage_ ->
            contentPage = tubePage_.loadTubeContentPage(dramaItem?.rawChannel)
        }

        // SDK listeners are attached only to a real page. Otherwise the wrapper below receives
        // null.
        if (contentPage != null) {
            contentPage?.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(contentItem: KsContentPage.ContentItem?) {
                    // Looks the field up through this@DramaKSLoader at event time, so
                    // clearListeners or a later call redirects or silences it.
                    this@DramaKSLoader.contentListener?.onPageEnter(Converter.toDramaContent(contentItem))
                }

                override fun onPageLeave(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPageLeave(Converter.toDramaContent(contentItem))
                }

                override fun onPagePause(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPagePause(Converter.toDramaContent(contentItem))
                }

                override fun onPageResume(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPageResume(Converter.toDramaContent(contentItem))
                }
            })

            contentPage?.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(Converter.toDramaContent(contentItem))
                }

                override fun onVideoPlayError(
                    contentItem: KsContentPage.ContentItem?,
                    p1: Int,
                    p2: Int
                ) {
                    // The two SDK error codes are passed on unchanged.
                    this@DramaKSLoader.videoListener?.onVideoPlayError(Converter.toDramaContent(contentItem), p1, p2)
                }

                override fun onVideoPlayPaused(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(Converter.toDramaContent(contentItem))
                }

                override fun onVideoPlayResume(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(Converter.toDramaContent(contentItem))
                }

                override fun onVideoPlayStart(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(Converter.toDramaContent(contentItem))
                }
            })
        }
        return ContentPageWrapper(contentPage)
    }

    /**
     * 通过广告位的剧场页创建内容页
     */
    fun loadContentPage(
        context: Context,
        posId: Long,
        dramaItem: KsDramaItem?,
        contentListener: GZKsContentPage.ContentListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.KsContentPageResult {
        // Differs from createContentPage by using the cached tube page built from this posId's
        // first call, not createTubePage's scene and params. It also returns a different wrapper
        // type.
        val tubePageInner = obtainTubePage(context, posId)
        this.contentListener = contentListener
        this.videoListener = videoListener
        this.interactListener = interactListener

        var contentPage: KsContentPage? = null

        // A drama without rawChannel passes null to loadTubeContentPage. What comes back then is
        // up to the SDK.
        tubePageInner?.let { page ->
            contentPage = page.loadTubeContentPage(dramaItem?.rawChannel)
        }

        if (contentPage != null) {
            contentPage?.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPageEnter(Converter.toDramaContent(contentItem))
                }

                override fun onPageLeave(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPageLeave(Converter.toDramaContent(contentItem))
                }

                override fun onPagePause(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPagePause(Converter.toDramaContent(contentItem))
                }

                override fun onPageResume(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.contentListener?.onPageResume(Converter.toDramaContent(contentItem))
                }
            })

            contentPage?.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayCompleted(Converter.toDramaContent(contentItem))
                }

                override fun onVideoPlayError(
                    contentItem: KsContentPage.ContentItem?,
                    p1: Int,
                    p2: Int
                ) {
                    this@DramaKSLoader.videoListener?.onVideoPlayError(Converter.toDramaContent(contentItem), p1, p2)
                }

                override fun onVideoPlayPaused(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayPaused(Converter.toDramaContent(contentItem))
                }

                override fun onVideoPlayResume(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayResume(Converter.toDramaContent(contentItem))
                }

                override fun onVideoPlayStart(contentItem: KsContentPage.ContentItem?) {
                    this@DramaKSLoader.videoListener?.onVideoPlayStart(Converter.toDramaContent(contentItem))
                }
            })
        }
        // May wrap null when no content page was produced.
        return TubeContentPageWrapper(contentPage)
    }

    /**
     * Acts on the SDK's current player globally, not on any page this loader created.
     */
    fun resumePlayer() {
        KsAdSDK.resumeCurrentPlayer()
    }

    fun pausePlayer() {
        KsAdSDK.pauseCurrentPlayer()
    }

    /**
     * Named companion, so the nested callbacks call it as Converter.toDramaChannel and
     * Converter.toDramaContent.
     */
    companion object Converter {
        fun toDramaChannel(dramaItem: KSTubeChannelData?): KsDramaItem? {
            if (dramaItem == null) return null
            val item = KsDramaItem()
            item.authorId = dramaItem.authorId
            item.authorName = dramaItem.authorName
            item.tubeId = dramaItem.tubeId
            item.tubeName = dramaItem.tubeName
            item.totalEpisodeCount = dramaItem.totalEpisodeCount
            item.playCount = dramaItem.playCount
            item.coverUrl = dramaItem.coverUrl
            item.isFinished = dramaItem.isFinished
            item.freeEpisodeCount = dramaItem.freeEpisodeCount
            item.unlockEpisodeCount = dramaItem.unlockEpisodeCount
            // Keeps the SDK object so createContentPage and loadContentPage can hand it back to
            // loadTubeContentPage.
            item.rawChannel = dramaItem
            return item
        }

        fun toDramaContent(contentItem: KsContentPage.ContentItem?): KsContentItem? {
            if (contentItem == null) return null
            // An item without tubeData converts to null, so forwarded listeners can receive null
            // even for a non-null SDK item.
            val tubeData = contentItem.tubeData ?: return null
            val item = KsContentItem()
            item.id = contentItem.id
            item.position = contentItem.position
            item.duration = contentItem.videoDuration
            val tube = tubeInfo(tubeData)
            // The per-episode details live in a nested Info rather than on the item itself.
            item.episodeInfo = tube
            // Keeps the original SDK item available to listeners.
            item.sourceItem = contentItem
            return item
        }

        /**
         * Copies field by field with renames: tubeId to dramaId, tubeName to dramaTitle,
         * totalEpisodeCount to totalCount, and isLocked to needUnlock.
         */
        private fun tubeInfo(tubeData: KSTubeData): KsContentItem.Info {
            val tube = KsContentItem.Info()
            tube.authorId = tubeData.authorId
            tube.authorName = tubeData.authorName
            tube.dramaId = tubeData.tubeId
            tube.dramaTitle = tubeData.tubeName
            tube.episodeNumber = tubeData.episodeNumber
            tube.totalCount = tubeData.totalEpisodeCount
            tube.playCount = tubeData.playCount
            tube.coverUrl = tubeData.coverUrl
            tube.isFinished = tubeData.isFinished
            tube.needUnlock = tubeData.isLocked
            tube.freeEpisodeCount = tubeData.freeEpisodeCount
            tube.unlockEpisodeCount = tubeData.unlockEpisodeCount
            return tube
        }
    }

    /**
     * The SDK listeners stay attached to their pages. With these fields null they forward nothing
     * until new listeners are stored.
     */
    fun clearListeners() {
        contentListener = null
        videoListener = null
        interactListener = null
    }
}
