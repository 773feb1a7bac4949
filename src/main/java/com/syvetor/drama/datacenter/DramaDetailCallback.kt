/*
 * Builds each requested drama's episode list from the received dramas. Every episode from 1 to
 * total starts flagged true, and unlocked and default-unlocked numbers are replaced by entries
 * flagged false. Finished numbers are then marked on the list. The work runs through
 * TaskDispatcher, each item is saved with center.updateDramaItem, and the items are posted to
 * successCallback via AsyncTaskRunner.
 */
package com.syvetor.drama.datacenter

import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.TaskDispatcher

internal class DramaDetailCallback(private val dramaId:List<String>,private val center: DataCenter,private val successCallback:Callback2<List<DramaItem>,Unit>):Callback2<List<DramaItem>,Unit>{
    override fun invoke(t: List<DramaItem>) {
        TaskDispatcher.getInstance().execute {
            // 查找剧集, 合并解锁集数
            val result = arrayListOf<DramaItem>()
            // Result order follows dramaId; ids with no match or no gzdpDrama are left out.
            dramaId.forEach { dramaId ->
                val item = center.findDrama(dramaId.toString(),t)
                if (item != null) {
                    val videoData = item.gzdpDrama
                    if (videoData != null) {
                        val allEpisodes = sortedSetOf<DramaItem.Episode>()
                        (1..videoData.total).forEach {
                            allEpisodes.add(DramaItem.Episode.create(it, true))
                        }
                        val unlockEpisodes = sortedSetOf<DramaItem.Episode>()
                        item.unlockEpisodes?.forEach { serial ->
                            val split = serial.split(*arrayOf<String>())
                            if (split.isNotEmpty()) {
                                try {
                                    // Two or more parts are read as an inclusive range start..end,
                                    // otherwise one number. A non-integer part throws and the rest
                                    // of that entry is skipped.
                                    if (split.size > 1) {
                                        for (number in split[0].toInt()..split[1].toInt())
                                            unlockEpisodes.add(DramaItem.Episode.create(number, false))
                                    } else {
                                        unlockEpisodes.add(DramaItem.Episode.create(split[0].toInt(), false))
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // 默认解锁
                        val indexUnlock = item.indexUnlock
                        // Numbers 1..indexUnlock are always unlocked; a value below 1 gives an
                        // empty range.
                        for (number in 1..indexUnlock) unlockEpisodes.add(DramaItem.Episode.create(number, false))
                        // Set.addAll keeps an existing equal element, so removing first makes the
                        // false-flagged entries win. E.g. total 5, indexUnlock 2, unlock entry 4:
                        // 1, 2, 4 end false; 3, 5 true.
                        allEpisodes.removeAll(unlockEpisodes)
                        allEpisodes.addAll(unlockEpisodes)
                        item.episodes = arrayListOf()
                        item.episodes.addAll(allEpisodes)
                        // 标记已看完的集数
                        item.finishedEpisodes?.forEach { serial ->
                            val split = serial.split(*arrayOf<String>())
                            if (split.isNotEmpty()) {
                                try {
                                    if (split.size > 1) {
                                        for (number in split[0].toInt()..split[1].toInt())
                                            // Episode n is taken to sit at index n - 1; an
                                            // out-of-range number throws and the rest of that
                                            // entry is skipped.
                                            item.episodes.get(number - 1).finished = true
                                    } else {
                                        item.episodes.get(split[0].toInt() - 1).finished = true
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        center.updateDramaItem(item)
                        result.add(item)
                    }
                }
            }
            AsyncTaskRunner.post {
                successCallback(result)
            }
        }
    }
}
