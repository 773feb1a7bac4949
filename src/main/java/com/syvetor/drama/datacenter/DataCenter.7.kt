package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AsyncTaskRunner
import unnamed.JsonCache
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

// Holds the drama data and the new-user and movie-ticket balance state.
class DataCenter private constructor() {

    companion object {
        private const val MAX_TIME = Long.MAX_VALUE
        private const val MIN_TIME = Long.MIN_VALUE
        private const val TEN_MINUTES_MILLIS = 600000L
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2

        private val DECODED_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val timeoutMillis = 30000L
        private val dataCenter: DataCenter by lazy { DataCenter() }

        val instance: DataCenter
            get() = dataCenter

        private fun callWithDefaultString(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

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
            getInstance.saveProgress(bean.balance, bean.otherBalance)
            getInstance.updatePage(bean.page, bean.pageCount)
            getInstance.updateLocalInfo(bean.withdrawInfo, dataObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            getInstance.saveArrayField(dataObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            getInstance.saveDramaList(bean.viewRecords, dataObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            bean.userId = getInstance.userId

            getInstance.updateTimeAndCount(bean.time, bean.count)

            getInstance.formatAmount(bean.amount.toString()) { s ->
                bean.amountText = s
            }
            getInstance.formatAmount(bean.balance.toString()) { s ->
                bean.balanceText = s
            }


            getInstance.applyLevelConfig(callback, false)
            getInstance.getUserMode { s ->
                if (getInstance.containsKeyword(s)){
                   DramaCommonWebView.getInstance().refresh()
                }
            }


            AsyncTaskRunner.post(Runnable {

                // 返回数据
                cb?.invoke(bean)


            })

        }


    }

    private var userId = 0

    private var baseIndex = 0

    private var currentPage = 0

    private var pageIndex = 0

    private var ksProvider: KsDramaItem? = null

    private var configItems: List<UserDataResponse.ConfigItem>? = null

    private var dramaList: List<UserDataResponse.DramaViewRecord>? = null

    var pendingCallback: com.syvetor.drama.datacenter.DramaItem? = null

    private var balanceInfo: UserDataResponse.BalanceInfo? = null

    private var totalCount2 = 0

    private var listener: com.syvetor.drama.datacenter.DramaItem? = null

    /** 是否新用户出现记录 */
    private var favorite: Boolean? = null

    /** 是否正在请求首页 */
    private val loading = AtomicBoolean()

    /** 请求等待回调列表 */
    private val pendingCallbacks = CopyOnWriteArrayList<((Boolean) -> Unit)?>()

    // Only the first caller starts the request; later callers wait for its result.
    private fun requestIndexNeedConfig(time: Long = TEN_MINUTES_MILLIS, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + time
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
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
                    lastRequestTime = SystemClock.elapsedRealtime()
                }
                AsyncTaskRunner.execute(Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    pendingCallbacks.forEach { pending ->
                        pending?.let { cb ->
                            AsyncTaskRunner.post(Runnable { cb(success) })
                        }
                    }
                    pendingCallbacks.clear()
                    loading.set(false)
                }, true)
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            AsyncTaskRunner.execute(Runnable { pendingCallbacks.add(callback) }, true)
        }
    }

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

    fun getPlayIndex(item: com.syvetor.drama.datacenter.DramaItem): Int {
        val cachedIndex = item.playIndex
        if (cachedIndex > 0) {
            return cachedIndex
        }
        val list = dramaList
        if (list != null) {
            for (record in list) {
                val info = item.dramaInfo
                if (info != null && record.dramaId == info.id.toString()) {
                    val index = record.playIndex
                    if (index > 0) {
                        item.playIndex = index
                        return index
                    }
                }
                val ksItem = item.ksItem
                if (ksItem != null && record.dramaId == ksItem.drama.id.toString()) {
                    val index = record.playIndex
                    if (index > 0) {
                        item.playIndex = index
                        return index
                    }
                }
            }
        }
        return baseIndex + 1
    }

    /**
     * 检查新用户
     *
     * @param callback 回调，返回是否为新用户
     */
    fun isNewUser(callback: (Boolean) -> Unit) {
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

        requestIndexNeedConfig { _ ->
            favorite?.let { newUser -> callback.invoke(newUser) }
        }
    }

}
