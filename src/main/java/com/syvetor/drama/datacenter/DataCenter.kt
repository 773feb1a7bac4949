/*
 * Holds one shared copy of the user's drama-app state: the index config, balance, movie tickets,
 * membership, level and exp, and the view record of each drama. Callers get values through
 * callbacks. Most getters first read a field in memory or the index JSON kept by JsonCache. When
 * that is missing they call requestIndex, which lets only one submitScore request run at a time;
 * applyResponse copies the answer into the fields and stores the raw JSON through sendReport.
 * Drama lists come from loadPagesAsync and loadCombinedData, which zip a drama-provider request
 * with an index fetch and build DramaItems with unlock, finish, ad-ticket and heat data. Award and
 * report answers patch both the fields and the cached JSON: each helper reloads the cache, puts
 * one value and saves it again, and each such save moves lastRequestTime, against which index
 * answers from older requests are dropped.
 */
package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.TimeFormatter
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.DramaIdsConfig
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.EarnProgressResult
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.ServerTimeClock
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.TreeSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AppPreferences
import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.DramaInfo
import unnamed.JsonCache
import unnamed.TaskDispatcher
import unnamed.TwoArgCallback

/**
 * Only the companion's lazy dataCenter constructs this class. getInstance, instance, fetchInstance
 * and lazyInstance all return that one object, so every field below is shared by all callers.
 */
class DataCenter private constructor() {

    // ---- DataCenter.kt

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
    /**
     * Despite its name, this holds the user's exp: updateLastSyncTime and getUserExpAndLevel write
     * the exp value here.
     */
    private var cacheTime = 0L
    /**
     * The balance section of the index. applyResponse sets it, getBalanceInfo reloads it from the
     * cached index JSON before each answer, and saveProgress and updateSelectedEpisode change it
     * in place.
     */
    private var balanceInfo: UserDataResponse.BalanceInfo? = null
    private var summaryInfo: UserDataResponse.SummaryInfo? = null
    private var currentIndex = 0
    private var ticketStatistics: UserDataResponse.TicketStatistics? = null
    private var rewardTimes = 0
    private var lastDrama: DramaItem? = null
    private var switchEnabled: Boolean? = null

    /**
     * Runs once, when the lazy singleton is first touched. It stores a JSON object with one
     * decoded key and value through JsonCache before any request is made.
     */
    init {
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        JsonCache.save(jsonObject)
    }

