package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.TimeFormatter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.DramaInfo
import unnamed.JsonCache
import unnamed.TwoArgCallback
import org.json.JSONObject

/**
 * 短剧数据中心
 */
class DataCenter {

    private var bannerList: List<DramaInfo>? = null
    private var cacheTime: Long = 0
    private var errorCode: Int? = null
    private var pageIndex: Int = 0
    private var userId: Int = 0
    private var balanceInfo: UserDataResponse.BalanceInfo? = null
    private var withdrawInfos: MutableList<UserDataResponse.WithdrawInfo>? = null

    private val listeners = CopyOnWriteArrayList<Callback2<List<DramaInfo>, Unit>>()

    fun getDramaIndexByCache(): UserDataResponse? {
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
        loadPagesAsync(ids, -1L, DramaDetailCallback(ids, this, callback))
    }

    /**
     * 获取历史记录
     */
    fun requestDramaListHistory(callback: (List<DramaItem>) -> Unit) {
        getDramaSourceType(callback = {
            if (it == 2) {
                AsyncTaskRunner.run {
                    callback.invoke(ArrayList())
                }
            } else {
                requestWithDelay(Long.MAX_VALUE, requestDramaListHistoryCallback(this, callback))
            }
        })
    }

    fun requestWithdrawal(
        params: DramaItem,
        onSuccess: Callback2<ReceiveAwardBean, Unit>? = null,
        onError: Callback2<String, Unit>? = null
    ) {

        DramaNetModel.getDramaNetModel()
            .fetchRankList({ response ->
                onSuccessBack(onSuccess, onError, response)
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
        val paramStr =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + start + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + loadCount + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + epNum
        DramaNetModel.getDramaNetModel()
            .reportDetail(start, loadCount, epNum, loadType, timeType, recordVideoType, {
                handleDetailResponse(epNum, dramaItem, onError, onSuccess, it)
            }, {
                onPageLoadError(onError, it)
            })
    }

    /**
     * 获取余额信息
     */
    fun getBalanceInfo(callback: Callback2<UserDataResponse.BalanceInfo, Unit>) {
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
                deliverDetail(callback, info)
            }
        } else {
            requestWithDelay(callback = { success ->
                val balanceInfo = getCurrentInfo()
                balanceInfo?.let {
                    it.showBalance = getPlayUrl(it, it.balance.toString())
                    AsyncTaskRunner.run {
                        callback.invoke(it)
                    }
                }
            })
        }
    }

    fun requestHomeData(
        onSuccess: Callback2<ReceiveAwardBean, Unit>? = null,
        onError: Callback2<String, Unit>? = null
    ) {
        DramaNetModel.getDramaNetModel().fetchCategory(
            { handleHomeDataResponse(onSuccess, onError, it) },
            { error -> postFailure(onError, error) },
        )
    }

    /**
     * 是否显示新人红包
     */
    fun needShowNewUserRedPocket(callback: TwoArgCallback<Boolean, Int, Unit>) {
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
                val count = getTotalCount()
                count?.let {
                    if (getTotalCount() == 1) {
                        callback.invoke(true, getCount())
                    } else {
                        callback.invoke(false, getCount())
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
        withdrawInfo: Callback2<UserDataResponse.WithdrawInfo, Unit>
    ) {
        requestIndex(Long.MAX_VALUE, {
            getUserExpAndLevel(
                findCurrentMaxWithdrawInfoCallback(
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

        requestWithDelay(callback = getUserExpAndLevel3(callback, this))
    }

    companion object {

        private const val MIN_TIME = Long.MIN_VALUE

        private val dataCenter by lazy { DataCenter() }

        const val STATE_ACTIVE = 1
        const val DEFAULT_PAGE_SIZE = 2

        private const val timeoutMillis = 30_000L

        @JvmStatic
        fun getInstance(): DataCenter = dataCenter
    }

    private var keyword: String? = null

    private var baseIndex = 0

}
