/*
 * Runs several ad loaders side by side for one request and reports on them through that request's
 * listener. Each loader's progress is kept in a shared map keyed by the request object. When every
 * entry has left the loading state, the loaded ad with the highest weighted price is chosen. The
 * expected order is: loadItems starts the loaders, loadBest shows the winner after onAdLoaded has
 * arrived, and removeRequest drops the entries. All access goes through a single lazily created
 * instance.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.store.AdLoadListener
import com.syvetor.basis.componentprovider.syh.bean.ErrorInfo2
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AsyncTaskRunner

/**
 * The constructor is private, so the only instance is the one created lazily in the companion
 * object.
 */
class ACompareLoadCenter private constructor() {
    /**
     * CompareRequest does not override equals or hashCode, so each request object is its own key.
     * Two requests with the same prices still get separate lists.
     */
    private val itemsByRequest = ConcurrentHashMap<CompareRequest, CopyOnWriteArrayList<CompareItem>>()

    /**
     * One entry per position id in a request. It tracks that position's loader, its load state and
     * the weight applied to its price.
     */
    private open class CompareItem {
        // 广告加载状态
        // 默认为初始化 1:加载中，2:加载成功，3:加载失败
        var state: Int = 0
        // 广告加载器
        var loader: AdController? = null
        // Holds the position id, which is the key of the request's prices map.
        var name: String? = null
        // 广告权重，默认为1
        var weight: Double = 1.0
    }
    /**
     * Input to loadItems. Each prices entry maps a position id to a weight, not to a price. The
     * price itself comes from the loaded ad data.
     */
    open class CompareRequest {
        var activity: Activity? = null
        var prices: Map<String, Double>? = null
        /**
         * Receives the combined outcome and every forwarded ad event for all loaders of this
         * request.
         */
        var listener: AdLoadListener? = null
    }

