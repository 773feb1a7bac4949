/*
 * Presenter for the drama player screen: it runs four reward-ad controllers and passes results
 * from DataCenter on to the view. The controllers form two pairs, and a stored counter picks one
 * controller from each pair. The high pair serves episode unlocks. The low pair serves
 * red-envelope and generic reward ads. In the unlock flow, showAdForEpisode loads and shows an ad,
 * and closing that ad calls addMovieTicket, which reports success or error to the view. Every view
 * call uses a safe call, so callbacks that arrive after destroy are dropped.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.store.AdLoadListener
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean
import com.syvetor.drama.a.AdController
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import unnamed.AppPreferences
import unnamed.BasePresenter

class DramaPlayPresenter(var view: DramaPlayView?) : BasePresenter {

    /**
     * The four controllers are built once in init and are never reassigned in this class.
     */
    private var adTier1: AdController?
    private var adTier2: AdController?
    private var adTier3: AdController?
    private var adTier4: AdController?
    private var lastTrackId: String = ""
    /**
     * Same guard as lastTrackId, but for preloadLowTierAd only.
     */
    private var lastLowTierTrackId: String = ""
    /**
     * Each controller takes the view's activity at construction time, so a presenter built with a
     * null view holds controllers with a null activity.
     */
    init {
        val loadRequestBeanTier1 = LoadRequestBean()
        loadRequestBeanTier1.activity = view?.getActivity()
        loadRequestBeanTier1.positionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adTier1 = AdController(loadRequestBeanTier1)

        val loadRequestBeanTier2 = LoadRequestBean()
        loadRequestBeanTier2.activity = view?.getActivity()
        loadRequestBeanTier2.positionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adTier2 = AdController(loadRequestBeanTier2)

        val loadRequestBeanTier3 = LoadRequestBean()
        loadRequestBeanTier3.activity = view?.getActivity()
        loadRequestBeanTier3.positionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adTier3 = AdController(loadRequestBeanTier3)

        val loadRequestBeanTier4= LoadRequestBean()
        loadRequestBeanTier4.activity = view?.getActivity()
        loadRequestBeanTier4.positionId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adTier4 = AdController(loadRequestBeanTier4)
    }

    override fun pause() {

    }

    override fun resume() {

    }

    /**
     * Clearing the view turns every later view?. call in pending callbacks into a no-op.
     */
    override fun destroy() {
        view = null
    }

    /**
     * Progress is queried only while the red-envelope lock is false; a progress red packet takes
     * precedence over a radar one, and when both are null nothing is shown.
     */
    fun queryEarnProgressRedEnvelope(){
        DataCenter.instance.checkRedEnvelopeLock { lock->
            if(!lock) {
                DataCenter.instance.queryEarnProgress {
                    if(it != null) {
                        val progressRedpack = it.progressRedpack
                        val radarRedpack = it.radarRedpack
                        if (progressRedpack != null) { //进度条红包
                            view?.applyProgressRedpackBean(progressRedpack)
                        } else if (radarRedpack != null) {//雷达红包
                            view?.applyRadarRedpackBean(radarRedpack)
                        }
                    }
                }
            }
        }
    }
    /**
     * The callback gets the loaded controller so the caller can show it, or null on failure; if no
     * low-tier controller is selected, the callback never fires.
     */
    fun withRewardAd(callback : (AdController?) -> Unit){
        val adController = selectLowTierAd()
        adController?.setListener(object : AdLoadListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                //加载成功，显示广告
                callback.invoke(adController)
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                callback.invoke(null)
            }
        })
        //请求广告数据
        adController?.requestAd()
    }
    /**
     * The user-mode result is ignored; the call only delays the view notification until DataCenter
     * answers.
     */
    fun requestUserMovieTicket(episode: DramaItem.Episode, balanceBean: MovieTicketBalanceBean?){
        DataCenter.instance.getUserMode {
            view?.canUserMovieTicket(episode, balanceBean)
        }
    }
    /**
     * showCallback runs before the ad is shown; the play-url result goes to errorCallback only
     * after the ad closes and only while a view is still attached.
     */
    fun watchRedEnvelopeAd(dramaId: Int, episode: Int,showCallback: () -> Unit, errorCallback: (String?) -> Unit){
        val adController = selectLowTierAd()
        adController?.setListener(object : AdLoadListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                //加载成功，显示广告
                showCallback()
                adController?.showAdWithTip(view?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onAdClosed() {
                super.onAdClosed()
                DataCenter.instance.requestPlayUrl(dramaId,episode,1) { result ->
                    if (view != null) {
                        errorCallback(result)
                    }
                }
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                view?.apply {
                    errorCallback(null)
                }

            }

            override fun onAdShown() {
                super.onAdShown()
                // Showing one low-tier ad triggers the preload of the next one.
                preloadLowTierAd()
            }
        })
        //请求广告数据
        adController?.requestAd()
    }
    /**
     * Failures are swallowed; on success the view gets a new balance bean whose drama is the one
     * passed in, together with the unchanged todayWatchCount.
     */
    fun addMovieTicketByOver(dramaInfo: DramaItem, timestamp: Long, todayWatchCount: Int, shareTitle: String, shareDesc: String, bonusTtl: Int){
        DataCenter.instance.requestDramaList(dramaInfo,timestamp,todayWatchCount,3,shareTitle,shareDesc, bonusTtl,{ _ ->
            // the report answers with the episode position only: the over award is handed on as a fresh balance of this drama
            val addMovieTicketBalanceBean = MovieTicketBalanceBean()
            addMovieTicketBalanceBean.drama = dramaInfo
            view?.addMovieTicketByOverSuccess(addMovieTicketBalanceBean, todayWatchCount)
        },{

        })
    }
    /**
     * unLockCurrent is both the requested index and the lookup key for the episode, while current
     * is only passed through; e.g. current 4 and unLockCurrent 5 give the view position 4 and the
     * episode at index 5. A drama without episodes sends a count of 0.
     */
    fun addMovieTicket(dramaItem: DramaItem, current: Int, unLockCurrent: Int){
        DataCenter.instance.requestAddMovieTicket(dramaItem, unLockCurrent, dramaItem.episodes?.size?:0,{
            it.drama = dramaItem
            val episode = dramaItem.getEpisodeByIndex(unLockCurrent)
            view?.addMovieTicketSuccess(it, current, episode )
        },{
            val episode = dramaItem.getEpisodeByIndex(unLockCurrent)
            view?.addMovieTicketError(it, current, episode)
        })
    }
    /**
     * The view is notified before the guide-group check runs, so guidePop is set on the same bean
     * afterwards and the view sees it only if it reads the bean later.
     */
    fun receiveAward(dramaItem: DramaItem, episodeIndex: Int){
        DataCenter.instance.requestWithdrawal(dramaItem,{ addMovieTicketBalanceBean ->
            addMovieTicketBalanceBean.dramaItem = dramaItem
            view?.receiveAward1Success(episodeIndex,addMovieTicketBalanceBean)
            UserUtil.checkWithdrawGuideGroup {
                if(it == true){
                    addMovieTicketBalanceBean.guidePop = true
                }
            }
        },{

        })
    }

    /**
     * Returns the low-tier controller's track id only while that controller holds a loaded ad;
     * otherwise it returns null.
     */
    fun currentTrackId(): String? {
        val adController = selectLowTierAd()
        adController?.let {
            if (it.getAdData().getAd() != null) {
                return it.getAdData().getTrackId().toString()
            }
        }
        return null
    }

    /**
     * A counter of 0 to 2 selects adTier1, and 3 or more selects adTier2.
     */
    private fun selectHighTierAd(): AdController? {
        val count = AppPreferences.getCounter(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (count >= 3L) adTier2 else adTier1
    }

    /**
     * A counter of 0 selects adTier3, and any value of 1 or more selects adTier4.
     */
    private fun selectLowTierAd(): AdController? {
        val count = AppPreferences.getCounter(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (count >= 1L) adTier4 else adTier3
    }

    /**
     * A fresh controller is built for the selected position id and allowed to show on its own;
     * once the counter moves the choice to another tier, the id changes and the guard lets the new
     * preload through.
     */
    fun preloadHighTierAd() {
        val adController = selectHighTierAd()
        adController?.let {
            val trackId = it.getAdInfo().getPositionId()
            if (trackId != null) {
                if (lastTrackId == trackId) return
                val loadRequestBean = LoadRequestBean()
                loadRequestBean.activity = view?.getActivity()
                loadRequestBean.positionId = trackId
                AdController(loadRequestBean).showAdWhenAllowed()
                // Recorded only after the request starts, so a null position id leaves the guard
                // unchanged.
                lastTrackId = trackId
            }
        }
    }

    fun preloadLowTierAd() {
        val adController = selectLowTierAd()
        adController?.let {
            val trackId = it.getAdInfo().getPositionId()
            if (trackId != null) {
                if (lastLowTierTrackId == trackId) return
                val loadRequestBean = LoadRequestBean()
                loadRequestBean.activity = view?.getActivity()
                loadRequestBean.positionId = trackId
                AdController(loadRequestBean).showAdWhenAllowed()
                lastLowTierTrackId = trackId
            }
        }
    }

    /**
     * callback reports whether an ad loaded; the ticket is requested only after the ad closes, not
     * when it is shown.
     */
    fun showAdForEpisode(dramaItem: DramaItem, episodeIndex: Int, episode: DramaItem.Episode, callback: (Boolean) -> Unit) {
        val adController = selectHighTierAd()
        adController?.setListener(object : AdLoadListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                callback.invoke(true)
                adController?.showAdWithTip(view?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // The list position is passed as current, and the episode's own index is used for
                // the unlock.
                addMovieTicket(dramaItem, episodeIndex, episode.episodeIndex.toInt())
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                callback.invoke(false)
                // On failure the view also receives an error for the same episode, in addition to
                // callback(false).
                view?.addMovieTicketError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), episodeIndex, episode)
            }

            override fun onAdShown() {
                super.onAdShown()
                preloadHighTierAd()
            }
        })
        adController?.requestAd()
    }

}
