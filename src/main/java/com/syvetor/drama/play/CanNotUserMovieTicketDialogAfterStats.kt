/*
 * Picks the unlock dialog mode once the Boolean flag is known for fetched ticket statistics. A
 * popup-show report goes out only for a true flag with totalAddTicketTimes 0. Then
 * unlockDramaDialog opens with mode 3 for high tier, 1 when there is no ksDramaPlayFragment and
 * the user is not an A/B test member, and 2 otherwise.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import unnamed.AnalyticsReporter
import unnamed.Callback2

internal class CanNotUserMovieTicketDialogAfterStats(
    private val userStatisticalData: UserDataResponse.TicketStatistics,
    private val activity: DramaPlayActivity,
    private val highTier: Boolean,
    private val unLockEpisode: DramaItem.Episode,
) : Callback2<Boolean, Unit> {
    override fun invoke(isMember: Boolean) {
        if (isMember && userStatisticalData.totalAddTicketTimes == 0) {
            AnalyticsReporter.reportPopShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
        if (highTier) {
            activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 3)
        } else {
            // Both tests must hold for mode 1; a present fragment alone already yields 2.
            if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance().isAbTestMember()) {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 1)
            } else {
                activity.unlockDramaDialog.show(activity.dramaItem, unLockEpisode, 2)
            }
        }
    }
}
