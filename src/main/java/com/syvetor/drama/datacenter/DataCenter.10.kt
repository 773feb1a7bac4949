package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AppPreferences
import unnamed.Callback2
import unnamed.JsonCache
import unnamed.TwoArgCallback

class DataCenter {

    private val loading = AtomicBoolean(false)

    //用户账户信息
    private var userInfo: UserDataResponse.ConfigInfo? = null

    private var adConfig: UserDataResponse.FastAdConfig? = null

    private var pageIndex: Int = 0

    var ksProvider: KsDramaItem? = null

    private var baseIndex: Int = 0

    //看剧记录数据
    private var dramaList: MutableList<UserDataResponse.DramaViewRecord>? = null

    private var balanceInfo: UserDataResponse.BalanceInfo? = null

    private var pendingCallback: DramaItem? = null

    fun dealShowFanli(dramaName: String, callback: Callback2<in String, Unit>){
        getBalanceInfo { balanceInfo ->
            if (balanceInfo != null && balanceInfo.amount != null){
                callback.invoke(balanceInfo.amount)
            }else{
                callback.invoke(dramaName)
            }
        }
    }

    fun requestShowList(
        onSuccess: Callback2<in List<DramaItem>, Unit>,
        onError: Callback2<in List<DramaItem>, Unit>
    ) {
        val requestJson = AppPreferences.getList()
        DramaNetModel.getInstance().postStringList(requestJson, { response ->
            parseResponse(onSuccess, onError, response)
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
        } ?: requestWithTimeout { success ->
            userInfo?.let {
                callback.invoke(it.viewFinishEpisodeRatio)
            }
        }
    }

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
        requestWithTimeout { success ->
            callback.invoke(pageIndex)
        }
    }

    fun containsKeyword(text: String?): Boolean {
        return text?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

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
        adConfig?.let {
            callback.invoke(it)
        } ?: requestWithTimeout { success ->
            adConfig?.let { callback.invoke(it) } ?: callback.invoke(null)
        }
    }

    /**
     * 获取等级经验范围
     */
    fun getExpRangeForLv(lv: Int, callback: Callback2<in Pair<Long, Long>, Unit>) {
        userInfo?.let { info ->
            info.lvConfigs?.forEach { levelConfig ->
                if (levelConfig.lv == lv) {
                    callback.invoke(Pair(levelConfig.startExp, levelConfig.endExp))
                    return
                }
            }
        }
        requestWithTimeout { success ->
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
        dramaList?.let { dataList ->
            for (item in dataList) {
                if (dramaItem.gzdpDrama.dramaId.toString() == item.dramaId) {
                    if (refreshLastViewTimesFromDramaLevelLimitRecord) {
                        dramaItem.gzdpDrama.lastViewNo = item.lastViewNo
                    }
                    dramaItem.lastViewNo = item.lastViewNo
                    dramaItem.lastViewTime = item.lastViewTime
                    dramaItem.unlockEpisodes = item.unLockEpisodes
                    dramaItem.finishedEpisodes = item.finishEpisodes
                    dramaItem.viewOrder = item.viewOrder
                    dramaItem.receiveFinishAwardNo = item.receiveFinishAwardNo

                    // 1. 将剧集列表逐集设置并存入 episodeFinishedSet
                    val episodeFinishedSet = sortedSetOf<DramaItem.Episode>()
                    for (i in 0 until dramaItem.gzdpDrama.episodeCount) {
                        episodeFinishedSet.add(DramaItem.Episode.create(i + 1, true))
                    }

                    // 2. 逐个处理解锁剧集
                    val unLockSet = sortedSetOf<DramaItem.Episode>()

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

    companion object {
        private const val MIN_TIME = Long.MIN_VALUE
        private const val MAX_TIME = Long.MAX_VALUE

        private const val cacheExpireMillis = 10 * 60 * 1000L

        private val KEY_CONFIG = StringDecoder.decode(byteArrayOf(),byteArrayOf())

        const val DEFAULT_PAGE_SIZE = 2

        private val instanceLazy: Lazy<DataCenter> = lazy { DataCenter() }

        private fun fetchInstance(): DataCenter {
            return instanceLazy.value
        }

        @JvmStatic
        fun getInstance(): DataCenter = fetchInstance()
    }
}
