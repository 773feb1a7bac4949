/*
 * Exposes a third-party content SDK to the rest of the app as a routed service and hands nearly
 * every drama, short-video, feed and widget request unchanged to the PangleContentADHelper
 * singleton. Most results reach the caller through the supplied callback rather than a return
 * value; createKsContentPage and createKsFeed are the exceptions and return the helper's page
 * result directly. The two news-tab entry points do more work: they rewrite the caller's channel
 * ids, turn the ContentPosConfig into a ContentConfig, send a report with it, and only then ask
 * the helper for the widget. initContent sets up the helper's content layer and ContentSdkManager
 * together, and only when AppConfigStore reports the SDK as enabled.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.AppConfigStore
import com.syvetor.vipgift.StringDecoder
import com.hh.pangle.center.PangleContentADHelper
import com.telmeno.core.contentsdk.base.ContentOptions
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.content.ContentSdkManager

import unnamed.TwoArgCallback
import unnamed.ContentPosConfig
import unnamed.ReportHelper
import unnamed.Callback2
import unnamed.DramaInfo
import unnamed.DrawWidgetListener
import unnamed.DrawFragmentConfig
import unnamed.GzdpDramaListener
import unnamed.ContentConstants

@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService : IThirdGGSdkService , IThirdGGSdkService.NewsService, IThirdGGSdkService.DrawService,
    IThirdGGSdkService.DramaKSService, IThirdGGSdkService.DramaService {
    /**
     * Copies the position id, name, channel ids and session id from the caller's config into a new
     * ContentConfig. With a null config these fields all stay null because of the safe calls,
     * while prdId is always ContentConstants.PRD_ID.
     */
    private fun buildContentConfig(config: ContentPosConfig?): ContentConfig {
        val contentConfig = ContentConfig()
        contentConfig.contentPosId = config?.contentPosId
        contentConfig.contentPosName = config?.contentPosName
        contentConfig.prdId =ContentConstants.PRD_ID
        contentConfig.channelIds = config?.channelIds
        contentConfig.setSessionId(config?.sessionId)
        return contentConfig
    }

    /**
     * Forwards the episode bounds and optional callback unchanged; any checks on the range are
     * left to the helper.
     */
    override fun requestKsDramaRange(
        context: Context,
        firstEpisode: Long,
        lastEpisode: Long,
        callback: Callback2<in KsDramaItem?, Unit>?
    ) {
        PangleContentADHelper.instance().requestKsDramaRange(context,firstEpisode,lastEpisode,callback)
    }

    override fun destroyKs() {
        PangleContentADHelper.instance().destroyKs()
    }

    override fun resumeKs() {
        PangleContentADHelper.instance().resumeKs()
    }

    override fun warmUp(context: Context?, fromScene: Long) {

    }

    override fun requestKsDramas(
        context: Context,
        startEpisode: Long,
        callback: Callback2<in List<KsDramaItem>, Unit>?
    ) {
        PangleContentADHelper.instance().requestKsDramas(context,startEpisode,callback)
    }

    /**
     * Reads the setting directly from DPUpdate on each call; this class keeps no copy, so a value
     * written by setPersonalRec is not cached here.
     */
    override fun getPersonRec(): Boolean {
        return DPUpdate.getPersonRec()
    }

    override fun initContent(context: Context?) {
        // Both conditions must hold. With the SDK disabled or a null context, neither the helper
        // nor ContentSdkManager is initialized, and the caller gets no signal of this.
        if (AppConfigStore.getInstance().isSdkEnabled() && context != null) {
            PangleContentADHelper.instance().initPangleContent(context)
            // 初始化内容SDK
            val contentOptions = ContentOptions.newBuilder().setEnabled(DebugUtils.isDebug()).build()
            // Uses the application from AppContextHolder rather than the context passed in.
            ContentSdkManager.init(AppContextHolder.getApplication(), contentOptions)
        }
    }

    override fun requestKsDramasByIds(
        context: Context,
        startEpisode: Long,
        ids: List<Long>,
        callback: Callback2<in List<KsDramaItem>, Unit>?
    ) {
        PangleContentADHelper.instance().requestKsDramasByIds(context,startEpisode,ids,callback)
    }

    /**
     * Unlike the request methods, this returns the helper's page result to the caller
     * synchronously.
     */
    override fun createKsContentPage(
        context: Context?,
        dramaId: Long,
        episodeIndex: Int,
        episodeLimit: Int,
        config: GZKsContentPage.PageListener
    ): GZKsContentPage.KsContentPageResult {
        return PangleContentADHelper.instance().createKsContentPage(context,dramaId,episodeIndex,episodeLimit,config)
    }

    override fun getSdkName(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override fun requestDramaById(
        context: Context,
        id: Long,
        callback: Callback2<in DramaInfo?, Unit>
    ) {
        PangleContentADHelper.instance().requestDramaById(context,id,callback)
    }

    override fun getSdkKey(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override fun openNewsOneTab(
        context: Context?,
        sceneTag: String?,
        config: ContentPosConfig?,
        callback: Callback2<Fragment, Unit>?
    ) {
        // A missing context, sceneTag or callback ends the call early without invoking the
        // callback, so the caller receives neither a fragment nor an error.
        if (context == null || sceneTag == null || callback == null) {
            return
        }
        // Changes the caller's own config, replacing its channel ids with a one-element list
        // holding sceneTag; for example, sceneTag "x" gives ["x"]. A null config skips this step,
        // and the ContentConfig then carries null channel ids.
        config?.channelIds = arrayListOf(sceneTag)
        val contentConfig = buildContentConfig(config)
        // The report is sent before the widget is requested, so it goes out whether or not
        // building succeeds.
        ReportHelper.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(contentConfig).report()
        PangleContentADHelper.instance().buildNewsOneTabWidget(context, sceneTag, contentConfig, callback)
    }

    override fun requestAllDramas(
        context: Context,
        callback: Callback2<in List<DramaInfo>, Unit>
    ) {
        PangleContentADHelper.instance().requestAllDramas(context,callback)
    }

    override fun pauseKs() {
        PangleContentADHelper.instance().pauseKs()
    }

    override fun openNewsTabs(
        context: Context?,
        config: ContentPosConfig?,
        callback: Callback2<Fragment, Unit>?
    ) {
        // Unlike openNewsOneTab, there is no scene tag to check here.
        if (context == null || callback == null) {
            return
        }
        // Clears the caller's channel ids to an empty list, overwriting any ids it had set.
        config?.channelIds = arrayListOf()
        val contentConfig = buildContentConfig(config)
        ReportHelper.create(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContent(contentConfig).report()
        PangleContentADHelper.instance().buildNewsTabsWidget(context, contentConfig, callback)
    }

    /**
     * Every argument may be null and is passed to the helper as is; the page result is returned
     * directly.
     */
    override fun createKsFeed(
        ksItem: KsDramaItem?,
        flowInfoConfig: GZKsContentPage.ContentListener?,
        config: GZKsContentPage.VideoListener?,
        listener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.KsContentPageResult {
        return PangleContentADHelper.instance().createKsFeed(ksItem,flowInfoConfig,config,listener)
    }

    override fun init(context: Context?) {

    }

    override fun requestDramas(
        context: Context,
        ids: List<Long>,
        callback: Callback2<in List<DramaInfo>, Unit>
    ) {
        PangleContentADHelper.instance().requestDramas(context,ids,callback)
    }

    override fun getVersionCode(): Int {
        return 2020000
    }

    override fun buildDrawFragment(
        fragment: Fragment,
        showShortDramaTabs: Boolean,
        placeType: Int
    ) {
        // The config is built from the fragment and committed immediately; this service keeps no
        // reference to it.
        val drawConfig= DrawFragmentConfig.create(fragment,showShortDramaTabs,placeType)
        drawConfig.commit()
    }

    override fun registerComponent() {
        // Registers under COMPONENT_ID using the manager's own registry as the first argument.
        ComponentManager.instance().register(ComponentManager.instance().registry(), COMPONENT_ID)
    }

    override fun requestAllDramaPage(
        context: Context,
        page: Int,
        pageSize: Int,
        callback: Callback2<in List<DramaInfo>, Unit>
    ) {
        PangleContentADHelper.instance().requestAllDramaPage(context,page,pageSize,callback)
    }

    override fun requestKsDramaPage(
        context: Context,
        startEpisode: Long,
        page: Int,
        pageSize: Int,
        callback: Callback2<in List<KsDramaItem>, Unit>
    ) {
        PangleContentADHelper.instance().requestKsDramaPage(context,startEpisode,page,pageSize,callback)
    }

    override fun buildDrawWidget(
        context: Context?,
        showShortDramaTabs: Boolean,
        placeType: Int,
        config: DrawWidgetListener,
        callback: TwoArgCallback<in Fragment, in DrawWidgetListener.Controller, Unit>?
    ) {
        // Only context and callback are checked for null, because config is declared non-null by
        // the signature.
        if (context == null || callback == null) {
            return
        }
        PangleContentADHelper.instance().buildDrawWidget(context, showShortDramaTabs, placeType, config, callback)
    }

    override fun createDramaDetail(
        context: Context,
        dramaInfo: DramaInfo,
        prdId: Int,
        placeType: Int,
        timerFinishRunnable: View.OnClickListener?,
        extraConfig: GzdpDramaListener?,
        callback: Callback2<in DramaDetailWidget, Unit>
    ) {
        PangleContentADHelper.instance().createDramaDetail(context,dramaInfo,prdId,placeType,timerFinishRunnable,extraConfig,callback)
    }

    /**
     * Writes straight to DPUpdate, which getPersonRec reads back.
     */
    override fun setPersonalRec(personalRec: Boolean) {
        DPUpdate.setPersonalRec(personalRec)
    }

    companion object {
        /**
         * The identifier that registerComponent passes to ComponentManager.
         */
        private const val COMPONENT_ID = 1000006
    }
}
