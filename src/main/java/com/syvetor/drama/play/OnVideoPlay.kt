/*
 * Reports the drama exposure through the user statistics request, only for users in the
 * withdraw-guide group.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.Callback2

/**
 * 开始播放一集：提现引导分组内的用户，首次看剧时上报短剧曝光
 */
internal class OnVideoPlay(private val activity: DramaPlayActivity) : Callback2<Boolean, Unit> {
    override fun invoke(inWithdrawGuideGroup: Boolean) {
        // Outside the group nothing is requested.
        if (inWithdrawGuideGroup) {
            DataCenter.getInstance().requestUserStatistics(DramaPlayVideoPlayStatsCallback(activity))
        }
    }
}
