/*
 * Wraps the DPSdk content SDK in a process-wide singleton that hands out drama lists, drama detail
 * views, news tabs and draw feeds once that SDK has started, while the Ks calls go straight to
 * their own loader. Every dramaLoader, newsLoader and drawLoader request passes through
 * initIfAllowed. That gate runs the request at once when sdkStarted is set, starts the SDK through
 * startSdk when ads are enabled, and otherwise asks the ad provider to set up content first. When
 * the gate reports failure, the method reschedules itself through AsyncTaskRunner 200 ms later
 * with the same arguments, so callBack is never invoked from the failure path. sdkStarted,
 * initInProgress and firstInit are the shared state tying these calls together.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.AppConfigStore
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.vipgift.StringDecoder
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.hh.pangle.loader.DrawLoader
import com.hh.pangle.loader.NewsLoader
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform
import unnamed.AsyncTaskRunner
import unnamed.ContentActivityTracker
import unnamed.Callback2
import unnamed.DrawWidgetListener
import unnamed.GzdpDramaListener
import unnamed.DramaInfo
import unnamed.TwoArgCallback

/**
 * Only one instance exists per process, because the constructor is private and the companion hands
 * out a lazily built object, so the flags and loaders below are shared by every caller.
 */
class PangleContentADHelper private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy makes concurrent first calls to instance() build a single helper.
         */
        private val instance: PangleContentADHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PangleContentADHelper() }

        fun instance(): PangleContentADHelper = instance
    }

    /**
     * Written only by the DPSdk.start callback, which also sets it back to false on a failed
     * start; once true, initIfAllowed runs requests immediately without touching the SDK again.
     */
    private var sdkStarted = false // 内容SDK是否已启动
    /**
     * Set before DPSdk.init and cleared when the start callback fires or an exception is caught;
     * while set, further startSdk calls fail straight away, so gated callers fall into their 200
     * ms retry instead of starting a second init.
     */
    private var initInProgress = false
    /**
     * Each loader is created once with the helper and reused for every request, so any state a
     * loader holds is shared across all calls of its kind.
     */
    private var newsLoader = NewsLoader()
    private var drawLoader = DrawLoader()
    private var dramaLoader = DramaLoader()
    private var dramaKsLoader = DramaKSLoader()
    /**
     * Guards the one-time registration of ContentActivityTracker; it becomes false on the first
     * startSdk that gets past DPSdk.start, even if the SDK later reports failure.
     */
    private var firstInit = true

    /**
     * 接入内容SDK
     */
    fun initPangleContent(context: Context) {
        // The ad provider receives a callback that starts the SDK with no success or failure
        // hooks, so this entry point fires and forgets; request methods learn the result only by
        // finding sdkStarted set on a later retry.
        ComponentManager.instance.adProvider.initContentSdk(
            context
        ) { startSdk(context, null, null) }
    }

    /**
     * 初始化并启动内容SDK
     */
    private fun startSdk(context: Context, onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        // A start already under way counts as failure here; for initIfAllowed callers this means a
        // retry 200 ms later, by which time the pending start may have set sdkStarted.
        if (initInProgress) {
            onFailure?.invoke()
            return
        }
        try {
            initInProgress = true
            val dpConfig = DPSdkConfig.Builder()
                .debug(DebugUtils.isDebug()) // 开关日志输出
            StringDecoder.decode(
                byteArrayOf(-56, -86, -125, -46, -83, -81, 111, -42, -99, -103, -55, -119, -80, -45, -89, -119, 99, 117, 122),
                byteArrayOf()
            )
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 按隐私授权和dramaProvider开关选择初始化配置
            val configName = if (AppConfigStore.getInstance().isPrivacyAllowed) {
                if (AppConfigStore.getInstance().isSdkEnabled()) {
                    StringDecoder.decode(
                        byteArrayOf(73, 65, 102, 70, 85, 91, 111, 66, 84, 65, 89, 88, 87, 82, 110, 0, 30, 91, 66, 90, 67),
                        byteArrayOf()
                    )
                } else {
                    StringDecoder.decode(
                        byteArrayOf(73, 65, 102, 70, 85, 91, 111, 66, 84, 65, 89, 88, 87, 82, 31, 90, 67, 94, 95),
                        byteArrayOf()
                    )
                }
            } else {
                StringDecoder.decode(
                    byteArrayOf(73, 65, 102, 70, 85, 91, 111, 66, 84, 65, 89, 88, 87, 82, 110, 0, 30, 91, 66, 90, 67),
                    byteArrayOf()
                )
            }
            StringDecoder.decode(
                byteArrayOf(-56, -86, -125, -46, -83, -81, 111, -42, -99, -103, -55, -119, -80, -45, -89, -119, 99, 117, 122),
                byteArrayOf()
            )
            val startLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configName
            // init receives the application context, so what is handed to the SDK is not tied to
            // the caller's Activity; start follows init, and because its callback may run later,
            // sdkStarted need not be set when this method returns.
            DPSdk.init(context.applicationContext, configName, dpConfig.build())
            // The callback records the outcome, routes to exactly one of the two hooks and only
            // then clears initInProgress, so a hook that calls startSdk again would still see the
            // flag set and fail.
            DPSdk.start { success, _ ->
                sdkStarted = success
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (sdkStarted) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onSuccess?.invoke()
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    onFailure?.invoke()
                }
                initInProgress = false
            }
            //activity栈管理
            if (firstInit) {
                firstInit = false
                AppContextHolder.getApplication()
                    .registerActivityLifecycleCallbacks(ContentActivityTracker())
            }
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val errorLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message
            initInProgress = false
            onFailure?.invoke()
        }
    }

    /**
     * SDK已启动则直接执行，否则按广告开关启动SDK或重新接入
     */
    private fun initIfAllowed(context: Context, onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Already started runs onSuccess synchronously; ads enabled starts the SDK and waits for
        // its callback; otherwise setup goes to initPangleContent and onFailure runs at once. With
        // ads disabled, a first requestDramas call triggers initPangleContent and retries after
        // 200 ms; once the provider's callback has started the SDK, a retry finds sdkStarted true
        // and loads.
        if (sdkStarted) {
            onSuccess()
        } else if (ComponentManager.instance.adProvider.isAdEnabled) {
            startSdk(context, onSuccess, onFailure)
        } else {
            initPangleContent(context)
            onFailure()
        }
    }

    /**
     * 加载快手的短剧详情页面
     */
    fun createKsDetailPage(
        context: Context,
        bid: Long,
        ksDramaItem: KsDramaItem?,
        contentListener: GZKsContentPage.ContentListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.KsContentPageResult =
        dramaKsLoader.loadContentPage(
            context,
            bid,
            ksDramaItem,
            contentListener,
            videoListener,
            interactListener
        )

    /**
     * 加载快手的专辑详情列表
     */
    fun createKsContentPage(
        context: Context?,
        tubeId: Long,
        tubeSet: Int,
        total: Int,
        pageListener: GZKsContentPage.PageListener
    ): GZKsContentPage.KsContentPageResult =
        dramaKsLoader.createTubePage(context, tubeId, tubeSet, total, pageListener)

    /**
     * 加载快手的推荐列表
     */
    fun createKsFeed(
        ksDramaItem: KsDramaItem?,
        contentListener: GZKsContentPage.ContentListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.KsContentPageResult =
        dramaKsLoader.createContentPage(
            ksDramaItem,
            contentListener,
            videoListener,
            interactListener
        )

    /**
     * Pause, resume and destroy act on the one dramaKsLoader shared by every Ks page built here.
     */
    fun pauseKs() {
        dramaKsLoader.pausePlayer()
    }

    fun resumeKs() {
        dramaKsLoader.resumePlayer()
    }

    fun destroyKs() {
        // Only clearListeners is called; the loader object itself is kept and reused for the next
        // Ks page.
        dramaKsLoader.clearListeners()
    }

    /**
     * 请求专辑列表
     */
    fun requestDramas(
        context: Context,
        dramaIds: List<Long>,
        callBack: Callback2<in List<DramaInfo>, Unit>
    ) {
        // The bound callBack::invoke adapts the Callback2 to the loader's function parameter; on
        // failure the whole call, including initIfAllowed, repeats after 200 ms with the same ids,
        // with no limit on attempts.
        initIfAllowed(context, { dramaLoader.requestDramas(dramaIds, callBack::invoke) })
        { AsyncTaskRunner.postDelayed({ requestDramas(context, dramaIds, callBack) }, 200) }
    }

    /**
     * 请求专辑列表
     */
    fun requestKsDramaPage(context: Context, tubeId: Long, tubeSet: Int, total: Int, callBack: Callback2<in List<KsDramaItem>, Unit>?) {
        // Like every Ks request here, this skips initIfAllowed and has no retry; a null callBack
        // is passed on unchanged.
        dramaKsLoader.requestTubeList(context, tubeId, tubeSet, total, callBack)
    }

    /**
     * 请求剧集
     */
    fun requestKsDramas(
        context: Context,
        tubeId: Long,
        callBack: Callback2<in List<KsDramaItem>, Unit>?
    ) {
        dramaKsLoader.requestDramaList(context, tubeId, callBack)
    }

    /**
     * 请求多个专辑
     */
    fun requestKsDramasByIds(
        context: Context,
        tubeId: Long,
        idsList: List<Long>,
        callBack: Callback2<in List<KsDramaItem>, Unit>?
    ) {
        dramaKsLoader.requestDramasByIds(context, tubeId, idsList, callBack)
    }

    /**
     * 请求专辑剧集
     */
    fun requestDramaById(
        context: Context,
        dramaId: Long,
        callBack: Callback2<in DramaInfo?, Unit>
    ) {
        // Same gate-and-retry shape as requestDramas; the callback may receive null, as its type
        // allows.
        initIfAllowed(context, {
            dramaLoader.requestDrama2(
                dramaId, callBack::invoke
            )
        }) {
            AsyncTaskRunner.postDelayed({
                requestDramaById(
                    context,
                    dramaId,
                    callBack
                )
            }, 200)
        }
    }
    /**
     * Not gated on the SDK having started; beginSet and endSet go to the loader in that order.
     */
    fun requestKsDramaRange(context: Context, beginSet: Long, endSet: Long, callBack: Callback2<in KsDramaItem?, Unit>?) {
        dramaKsLoader.requestKSDrama(context,  beginSet,endSet, callBack)
    }

    /**
     * 请求所有专辑
     */
    fun requestAllDramas(
        context: Context,
        callBack: Callback2<in List<DramaInfo>, Unit>
    ) {
        // Each retry calls requestAllDramaFromStart afresh instead of continuing a previous
        // attempt.
        initIfAllowed(context, { dramaLoader.requestAllDramaFromStart(callBack::invoke) })
        { AsyncTaskRunner.postDelayed({ requestAllDramas(context, callBack) }, 200) }
    }

    /**
     * 获取一页剧集
     */
    fun requestAllDramaPage(
        context: Context,
        page: Int,
        count: Int,
        callBack: Callback2<in List<DramaInfo>, Unit>
    ) {
        // page and count are captured unchanged by each retry, so a retried call asks for the same
        // page.
        initIfAllowed(context, {
            dramaLoader.requestAllDrama2(
                page,
                count,
                callBack::invoke
            )
        })
        { AsyncTaskRunner.postDelayed({ requestAllDramaPage(context, page, count, callBack) }, 200) }
    }

    /**
     * 新闻Fragment
     */
    fun buildNewsTabsWidget(
        context: Context,
        contentConfig: ContentConfig,
        callBack: Callback2<Fragment, Unit>
    ) {
        // Mutates the caller's contentConfig in place: platform, type and style are overwritten
        // before any attempt and written again on each retry, so values the caller put in those
        // fields are replaced.
        contentConfig.apply {
            platform = ContentConfigPlatform.CSJ_INFO.getPlatform()
            type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        initIfAllowed(
            context,
            { callBack(newsLoader.createNewsTabs2(contentConfig)) }
        ) {
            AsyncTaskRunner.postDelayed(
                {
                    buildNewsTabsWidget(
                        context,
                        contentConfig,
                        callBack
                    )
                }, 200
            )
        }
    }

    /**
     * 单一tab新闻Fragment
     */
    fun buildNewsOneTabWidget(
        context: Context,
        channelCategory: String,
        contentConfig: ContentConfig,
        callBack: Callback2<Fragment, Unit>
    ) {
        // Same overwrite as in buildNewsTabsWidget; channelCategory goes beside the config rather
        // than into it.
        contentConfig.apply {
            platform = ContentConfigPlatform.CSJ_INFO.getPlatform()
            type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            style = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        initIfAllowed(
            context, { callBack(newsLoader.createNewsOneTab2(channelCategory, contentConfig)) }
        ) {
            AsyncTaskRunner.postDelayed(
                {
                    buildNewsOneTabWidget(
                        context,
                        channelCategory,
                        contentConfig,
                        callBack
                    )
                }, 200
            )
        }
    }

    /**
     * 信息流Draw Fragment
     */
    fun buildDrawWidget(
        context: Context,
        enableRefresh: Boolean = true,
        progressBarStyle: Int,
        quizDrawWidgetHandler: DrawWidgetListener,
        callBack: TwoArgCallback<in Fragment, in DrawWidgetListener.Controller, Unit>
    ) {
        // Runs only after the SDK has started, and loadDraw is called once per successful attempt.
        initIfAllowed(context, {
            val drawController: DrawLoader.DrawController =
                drawLoader.loadDraw(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
            val drawWidgetController = DrawWidgetController(drawController)
            // This empty Fragment is used whenever the controller's fragment is null, so callBack
            // always receives a non-null Fragment alongside the controller wrapper.
            val emptyFragment = Fragment()
            callBack(
                drawController.fragment ?: emptyFragment,
                drawWidgetController
            )
        }) {
            AsyncTaskRunner.postDelayed(
                {
                    buildDrawWidget(
                        context,
                        enableRefresh,
                        progressBarStyle,
                        quizDrawWidgetHandler,
                        callBack
                    )
                }, 200
            )
        }
    }

    /**
     * 创建短剧详情视图
     */
    fun createDramaDetail(
        context: Context,
        gzdpDrama: DramaInfo,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        closeOnClickListener: View.OnClickListener?,
        igzdpDramaListener: GzdpDramaListener?,
        callBack: Callback2<in DramaDetailWidget, Unit>
    ) {
        // The detail view is built and delivered inside the success hook, so it exists only once
        // the SDK is running; on failure the scheduled retry holds every argument, both listeners
        // included.
        initIfAllowed(context, {
            val dramaDetailView =
                dramaLoader.createDramaDetailView(
                    gzdpDrama,
                    bottomOffset,
                    scriptTipsTopMargin,
                    closeOnClickListener,
                    igzdpDramaListener
                )
            callBack(dramaDetailView)
        }) {
            AsyncTaskRunner.postDelayed(
                {
                    createDramaDetail(
                        context,
                        gzdpDrama,
                        bottomOffset,
                        scriptTipsTopMargin,
                        closeOnClickListener,
                        igzdpDramaListener,
                        callBack
                    )
                },
                200
            )
        }
    }
}