    /**
     * Used when the prices map is empty, so no loader is started.
     */
    private fun notifyEmpty(req: CompareRequest) {
        val listener = req.listener
        listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Used by loadBest when there is nothing to show. It reports an error with code -1 through
     * onAdError instead of onAdFailed.
     */
    private fun notifyFailed(req: CompareRequest) {
        val listener = req.listener
        listener?.onAdError(ErrorInfo2(-1, StringDecoder.decode(byteArrayOf(), byteArrayOf())))
    }

    private fun notifyCancelled(req: CompareRequest) {
        val listener = req.listener
        listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Reports that at least one loaded ad is available. No ad data is passed, so the listener is
     * expected to call loadBest next.
     */
    private fun notifyFinished(req: CompareRequest) {
        val listener = req.listener
        listener?.onAdLoaded()
    }

    /**
     * Called from each loader's onAdLoaded and onAdFailed. Success is decided by whether the ad
     * data has a non-empty adId, not by which callback fired.
     */
    private fun handleResult(s: String, req: CompareRequest, ad: AdController) {
        // A request removed with removeRequest, or never registered, is ignored. No late callback
        // can revive it.
        if (!itemsByRequest.containsKey(req)) return

        val list = itemsByRequest[req]

        val data = ad.adData
        val isSuccess: Boolean
        if (!TextUtils.isEmpty(data.adId)) {
            val item = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data.price + ""
            isSuccess = true
        } else {
            val item = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s + ""
            isSuccess = false
        }
        if (list != null) {
            var allFinished = true
            // A single pass does two jobs: it marks the matching loader as 2 or 3, and it checks
            // whether any other entry is still in state 1. The matching entry itself is never
            // counted as pending.
            for (one in list) {
                if (ad == one.loader) {
                    if (isSuccess) {
                        one.state = 2 // 加载成功
                    } else {
                        one.state = 3 // 加载失败
                    }
                } else {
                    if (one.state == 1) {
                        // 还有未加载完成的广告
                        allFinished = false
                    }
                }
            }

            // Runs once for the last loader to finish. For example, with three entries, the first
            // two results find another entry still at 1, and only the third triggers the decision.
            if (allFinished) {
                val prices = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + req.prices + ""
                // 挑选计算分出最终胜利者
                val winner = findBestItem(req)
                if (winner != null) {
                    // 能够挑选出出价最高的
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Callbacks are handed to AsyncTaskRunner instead of being called inline from
                    // inside the loader callback.
                    AsyncTaskRunner.execute{ notifyFinished(req) }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Every loader failed or returned no adId, so the listener gets onAdFailed.
                    AsyncTaskRunner.execute{ notifyCancelled(req) }
                }
            } else {
                val allPriceItem2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + req.prices + ""
            }
        }
    }

    /**
     * Picks the entry in state 2 whose ad has a non-empty adId and the highest price times weight.
     * It returns that entry's loader, or null when there is none. isExposure does not change which
     * entry is chosen.
     */
    private fun findBestItem(req: CompareRequest, isExposure: Boolean = false): AdController? {
        var bestItem: CompareItem? = null
        val showState = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (isExposure) {
            val showItem = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val clickState = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        val priceRank = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + req.prices + ""
        val list = if(itemsByRequest.containsKey(req)) itemsByRequest[req] else null
        if (itemsByRequest.containsKey(req) && list != null) {
            // 提取最合适的广告，根据加权后的价格
            for (one in list) {
                // 遍历广告加载器列表
                val one2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val loader = one.loader
                // Entries still loading (1) or failed (3) are skipped, so a partial result can be
                // chosen if this is called early.
                if (one.state == 2) {
                    val data = loader?.adData
                    if (data != null && !TextUtils.isEmpty(data.adId)) {
                        val one3 = (StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                + one.name + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                + data.price + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                + one.weight + '\u300d')
                        // The first qualifying entry is taken without comparison. It becomes the
                        // baseline that later entries must beat.
                        if (bestItem == null) {
                            val two = (StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    + one.name + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    + data.price + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    + one.weight + '\u300d')
                            bestItem = one
                        } else {
                            val bestLoader = bestItem.loader
                            val bestData = bestLoader?.adData
                            val bestPrice = bestData?.price
                            val curPrice = data.price
                            // If either price is null, the current best is kept and the entry is
                            // not considered further.
                            if (bestPrice != null) {
                                // 如果当前广告的加权价格超过最佳广告，则替换为最佳广告
                                bestPrice.toDouble()
                                if (curPrice != null) {
                                    curPrice.toDouble()
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val bestWeightPrice = BigDecimalUtils.multiplyDouble(bestPrice, bestItem.weight)
                                    val bestWeightMsg = (StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            + bestItem.name + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            + bestData?.price + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            + bestItem.weight + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            + bestWeightPrice)
                                    // Example: A has price 10 and weight 1.0, giving 10. B has
                                    // price 8 and weight 1.5, giving 12. B replaces A.
                                    val weightPrice = BigDecimalUtils.multiplyDouble(curPrice, one.weight)
                                    val weightMsg = (StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            + one.name + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            + data.price + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            + one.weight + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            + weightPrice)
                                    // The comparison is strict, so on a tie the entry earlier in
                                    // the list stays best. The list follows the iteration order of
                                    // the prices map.
                                    if (weightPrice > bestWeightPrice) {
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        val curMsg = (StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                + one.name + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                + curPrice + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                + one.weight + "")
                                        bestItem = one
                                    } else {
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        val curMsg = (StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                + bestItem.name + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                + bestPrice + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                + bestItem.weight + "")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (bestItem == null) {
            val winNone = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val bestData = bestItem.loader?.adData
            val bestMsg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestItem.name + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bestData?.price + '\u300d'
        }
        if (isExposure) {
            val exposureState = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val clickState = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        val bestResult = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        return bestItem?.loader
    }

    /**
     * Loads and shows one position directly. It does not go through the comparison or touch
     * itemsByRequest.
     */
    fun load(s: String, activity: Activity) {
        // 配置参数
        val params = LoadRequestBean().apply {
            this.activity = activity
            this.positionId = s
        }
        // 按参数生成广告加载器
        val loader = AdController(params)
        // 直接加载并展示
        loader.showAdWhenAllowed()
    }

    /**
     * Drops the entries for this request. Results that arrive later for it are then ignored by
     * handleResult.
     */
    fun removeRequest(req: CompareRequest) {
        itemsByRequest.remove(req)
    }

    /**
     * A null prices map starts nothing and sends no callback. An empty map reports notifyEmpty.
     */
    fun loadItems(req: CompareRequest) {
        if (null != req.prices && req.prices!!.isEmpty()) {
            // 提交的广告为空
            AsyncTaskRunner.execute{ notifyEmpty(req) }
            return
        }

        // 遍历加载 广告
        req.prices?.entries?.forEach { entry ->
            val key: String = entry.key
            val value = entry.value
            // 按广告参数生成广告加载器
            val params = LoadRequestBean().apply {
                this.activity = req.activity
                this.positionId = key
            }
            val loader = AdController(params)
            // The listener passes display events straight to the request's listener. onAdLoaded
            // and onAdFailed are instead routed through handleResult so that the request reports
            // only one combined load outcome.
            loader.setListener(object : AdLoadListener() {
                override fun onAdStarted() {
                    super.onAdStarted()
                    req.listener?.onAdStarted()
                }

                override fun onAdComplete() {
                    super.onAdComplete()
                    req.listener?.onAdComplete()
                }

                override fun onAdReward() {
                    super.onAdReward()
                    req.listener?.onAdReward()
                }

                override fun onAdSkipped() {
                    super.onAdSkipped()
                    req.listener?.onAdSkipped()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    req.listener?.onAdClicked()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    req.listener?.onAdClosed()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // 成功
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val slot = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value + ""
                    handleResult(key, req, loader)
                }

                override fun onAdFailed(code: String?) {
                    super.onAdFailed(code)
                    // 失败
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val slot = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value + ""
                    handleResult(key, req, loader)
                }

                override fun onAdExposed() {
                    super.onAdExposed()
                    req.listener?.onAdExposed()
                }

                // Errors are forwarded as they come and do not change the entry's state.
                override fun onAdError(info: ErrorInfo2?) {
                    super.onAdError(info)
                    req.listener?.onAdError(info)
                }

                override fun onAdShown() {
                    super.onAdShown()
                    req.listener?.onAdShown()
                }
            })

            // The existing list is reused, so calling loadItems again with the same request
            // appends new entries to the old ones.
            var reqItems = if (itemsByRequest.containsKey(req)) itemsByRequest[req] else CopyOnWriteArrayList()
            if (reqItems != null) {
                val item = CompareItem()
                // The entry is registered as loading before requestAd starts. A result can then
                // find its entry in handleResult.
                item.state = 1 // 加载中
                item.loader = loader
                item.name = key
                item.weight = value
                reqItems.add(item)

                itemsByRequest[req] = reqItems
            }
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val slotId = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key + ""
            // Requests go out one after another inside the loop. Each entry is registered just
            // before its own request starts.
            loader.requestAd()
        }
    }

    /**
     * Chooses the winner again, with isExposure set, at the time of showing, and shows it with the
     * request's activity. If nothing qualifies, it reports an error through notifyFailed. The
     * request's entries are not removed here.
     */
    fun loadBest(req: CompareRequest) {
        val item = findBestItem(req, true)
        if (item != null) {
            item.showAd(req.activity)
        } else {
            AsyncTaskRunner.execute{ notifyFailed(req) }
        }
    }

    companion object {
        @JvmField
        val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * instance.
         */
        private val instanceLazy: Lazy<ACompareLoadCenter> = lazy { ACompareLoadCenter() }
        fun getInstance(): ACompareLoadCenter {
            return instanceLazy.value
        }

        /**
         * Same object as getInstance(). Java callers see its getter as instance().
         */
        val instance: ACompareLoadCenter
            @JvmName("instance") get() = instanceLazy.value
    }
}
