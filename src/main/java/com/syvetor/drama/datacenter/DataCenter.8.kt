package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.ServerTimeClock
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.JsonCache
import unnamed.TwoArgCallback

class DataCenter private constructor() {

    companion object {
        private val KEY_CONFIG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val timeoutMillis = 30000L
        private const val MAX_TIME = Long.MAX_VALUE
        private const val MIN_TIME = Long.MIN_VALUE
        const val DEFAULT_PAGE_SIZE = 2
        
        private val instanceLazy = lazy { DataCenter() }
        
        private fun fetchInstance(): DataCenter = instanceLazy.value
        
        fun getInstance(): DataCenter = fetchInstance()
    }


    private var userInfo: UserDataResponse.ConfigInfo? = null
    private val loading = AtomicBoolean(false)
    private val requesting = AtomicBoolean(false)
    private val pendingCallbacks = CopyOnWriteArrayList<Callback2<Boolean?, Unit>>()
    private var keyword: String? = null
    private var totalCount: Int? = null
    private var errorCode: Int? = null
    private var pendingCallback: DramaItem? = null
    private var recommendations: List<UserDataResponse.WithdrawInfo>? = null
    private var configInfo: UserDataResponse.MemberInfo? = null
    private var currentPage: Int = 0
    private var totalCount2: Int = 0
    private var baseIndex: Int = 0
    fun setPendingListener(dramaItem: DramaItem?) {
        pendingCallback = dramaItem
    }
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



    fun requestUserStatistics(callback: Callback2<UserDataResponse.TicketStatistics, Unit>) {
        requestStatistics { data ->
            AsyncTaskRunner.execute {
                val sceneInfo = getSceneInfo()
                if (sceneInfo != null) {
                    callback.invoke(sceneInfo)
                }
            }
        }
    }

    fun requestPlayUrl(playSetId: Int, isPreviewSetId: Int, sId: Int, callback: Callback2<String, Unit>) {
        requestPlayUrlRaw(playSetId, isPreviewSetId, sId, null, callback)
    }

    fun checkMemberStatus(callback: Callback2<Boolean, Unit>?) {
        checkMemberAvailable(MAX_TIME, callback)
    }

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

    fun checkMemberAvailable(delayMs: Long, callback: Callback2<Boolean, Unit>?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        requestIndex(delayMs) { data ->
            val userInfo = userInfo
            if (userInfo != null) {
                val memberInfo = configInfo?.userMemberInfo
                if (memberInfo != null) {
                    val levelType = memberInfo.memberType
                    if (levelType == 20) {
                        setAutoPlay(true)
                        AsyncTaskRunner.execute { callback?.invoke(true) }
                        return@requestIndex
                    }
                    when (levelType) {
                        0 -> {
                            AsyncTaskRunner.execute { callback?.invoke(false) }
                            if (isItemsLoaded()) {
                                addPendingCallback { }
                                setAutoPlay(false)
                            }
                            return@requestIndex
                        }
                        else -> {
                            val serverTime = ServerTimeClock.getInstance().getServerTime()
                            val expireDate = memberInfo.expireTime
                            if (serverTime < expireDate) {
                                setAutoPlay(true)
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

    fun getDramaSourceType(callback: Callback2<Int, Unit>) {
        if (totalCount != null) {
            val count = totalCount!!
            AsyncTaskRunner.execute {
                deliverInt2(callback, count)
            }
            return
        }
        requestWithDelay { data ->
            val result = totalCount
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

    fun getUserMode(callback: Callback2<String?, Unit>) {
        if (keyword != null) {
            callback.invoke(keyword)
            return
        }
        requestWithDelay { data ->
            val title = getDramaTitle()
            if (title != null) {
                callback.invoke(title)
            } else {
                callback.invoke(null)
            }
        }
    }

    fun getMemberGoodsConfigs(callback: Callback2<List<UserDataResponse.MemberInfo.MemberGoods>?, Unit>) {
        if (userInfo != null) {
            callback.invoke(configInfo?.memberGoodsConfigs)
            return
        }
        requestWithDelay { data ->
            callback.invoke(configInfo?.memberGoodsConfigs)
        }
    }

    fun requestPlayUrlRaw(setId: Int, episodeId: Int, dramaId: Int, episodeNum: String?, callback: Callback2<String, Unit>) {
        DramaNetModel.getInstance().reportEvent(
            setId = setId,
            subSetId = episodeId,
            onSuccess = { data ->
                parseEarnReceive(callback, data)
            },
            onFailure = { error ->
                onDetailError(callback, error)
            },
            dramaId = dramaId,
            episodeNum = episodeNum
        )
    }

    fun setSourceType(type: Int) {
        errorCode = type
        val params = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        JsonCache.load(params)?.let { cachedData ->
            try {
                val json = JSONObject(cachedData)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
                postWithDelay(json)
            } catch (_: Exception) {}
        }
    }
}
