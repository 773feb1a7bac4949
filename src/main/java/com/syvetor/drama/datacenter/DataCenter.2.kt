package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.EarnProgressResult
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.AsyncTaskRunner
import unnamed.JsonCache
import unnamed.DramaInfo

class DataCenter private constructor() {
    companion object {
        private val KEY_CONFIG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val cacheExpireMillis: Long = 10 * 60 * 1000
        private const val MAX_TIME = Long.MAX_VALUE
        private const val MIN_TIME = Long.MIN_VALUE
        private val instanceLazy: Lazy<DataCenter> = lazy { DataCenter() }

        fun getInstance(): DataCenter = fetchInstance()
        private fun fetchInstance(): DataCenter = instanceLazy.value
        const val DEFAULT_PAGE_SIZE = 2
        const val STATE_ACTIVE = 1
    }

    private val pendingCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val requesting = AtomicBoolean(false)
    private val listeners = CopyOnWriteArrayList<((List<DramaInfo>) -> Unit)?>()
    private var lastRequestTime: Long = 0
    private var errorCode: Int? = null
    private var baseIndex: List<DramaInfo>? = null
    private var baseIndexInt: Int = 0

    private var withdrawInfoList: List<UserDataResponse.WithdrawInfo>? = null
    private var autoPlay: Boolean = false
    private var pageIndex = 0
    private var currentDrama: UserDataResponse.TicketStatistics? = null
    private var userId: Int = 0

    @Throws(JSONException::class)
    private fun updateTicketStatistics(ticketStatistics: UserDataResponse.TicketStatistics?, extra: JSONObject?) {
        if (ticketStatistics != null) {
            currentDrama = ticketStatistics
            val params = JSONObject()
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val json = JsonCache.toJson(params)
            if (json != null && extra != null) {
                try {
                    val body = JSONObject(json)
                    body.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
                    uploadData(body)
                } catch (e: Exception) {
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadCombinedData(
        date: Long,
        callback: (List<DramaItem>) -> Unit
    ) {
        Observable.zip(
            Observable.create<List<DramaInfo>> { emitter -> this.requestAllDramaList2(date, emitter) },
            Observable.create<Boolean> { emitter -> this.requestAdvertiseEnabled(date, emitter) },  // 第二个请求
            buildZipper()
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> deliverListAsync(callback, list) },
                { e -> onLoadError(callback, e) }
            )
    }

    private fun buildZipper(): BiFunction<List<DramaInfo>, Boolean, List<DramaItem>> =
        BiFunction { baseDramas: List<DramaInfo>, advertise: Boolean ->
            if (advertise) {
                val items: MutableList<DramaItem> = ArrayList()
                for (dramaInfo in baseDramas) {
                    val item = DramaItem()
                    item.gzdpDrama = dramaInfo
                    items.add(item)
                    configFor(item)
                    val cfg = userInfo
                    if (cfg != null) {
                        cfg.unlockEpisodeConfigInfo?.let { unlockConfig ->
                            run matched@{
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

    private fun requestDramaItemsByCSJ(now: Long, callback: (List<DramaInfo>) -> Unit) {
        val cached = baseIndex
        // 快速的缓存命中
        if (cached != null && this.isCacheValid(now)) {
            AsyncTaskRunner.runInUiThread(object : Runnable {
                override fun run() {
                    deliverCachedList(callback, cached)
                }
            })
            return
        }

        if (requesting.compareAndSet(false, true)) {
            listeners.add(callback)
            ComponentManager.getInstance().getDramaComponent().requestDramaList(AppContextHolder.getContext()) { repos ->
                AsyncTaskRunner.runInUiThread(object : Runnable {
                    override fun run() {
                        baseIndex = repos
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
            drama.getPlayUrlAsync(aBean.awardId.toString()) { url: String ->
                aBean.playUrl = url
                drama.getPlayUrlAsync(aBean.amount.toString()) { callBack(aBean) }
            }
            drama.getDetailAsync { json: String? ->
                if (drama.containsKeyword(json)) {
                    DramaCommonWebView.getInstance().refresh()
                }
            }
        } else {
            AsyncTaskRunner.runInUiThread(object : Runnable {
                override fun run() {
                    callWithEmptyString(idOneDramaCallBack)
                }
            })
        }
    }

    private fun notifyDefaultString(cb: ((String) -> Unit)?) {
        cb?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyFailMessage(cb: ((String) -> Unit)?) {
        cb?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun requestConfig(force: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val now = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance().submitScore(
            force,
            { resp -> applyResponse(now, this, callback, force, resp) },
            { error -> onConfigRequestError(callback, error) })
    }
}
