package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.model.EarnProgressResult
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.ServerTimeClock
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AsyncTaskRunner
import unnamed.DramaInfo
import unnamed.JsonCache

class DataCenter {

    private var dramaList: List<UserDataResponse.DramaViewRecord>? = null
    private var userMode: String? = null
    private var dramaSourceType: Int? = null
    private var dramaInfoList: List<DramaInfo>? = null
    private var currMovieTicket = 0
    private var withdrawGuide = 0
    private var userInfo: UserDataResponse.ConfigInfo? = null
    private var isIndexReady = false
    private var firstUnlockAwardStatus: Int? = null
    private var withdrawInfos: List<UserDataResponse.WithdrawInfo>? = null
    private var moviesInfo: UserDataResponse.MoviesInfo? = null
    private var userLevel = 0
    private var userExp = 0L
    private var balanceInfo: UserDataResponse.BalanceInfo? = null
    private var memberInfo: UserDataResponse.MemberInfo? = null
    private var viewOrder = 0
    private var fastAdConfig: UserDataResponse.FastAdConfig? = null
    private var totalMovieTicket = 0
    private var newUser: Boolean? = null
    private var lastUpdateTime = -1L
    private val isLoading = AtomicBoolean()
    private val observers = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var loadTime = -1L
    private val requests = AtomicBoolean()
    private val callbacks = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()
    private var partDramaCount = 0
    private var lastRequestTime = -1L

    companion object {
        private const val timeoutMillis = 30000L
        private const val MAX_TIME = Long.MAX_VALUE
        const val DEFAULT_PAGE_SIZE = 2
        private const val MIN_TIME = Long.MIN_VALUE
        private const val cacheExpireMillis = 600000L
        private val DECODED_VALUE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private fun <T> deliverEmptyList(callback: (List<T>) -> Unit) {
        callback(ArrayList())
    }

    private fun findDramaItem(id: String, list: List<DramaItem>): DramaItem? {
        for (item in list) {
            if (item.info.id.toString() == id) {
                return item
            }
        }
        return null
    }

    private fun applyResponse(requestTime: Long, isFirstPage: Boolean, callback: (Boolean) -> Unit, response: JSONObject?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A response to a request older than the latest one is not applied
        if (requestTime != -1L) {
            val latestRequestTime = lastRequestTime
            if (latestRequestTime != -1L && requestTime < latestRequestTime) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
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
                dramaList = result.everydayTasks
                withdrawInfos = result.withdrawInfos
                viewOrder = result.viewOrder
                memberInfo = result.memberInfo
                userLevel = result.userLevel
                userExp = result.userExp
                firstUnlockAwardStatus = result.firstUnlockAwardStatus
                if (UserUtil.newUserFlag == null) {
                    UserUtil.newUserFlag = result.newUser
                }
                withdrawGuide = result.withdrawGuide
                fastAdConfig = result.fastAdConfig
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
            if (item.info.id.toString() == id) {
                return DramaItem.copyOf(item)
            }
        }
        return null
    }

    private fun postFailure(callback: (List<UserDataResponse.TicketStatistics>) -> Unit, error: VolleyError) {
        AsyncTaskRunner.execute { notifyEmpty(callback) }
    }

    // True while the last load happened no longer than maxAge milliseconds ago
    private fun isCacheValid(maxAge: Long): Boolean {
        return loadTime > 0L && SystemClock.elapsedRealtime() - loadTime <= maxAge
    }

    private fun deliverList2(callback: (List<EarnProgressResult>) -> Unit, data: List<EarnProgressResult>) {
        callback(data)
    }

    private fun deliverInt(callback: (Int) -> Unit, data: Int) {
        callback(data)
    }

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
        AsyncTaskRunner.execute { notifyEmptyList(callback) }
    }

    private fun <T> deliverListOrEmpty(data: List<T>?, callback: (List<T>) -> Unit) {
        if (data == null) {
            callback(mutableListOf())
        } else {
            callback(data)
        }
    }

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
        AsyncTaskRunner.execute { notifyNullCallback(callback) }
    }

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
        AsyncTaskRunner.execute { notifyEmptyCallback(callback) }
        val page = currMovieTicket - 1
        updatePage(if (page < 0) 0 else page, totalMovieTicket)
    }

    private fun requestWithDelay(time: Long = timeoutMillis, callback: (Boolean) -> Unit) {
        requestIndex(time, callback)
    }
}
