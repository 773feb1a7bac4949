/*
 * Handles the result of the unlock dialog. It always logs a popup click whose first label depends
 * on unLockDramaDialogOptimizeGroup. Then it branches on the shared test-3 flag. When the flag is
 * set, it reports a pop button click, posts VideoStatusEvent code 1 and requests the user's movie
 * ticket through the presenter. Otherwise it forwards both arrays unchanged to the success-dialog
 * callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsReporter
import unnamed.DramaEventTracker
import unnamed.TwoArgCallback

internal class UnlockDialogResultCallback(
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialogRunnable: TwoArgCallback<IntArray?, IntArray?, Unit>
) : TwoArgCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(state: IntArray?, statistics: IntArray?) {
        val dramaPlayActivity = activity
        DramaEventTracker.trackPopupClick(
            dramaPlayActivity.dramaItem,
            dramaPlayActivity.moduleName,
            dramaPlayActivity.moduleOrder,
            dramaPlayActivity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

        )
        // The flag is a Ref.BooleanRef read at invocation time, so a change made to the shared ref
        // after construction still selects the branch.
        if (isWithdrawGuideTest3.element) {
            // 参与到试验3
            AnalyticsReporter.reportPopButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dramaPlayActivity.dramaItem
            )
            // 是实验组
            EventBus.getDefault().post(
                VideoStatusEvent(1)
            )
            dramaPlayActivity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
        } else {
            // state and statistics pass through untouched, and either may be null.
            successMovieTicketDramaDialogRunnable.invoke(state, statistics)
        }
    }
}
