package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.drama.model.DramaIdsConfig
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.DramaInfo
import unnamed.JsonCache

class DataCenter {

    private var recordItems: List<UserDataResponse.RecordItem>? = null
    private var cachedText: String? = null
    private var cachedCount: Int? = null
    private var dramaInfoList: List<DramaInfo>? = null
    private var currentDrama: DramaItem? = null
    private var playedCount = 0
    private var unlockedCount = 0
    private var configInfo: UserDataResponse.ConfigInfo? = null
    private var ksDramaItem: KsDramaItem? = null
    private var ready = false
    private var cachedIndex: Int? = null
    private var entryItems: List<UserDataResponse.EntryItem>? = null
    private var detailInfo: UserDataResponse.DetailInfo? = null
    private var totalCount = 0
    private var cacheTime = 0L
    private var balanceInfo: UserDataResponse.BalanceInfo? = null
    private var summaryInfo: UserDataResponse.SummaryInfo? = null
    private var currentIndex = 0
    private var ticketStatistics: UserDataResponse.TicketStatistics? = null
    private var rewardTimes = 0
    private var lastDrama: DramaItem? = null
    private var switchEnabled: Boolean? = null

    init {
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        JsonCache.save(jsonObject)
    }

    private var lastRequestTime = -1L
    private val loading = AtomicBoolean(false)
    private val pendingCallbacks = CopyOnWriteArrayList<Callback2<Boolean, Unit>>()
    private var lastInfoRequestTime = -1L
    private val infoLoading = AtomicBoolean(false)
    private val infoCallbacks = CopyOnWriteArrayList<Callback2<List<DramaInfo>, Unit>>()
    private var page = 1
    private var lastPageTime = -1L

    companion object {

        private const val SHORT_CACHE_MILLIS = 30000L
        const val TYPE_DEFAULT = 1
        private const val MAX_TIME = Long.MAX_VALUE
        const val TYPE_ALTERNATE = 2
        private const val MIN_TIME = Long.MIN_VALUE
        private const val timeoutMillis = 600000L

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /** 全局 DataCenter 实例。 */
        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter = dataCenter

        /**
         * 不在加载中且缓存有效时立即回调，否则排队等待加载完成。
         */
        private fun whenReady(center: DataCenter, callback: Callback2<Boolean, Unit>) {
            if (!center.loading.get() && center.isCacheFresh(MAX_TIME)) {
                AsyncTaskRunner.post {
                    notifyReady(callback)
                }
                return
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.pendingCallbacks.add(callback)
        }

        private fun notifyFalse(callback: Callback2<in Boolean, Unit>, error: VolleyError?) {
            callback.invoke(false)
        }

        /**
         * 解析返回的剧集 ID 配置，两组 ID 分别加载并回调给对应的 [Callback2]。
         */
        private fun onIdsConfigLoaded(
            center: DataCenter,
            callback: Callback2<in List<DramaItem>, Unit>,
            secondCallback: Callback2<in List<DramaItem>, Unit>,
            data: JSONObject?
        ) {
            val text = data?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (text != null) {
                val config = JSON.parseObject(text, DramaIdsConfig::class.java)
                if (config != null) {
                    val primaryIds = config.primaryIds
                    if (primaryIds != null) {
                        center.loadPagesAsync(primaryIds, callback = callback)
                    }
                    val secondaryIds = config.secondaryIds
                    if (secondaryIds != null) {
                        center.loadPagesAsync(secondaryIds, callback = secondCallback)
                    }
                }
            }
        }

        private fun callWithNull(callback: Callback2<in Nothing?, Unit>) {
            callback.invoke(null)
        }

        private fun notifyErrorAsync(callback: Callback2<in String, Unit>?, error: VolleyError?) {
            AsyncTaskRunner.post {
                notifyEmpty(callback)
            }
        }

        private fun invokeWithValue(callback: Callback2<in DramaItem, Unit>, value: DramaItem) {
            callback.invoke(value)
        }

        /**
         * 解析领取结果：保存余额变化，并在获取余额信息后回调拼接结果。
         */
        private fun parseEarnReceive(
            center: DataCenter,
            callback: Callback2<in String?, Unit>,
            data: JSONObject
        ) {
            val receiveBonus = data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
            receiveBonus.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
            val addBalance = receiveBonus.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val bonus = receiveBonus.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)

            if (bonus != -1.0) {
                center.saveProgress(bonus, null)
            }

            center.getBalanceInfo { balance ->
                AsyncTaskRunner.post {
                    if (addBalance.isNaN()) {
                        callback.invoke(null)
                    } else {
                        callback.invoke(center.buildPlayUrl(balance, addBalance.toString()))
                    }
                }
            }
        }

        private fun notifyMessage(callback: Callback2<in String, Unit>?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun invokeWithNull(callback: Callback2<in Nothing?, Unit>) {
            callback.invoke(null)
        }

        private fun notifyErrorMessage(callback: Callback2<in String, Unit>?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyEmpty(callback: Callback2<in String, Unit>?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyTrue(callback: Callback2<in Boolean, Unit>) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback.invoke(true)
        }

        private fun notifyFailureMessage(callback: Callback2<in String, Unit>?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    private fun notifyResult(
        callback: Callback2<in Any?, Unit>,
        result: UserDataResponse.ConfigInfo.UnlockEpisodeConfig
    ) {
        callback.invoke(result.globalUnlockEpisode)
    }

    /**
     * 并行请求两组剧集数据，合并后在回调线程派发。
     */
    @SuppressLint("CheckResult")
    private fun loadPagesAsync(
        episodeIds: List<String>,
        value: Long = 0L,
        callback: Callback2<in List<DramaItem>, Unit>
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        Observable.zip(
            Observable.create<List<DramaItem>> { emitter ->
                requestDramaDetailsById(episodeIds, emitter)
            },
            Observable.create<List<DramaItem>> { emitter ->
                requestDramaDetailByDramaId(this, value, emitter)
            },
            buildZipper()
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> deliverListResult(callback, list) },
                { throwable -> onLoadFailure(callback, throwable) }
            )
    }

    private fun deliverListResult(
        callback: Callback2<in List<DramaItem>, Unit>,
        list: List<DramaItem>
    ) {
        AsyncTaskRunner.post {
            deliverList(list, callback)
        }
    }

    private fun deliverListAsync(
        callback: Callback2<in List<DramaItem>, Unit>,
        list: List<DramaItem>
    ) {
        AsyncTaskRunner.post {
            deliverListOrEmpty(list, callback)
        }
    }
}
