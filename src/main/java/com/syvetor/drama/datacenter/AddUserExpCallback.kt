/*
 * Works out which level to record after experience is added, then passes totalExp with that level
 * to DataCenter.updateLastSyncTime.
 */
package com.syvetor.drama.datacenter

import unnamed.Callback2

internal class AddUserExpCallback(
    val dataCenter: DataCenter,
    val totalExp: Long,
    val curLevel: Int
) : Callback2<Pair<Long, Long>?, Unit> {

    override fun invoke(voukeName: Pair<Long, Long>?) {
        var needAddLevel = false
        // A null pair keeps curLevel; with a second value of 500 and totalExp 500, level becomes
        // curLevel plus one.
        if (voukeName != null && totalExp >= voukeName.second) {
            needAddLevel = true
        }

        var level = if (needAddLevel) {
            curLevel + 1
        } else {
            curLevel
        }

        dataCenter.updateLastSyncTime(totalExp, level)
    }
}
