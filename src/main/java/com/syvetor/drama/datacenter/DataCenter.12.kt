package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import java.util.TreeSet
import unnamed.AsyncTaskRunner
import unnamed.TaskDispatcher

/**
 * 数据中心
 */
class DataCenter {

    private var withdrawInfos: List<UserDataResponse.WithdrawInfo>? = null
    private var baseIndex = 0
    private var lastLoadTime = 0L
    private var counter = 0

    /**
     * 通过快手获取剧集详情
     */
    fun requestDramaDetailKS(
        ksDrama: KsContentItem,
        callback: (DramaItem) -> Unit
    ) {
        val dramaItem = DramaItem()
        dramaItem.dramaSourceType = 2
        dramaItem.gzKsDrama = ksDrama
        val tubeData = ksDrama.tubeData
        if (tubeData != null) {
            requestWithTimeout {
                val episodes = getEpisodes()
                if (episodes != null) {
                    for (episode in episodes) {
                        if (tubeData.id.toString() == episode.dramaId) {
                            dramaItem.lastViewNo = episode.lastViewNo
                            dramaItem.lastViewTime = episode.lastViewTime
                            dramaItem.unlockEpisodes = episode.unLockEpisodes
                            dramaItem.finishedEpisodes = episode.finishEpisodes
                            dramaItem.viewOrder = episode.viewOrder
                            dramaItem.receiveFinishAwardNo = episode.receiveFinishAwardNo
                            // 构建出所有剧集
                            val itemSet = TreeSet<DramaItem.Episode>()
                            val count = tubeData.episodeCount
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
            }
        }
        AsyncTaskRunner.runInMainThread { callback(dramaItem) }
    }

    /**
     * 请求热度排名的值
     */
    fun requestAllDramaListByHeatType(
        callback: (List<DramaCategory>) -> Unit
    ) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime

        requestAllDramaListWithTimeout { source ->
            TaskDispatcher.getInstance().post {
                val categories = ArrayList<DramaCategory>()
                val userInfo = getUserInfo()
                if (userInfo != null) {
                    val dramaTypeConfigs = userInfo.dramaTypeConfigs
                    if (dramaTypeConfigs != null) {
                        for (config in dramaTypeConfigs) {
                            if (config != null) {
                                val category = DramaCategory()
                                category.type = config.type
                                category.name = config.typeName
                                category.dramas = queryFilteredList(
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
        getUserMode { yipCode ->
            if (yipCode == null) {
                requestWeakState { weak -> callback(weak) }
            } else {
                callback(false)
            }
        }
    }

    private fun handleVolleyError(error: VolleyError) {}

    companion object {

        private val CONSTANT_TEXT =
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val DEFAULT_PAGE_SIZE = 2
        private const val MIN_TIME = Long.MIN_VALUE
        private const val MAX_TIME = 9223372036854775807L
        private const val THIRTY_SECONDS_MS = 30000L
        private const val TEN_MINUTES_MS = 600000L
        private val dataCenter: DataCenter by lazy { DataCenter() }

        val instance: DataCenter
            get() = dataCenter
    }
}
