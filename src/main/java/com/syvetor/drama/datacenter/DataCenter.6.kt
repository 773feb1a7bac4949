package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.DramaInfo
import unnamed.JsonCache

class DataCenter {

    private var dramaList: List<UserDataResponse.DramaViewRecord>? = null
    private var totalCount: Int? = null
    private var currentPage: Int = 0
    private var currentDrama: UserDataResponse.TicketStatistics? = null
    private var cacheTime: Long = 0L
    private var balanceInfo: UserDataResponse.BalanceInfo? = null
    private var baseIndex: Int = 0
    private var adConfig: UserDataResponse.FastAdConfig? = null
    private var totalCount2: Int = 0
    private var lastFetchTime: Long = 0L
    private val loading = AtomicBoolean()
    private val listeners = CopyOnWriteArrayList<Callback2<List<DramaInfo>, Unit>>()
    private var itemCount: Int = 0
    private var lastRequestTime: Long = 0L

    companion object {
        private const val MAX_TIME: Long = Long.MAX_VALUE
        private const val MIN_TIME: Long = Long.MIN_VALUE
        const val DEFAULT_PAGE_SIZE: Int = 2
        private const val cacheExpireMillis: Long = 10 * 60 * 1000L
        private val instanceLazy: Lazy<DataCenter> = lazy { DataCenter() }
        private fun fetchInstance(): DataCenter = instanceLazy.value
        fun getInstance(): DataCenter = fetchInstance()

        private fun handleDetailResponse(
            dc: DataCenter,
            scene: Int,
            item: DramaItem,
            emptyCb: Callback2<String, Unit>?,
            itemCb: Callback2<Int, Unit>?,
            resp: JSONObject?
        ) {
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
                dc.updateSelectedEpisode(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val stats = JSON.parseObject(data.optString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserDataResponse.TicketStatistics::class.java
                    )
                    if (scene == 2) {
                        val current = dc.currentDrama
                        if (current != null) {
                            if (current.totalFinishViewEpisode == stats.totalFinishViewEpisode) {
                                AsyncTaskRunner.execute { notifyCallback(emptyCb) }
                            } else {
                                AsyncTaskRunner.execute { invokeWithInt(itemCb, pos) }
                            }
                        }
                    } else {
                        AsyncTaskRunner.execute { deliverInt(itemCb, pos) }
                    }
                    dc.updateLocalInfo(
                        stats,
                        data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    )
                } catch (e: Exception) {
                }
                val dramas = JSON.parseArray(
                    data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    UserDataResponse.DramaViewRecord::class.java
                )
                val jsonArr = data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                dc.saveDramaList(dramas, jsonArr)
                dc.updateSelectedDrama(item)
            } else {
                AsyncTaskRunner.execute { notifyEmptyString(emptyCb) }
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
            AsyncTaskRunner.execute { invokeWithDefault(cb) }
        }

        private fun requestDramaDetailsById(ids: List<String>, emitter: ObservableEmitter<List<DramaInfo>>) {
            val list = ArrayList<Long>()
            for (s in ids) {
                try {
                    list.add(s.toLong())
                } catch (e: Exception) {
                }
            }
            ComponentManager.getInstance().getDramaProvider().requestDramaDetails(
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

        private fun requestAllDramaList2(dc: DataCenter, time: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
            dc.requestDramaItems(time) { items ->
                emitter.onNext(items)
            }
        }
    }

    private fun saveDramaList(
        list: List<UserDataResponse.DramaViewRecord>?,
        jsonObjArr: JSONArray?
    ) {
        if (list == null) return
        dramaList = list
        if (jsonObjArr == null) return
        val key = JSONObject()
        key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = JsonCache.load(key)
        if (cached == null) return
        try {
            val js = JSONObject(cached)
            js.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObjArr)
            saveJson(js)
        } catch (e: Exception) {
        }
    }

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
        saveJson(root)
    }

    private fun isCacheFresh(timestamp: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (lastFetchTime > 0L && SystemClock.elapsedRealtime() - lastFetchTime <= timestamp) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

}
