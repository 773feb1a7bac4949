/*
 * Handles the result of the withdraw guide dialog. Both branches log a popup click labelled by
 * unLockDramaDialogOptimizeGroup. When the shared test-3 flag is set, it also reports a pop button
 * click and saves the episode and balance bean on the activity. It then opens a web page through
 * DramaCommonWebView with the activity's dramaId. Otherwise it hands the arrays to the
 * success-dialog callback. Unlike UnlockDialogResultCallback, this test branch requests no ticket;
 * it stores the episode and balance on the activity instead.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import unnamed.AnalyticsReporter
import unnamed.DramaEventTracker
import unnamed.TwoArgCallback

internal class WithdrawGuideResultCallback(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialogRunnable: TwoArgCallback<IntArray?, IntArray?, Unit>
) : TwoArgCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(state: IntArray?, statistics: IntArray?) {
        // The flag is read from the shared ref on each call, so its value at click time decides
        // the branch.
        if (isWithdrawGuideTest3.element) {
            DramaEventTracker.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // 参与到试验3
            AnalyticsReporter.reportPopButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // 是实验组
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            // Both fields are stored before the web page opens, and each test-branch click
            // overwrites the previous pair.
            activity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean =
                movieTicketBalanceBean
            // dramaId is read from the activity at click time, not captured when this callback was
            // built.
            DramaCommonWebView.getInstance()
                .openWebPage(3, 0, activity.dramaId)

        } else {
            DramaEventTracker.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The arrays are forwarded unchanged, including null, to the same callback
            // UnlockDialogResultCallback uses.
            successMovieTicketDramaDialogRunnable.invoke(state, statistics)
        }
    }
}
