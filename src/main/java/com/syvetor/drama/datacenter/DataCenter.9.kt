package com.syvetor.drama.datacenter

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.EarnProgressResult
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.JsonCache

class DataCenter {
    private var baseIndex: Int = 0
    private var cacheTime = 0L

    private var configInfo: UserDataResponse.MemberInfo? = null
    private var dramaList: MutableList<UserDataResponse.DramaViewRecord>? = null
    private var userInfo: UserDataResponse.ConfigInfo? = null
    private var ksDramaItem: KsDramaItem? = null
    private var cachedIndex: Int? = null
    private var withdrawInfoList: List<UserDataResponse.BalanceInfo>? = null
    private var loadCount: Int = 0
    private var extraInfo: UserDataResponse.ExtraInfo? = null
    private var currentDrama: DramaItem? = null
    private var lastRequestTime = 0L

    fun getCarouselDramas(callback: (List<UserDataResponse.ConfigInfo.RecommendDrama>?) -> Unit) {
        if (userInfo != null) {
            callback(this.configInfo?.carouselDramas)
        } else {
            requestIndex { callback(configInfo?.carouselDramas) }
        }
    }

    fun requestDramaDetailById(id: String, callback: (DramaItem?) -> Unit) {
        requestDramaDetail(arrayListOf(id)) { dramas -> callback(dramas.firstOrNull()) }
    }

    fun currentBalanceCouldWithDrawInfo(callback: (UserDataResponse.BalanceInfo?) -> Unit) {
        requestWithdrawConfig(-1L) {
            getUserExpAndLevel { _, level -> callback(withdrawInfoList?.getOrNull(level)) }
        }
    }

    fun dealShowBalance(text: String, callback: (String) -> Unit) {
        getBalanceInfo { balance -> callback(formatShowBalance(balance, text)) }
    }

    fun getGlobalAdAwardTicket(callback: (Int?) -> Unit) {
        val info = userInfo
        if (info != null) {
            callback(info.globalAdAwardTicket)
        } else {
            requestIndex {
                val loaded = userInfo
                if (loaded != null) {
                    callback(loaded.globalAdAwardTicket)
                }
            }
        }
    }

    fun isMemberUser(callback: (Boolean) -> Unit) {
        if (userInfo != null) {
            callback(configInfo != null)
        } else {
            requestIndex { callback(configInfo != null) }
        }
    }

    fun isLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) {
        getInstance().getUserMode { mode ->
            if (isLotteryAndLevelMode(mode)) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    fun currentBalanceCouldWithDraw(callback: (Boolean) -> Unit) {
        currentBalanceCouldWithDrawInfo { info -> callback(info != null) }
    }

    fun getMemberUserInfo(): UserDataResponse.MemberInfo.UserMemberInfo? {
        return this.configInfo?.userMemberInfo
    }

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
        getUserExpAndLevel { currentExp, level ->
            updateLastSyncTime(currentExp + exp, level)
        }
    }

    fun getNewestDramaId(callback: (EarnProgressResult) -> Unit) {
        DramaNetModel.getInstance().fetchConfig(
            { json -> parseSceneOrDeliver(callback, json) },
            { error -> onRequestError(callback, error) })
    }

    fun updateLastSyncTime(exp: Long?, level: Int?) {
        if (exp == null && level == null) {
            return
        }
        if (exp != null) {
            this.cacheTime = exp
        }
        if (level != null) {
            this.baseIndex = level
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
                saveUserData(cachedObj)
            } catch (_: Exception) {
            }
        }
    }

    fun nextBalanceCouldWithDrawInfo(callback: (UserDataResponse.BalanceInfo?) -> Unit) {
        requestWithdrawConfig(-1L) {
            getUserExpAndLevel { _, level -> callback(withdrawInfoList?.getOrNull(level + 1)) }
        }
    }

    fun searchDrama(keyword: String, callback: (List<DramaItem>) -> Unit) {
        val result = ArrayList<DramaItem>()
        requestAllDramas(1800000L) { dramas ->
            dramas.filterTo(result) { it.title?.contains(keyword) == true }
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

    fun containsKeyword(s: String?): Boolean {
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    fun requestDramaAward(
        drama: DramaItem,
        episode: Int,
        type: Int,
        onSuccess: ((ReceiveAwardBean) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().requestDramaAward(drama.id, episode, type,
            { json -> parseAndDispatch(drama, onSuccess, onError, json) },
            { error -> onListError(onError, error) })
    }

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

    companion object {
        private const val requestIntervalMillis = 30000L
        private const val maxTimeMillis = Long.MAX_VALUE
        const val defaultCount = 2
        private const val minTimeMillis = Long.MIN_VALUE
        // Cache for 10 minutes
        private const val timeoutMillis = 10 * 60 * 1000L
        private val KEY_CONFIG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val lazyInstance by lazy { DataCenter() }

        fun getInstance(): DataCenter = lazyInstance
    }
}
