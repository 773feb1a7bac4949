/*
 * Rebuilds the recent-viewing list from center.dramaList. Each saved record is matched against the
 * received dramas, and its progress, unlock and finished data are copied onto the matched item.
 * The work runs through TaskDispatcher, and at most eight items are posted to callback via
 * AsyncTaskRunner.
 */
package com.syvetor.drama.datacenter

import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.TaskDispatcher

/**
 * 历史记录到首页数据
 */
internal class DramaListHistoryCallback(private val center:DataCenter,private val callback: Callback2<List<DramaItem>, Unit>):Callback2<List<DramaItem>,Unit>{

    override fun invoke(t: List<DramaItem>) {
        TaskDispatcher.getInstance().execute {
            // 合并最近查看记录和剧集列表
            val result = arrayListOf<DramaItem>()
            // 从保存的中获取播放进度设置到当前结果中
            val records = center.dramaList
            // With no saved records the callback still gets an empty list.
            if (records != null) {
                for (dramaViewRecord in records) {
                    val dramaId = dramaViewRecord.dramaId
                    val item = center.findDrama(dramaId,t)
                    if (item != null) {
                        item.gzdpDrama!!.current = dramaViewRecord.lastViewNo
                        item.lastViewNo = dramaViewRecord.lastViewNo
                        item.lastViewTime = dramaViewRecord.lastViewTime
                        item.unlockEpisodes = dramaViewRecord.unLockEpisodes
                        item.finishedEpisodes = dramaViewRecord.finishEpisodes
                        item.viewOrder = dramaViewRecord.viewOrder
                        result.add(item)
                    }
                    // Checked after every record, matched or not, so output keeps record order and
                    // stops at eight items.
                    if (result.size >= 8) break
                }
            }
            AsyncTaskRunner.post {
                callback(result)
            }
        }
    }
}