    /**
     * Time in elapsedRealtime of the last write made through sendReport, or -1 before the first
     * one. applyResponse and sendReport drop the answer to any request that started before this
     * moment.
     */
    private var lastRequestTime = -1L
    /**
     * True while a requestIndex round trip is running. compareAndSet lets only the first caller
     * start it; whenReady also reads the flag.
     */
    private val loading = AtomicBoolean(false)
    /**
     * Callbacks waiting for the running index request. They are posted and the list is cleared
     * when the request ends; whenReady also adds to it.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<Callback2<Boolean, Unit>>()
    private var lastInfoRequestTime = -1L
    private val infoLoading = AtomicBoolean(false)
    private val infoCallbacks = CopyOnWriteArrayList<Callback2<List<DramaInfo>, Unit>>()
    private var page = 1
    private var lastPageTime = -1L


    /**
     * Hands the global unlock-episode count of the unlock config to the caller.
     */
    private fun notifyResult(
        callback: Callback2<in Int, Unit>,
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
        // Zip waits for one value from each source: the drama details for episodeIds, and the
        // success flag of fetchDramaData(value). requestDramaDetail passes -1, and no fetch can be
        // fresh within -1 ms, so the index is requested anew or the call joins one already
        // loading. The default 0 only holds within the same millisecond. buildZipper merges the
        // pair, and the outcome reaches callback through AsyncTaskRunner.post; an error arrives as
        // an empty list.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        Observable.zip(
            Observable.create<List<DramaInfo>> { emitter ->
                requestDramaDetailsById(episodeIds, emitter)
            },
            Observable.create<Boolean> { emitter ->
                subscribeDramaDetail(this, value, emitter)
            },
            buildZipper()
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> deliverListResult(callback, list) },
                { throwable -> onLoadFailure(callback, throwable) }
            )
    }

    /** Takes the episodes merged into [item] over to the drama being played, when it is the same drama. */
    fun updateDramaItem(item: DramaItem) {
        if (currentDrama?.dramaNumericId() == item.dramaNumericId()) currentDrama = item
    }

    /**
     * The throwable is dropped. The caller gets an empty list, built by deliverList from null,
     * through the same post as a success.
     */
    private fun onLoadFailure(callback: Callback2<in List<DramaItem>, Unit>, e: Throwable) {
        AsyncTaskRunner.post { deliverList(null, callback) }
    }

    /**
     * deliverListResult and deliverListAsync do the same thing: they post the merged list so the
     * callback runs where AsyncTaskRunner.post sends it, not on the io scheduler thread.
     */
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
            deliverList(list, callback)
        }
    }
    // ---- DataCenter.2.kt

    private val requesting = AtomicBoolean(false)
    /**
     * Callbacks waiting for the full drama list that requestDramaItemsByCSJ is fetching. Entries
     * may be null and are invoked with a safe call.
     */
    private val listeners = CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)?>()
    /**
     * The first-unlock award status that needShowNewUserRedPocket reads from the cached index. A
     * value of 1 makes it answer true.
     */
    private var errorCode: Int? = null
    /**
     * The full drama list last returned by the drama component. loadTime holds when it arrived.
     */
    private var baseIndex: List<DramaInfo>? = null
    /**
     * The user level, as written by updateLastSyncTime. getPlayIndex falls back to this value plus
     * one.
     */
    private var baseIndexInt: Int = 0

    private var withdrawInfoList: List<UserDataResponse.WithdrawInfo>? = null
    /**
     * Set when checkMemberAvailable finds an active membership. A later check that finds member
     * type 0 calls whenReady once and clears the flag again.
     */
    private var autoPlay: Boolean = false
    /**
     * The withdraw-guide value that getWithdrawGuideTest and needShowNewUserRedPocket read from
     * the cached index and hand to their callers.
     */
    private var pageIndex = 0
    /**
     * The last TicketStatistics given to updateTicketStatistics. For scene 2, handleDetailResponse
     * compares totalFinishViewEpisode against it.
     */
    private var currentStatistics: UserDataResponse.TicketStatistics? = null
    /**
     * Holds the user level that getUserExpAndLevel read from the cache. Award parsing copies it
     * onto the beans as userId or heatType.
     */
    private var userId: Int = 0

    /**
     * Null statistics change nothing. Otherwise they become currentStatistics at once. The cached
     * index JSON gets extra under a decoded key only when both the cache and extra exist, and a
     * JSON parse failure leaves the cache as it was.
     */
    @Throws(JSONException::class)
    private fun updateTicketStatistics(ticketStatistics: UserDataResponse.TicketStatistics?, extra: JSONObject?) {
        if (ticketStatistics != null) {
            currentStatistics = ticketStatistics
            val params = JSONObject()
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val json = JsonCache.load(params)
            if (json != null && extra != null) {
                try {
                    val body = JSONObject(json)
                    body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
                    sendReport(body)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Zips the full drama list, taken through requestDramaItemsByCSJ, with an index fetch; both
     * use date as the maximum age. requestDramaListHistory passes Long.MAX_VALUE, so any list or
     * index loaded before is reused. requestAllDramaListByHeatType passes ten minutes.
     */
    @SuppressLint("CheckResult")
    private fun loadCombinedData(
        date: Long,
        callback: (List<DramaItem>) -> Unit
    ) {
        Observable.zip(
            Observable.create<List<DramaInfo>> { emitter -> requestAllDramaList2(this, date, emitter) },
            Observable.create<Boolean> { emitter -> subscribeAllDramaList(this, date, emitter) },  // 第二个请求
            buildZipper()
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> deliverListAsync(callback, list) },
                { e -> onLoadFailure(callback, e) }
            )
    }

    /**
     * A failed index fetch makes the result empty, whatever dramas arrived. On success each
     * DramaInfo gets a DramaItem with its view progress from applyLevelConfig. Its ad award ticket
     * is the idx of the first special unlock config with the same id, or the global ticket when
     * none matches. Heat type and number come from the first matching special idx config inside
     * each drama type config.
     */
    private fun buildZipper(): BiFunction<List<DramaInfo>, Boolean, List<DramaItem>> =
        BiFunction { baseDramas: List<DramaInfo>, advertise: Boolean ->
            if (advertise) {
                val items: MutableList<DramaItem> = ArrayList()
                for (dramaInfo in baseDramas) {
                    val item = DramaItem()
                    item.gzdpDrama = dramaInfo
                    items.add(item)
                    applyLevelConfig(item, false)
                    // userInfo is set only by first-page index answers. Until one arrives, items
                    // carry neither ad tickets nor heat values.
                    val cfg = userInfo
                    if (cfg != null) {
                        cfg.unlockEpisodeConfigInfo?.let { unlockConfig ->
                            run matched@{
                                // return@matched leaves the whole run block, so the global ticket
                                // below is used only when no special config matched.
                                unlockConfig.specialUnlockConfigs?.forEachIndexed { _, c ->
                                    if (c != null && dramaInfo.id == c.id) {
                                        item.adAwardTicket = c.idx
                                        return@matched
                                    }
                                }
                                // 没有单独配置时使用全局配置
                                item.adAwardTicket = unlockConfig.globalAdAwardTicket
                            }
                        }
                        // return@matched ends only the search inside one type config, so a later
                        // type config that also lists the drama overwrites the heat. For example,
                        // if drama 7 is listed under types A and B, B's heat type and number
                        // remain.
                        cfg.dramaTypeConfigs?.forEachIndexed { _, c ->
                            run matched@{
                                c.specialIdxConfigs?.forEachIndexed { _, idxConfig ->
                                    if (idxConfig.id == item.gzdpDrama.id.toString()) {
                                        item.heatType = idxConfig.heatType
                                        item.heatNum = idxConfig.heatNum
                                        return@matched
                                    }
                                }
                            }
                        }
                    }
                }
                items
            } else {
                ArrayList()
            }
        }

    /**
     * The parameter is a maximum age in milliseconds, not a time. A list loaded within that span
     * is handed back on the UI thread with no request. Otherwise the caller that flips requesting
     * from false to true queues its callback and asks the drama component for all dramas. Callers
     * that lose that race go to dispatchOrQueue on the UI thread. searchDrama passes 30 minutes,
     * and loadCombinedData passes its own date argument.
     */
    private fun requestDramaItemsByCSJ(now: Long, callback: (List<DramaInfo>) -> Unit) {
        val cached = baseIndex
        // 快速的缓存命中
        if (cached != null && this.isCacheValid(now)) {
            AsyncTaskRunner.runInUiThread(object : Runnable {
                override fun run() {
                    deliverList2(callback, cached)
                }
            })
            return
        }

        if (requesting.compareAndSet(false, true)) {
            listeners.add(callback)
            ComponentManager.getInstance().getDramaComponent().requestAllDramas(AppContextHolder.getContext()) { repos ->
                AsyncTaskRunner.runInUiThread(object : Runnable {
                    override fun run() {
                        // The answer is stored and stamped for isCacheValid, then handed to every
                        // queued listener, and only then is requesting released. dispatchOrQueue
                        // also runs as a UI-thread runnable. So a caller that lost the race either
                        // joins the list before this drain or finds the new list after it.
                        baseIndex = repos
                        loadTime = SystemClock.elapsedRealtime()
                        for (cb in listeners) {
                            cb?.invoke(repos)
                        }
                        listeners.clear()
                        requesting.set(false)
                    }
                })
            }
        } else {
            val cb: (List<DramaInfo>) -> Unit = callback
            AsyncTaskRunner.runInUiThread(object : Runnable {
                override fun run() {
                    dispatchOrQueue(this@DataCenter, cb)
                }
            })
        }
    }

    /**
     * The Volley error is dropped, and the caller gets null on the UI thread.
     */
    private fun onRequestError(callback: (Nothing?) -> Unit, e: VolleyError?) {
        AsyncTaskRunner.runInUiThread(Runnable {
            notifyNull(callback)
        })
    }

    private fun notifyNull(callback: (Nothing?) -> Unit) {
        callback.invoke(null)
    }

    private fun notifyInfo(callback: (EarnProgressResult?) -> Unit, info: EarnProgressResult?) {
        callback.invoke(info)
    }

    private fun notifyTrue2(callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        callback.invoke(true)
    }

    /**
     * By the time this runs, the request the caller ran into may have ended. If a list is held and
     * no request is running, Long.MAX_VALUE accepts any list that was ever loaded, and the
     * callback gets it at once. Otherwise the callback joins listeners, which the drain in
     * requestDramaItemsByCSJ invokes.
     */
    private fun dispatchOrQueue(
        manager: DataCenter,
        callback: (List<DramaInfo>) -> Unit
    ) {
        val cached = manager.baseIndex
        if (cached != null && !manager.requesting.get() && manager.isCacheValid(Long.MAX_VALUE)) {
            AsyncTaskRunner.runInUiThread(object : Runnable {
                override fun run() {
                    manager.deliverList2(callback, cached)
                }
            })
        } else {
            manager.listeners.add(callback)
        }
    }

    /**
     * Parses a ReceiveAwardBean from a decoded field of the response and saves its amount as the
     * new balance. The second value passed to saveProgress is not used there. The awardId text
     * becomes playUrl, and callBack runs only after the amount has also gone through
     * dealShowBalance. A missing field sends a fixed decoded message to idOneDramaCallBack on the
     * UI thread instead.
     */
    private fun receiveAward(
        drama: DataCenter,
        callBack: (ReceiveAwardBean) -> Unit,
        idOneDramaCallBack: ((String) -> Unit)?,
        o: JSONObject?
    ) {
        val aJson = o?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (aJson != null) {
            val aBean = JSON.parseObject(aJson, ReceiveAwardBean::class.java)
            drama.saveProgress(aBean.amount, aBean.balance)
            aBean.heatType = drama.userId
            drama.dealShowBalance(aBean.awardId.toString()) { url: String ->
                aBean.playUrl = url
                drama.dealShowBalance(aBean.amount.toString()) { callBack(aBean) }
            }
            // When the user mode contains the keyword, the shared web view is refreshed so it
            // shows the new balance.
            drama.getUserMode { json: String? ->
                if (drama.containsKeyword(json)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            AsyncTaskRunner.runInUiThread(object : Runnable {
                override fun run() {
                    notifyDefaultString(idOneDramaCallBack)
                }
            })
        }
    }

    /**
     * notifyDefaultString and notifyFailMessage pass a fixed decoded message to an optional
     * callback. Null callbacks are skipped.
     */
    private fun notifyDefaultString(cb: ((String) -> Unit)?) {
        cb?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyFailMessage(cb: ((String) -> Unit)?) {
        cb?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * now is taken before the request goes out, so applyResponse can tell whether a newer write
     * happened while the request was in flight. force also serves as isFirstPage, so only forced
     * requests replace userInfo; requestIndex always passes true. A network error reports false.
     */
    private fun requestConfig(force: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val now = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance().submitScore(
            force,
            { resp -> applyResponse(now, force, callback, resp) },
            { error -> callback(false) })
    }
    // ---- DataCenter.3.kt



    private var keyword: String? = null

    private var lastPage = 0

    /**
     * 上报数据
     */
    private fun sendReport(report: JSONObject, tmpRequestTime: Long = -1L) {
        // Despite its name, this does not send anything over the network: it wraps report under a
        // decoded key, next to a decoded key and value, and stores the result through JsonCache.
        // The debug branch builds strings only.
        if (DebugUtils.isDebug()) {
            report.optJSONObject(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )?.let {
                val signStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val headerStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val body = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastRequestTime
                it.toString()
                val tailStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        // applyResponse passes its request start time here. Suppose a request starts at 1000 and
        // another write lands at 1500: the answer from 1000 is then dropped. Callers that omit
        // tmpRequestTime always write.
        if (tmpRequestTime != -1L && tmpRequestTime < lastRequestTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        val postJson = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                report
            )
        }

        // 更新请求时间
        lastRequestTime = SystemClock.elapsedRealtime()
        // lastRequestTime is stamped just before the save. Every local patch helper writes through
        // here too, so an index answer whose request began before any patch is treated as stale.
        JsonCache.save(postJson)
    }

    /**
     * 按照 配置数据 返回一个排序后的列表
     * @param includeFids 黑名单剧目
     * @param typeId 类型ID
     * @param typeName 类型名称
     * @param sortConfig 混排配置
     * @param srcList 数据原始列表
     * @return 返回一个排序后的列表
     */
    private fun buildSortedItems(
        includeFids: List<String>,
        typeId: Int,
        typeName: String?,
        sortConfig: List<UserDataResponse.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        srcList: List<DramaItem>,
    ): MutableList<DramaItem> {
        // typeId 0 keeps every drama not named in includeFids. Any other type keeps only dramas
        // whose type equals typeName, minus the same list, so includeFids works as an exclusion
        // list. gzType is set on each source item before it is copied, so the shared source items
        // keep the type of the last category built.
        val cpyList = mutableListOf<DramaItem>()
        // 筛选过滤出符合条件的剧目
        if (typeId == 0) {
            srcList.forEach {
                it.gzType = typeId
                if (!includeFids.contains(it.gzdpDrama.id.toString())) {
                    cpyList.add(DramaItem.copy(it))
                }
            }
        } else {
            srcList.forEach {
                it.gzType = typeId
                if (it.gzdpDrama.type == typeName) {
                    if (!includeFids.contains(it.gzdpDrama.id.toString())) {
                        cpyList.add(DramaItem.copy(it))
                    }
                }
            }
        }

        // Dramas named in sortConfig are taken out of the filtered list and kept by their idx, to
        // be put back at fixed positions.
        val reserveItems = arrayListOf<DramaItem>()
        val sortMaps = HashMap<Int, DramaItem>()

        // 筛选，按照 reserve idx 持久化 item
        cpyList.forEach { item ->
            sortConfig?.forEach {
                if (it != null && it.id == item.gzdpDrama.id.toString()) {
                    reserveItems.add(item)
                    sortMaps.put(it.idx, item)
                }
            }
        }

        // 移除 copyList 中已经持久化的 item
        cpyList.removeAll(reserveItems)

        // 按照 sort 大小，重排近 copyList 中
        val sortKeys = sortedSetOf<Int>()
        // Pinned dramas are placed in ascending idx order. An idx k with 0 < k < the current size
        // is inserted at index k-1, which is position k counting from 1; an idx at or past the
        // size is appended. For example, [A,B,C,D] with X at idx 2 and Y at idx 10 becomes
        // [A,X,B,C,D,Y]. Working in ascending order keeps earlier insertions from shifting later
        // targets out of place.
        sortKeys.addAll(sortMaps.keys)
        sortKeys.forEach {
            sortMaps[it]?.let { item ->
                if (cpyList.size > it) {
                    if (it > 0) {
                        cpyList.add(it - 1, item)
                    }
                } else {
                    cpyList.add(item)
                }
            }
        }

        return cpyList
    }

    /**
     * Converts a balance into display text. When the keyword holds the marker and a ratio config
     * matches the user's withdraw configId, basePrice is divided by the withdraw ratio percent
     * times 0.01, to 4 places. For example, basePrice 1.5 with withdrawRatio 50 gives about 1.5 /
     * 0.5, which is 3.0000, before formatting. In every other case basePrice is only formatted.
     */
    fun buildSignature(infoConfig: UserDataResponse.BalanceInfo, basePrice: String): String {
        // 检查关键词是否符合
        keyword?.let {
            if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                // 提取出数字configid
                var withDrawId = infoConfig.userWithdrawInfo?.configId ?: return@let
                val withDrawIdName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withDrawId

                val basePriceName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + basePrice

                infoConfig.withdrawBalanceRatioConfigs?.forEach {
                    if (it != null && it.configId == withDrawId) {
                        val ratioName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
                        val ratioBy = BigDecimal(it.withdrawRatio).multiply(BigDecimal(0.01)).toString()
                        val ratioWeight = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratioBy

                        val before = BigDecimalUtils.divideToString(basePrice, ratioBy, 4).toString()
                        val last = BigDecimalUtils.formatDecimalString(before)
                        val last0 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + before
                        return last
                    }
                }
            }
        }
        return BigDecimalUtils.formatDecimalString(basePrice)
    }
    // ---- DataCenter.4.kt





    private var ksProvider: KsDramaItem? = null


    /**
     * The config section of the index, replaced only by forced first-page answers. Many getters
     * treat a non-null value as proof that the index has loaded.
     */
    private var userInfo: UserDataResponse.ConfigInfo? = null



    /**
     * The user's per-drama view records. applyResponse and saveDramaList replace the whole list,
     * and upsertDrama changes single entries. requestDramaListHistoryOnlyID takes element 0 as the
     * drama watched last.
     */
    var dramaList: MutableList<UserDataResponse.DramaViewRecord>? = null

    private var bannerList: List<DramaInfo?>? = null


    // Turns an ecpm value into a withdraw amount using the ratio config that matches the user's config id.
    fun calcPriceText(balanceInfo: UserDataResponse.BalanceInfo, ecpm: String): String {
        // Without the keyword marker or a withdraw configId, the ecpm text comes back unchanged.
        // With a matching ratio config, ecpm is raised to minEcpm (divided by a decoded divisor)
        // unless it is already greater. It is then multiplied by the cashback ratio (4 places,
        // HALF_UP), capped at maxBalanceAward, divided by the withdraw ratio (4 places) and
        // formatted. For example: ecpm 20, minEcpm 10, cashback 50% gives 10.0000; with a cap of 5
        // that becomes 5; with withdraw 50% the result is 10.0000.
        val userKeyword = keyword ?: return ecpm
        if (!userKeyword.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            return ecpm
        }
        val configId = balanceInfo.userWithdrawInfo?.configId ?: return ecpm

        var ecpmBalance = ecpm
        var text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId
        text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmBalance
        balanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { index, configsBean ->
            if (configsBean != null) {
                if (configsBean.configId == configId) {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configsBean
                    val cashbackRatio = BigDecimal(configsBean.cashbackRatio).multiply(BigDecimal(0.01))
                    val withdrawRatio = BigDecimal(configsBean.withdrawRatio).multiply(BigDecimal(0.01))
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRatio
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio
                    userInfo?.let {
                        val minEcpm = BigDecimalUtils.divideStringDefault(it.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        if (!BigDecimalUtils.isGreaterThan(ecpmBalance, minEcpm)) {
                            ecpmBalance = minEcpm
                        }
                    }
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmBalance

                    var balance = BigDecimal(ecpmBalance).multiply(cashbackRatio).setScale(4, RoundingMode.HALF_UP).toString()
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance
                    userInfo?.let {
                        if (BigDecimalUtils.isGreaterThan(balance, it.maxBalanceAward)) {
                            balance = it.maxBalanceAward
                        }
                    }
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance

                    val balanceWithdrawPrice = BigDecimal(balance).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceWithdrawPrice
                    return BigDecimalUtils.formatDecimalString(balanceWithdrawPrice)
                }
            }
        }
        // This is reached only when no config matched, and ecpmBalance is still the untouched
        // input.
        return ecpmBalance
    }

    // Replaces a drama in memory and in the cached drama list JSON.
    private fun upsertDrama(drama: UserDataResponse.DramaViewRecord?, jsonDrama: JSONObject?) {
        // Only an existing record is replaced; a dramaId missing from dramaList is not added. In
        // the cached JSON, the first element whose decoded id field equals that of jsonDrama is
        // replaced and the cache is saved. With no match, no save happens, and JSON errors are
        // swallowed.
        if (drama != null) {
            val index = dramaList?.indexOfFirst { item ->
                item.dramaId == drama.dramaId
            } ?: -1
            if (index != -1) {
                dramaList?.set(index, drama)
            }

            if (jsonDrama != null) {
                val query = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                JsonCache.load(query)?.let { cache ->
                    try {
                        val jsonObject = JSONObject(cache)
                        val dramas = jsonObject.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val jsonIndex = dramas?.let { jsons ->
                            var jsonIndex = -1
                            for (index in 0 until jsons.length()) {
                                val json = jsonDrama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                                        jsons.getJSONObject(index).optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                if (json) {
                                    jsonIndex = index
                                    break
                                }
                            }
                            jsonIndex
                        } ?: -1
                        if (jsonIndex != -1) {
                            dramas?.put(jsonIndex, jsonDrama)
                            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramas)
                            sendReport(jsonObject)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    // ---- DataCenter.5.kt

    private var userMode: String? = null
    /**
     * Taken from the first index answer only, while still null, or set by setSourceType.
     * getDramaSourceType reports 1 while it is unknown, and requestDramaListHistory returns an
     * empty list for 2.
     */
    private var dramaSourceType: Int? = null
    /**
     * The current and total movie-ticket counts. applyResponse, updatePage and onPageLoadError
     * write them.
     */
    var currMovieTicket = 0
    private var withdrawGuide = 0
    private var lotteryVersion = 0
    private var isIndexReady = false
    private var firstUnlockAwardStatus: Int? = null
    var withdrawInfos: List<UserDataResponse.WithdrawInfo>? = null
    private var moviesInfo: UserDataResponse.TicketStatistics? = null
    private var userLevel = 0
    private var userExp = 0L
    private var memberInfo: UserDataResponse.MemberInfo? = null
    private var viewOrder = 0
    private var fastAdConfig: UserDataResponse.FastAdConfig? = null
    var totalMovieTicket = 0
    private var newUser: Boolean? = null
    private var lastUpdateTime = -1L
    private val isLoading = AtomicBoolean()
    private val observers = CopyOnWriteArrayList<(Boolean) -> Unit>()
    /**
     * Stamped by requestDramaItemsByCSJ when the full list arrives. -1 means never, and
     * isCacheValid rejects it.
     */
    private var loadTime = -1L
    private val requests = AtomicBoolean()
    private val callbacks = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()
    private var partDramaCount = 0


    private fun <T> deliverEmptyList(callback: (List<T>) -> Unit) {
        callback(ArrayList())
    }

    /**
     * Returns the first item whose drama id, as a string, equals id; the item itself, not a copy.
     * findDramaItemCopy does the same but returns DramaItem.copy of the match.
     */
    fun findDrama(id: String, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.gzdpDrama?.id.toString() == id) {
                return item
            }
        }
        return null
    }

    /**
     * requestTime -1 skips the staleness check. A parse yielding null, or a missing response or
     * field, reports false. On success every index field is copied in, but userInfo is copied only
     * for first-page answers, dramaSourceType only while unset, and UserUtil's new-user flag only
     * while it is unknown.
     */
    private fun applyResponse(requestTime: Long, isFirstPage: Boolean, callback: (Boolean) -> Unit, response: JSONObject?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A response to a request older than the latest one is not applied
        if (requestTime != -1L) {
            val latestRequestTime = lastRequestTime
            if (latestRequestTime != -1L && requestTime < latestRequestTime) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // A stale answer still reports true: the newer write that made it stale is already
                // stored, so waiters can read it.
                callback(true)
                return
            }
        }
        val responseStr = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (responseStr != null) {
            val result = JSON.parseObject(responseStr, UserDataResponse::class.java)
            if (result != null) {
                if (isFirstPage) {
                    userInfo = result.configInfo
                }
                if (dramaSourceType == null) {
                    dramaSourceType = result.dramaSourceType
                }
                userMode = result.userMode
                partDramaCount = result.partDramaCount
                newUser = result.newUser
                balanceInfo = result.balanceInfo
                currMovieTicket = result.currMovieTicket
                totalMovieTicket = result.totalMovieTicket
                moviesInfo = result.userStatisticalData
                dramaList = result.viewDramaDetails
                withdrawInfos = result.withdrawInfos
                viewOrder = result.viewOrder
                memberInfo = result.memberInfo
                userLevel = result.userLevel
                userExp = result.userExp
                firstUnlockAwardStatus = result.firstUnlockAwardStatus
                if (UserUtil.getNewUser() == null) {
                    UserUtil.setNewUser(result.newUser)
                }
                withdrawGuide = result.withdrawGuide
                lotteryVersion = result.lotteryAndLevelWithdrawVersion
                fastAdConfig = result.fastAdConfig
                // The server clock is synced from the answer's time before the raw JSON is stored
                // with its request time, which sendReport checks again.
                ServerTimeClock.getInstance().syncServerTime(result.currTime)
                sendReport(JSONObject(responseStr), requestTime)
                callback(true)
                return
            }
        }
        callback(false)
    }

    private fun findDramaItemCopy(id: String, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.gzdpDrama?.id.toString() == id) {
                return DramaItem.copy(item)
            }
        }
        return null
    }

    /**
     * The Volley error is dropped, and the caller gets an empty list through
     * AsyncTaskRunner.execute.
     */
    private fun postFailure(callback: (List<UserDataResponse.TicketStatistics>) -> Unit, error: VolleyError) {
        AsyncTaskRunner.execute { deliverList2(callback, emptyList()) }
    }

    // True while the last load happened no longer than maxAge milliseconds ago
    private fun isCacheValid(maxAge: Long): Boolean {
        // loadTime must be positive. With Long.MAX_VALUE any list ever loaded counts, and with 30
        // minutes a list loaded 40 minutes ago does not.
        return loadTime > 0L && SystemClock.elapsedRealtime() - loadTime <= maxAge
    }

    private fun <T> deliverList2(callback: (List<T>) -> Unit, data: List<T>) {
        callback(data)
    }

    private fun deliverInt(callback: (Int) -> Unit, data: Int) {
        callback(data)
    }

    /**
     * Despite the parameter name, the value becomes the user's withdraw configId. -1 is what
     * handleDetailResponse passes when the field is absent, and it changes nothing. The cashback
     * and withdraw ratios of the matching config are copied into userWithdrawInfo. Then the cached
     * index gets the whole balance section again, serialized from memory.
     */
    private fun updateSelectedEpisode(episodeNo: Int) {
        if (episodeNo == -1) {
            return
        }
        val balanceInfo = this.balanceInfo ?: return
        val info = balanceInfo.userWithdrawInfo ?: return
        info.configId = episodeNo
        balanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { _, item ->
            if (item != null && episodeNo == item.configId) {
                info.cashbackRatio = item.cashbackRatio
                info.withdrawRatio = item.withdrawRatio
            }
        }
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = JsonCache.load(request)
        if (cached != null) {
            try {
                val report = JSONObject(cached)
                report.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    JSONObject(JSON.toJSONString(this.balanceInfo))
                )
                sendReport(report)
            } catch (e: Exception) {
            }
        }
    }

    private fun onListErrorNoop(callback: (List<EarnProgressResult.EarnTaskRecord>) -> Unit, error: Throwable) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        AsyncTaskRunner.execute { deliverList2(callback, emptyList()) }
    }

    private fun <T> deliverListOrEmpty(data: List<T>?, callback: (List<T>) -> Unit) {
        if (data == null) {
            callback(mutableListOf())
        } else {
            callback(data)
        }
    }

    /**
     * Parses a decoded field of the response as an EarnProgressResult. A missing response or a
     * parse failure hands null to the callback instead; both go through AsyncTaskRunner.execute.
     */
    private fun onEarnProgressResponse(callback: (EarnProgressResult?) -> Unit, response: JSONObject?) {
        if (response != null) {
            val data = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            try {
                val result = JSON.parseObject(data, EarnProgressResult::class.java)
                AsyncTaskRunner.execute { notifyInfo(callback, result) }
                return
            } catch (e: Exception) {
            }
        }
        AsyncTaskRunner.execute { notifyNull(callback) }
    }

    /**
     * Despite the names, page and threshold are stored as the current and total movie-ticket
     * counts, in memory and in the cached index.
     */
    private fun updatePage(page: Int, threshold: Int) {
        currMovieTicket = page
        this.totalMovieTicket = threshold
        val request = JSONObject()
        request.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val cached = JsonCache.load(request)
        if (cached != null) {
            try {
                val report = JSONObject(cached)
                report.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currMovieTicket)
                report.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.totalMovieTicket)
                sendReport(report)
            } catch (e: Exception) {
            }
        }
    }

    // On a failed request the current ticket count drops by one, never below zero
    private fun onPageLoadError(callback: (List<UserDataResponse.TicketStatistics>) -> Unit, error: VolleyError) {
        AsyncTaskRunner.execute { deliverList2(callback, emptyList()) }
        // For example, 0 tickets stays 0 and 3 becomes 2; the total is kept.
        val page = currMovieTicket - 1
        updatePage(if (page < 0) 0 else page, totalMovieTicket)
    }

    /**
     * Requests the index unless one was fetched successfully within the last 30 seconds, the
     * default window. Most getters that wait for the index go through here.
     */
    private fun requestWithDelay(time: Long = timeoutMillis5, callback: (Boolean) -> Unit) {
        requestIndex(time, callback)
    }
    // ---- DataCenter.6.kt

    private var currentPage: Int = 0
    private var adConfig: UserDataResponse.FastAdConfig? = null
    private var totalCount2: Int = 0
    /**
     * Stamped only after a successful index request, and measured by isCacheFresh.
     */
    private var lastFetchTime: Long = 0L
    private var itemCount: Int = 0


    private fun saveDramaList(
        list: List<UserDataResponse.DramaViewRecord>?,
        jsonObjArr: JSONArray?
    ) {
        // A null list leaves both the memory and the cache alone. A null JSON array still replaces
        // the list in memory but skips the cache.
        if (list == null) return
        dramaList = list.toMutableList()
        if (jsonObjArr == null) return
        val key = JSONObject()
        key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = JsonCache.load(key)
        if (cached == null) return
        try {
            val js = JSONObject(cached)
            js.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObjArr)
            sendReport(js)
        } catch (e: Exception) {
        }
    }

    /**
     * start is the new balance. Its display text is rebuilt through buildSignature, and both are
     * put into the cached data section before the save. end is not read. With no start or no
     * balanceInfo, the cache is saved back unchanged.
     */
    private fun saveProgress(start: Double?, end: Double?) {
        val key = JSONObject()
        key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = JsonCache.load(key)
        val root = JSONObject(cached)
        val data = root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val info = balanceInfo
        if (info != null) {
            start?.let { s ->
                info.balance = s
                data?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.balance)
                info.showBalance = buildSignature(info, s.toString())
                data?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.showBalance)
            }
        }
        root.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
        sendReport(root)
    }

    private fun isCacheFresh(timestamp: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // For example, Long.MIN_VALUE and -1 never count as fresh and force a request, while
        // Long.MAX_VALUE counts as fresh after any successful fetch.
        if (lastFetchTime > 0L && SystemClock.elapsedRealtime() - lastFetchTime <= timestamp) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    // ---- DataCenter.7.kt
    // Holds the drama data and the new-user and movie-ticket balance state.







    private var configItems: List<UserDataResponse.ConfigItem>? = null


    /**
     * Despite the name, this holds a DramaItem. setPendingListener writes it and getWithdrawState
     * reads it.
     */
    var pendingCallback: com.syvetor.drama.datacenter.DramaItem? = null



    /**
     * A DramaItem that getListener and setListener share.
     */
    private var listener: com.syvetor.drama.datacenter.DramaItem? = null

    /** 是否新用户出现记录 */
    private var favorite: Boolean? = null

    /** 是否正在请求首页 */

    /** 请求等待回调列表 */

    /** Requests the drama index unless the one held is younger than [time]; [callback] hears whether it is there. */
    fun fetchDramaData(time: Long, callback: Callback2<Boolean, Unit>) = requestIndex(time) { callback(it) }

    /** Requests the drama index and user data anew; [callback] hears whether they came. */
    @JvmOverloads
    fun refreshUserData(callback: Callback2<Boolean, Unit>? = null) = requestIndex(Long.MIN_VALUE) { callback?.invoke(it) }

    /** The drama index as last kept, or null before the first answer. */
    fun loadDramaIndex(): UserDataResponse? = getDramaIndexByCache()

    // Only the first caller starts the request; later callers wait for its result.
    private fun requestIndex(time: Long = TEN_MINUTES_MILLIS, callback: (Boolean) -> Unit) {
        // The freshness window defaults to ten minutes here. The starting caller's callback and
        // every later caller's callback are posted once, with the same success flag.
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + time
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A successful fetch within time answers true with no network call, through a post, so the
        // callback never runs inside this call.
        if (isCacheFresh(time)) {
            AsyncTaskRunner.post(Runnable { callback(true) })
            return
        }
        if (loading.compareAndSet(false, true)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            pendingCallbacks.add(callback)
            requestConfig(true) { success ->
                if (success) {
                    // A failed request leaves lastFetchTime unchanged, so the next caller tries
                    // again.
                    lastFetchTime = SystemClock.elapsedRealtime()
                }
                AsyncTaskRunner.execute(Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    pendingCallbacks.forEach { pending ->
                        pending?.let { cb ->
                            AsyncTaskRunner.post(Runnable { cb(success) })
                        }
                    }
                    // The list is cleared before loading is released, so a caller arriving during
                    // the drain is queued and does not start a second request.
                    pendingCallbacks.clear()
                    loading.set(false)
                }, true)
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // A caller that finds a request running is added to the queue through the runner
            // rather than directly.
            AsyncTaskRunner.execute(Runnable { pendingCallbacks.add(callback) }, true)
        }
    }

    /**
     * Puts the array under a decoded key of the cached index and saves it. A null array or a
     * missing cache writes nothing.
     */
    private fun saveArrayField(array: JSONArray?) {
        if (array != null) {
            val key = JSONObject()
            key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val cached = JsonCache.load(key)
            if (cached != null) {
                try {
                    val json = JSONObject(cached)
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                    sendReport(json)
                } catch (e: Exception) {}
            }
        }
    }

    /**
     * A positive lastViewNo already on the item wins. Otherwise the first view record matching the
     * drama id or the episode info's drama id, with a positive lastViewNo, is used and remembered
     * on the item. For example, item 0 with record 5 returns 5. With no such record, the level
     * held in baseIndexInt plus one is returned.
     */
    fun getPlayIndex(item: com.syvetor.drama.datacenter.DramaItem): Int {
        val cachedIndex = item.lastViewNo
        if (cachedIndex > 0) {
            return cachedIndex
        }
        val list = dramaList
        if (list != null) {
            for (record in list) {
                val info = item.gzdpDrama
                if (info != null && record.dramaId == info.id.toString()) {
                    val index = record.lastViewNo
                    if (index > 0) {
                        item.lastViewNo = index
                        return index
                    }
                }
                val ksItem = item.gzKsDrama
                if (ksItem != null && record.dramaId == ksItem.episodeInfo.dramaId.toString()) {
                    val index = record.lastViewNo
                    if (index > 0) {
                        item.lastViewNo = index
                        return index
                    }
                }
            }
        }
        return baseIndexInt + 1
    }

    /**
     * 检查新用户
     *
     * @param callback 回调，返回是否为新用户
     */
    fun isNewUser(callback: (Boolean) -> Unit) {
        // The cached index is read first. When it holds a new-user flag, the caller is answered at
        // once and synchronously. Otherwise requestIndex runs with its ten-minute window, and the
        // caller is answered only if favorite has a value by then.
        val savedJson = JSONObject().apply { put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        JsonCache.load(savedJson)?.let { jsonStr ->
            try {
                JSON.parseObject(jsonStr, UserDataResponse::class.java)?.let { favorite = it.newUser }
            } catch (e: Exception) {}
        }

        favorite?.let {
            callback.invoke(it)
            return
        }

        requestIndex { _ ->
            favorite?.let { newUser -> callback.invoke(newUser) }
        }
    }

    // ---- DataCenter.8.kt



    private var recommendations: List<UserDataResponse.WithdrawInfo>? = null
    fun setPendingListener(dramaItem: DramaItem?) {
        pendingCallback = dramaItem
    }
    /**
     * With the unlock config in memory, the answer goes out through AsyncTaskRunner.execute with
     * no request. After a request, a still-missing config answers 0.
     */
    fun fetchUnlockEpisode(callback: Callback2<Int?, Unit>) {
        val unlockInfo = userInfo?.unlockEpisodeConfigInfo
        if (unlockInfo != null) {
            AsyncTaskRunner.execute {
                notifyResult(callback, unlockInfo)
            }
            return
        }

        requestWithDelay { data ->
            val currentUnlockInfo = userInfo?.unlockEpisodeConfigInfo
            if (currentUnlockInfo != null) {
                AsyncTaskRunner.execute {
                    callback.invoke(currentUnlockInfo.globalUnlockEpisode)
                }
            } else {
                AsyncTaskRunner.execute {
                    callback.invoke(0)
                }
            }
        }
    }



    /**
     * The callback runs only when the index holds user statistics.
     */
    fun requestUserStatistics(callback: Callback2<UserDataResponse.TicketStatistics, Unit>) {
        requestWithDelay { data ->
            AsyncTaskRunner.execute {
                val sceneInfo = moviesInfo
                if (sceneInfo != null) {
                    callback.invoke(sceneInfo)
                }
            }
        }
    }

    fun requestPlayUrl(playSetId: Int, isPreviewSetId: Int, sId: Int, callback: Callback2<String?, Unit>) {
        requestPlayUrlRaw(playSetId, isPreviewSetId, sId, null, callback)
    }

    /** Whether the inner-buy page has goods to offer: the index names member goods. */
    fun checkInnerBuyAvailable(callback: (Boolean) -> Unit) =
        requestWithDelay { callback(!memberInfo?.memberGoodsConfigs.isNullOrEmpty()) }

    /** Whether the user has bought before: the index counts the user's payments. */
    fun checkHasPurchased(callback: (Boolean) -> Unit) =
        requestWithDelay { callback((memberInfo?.userMemberInfo?.payTimes ?: 0) > 0) }

    /**
     * MAX_TIME accepts any index fetched successfully before, so this asks the server only when
     * none has loaded.
     */
    fun checkMemberStatus(callback: Callback2<Boolean, Unit>?) {
        checkMemberAvailable(MAX_TIME, callback)
    }

    /**
     * The counts handed to the callback are the ones read from the cached index here. They are
     * given only after the index, at most 30 minutes old, is there.
     */
    fun requestUserMovieTicket(callback: TwoArgCallback<Int, Int, Unit>) {
        val params = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val response = JsonCache.load(params)
        response?.let {
            try {
                val data = com.alibaba.fastjson.JSON.parseObject(it, UserDataResponse::class.java)
                if (data != null) {
                    currentPage = data.currMovieTicket
                    totalCount2 = data.totalMovieTicket
                }
            } catch (_: Exception) {
            }
        }
        requestWithDelay(1800000L) { data ->
            callback.invoke(currentPage, totalCount2)
        }
    }

    /**
     * Nothing is called back while userInfo is missing. Member type 20 answers true. Type 0
     * answers false, and clears autoPlay after calling whenReady if it was set. Any other type
     * answers true while server time is before expireTime: for example, type 10 with expiry 2000
     * at time 1500. All other cases answer false.
     */
    fun checkMemberAvailable(delayMs: Long, callback: Callback2<Boolean, Unit>?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        requestIndex(delayMs) { data ->
            val userInfo = userInfo
            if (userInfo != null) {
                val memberInfo = memberInfo?.userMemberInfo
                if (memberInfo != null) {
                    val levelType = memberInfo.memberType
                    if (levelType == 20) {
                        autoPlay = true
                        AsyncTaskRunner.execute { callback?.invoke(true) }
                        return@requestIndex
                    }
                    when (levelType) {
                        0 -> {
                            AsyncTaskRunner.execute { callback?.invoke(false) }
                            if (autoPlay) {
                                // whenReady here only posts or queues an empty callback.
                                whenReady(this@DataCenter) { }
                                autoPlay = false
                            }
                            return@requestIndex
                        }
                        else -> {
                            val serverTime = ServerTimeClock.getInstance().getServerTime()
                            val expireDate = memberInfo.expireTime
                            if (serverTime < expireDate) {
                                autoPlay = true
                                AsyncTaskRunner.execute { callback?.invoke(true) }
                                return@requestIndex
                            }
                        }
                    }
                }
                AsyncTaskRunner.execute { callback?.invoke(false) }
            }
        }
    }

    /**
     * With the config in memory, the callback runs synchronously. The request path gives no answer
     * if the config is still missing.
     */
    fun getEpisodeBalanceAward(callback: Callback2<Double, Unit>) {
        if (userInfo != null) {
            callback.invoke(userInfo!!.episodeBalanceAward)
            return
        }
        requestWithDelay { data ->
            val u = userInfo
            if (u != null) {
                callback.invoke(u.episodeBalanceAward)
            }
        }
    }

    /**
     * When the type is known, it is answered through AsyncTaskRunner.execute. After a request, a
     * still-unknown type answers 1.
     */
    fun getDramaSourceType(callback: Callback2<Int, Unit>) {
        if (dramaSourceType != null) {
            val count = dramaSourceType!!
            AsyncTaskRunner.execute {
                callback.invoke(count)
            }
            return
        }
        requestWithDelay { data ->
            val result = dramaSourceType
            if (result != null) {
                AsyncTaskRunner.execute {
                    callback.invoke(result)
                }
            } else {
                AsyncTaskRunner.execute {
                    callback.invoke(1)
                }
            }
        }
    }

    /**
     * The keyword wins when set; otherwise the callback gets userMode, which may be null, after
     * the index.
     */
    fun getUserMode(callback: Callback2<String?, Unit>) {
        if (keyword != null) {
            callback.invoke(keyword)
            return
        }
        requestWithDelay { data ->
            val title = userMode
            if (title != null) {
                callback.invoke(title)
            } else {
                callback.invoke(null)
            }
        }
    }

    /**
     * userInfo serves only as the loaded check; the goods come from memberInfo, and either may be
     * null.
     */
    fun getMemberGoodsConfigs(callback: Callback2<List<UserDataResponse.MemberInfo.MemberGoods>?, Unit>) {
        if (userInfo != null) {
            callback.invoke(memberInfo?.memberGoodsConfigs)
            return
        }
        requestWithDelay { data ->
            callback.invoke(memberInfo?.memberGoodsConfigs)
        }
    }

    /**
     * The report answer goes to parseEarnReceive. A network error posts a fixed decoded message to
     * the callback.
     */
    fun requestPlayUrlRaw(setId: Int, episodeId: Int, dramaId: Int, episodeNum: String?, callback: Callback2<String?, Unit>) {
        DramaNetModel.getInstance().reportEvent(
            setId,
            episodeId,
            dramaId,
            episodeNum,
            { data ->
                parseEarnReceive(this, callback, data)
            },
            { error ->
                notifyErrorAsync(callback, error)
            }
        )
    }

    /**
     * Sets the source type in memory and in the cached index. Unlike applyResponse, this
     * overwrites a type that is already set.
     */
    fun setSourceType(type: Int) {
        dramaSourceType = type
        val params = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        JsonCache.load(params)?.let { cachedData ->
            try {
                val json = JSONObject(cachedData)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
                sendReport(json)
            } catch (_: Exception) {}
        }
    }
    // ---- DataCenter.9.kt

    private var balanceInfoList: List<UserDataResponse.BalanceInfo>? = null
    private var loadCount: Int = 0
    private var extraInfo: UserDataResponse.ExtraInfo? = null

    /**
     * userInfo serves only as the loaded check. The carousel list itself comes from memberInfo.
     */
    fun getCarouselDramas(callback: (List<UserDataResponse.ConfigInfo.RecommendDrama>?) -> Unit) {
        if (userInfo != null) {
            callback(this.memberInfo?.carouselDramas)
        } else {
            requestIndex { callback(memberInfo?.carouselDramas) }
        }
    }

    /**
     * Details for one id. The first result, or null when nothing comes back.
     */
    fun requestDramaDetailById(id: String, callback: (DramaItem?) -> Unit) {
        requestDramaDetail(arrayListOf(id)) { dramas -> callback(dramas.firstOrNull()) }
    }

    /**
     * With -1 no fetch counts as fresh, so the index is requested anew first. The tier is
     * balanceInfoList at the user's level; a missing list or an out-of-range level gives null.
     */
    fun currentBalanceCouldWithDrawInfo(callback: (UserDataResponse.BalanceInfo?) -> Unit) {
        requestIndex(-1L) {
            getUserExpAndLevel { _, level -> callback(balanceInfoList?.getOrNull(level)) }
        }
    }

    /**
     * Formats text with buildSignature against the balance info that getBalanceInfo supplies.
     */
    fun dealShowBalance(text: String, callback: (String) -> Unit) {
        getBalanceInfo { balance -> callback(buildSignature(balance, text)) }
    }

    fun getGlobalAdAwardTicket(callback: (Int?) -> Unit) {
        val info = userInfo
        if (info != null) {
            callback(info.unlockEpisodeConfigInfo?.globalAdAwardTicket)
        } else {
            requestIndex {
                val loaded = userInfo
                if (loaded != null) {
                    callback(loaded.unlockEpisodeConfigInfo?.globalAdAwardTicket)
                }
            }
        }
    }

    /**
     * Answers whether the index carried a member section at all, not whether the membership is
     * active.
     */
    fun isMemberUser(callback: (Boolean) -> Unit) {
        if (userInfo != null) {
            callback(memberInfo != null)
        } else {
            requestIndex { callback(memberInfo != null) }
        }
    }

    fun isLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) {
        getInstance().getUserMode { mode ->
            if (containsKeyword(mode)) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    /**
     * True when a withdraw tier exists for the current level.
     */
    fun currentBalanceCouldWithDraw(callback: (Boolean) -> Unit) {
        currentBalanceCouldWithDrawInfo { info -> callback(info != null) }
    }

    fun getMemberUserInfo(): UserDataResponse.MemberInfo.UserMemberInfo? {
        return this.memberInfo?.userMemberInfo
    }

    /**
     * A fetch up to one second old is reused; anything older is requested again.
     */
    fun setAutoPlayDefault(callback: ((Boolean) -> Unit)?) {
        checkMemberAvailable(1000L, callback)
    }

    fun getKsDrama(): KsDramaItem? {
        return ksDramaItem
    }

    /**
     * 新增用户经验值
     */
    fun addUserExp(exp: Long, callback: (Boolean) -> Unit) {
        // The new exp is the current exp plus exp, stored with the same level through
        // updateLastSyncTime.
        getUserExpAndLevel { currentExp, level ->
            updateLastSyncTime(currentExp + exp, level)
        }
    }

    /**
     * Answers with the parsed earn-progress result, or null on a parse failure or a network error.
     */
    fun getNewestDramaId(callback: (EarnProgressResult?) -> Unit) {
        DramaNetModel.getInstance().fetchConfig(
            { json -> onEarnProgressResponse(callback, json) },
            { error -> onRequestError(callback, error) })
    }

    /**
     * Each non-null argument is stored in memory and then in the cached index. With both null
     * nothing happens.
     */
    fun updateLastSyncTime(exp: Long?, level: Int?) {
        if (exp == null && level == null) {
            return
        }
        if (exp != null) {
            this.cacheTime = exp
        }
        if (level != null) {
            this.baseIndexInt = level
        }
        val keyObj = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        JsonCache.load(keyObj)?.let { cachedStr ->
            try {
                val cachedObj = JSONObject(cachedStr)
                if (exp != null) cachedObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), exp)
                if (level != null) cachedObj.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
                sendReport(cachedObj)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Same as the current-tier lookup, but one level up.
     */
    fun nextBalanceCouldWithDrawInfo(callback: (UserDataResponse.BalanceInfo?) -> Unit) {
        requestIndex(-1L) {
            getUserExpAndLevel { _, level -> callback(balanceInfoList?.getOrNull(level + 1)) }
        }
    }

    /**
     * Uses a full list up to 30 minutes old. The match is a case-sensitive substring of the title,
     * so an empty keyword keeps every drama with a title. The new items carry no view progress,
     * because applyLevelConfig is not applied to them.
     */
    fun searchDrama(keyword: String, callback: (List<DramaItem>) -> Unit) {
        val result = ArrayList<DramaItem>()
        requestDramaItemsByCSJ(1800000L) { dramas ->
            dramas.filter { it.title?.contains(keyword) == true }.mapTo(result) { DramaItem().apply { gzdpDrama = it } }
            callback(result)
        }
    }

    fun getNewUserRecommend(callback: (List<UserDataResponse.ConfigInfo.RecommendDrama>) -> Unit) {
        val info = userInfo
        if (info != null) {
            callback(info.recommendDramaConfigs)
        } else {
            requestIndex {
                val loaded = userInfo
                if (loaded != null) {
                    callback(loaded.recommendDramaConfigs)
                }
            }
        }
    }

    /**
     * Null input counts as not containing the marker.
     */
    fun containsKeyword(s: String?): Boolean {
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    /**
     * Reports play stats for the drama. The answer goes to parseAndDispatch, which updates the
     * stored state, and a network error hands onError a fixed decoded message.
     */
    fun requestDramaAward(
        drama: DramaItem,
        episode: Int,
        type: Int,
        onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().submitPlayStats(drama.dramaNumericId(), episode, type,
            { json -> parseAndDispatch(this, drama, onSuccess, onError, json) },
            { error -> notifyDefaultString(onError) })
    }

    /**
     * The first view record's id is answered synchronously when known. Otherwise the index is
     * requested and the same record is checked again, with null when there is none.
     */
    fun requestDramaListHistoryOnlyID(callback: (String?) -> Unit) {
        val list = dramaList
        if (list != null && list.isNotEmpty()) {
            val newestId = list[0].dramaId
            if (newestId != null) {
                callback(newestId)
                return
            }
        }
        requestIndex {
            val records = dramaList
            if (records != null && records.isNotEmpty()) {
                val newestId = records[0].dramaId
                if (newestId != null) {
                    callback(newestId)
                    return@requestIndex
                }
            }
            callback(null)
        }
    }

    // ---- DataCenter.10.kt


    //用户账户信息





    //看剧记录数据



    fun dealShowFanli(dramaName: String, callback: Callback2<in String, Unit>){
        // The result reaches callback through DealShowFanliCallback, after getBalanceInfo supplies
        // the balance info.
        getBalanceInfo(DealShowFanliCallback(dramaName, Callback2 { callback(it) }, this))
    }

    /**
     * Sends the list stored in AppPreferences. onIdsConfigLoaded loads the primary ids into
     * onSuccess and the secondary ids into onError, each on its own path.
     */
    fun requestShowList(
        onSuccess: Callback2<in List<DramaItem>, Unit>,
        onError: Callback2<in List<DramaItem>, Unit>
    ) {
        val requestJson = AppPreferences.getList()
        DramaNetModel.getInstance().postStringList(requestJson, { response ->
            onIdsConfigLoaded(this, onSuccess, onError, response)
        }, { error ->
            handleVolleyError(error)
        })
    }

    fun getWithdrawState(): DramaItem? {
        return pendingCallback
    }

    fun getViewFinishEpisodeRatio(callback: Callback2<in Double, Unit>) {
        userInfo?.let {
            callback.invoke(it.viewFinishEpisodeRatio)
        } ?: requestWithDelay { success ->
            userInfo?.let {
                callback.invoke(it.viewFinishEpisodeRatio)
            }
        }
    }

    /**
     * The cached index wins. Its withdraw-guide value is stored and answered, and the non-local
     * return skips the request. Without a cache, pageIndex is answered as it stands once the index
     * is there.
     */
    fun getWithdrawGuideTest(callback: Callback2<in Int, Unit>) {
        val params = JSONObject()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        JsonCache.load(params)?.let { cachedStr ->
            try {
                JSON.parseObject(cachedStr, UserDataResponse::class.java)?.let {
                    pageIndex = it.withdrawGuide
                    callback.invoke(pageIndex)
                    return
                }
            } catch (_: Exception) {
            }
        }
        requestWithDelay { success ->
            callback.invoke(pageIndex)
        }
    }

    /**
     * The flag comes from the user mode. The version comes from the cached index, or from memory
     * when the cache is missing.
     */
    fun isLotteryAndLevelWithdrawVersion(callback: TwoArgCallback<in Boolean, in Int, Unit>){
        getInstance().getUserMode {
            if (containsKeyword(it)) {
                callback.invoke(true,getRetryCount2())
            } else {
                callback.invoke(false,getRetryCount2())
            }
        }
    }

    fun getFastAdConfig(callback: Callback2<in UserDataResponse.FastAdConfig?, Unit>) {
        fastAdConfig?.let {
            callback.invoke(it)
        } ?: requestWithDelay { success ->
            fastAdConfig?.let { callback.invoke(it) } ?: callback.invoke(null)
        }
    }

    /**
     * 获取等级经验范围
     */
    fun getExpRangeForLv(lv: Int, callback: Callback2<in Pair<Long, Long>, Unit>) {
        // A level match in the loaded config is answered synchronously. Without a match, the index
        // is requested even when the config is loaded. On that path every matching level config
        // answers, and no match means no answer.
        userInfo?.let { info ->
            info.lvConfigs?.forEach { levelConfig ->
                if (levelConfig.lv == lv) {
                    callback.invoke(Pair(levelConfig.startExp, levelConfig.endExp))
                    return
                }
            }
        }
        requestWithDelay { success ->
            userInfo?.let { userInfo ->
                userInfo.lvConfigs?.forEach { levelConfig ->
                    if (levelConfig.lv == lv) {
                        callback.invoke(Pair(levelConfig.startExp, levelConfig.endExp))
                    }
                }
            }
        }
    }

    /**
     * 给剧集应用等级特权和历史进度信息
     */
    fun applyLevelConfig(dramaItem: DramaItem, refreshLastViewTimesFromDramaLevelLimitRecord: Boolean) {
        // Only the first view record with the same drama id is used; with none, the item is left
        // as it is. The flag also copies lastViewNo into the drama's current episode;
        // handleDetailResponse passes true.
        dramaList?.let { dataList ->
            for (item in dataList) {
                if (dramaItem.gzdpDrama.id.toString() == item.dramaId) {
                    if (refreshLastViewTimesFromDramaLevelLimitRecord) {
                        dramaItem.gzdpDrama.current = item.lastViewNo
                    }
                    dramaItem.lastViewNo = item.lastViewNo
                    dramaItem.lastViewTime = item.lastViewTime
                    dramaItem.unlockEpisodes = item.unLockEpisodes
                    dramaItem.finishedEpisodes = item.finishEpisodes
                    dramaItem.viewOrder = item.viewOrder
                    dramaItem.receiveFinishAwardNo = item.receiveFinishAwardNo

                    // 1. 将剧集列表逐集设置并存入 episodeFinishedSet
                    val episodeFinishedSet = sortedSetOf<DramaItem.Episode>()
                    for (i in 0 until dramaItem.gzdpDrama.total) {
                        episodeFinishedSet.add(DramaItem.Episode.create(i + 1, true))
                    }

                    // 2. 逐个处理解锁剧集
                    val unLockSet = sortedSetOf<DramaItem.Episode>()

                    // An entry that splits into two or more parts is an inclusive range from its
                    // first to its second number; a single part is one episode number. Parts that
                    // are not numbers are skipped by the catch.
                    dramaItem.unlockEpisodes?.let { unlockedList ->
                        for (unlockedStr in unlockedList) {
                            val split = unlockedStr.split(*arrayOf<String>())
                            if (split.isNotEmpty()) {
                                try {
                                    if (split.size > 1) {
                                        val startNum = split[0].toInt()
                                        val endNum = split[1].toInt()
                                        for (j in startNum..endNum) {
                                            unLockSet.add(DramaItem.Episode.create(j, false))
                                        }
                                        continue
                                    }
                                    unLockSet.add(DramaItem.Episode.create(split[0].toInt(), false))
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }

                    // The first indexUnlock episodes are treated like unlocked ones. For example,
                    // indexUnlock 2 with an unlocked range 3 to 5 gives episodes 1 to 5 created
                    // with false, and the rest keep true.
                    val indexUnlock = dramaItem.indexUnlock
                    for (i in 1..indexUnlock) {
                        unLockSet.add(DramaItem.Episode.create(i, false))
                    }

                    //再剔除
                    episodeFinishedSet.removeAll(unLockSet)
                    //最后集合并
                    episodeFinishedSet.addAll(unLockSet)

                    val listTemp = mutableListOf<DramaItem.Episode>()
                    listTemp.addAll(episodeFinishedSet)

                    dramaItem.episodes = listTemp

                    // 3. 逐个处理已完成的剧集
                    dramaItem.finishedEpisodes?.let { finishedList ->
                        for (finishedStr in finishedList) {
                            // Finished entries use the same single-or-range form and mark
                            // episodes[n-1]. That assumes position n-1 holds episode n; numbers
                            // outside the list are caught and skipped.
                            val split = finishedStr.split(*arrayOf<String>())
                            if (split.isNotEmpty()) {
                                try {
                                    if (split.size > 1) {
                                        val startNum = split[0].toInt()
                                        val endNum = split[1].toInt()
                                        for (j in startNum..endNum) {
                                            dramaItem.episodes[j - 1].finished = true
                                        }
                                        continue
                                    }
                                    dramaItem.episodes[split[0].toInt() - 1].finished = true
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }

                    return
                }
            }
        }
    }

    // ---- DataCenter.11.kt
    /**
     * 短剧数据中心
     */



    fun getDramaIndexByCache(): UserDataResponse? {
        // Returns the cached index, or null when there is none or it cannot be parsed. If its
        // statistics date is not today, today's counters are zeroed in the returned object only,
        // not in the cache. A fresh index request is then started with Long.MIN_VALUE, which no
        // cache satisfies.
        val params = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val jsonCache = JsonCache.load(params) ?: return null
        return try {
            val userDataResponse = JSON.parseObject(jsonCache, UserDataResponse::class.java)
            if (userDataResponse != null) {
                val isSameDay = TimeFormatter.isSameDay(userDataResponse.userStatisticalData.dataTime, System.currentTimeMillis())
                if (!isSameDay) {
                    userDataResponse.userStatisticalData?.apply {
                        todayAddTicketTimes = 0
                        todayViewEpisode = 0
                        todayFinishViewEpisode = 0
                    }
                    requestIndex(Long.MIN_VALUE, DramaIndexByCacheCallback)
                }
                return userDataResponse
            }
            return null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取剧集下集数剧集信息
     * @param ids 剧集id
     */
    fun requestDramaDetail(ids: List<String>, callback: (List<DramaItem>) -> Unit) {
        // -1 makes loadPagesAsync request the index anew. DramaDetailCallback receives the merged
        // list before callback does.
        loadPagesAsync(ids, -1L, DramaDetailCallback(ids, this, Callback2 { callback(it) }))
    }

    /**
     * 获取历史记录
     */
    fun requestDramaListHistory(callback: (List<DramaItem>) -> Unit) {
        // Source type 2 gets an empty list. Any other type gets the full list, accepting any list
        // and index loaded before, passed through DramaListHistoryCallback.
        getDramaSourceType(callback = {
            if (it == 2) {
                AsyncTaskRunner.run {
                    callback.invoke(ArrayList())
                }
            } else {
                loadCombinedData(Long.MAX_VALUE, DramaListHistoryCallback(this, Callback2 { callback(it) })::invoke)
            }
        })
    }

    /**
     * Null callbacks are replaced with empty ones, so receiveAward2 always has both.
     */
    fun requestWithdrawal(
        params: DramaItem,
        onSuccess: Callback2<ReceiveAwardBean, Unit>? = null,
        onError: Callback2<String, Unit>? = null
    ) {

        DramaNetModel.getInstance()
            .fetchRankList({ response ->
                receiveAward2(this, onSuccess ?: Callback2 {}, onError ?: Callback2 {}, response)
            }, { error ->
                notifyErrorAsync(onError, error)
            })
    }

    /***
     * 获取任意一集剧集信息
     */
    fun requestDramaList(
        dramaItem: DramaItem,
        start: Long,
        loadCount: Int,
        epNum: Int,
        loadType: String,
        timeType: String,
        recordVideoType: Int,
        onSuccess: Callback2<Int, Unit>? = null,
        onError: Callback2<String, Unit>? = null
    ) {
        // epNum doubles as the scene for handleDetailResponse, where 2 has its own rule.
        val paramStr =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + start + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + loadCount + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + epNum
        DramaNetModel.getInstance()
            .reportDetail(start, loadCount, epNum, loadType, timeType, recordVideoType, {
                handleDetailResponse(this, epNum, dramaItem, onError, onSuccess, it)
            }, {
                notifyErrorAsync(onError, it)
            })
    }

    /**
     * 获取余额信息
     */
    fun getBalanceInfo(callback: Callback2<UserDataResponse.BalanceInfo, Unit>) {
        // The cached index is read first and replaces balanceInfo in memory. Before answering,
        // showBalance is rebuilt through buildSignature. If no balance exists even after an index
        // request, no answer is given.
        val params = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val jsonCache = JsonCache.load(params)
        if (jsonCache != null) {
            try {
                val data = JSON.parseObject(jsonCache, UserDataResponse::class.java)
                if (data != null) {
                    this.balanceInfo = data.balanceInfo
                }
            } catch (e: Exception) {}
        }
        val info = this.balanceInfo
        if (info != null) {
            info.showBalance = buildSignature(info, info.balance.toString())
            AsyncTaskRunner.run {
                callback.invoke(info)
            }
        } else {
            requestWithDelay(callback = { success ->
                val balanceInfo = this.balanceInfo
                balanceInfo?.let {
                    it.showBalance = buildSignature(it, it.balance.toString())
                    AsyncTaskRunner.run {
                        callback.invoke(it)
                    }
                }
            })
        }
    }

    /**
     * Same answer handling as requestWithdrawal, for the category request.
     */
    fun requestHomeData(
        onSuccess: Callback2<ReceiveAwardBean, Unit>? = null,
        onError: Callback2<String, Unit>? = null
    ) {
        DramaNetModel.getInstance().fetchCategory(
            { receiveAward2(this, onSuccess ?: Callback2 {}, onError ?: Callback2 {}, it) },
            { error -> notifyErrorAsync(onError, error) },
        )
    }

    /**
     * 是否显示新人红包
     */
    fun needShowNewUserRedPocket(callback: TwoArgCallback<Boolean, Int, Unit>) {
        // The cached index wins and fills errorCode and pageIndex. Status 1 answers true; any
        // other known status answers false. The request path answers only if errorCode has a value
        // by then.
        val params = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val jsonStr = JsonCache.load(params)
        if (jsonStr != null) {
            try {
                val data = JSON.parseObject(jsonStr, UserDataResponse::class.java)
                if (data != null) {
                    this.errorCode = data.firstUnlockAwardStatus
                    pageIndex = data.withdrawGuide
                }
            } catch (e: Exception) {
            }
        }
        if (errorCode != null) {
            if (errorCode == 1) {
                callback.invoke(true, pageIndex)
            } else {
                callback.invoke(false, pageIndex)
            }
        } else {
            requestWithDelay(callback = { success ->
                val count = errorCode
                count?.let {
                    if (errorCode == 1) {
                        callback.invoke(true, pageIndex)
                    } else {
                        callback.invoke(false, pageIndex)
                    }
                }
            })
        }
    }

    /**
     * 根据用户等级获取最大提现额度
     */
    fun findCurrentMaxWithdrawInfo(
        movieTicketBalanceBean: MovieTicketBalanceBean,
        withdrawInfo: Callback2<UserDataResponse.WithdrawInfo?, Unit>
    ) {
        // Long.MAX_VALUE accepts any index fetched before. FindCurrentMaxWithdrawInfoCallback then
        // receives the user's exp and level.
        requestIndex(Long.MAX_VALUE, {
            getUserExpAndLevel(
                FindCurrentMaxWithdrawInfoCallback(
                    this,
                    withdrawInfo,
                    movieTicketBalanceBean
                )
            )
        })
    }

    /**
     * 获取当前用户exp和level
     */
    fun getUserExpAndLevel(callback: TwoArgCallback<Long, Int, Unit>) {
        // On the cache path, the callback runs synchronously after exp and level are stored in
        // cacheTime and userId. Otherwise it gets the exp and level from memory once the index, at
        // most 30 seconds old, is there.
        val params = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        val jsonStr = JsonCache.load(params)
        if (jsonStr != null) {
            try {
                val data = JSON.parseObject(jsonStr, UserDataResponse::class.java)
                if (data != null) {
                    val result = data.userExp
                    this.cacheTime = result
                    this.userId = data.userLevel
                    callback.invoke(result, data.userLevel)
                    return
                }
            } catch (e: Exception) {
            }
        }

        requestWithDelay { callback.invoke(userExp, userLevel) }
    }




    // ---- DataCenter.12.kt
    /**
     * 数据中心
     */

    private var lastLoadTime = 0L
    private var counter = 0

    /**
     * 通过快手获取剧集详情
     */
    fun requestDramaDetailKS(
        ksDrama: KsContentItem,
        callback: (DramaItem) -> Unit
    ) {
        // The item is marked with source type 2. Without episode info, it is handed back at once,
        // unfilled, on the main thread.
        val dramaItem = DramaItem()
        dramaItem.dramaSourceType = 2
        dramaItem.gzKsDrama = ksDrama
        val tubeData = ksDrama.episodeInfo
        if (tubeData != null) {
            requestWithDelay {
                // Only the first view record with the same drama id fills the item. It goes
                // through the same unlock and finish steps as applyLevelConfig, sized by
                // totalCount. With no match, the item comes back without episodes.
                val episodes = dramaList
                if (episodes != null) {
                    for (episode in episodes) {
                        if (tubeData.dramaId.toString() == episode.dramaId) {
                            dramaItem.lastViewNo = episode.lastViewNo
                            dramaItem.lastViewTime = episode.lastViewTime
                            dramaItem.unlockEpisodes = episode.unLockEpisodes
                            dramaItem.finishedEpisodes = episode.finishEpisodes
                            dramaItem.viewOrder = episode.viewOrder
                            dramaItem.receiveFinishAwardNo = episode.receiveFinishAwardNo
                            // 构建出所有剧集
                            val itemSet = TreeSet<DramaItem.Episode>()
                            val count = tubeData.totalCount
                            for (i in 0 until count) {
                                itemSet.add(DramaItem.Episode.create(i + 1, true))
                            }
                            // 标记已解锁的
                            val unlockSet = TreeSet<DramaItem.Episode>()
                            val unlockEpisodes = dramaItem.unlockEpisodes
                            if (unlockEpisodes != null) {
                                for (range in unlockEpisodes) {
                                    val split = range.split(*arrayOf<String>())
                                    if (split.isNotEmpty()) {
                                        try {
                                            if (split.size > 1) {
                                                var start: Int = split.get(0).toInt()
                                                val end: Int = split.get(1).toInt()
                                                while (start <= end) {
                                                    unlockSet.add(
                                                        DramaItem.Episode.create(
                                                            start,
                                                            false
                                                        )
                                                    )
                                                    start++
                                                }
                                            } else {
                                                val index: Int = split.get(0).toInt()
                                                unlockSet.add(
                                                    DramaItem.Episode.create(
                                                        index,
                                                        false
                                                    )
                                                )
                                            }
                                        } catch (_: Exception) {
                                        }
                                    }
                                }
                            }
                            // 前 indexUnlock 集标记为已解锁
                            val unlockIndex = dramaItem.indexUnlock
                            for (i in 1..unlockIndex) {
                                unlockSet.add(DramaItem.Episode.create(i, false))
                            }
                            itemSet.removeAll(unlockSet)
                            itemSet.addAll(unlockSet)

                            val items = ArrayList<DramaItem.Episode>()
                            items.addAll(itemSet)
                            dramaItem.episodes = items
                            // 标记已完成的
                            val finishedEpisodes = dramaItem.finishedEpisodes
                            if (finishedEpisodes != null) {
                                for (range in finishedEpisodes) {
                                    val split = range.split(*arrayOf<String>())
                                    if (split.isNotEmpty()) {
                                        try {
                                            if (split.size > 1) {
                                                var start: Int = split.get(0).toInt()
                                                val end: Int = split.get(1).toInt()
                                                while (start <= end) {
                                                    dramaItem.episodes
                                                        .get(start - 1).finished = true
                                                    start++
                                                }
                                            } else {
                                                dramaItem.episodes
                                                    .get(split.get(0).toInt() - 1).finished = true
                                            }
                                        } catch (_: Exception) {
                                        }
                                    }
                                }
                            }
                            break
                        }
                    }
                }
                AsyncTaskRunner.runInMainThread { callback(dramaItem) }
            }
        } else {
            AsyncTaskRunner.runInMainThread { callback(dramaItem) }
        }
    }

    /**
     * 请求热度排名的值
     */
    fun requestAllDramaListByHeatType(
        callback: (List<DramaCategory>) -> Unit
    ) {
        // Waits for the full list and an index up to ten minutes old, and builds the categories on
        // TaskDispatcher. Each non-null type config becomes one category, sorted by
        // buildSortedItems from the same shared source list. Without userInfo, the main thread
        // receives an empty list.
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime

        loadCombinedData(timeoutMillis) { source ->
            TaskDispatcher.getInstance().post {
                val categories = ArrayList<DramaCategory>()
                val userInfo = userInfo
                if (userInfo != null) {
                    val dramaTypeConfigs = userInfo.dramaTypeConfigs
                    if (dramaTypeConfigs != null) {
                        for (config in dramaTypeConfigs) {
                            if (config != null) {
                                val category = DramaCategory()
                                category.type = config.type
                                category.name = config.typeName
                                category.dramas = buildSortedItems(
                                    config.excludeIds,
                                    config.type,
                                    config.typeName,
                                    config.specialIdxConfigs,
                                    source
                                )
                                categories.add(category)
                            }
                        }
                    }
                }
                AsyncTaskRunner.runInMainThread {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val costMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        (SystemClock.elapsedRealtime() - startElapsedRealtime)
                    callback(categories)
                }
            }
        }
    }

    /**
     * 取不到 YIP 时再查询弱状态，否则回调 false
     */
    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        // Only a missing user mode leads to the operate-mode check; any user mode answers false.
        getUserMode { yipCode ->
            if (yipCode == null) {
                OperateModeUtil.getInstance().isOperateModeWeakNetEarn { weak -> callback(weak) }
            } else {
                callback(false)
            }
        }
    }

    private fun handleVolleyError(error: VolleyError) {}

    // ---- members the screens call

    /** Hears, once the index is there, whether the user is new and the withdraw version. */
    fun addObserver(callback: (Boolean, Int) -> Unit) = requestWithDelay { callback(newUser ?: false, lotteryVersion) }

    /** Hears, once the index is there, whether the user is new, the withdraw-guide group and the first-unlock award state. */
    fun addObserver(callback: (Boolean, Int, Int) -> Unit) =
        requestWithDelay { callback(newUser ?: false, withdrawGuide, firstUnlockAwardStatus ?: 0) }

    /**
     * getAdConfig passes straight to getFastAdConfig.
     */
    fun getAdConfig(callback: Callback2<in UserDataResponse.FastAdConfig?, Unit>) = getFastAdConfig(callback)

    /**
     * balanceInfo, requestBalanceInfo and requestUserData are three names for getBalanceInfo: each
     * reads the cache first and may request the index.
     */
    fun balanceInfo(callback: Callback2<UserDataResponse.BalanceInfo, Unit>) = getBalanceInfo(callback)

    fun requestBalanceInfo(callback: Callback2<UserDataResponse.BalanceInfo, Unit>) = getBalanceInfo(callback)

    fun requestUserData(callback: Callback2<UserDataResponse.BalanceInfo, Unit>) = getBalanceInfo(callback)

    /** The new-user award, granted by the server. */
    fun receiveNewUserAward(onSuccess: Callback2<ReceiveAwardBean, Unit>?, onError: Callback2<String, Unit>?) =
        requestHomeData(onSuccess, onError)

    /** The user's state for the first operate mode: whether the first-unlock award waits, and the withdraw-guide group. */
    fun requestUserStatus(callback: TwoArgCallback<Boolean, Int, Unit>) = needShowNewUserRedPocket(callback)

    /**
     * Answers with the member section once the index, at most 30 seconds old, is there; it may be
     * null.
     */
    fun requestMemberInfo(callback: Callback2<UserDataResponse.MemberInfo?, Unit>) = requestWithDelay { callback(memberInfo) }

    /** The welfare page's address, once the index is there. */
    fun requestFuLiPage(callback: Callback2<in String, Unit>) = requestWithDelay { callback(DramaRouterPath.buildUserRoute()) }

    /** The withdraw type is the user mode the index names. */
    fun requestWithdrawType(callback: Callback2<String?, Unit>) = getUserMode(callback)

    /**
     * isWebWithdraw and isPageWithdraw are complements: exactly one is true for any type, and a
     * null type counts as web.
     */
    fun isWebWithdraw(type: String?): Boolean = !containsKeyword(type)

    fun isPageWithdraw(type: String?): Boolean = containsKeyword(type)

    fun requestRecommendDramas(callback: (List<UserDataResponse.ConfigInfo.RecommendDrama>?) -> Unit) = getCarouselDramas(callback)

    fun getRecommendDramaList(callback: (List<UserDataResponse.ConfigInfo.RecommendDrama>) -> Unit) = getNewUserRecommend(callback)

    fun searchDramaList(keyword: String, callback: (List<DramaItem>) -> Unit) = searchDrama(keyword, callback)

    /**
     * requestUnlockConfig and readRewardsContentNotice both answer globalUnlockEpisode through
     * fetchUnlockEpisode.
     */
    fun requestUnlockConfig(callback: Callback2<Int?, Unit>) = fetchUnlockEpisode(callback)

    fun readRewardsContentNotice(callback: Callback2<Int?, Unit>) = fetchUnlockEpisode(callback)

    fun requestOverAwardConfig(callback: Callback2<Double, Unit>) = getEpisodeBalanceAward(callback)

    /** A movie ticket for watching [episode] of [drama] ([total] episodes). */
    fun requestAddMovieTicket(
        drama: DramaItem,
        episode: Int,
        total: Int,
        onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
        onError: ((String) -> Unit)?
    ) = requestDramaAward(drama, episode, total, onSuccess, onError)

    /**
     * Formats an amount through dealShowBalance.
     */
    fun requestBalanceAdd(amount: String, callback: (String) -> Unit) = dealShowBalance(amount, callback)

    fun queryEarnProgress(callback: (EarnProgressResult?) -> Unit) = getNewestDramaId(callback)

    /** Red packets stay locked in the weak-net-earn mode when the index names no user mode. */
    fun checkRedEnvelopeLock(callback: (Boolean) -> Unit) = isWeakNoYIP(callback)

    /** Exp flies instead of tickets in the lottery-and-level mode. */
    fun checkShowExpFly(callback: (Boolean) -> Unit) = isLotteryAndLevelWithdraw(callback)

    /**
     * Despite its name, enqueue answers the same lottery-and-level check as
     * isLotteryAndLevelWithdraw.
     */
    fun enqueue(callback: (Boolean) -> Unit) = isLotteryAndLevelWithdraw(callback)

    /** The ticket group shows where tickets are earned, outside the lottery-and-level mode. */
    fun observeTicketGroup(callback: (Boolean) -> Unit) = isLotteryAndLevelWithdraw { callback(!it) }

    fun checkIsMember(callback: Callback2<Boolean, Unit>?) = checkMemberStatus(callback)

    /** Whether the user is a member, asked of the server anew (after a purchase). */
    fun isMember(callback: (Boolean) -> Unit) = checkMemberAvailable(MIN_TIME, callback)

    fun fetchDramaDetail(id: String, callback: (DramaItem?) -> Unit) = requestDramaDetailById(id, callback)

    /** The user's cashback ratio. */
    fun fetchRate(callback: (Double) -> Unit) = getBalanceInfo { callback(it.userWithdrawInfo?.cashbackRatio ?: 0.0) }

    fun getTopStyleConfig(callback: TwoArgCallback<in Boolean, in Int, Unit>) = isLotteryAndLevelWithdrawVersion(callback)

    fun getViewFinishRatio(callback: Callback2<in Double, Unit>) = getViewFinishEpisodeRatio(callback)

    fun getUserMemberInfo(): UserDataResponse.MemberInfo.UserMemberInfo? = getMemberUserInfo()

    /** The first withdraw step the user has not taken yet. */
    fun getNextWithdrawInfo(callback: (UserDataResponse.WithdrawInfo?) -> Unit) =
        requestWithDelay { callback(withdrawInfos?.sortedBy { it.ord }?.firstOrNull { it.withdrawStatus == 0 }) }

    /**
     * getKsProvider and getCurrentKsDrama read the same field.
     */
    fun getKsProvider(): KsDramaItem? = ksProvider

    fun getCurrentKsDrama(): KsDramaItem? = ksProvider

    fun setKsProvider(item: KsDramaItem?) {
        ksProvider = item
    }

    fun getListener(): DramaItem? = listener

    fun setListener(item: DramaItem?) {
        listener = item
    }

    /** Hands the id of the drama watched last (null when there is none) to [callback]. */
    fun callWithNull(callback: Callback2<String?, Unit>) = requestDramaListHistoryOnlyID { callback(it) }

    /** Requests the index anew for a user mode and hands on the operate mode it maps to (mode 1 when it names none). */
    fun ktFetchOperateMode(callback: (Int) -> Unit) = refreshUserData {
        // refreshUserData uses Long.MIN_VALUE, so the index is requested anew before the mode is
        // read.
        if (userMode.isNullOrEmpty()) callback(OperateModeUtil.MODE_FIRST) else OperateModeUtil.getInstance().getOperateMode(callback)
    }

    /** The withdraw version (1 or 2) the index names for the lottery-and-level mode. */
    private fun getRetryCount2(): Int = getDramaIndexByCache()?.lotteryAndLevelWithdrawVersion ?: lotteryVersion


    /**
     * Holds the lazily built single instance, the freshness windows and static helpers used as
     * callback bodies. MAX_TIME accepts any earlier successful fetch, and MIN_TIME forces a new
     * request.
     */
    companion object {
        // ---- DataCenter.kt

        private const val SHORT_CACHE_MILLIS = 30000L
        const val TYPE_DEFAULT = 1
        private const val MAX_TIME = Long.MAX_VALUE
        const val TYPE_ALTERNATE = 2
        private const val MIN_TIME = Long.MIN_VALUE
        /**
         * The ten-minute window that requestAllDramaListByHeatType uses.
         */
        private const val timeoutMillis = 600000L

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /** 全局 DataCenter 实例。 */
        private val dataCenter: DataCenter by lazy { DataCenter() }

        /**
         * Kotlin's default lazy builds the instance under a lock on first access, and that is when
         * init runs.
         */
        @JvmStatic
        fun getInstance(): DataCenter = dataCenter

        /**
         * 不在加载中且缓存有效时立即回调，否则排队等待加载完成。
         */
        private fun whenReady(center: DataCenter, callback: Callback2<Boolean, Unit>) {
            // Posts true at once only when no index request is running and one has ever succeeded.
            // Otherwise the callback waits in pendingCallbacks for the running or the next
            // requestIndex to finish.
            if (!center.loading.get() && center.isCacheFresh(MAX_TIME)) {
                AsyncTaskRunner.post {
                    notifyTrue(callback)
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
            // A missing field or a null parse calls neither callback. Each id list is loaded
            // separately with the default window 0, and a missing list leaves its callback
            // uncalled.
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

        /**
         * The Volley error is dropped, and a fixed decoded message is posted.
         */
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
            // A missing bonus section returns without calling back. A bonus read as -1 counts as
            // absent and leaves the balance alone. A missing added amount reads as NaN and answers
            // null; otherwise the amount is formatted against fresh balance info.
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
                        callback.invoke(center.buildSignature(balance, addBalance.toString()))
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
        // ---- DataCenter.2.kt
        private val KEY_CONFIG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val cacheExpireMillis: Long = 10 * 60 * 1000
        /**
         * Wraps the same singleton, so fetchInstance returns the same object as getInstance.
         */
        private val instanceLazy: Lazy<DataCenter> get() = lazyOf(dataCenter)

        private fun fetchInstance(): DataCenter = instanceLazy.value
        const val DEFAULT_PAGE_SIZE = 2
        const val STATE_ACTIVE = 1
        // ---- DataCenter.3.kt



        private const val timeoutMillis3 = 30 * 1000L

        /**
         * The balance becomes the new saved balance; saveProgress ignores progress. count and
         * index become the current and total movie-ticket counts. Once the award amount and then
         * the balance have gone through dealShowBalance, successCallback receives the bean with
         * its award text set. A missing field sends a fixed decoded message through execute.
         */
        private fun receiveAward2(
            dataCenter: DataCenter,
            successCallback: Callback2<ReceiveAwardBean, Unit>,
            callback2: Callback2<String, Unit>,
            jsonObject: JSONObject?,
        ) {
            val result = jsonObject?.optString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).apply {
                if (this != null) {
                    val receiveAwardBean = JSON.parseObject(this, ReceiveAwardBean::class.java)
                    dataCenter.saveProgress(receiveAwardBean.balance, receiveAwardBean.progress)
                    receiveAwardBean.userId = dataCenter.userId
                    dataCenter.updatePage(receiveAwardBean.count, receiveAwardBean.index)
                    dataCenter.dealShowBalance(receiveAwardBean.awardAmount.toString()) {
                        receiveAwardBean.awardAmountText = it
                        dataCenter.dealShowBalance(receiveAwardBean.balance.toString()) {
                            successCallback.invoke(receiveAwardBean)
                        }
                    }
                    // A user mode containing the keyword refreshes the shared web view.
                    dataCenter.getUserMode {
                        if (dataCenter.containsKeyword(it)) {
                            DramaCommonWebView.getInstance().refresh()
                        }
                    }
                }else{
                    AsyncTaskRunner.execute {
                        notifyCallback(callback2)
                    }
                }
            }
        }

        /**
         * Null becomes a new empty list, so callers never get null.
         */
        private fun deliverList(list: List<DramaItem>?, callback: Callback2<in List<DramaItem>, Unit>) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(mutableListOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(list)
            }
        }


        // ---- DataCenter.4.kt




        // Hands a loaded ticket balance to the caller, if one is waiting.
        @JvmStatic
        private fun deliverTicketBalance(callback: Callback2<MovieTicketBalanceBean, Unit>?, balance: MovieTicketBalanceBean) {
            if (callback != null) {
                callback.invoke(balance)
            }
        }

        // Emitter body used when requesting the full drama list.
        @JvmStatic
        private fun subscribeAllDramaList(center: DataCenter, time: Long, emitter: ObservableEmitter<Boolean>) {
            // The second zip source for the full list. false makes buildZipper yield an empty
            // list.
            center.fetchDramaData(time, object : Callback2<Boolean, Unit> {
                override fun invoke(isSuccess: Boolean) {
                    emitter.onNext(isSuccess)
                }
            })
        }

        @JvmStatic
        private fun deliverDramaList(callback: Callback2<List<DramaInfo>, Unit>, list: List<DramaInfo>) {
            callback.invoke(list)
        }

        // Reports a failed request back on the runner instead of the error thread.
        @JvmStatic
        private fun handleRequestError(callback: Callback2<List<DramaInfo>, Unit>, error: Throwable) {
            AsyncTaskRunner.execute { notifyEmptyList(callback) }
        }

        @JvmStatic
        private fun deliverBalanceInfo(callback: Callback2<UserDataResponse.BalanceInfo, Unit>, balanceInfo: UserDataResponse.BalanceInfo) {
            callback.invoke(balanceInfo)
        }

        // Emitter body used when requesting the details of one drama.
        @JvmStatic
        private fun subscribeDramaDetail(center: DataCenter, time: Long, emitter: ObservableEmitter<Boolean>) {
            // The second zip source for detail loads, with the same false-means-empty effect.
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.fetchDramaData(time, object : Callback2<Boolean, Unit> {
                override fun invoke(isSuccess: Boolean) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(isSuccess)
                }
            })
        }

        @JvmStatic
        private fun deliverCount(callback: Callback2<Int, Unit>?, count: Int) {
            callback?.invoke(count)
        }
        // ---- DataCenter.5.kt
        private const val timeoutMillis5 = 30000L
        private val DECODED_VALUE = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        // ---- DataCenter.6.kt

        private fun handleDetailResponse(
            dc: DataCenter,
            scene: Int,
            item: DramaItem,
            emptyCb: Callback2<String, Unit>?,
            itemCb: Callback2<Int, Unit>?,
            resp: JSONObject?
        ) {
            // A missing data section sends emptyCb a fixed message, and lowers currentPage by one,
            // floored at 0, keeping totalCount2.
            val data = resp?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val pos = data.optInt(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    0
                )
                dc.updatePage(
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                // -1 is the default when the field is absent, which makes updateSelectedEpisode a
                // no-op.
                dc.updateSelectedEpisode(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val stats = JSON.parseObject(data.optString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserDataResponse.TicketStatistics::class.java
                    )
                    // The comparison reads currentStatistics before updateTicketStatistics
                    // replaces it below. For scene 2 with a finished total of 12 before and 13
                    // now, itemCb gets pos; equal totals send emptyCb the message; no earlier
                    // statistics call neither.
                    if (scene == 2) {
                        val current = dc.currentStatistics
                        if (current != null) {
                            if (current.totalFinishViewEpisode == stats.totalFinishViewEpisode) {
                                AsyncTaskRunner.execute { notifyCallback(emptyCb) }
                            } else {
                                AsyncTaskRunner.execute { invokeWithInt(itemCb, pos) }
                            }
                        }
                    } else {
                        AsyncTaskRunner.execute { invokeWithInt(itemCb, pos) }
                    }
                    dc.updateTicketStatistics(
                        stats,
                        data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                }
                // The view records are saved before applyLevelConfig runs, so the item takes its
                // progress from this answer. A statistics parse failure earlier does not stop this
                // step.
                val dramas = JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserDataResponse.DramaViewRecord::class.java
                )
                val jsonArr = data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dc.saveDramaList(dramas, jsonArr)
                dc.applyLevelConfig(item, true)
            } else {
                AsyncTaskRunner.execute { notifyCallback(emptyCb) }
                val prev = dc.currentPage - 1
                dc.updatePage(if (prev < 0) 0 else prev, dc.totalCount2)
            }
        }

        private fun invokeWithInt(cb: Callback2<Int, Unit>?, v: Int) {
            cb?.invoke(v)
        }

        private fun notifyCallback(cb: Callback2<String, Unit>?) {
            cb?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyStringCallback(cb: Callback2<String, Unit>?) {
            cb?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun onDetailError(cb: Callback2<Any?, Unit>, err: VolleyError?) {
            AsyncTaskRunner.execute { callWithNull(cb) }
        }

        private fun onListError(cb: Callback2<Any?, Unit>?, err: VolleyError?) {
            AsyncTaskRunner.execute { cb?.let { callWithNull(it) } }
        }

        /**
         * Ids that do not parse as Long are dropped. A null answer from the provider emits an
         * empty list, so the zip still gets its first value.
         */
        private fun requestDramaDetailsById(ids: List<String>, emitter: ObservableEmitter<List<DramaInfo>>) {
            val list = ArrayList<Long>()
            for (s in ids) {
                try {
                    list.add(s.toLong())
                } catch (e: Exception) {
                }
            }
            ComponentManager.getInstance().getDramaProvider().requestDramas(
                AppContextHolder.get(),
                list
            ) { dramas ->
                if (dramas == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(ArrayList())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(dramas)
                }
            }
        }

        private fun notifyEmptyList(cb: Callback2<List<DramaInfo>, Unit>) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            cb.invoke(ArrayList())
        }

        /**
         * The first zip source for the full list, fed from requestDramaItemsByCSJ with time as the
         * maximum age.
         */
        private fun requestAllDramaList2(dc: DataCenter, time: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
            dc.requestDramaItemsByCSJ(time) { items ->
                emitter.onNext(items)
            }
        }
        // ---- DataCenter.7.kt
        private const val TEN_MINUTES_MILLIS = 600000L
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2

        private val DECODED_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val timeoutMillis7 = 30000L

        /**
         * Java sees this getter as instance().
         */
        val instance: DataCenter
            @JvmName("instance") get() = dataCenter

        private fun callWithDefaultString(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Despite the name, callback is the DramaItem that applyLevelConfig refreshes after the
         * view records are saved. A missing data field posts a fixed decoded message to callback2.
         */
        private fun parseAndDispatch(
            getInstance: DataCenter,
            callback: com.syvetor.drama.datacenter.DramaItem,
            cb: ((MovieTicketBalanceBean) -> Unit)?,
            callback2: ((String) -> Unit)?,
            dataJson: JSONObject?
        ) {
            val dataStr = dataJson?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // 没有数据则直接回调失败
            if (dataStr == null) {
                AsyncTaskRunner.post(Runnable { callWithDefaultString(callback2) })
                return
            }

            // 解析数据
            val dataObj = JSONObject(dataStr)
            val bean = JSON.parseObject(dataStr, MovieTicketBalanceBean::class.java)!!

            // 保存变化后的数据
            getInstance.saveProgress(bean.balance?.toDoubleOrNull(), bean.otherBalance)
            getInstance.updatePage(bean.page, bean.pageCount)
            getInstance.updateTicketStatistics(bean.withdrawInfo, dataObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            getInstance.saveArrayField(dataObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            getInstance.saveDramaList(bean.viewRecords, dataObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            bean.userId = getInstance.userId

            // time and count are stored as the user's exp and level.
            getInstance.updateLastSyncTime(bean.time, bean.count)

            getInstance.dealShowBalance(bean.amount.toString()) { s ->
                bean.amountText = s
            }
            getInstance.dealShowBalance(bean.balance.toString()) { s ->
                bean.balanceText = s
            }


            getInstance.applyLevelConfig(callback, false)
            getInstance.getUserMode { s ->
                if (getInstance.containsKeyword(s)){
                   DramaCommonWebView.getInstance().refresh()
                }
            }


            // cb receives the bean through a post, after all stored state has been updated.
            AsyncTaskRunner.post(Runnable {

                // 返回数据
                cb?.invoke(bean)


            })

        }


        // ---- DataCenter.8.kt
        private const val timeoutMillis8 = 30000L
        
        
        
        // ---- DataCenter.9.kt
        private const val requestIntervalMillis = 30000L
        private const val maxTimeMillis = Long.MAX_VALUE
        const val defaultCount = 2
        private const val minTimeMillis = Long.MIN_VALUE
        // Cache for 10 minutes

        private val lazyInstance get() = dataCenter

        // ---- DataCenter.10.kt






        // ---- DataCenter.11.kt




        private const val timeoutMillis11 = 30_000L

        // ---- DataCenter.12.kt

        private val CONSTANT_TEXT =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val THIRTY_SECONDS_MS = 30000L
        private const val TEN_MINUTES_MS = 600000L

    }
}
