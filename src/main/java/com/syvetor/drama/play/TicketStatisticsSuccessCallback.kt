/*
 * Runs the final step before the reward dialog appears. It decides whether the withdraw guide
 * applies, fills the dialog with the ticket balance, attaches confirm and cancel callbacks, posts
 * a video status event, records a popup-name event and shows the dialog. The one BooleanRef is
 * handed to both callbacks, so they read the same flag this method sets. When that flag is true,
 * the balance fly-in animation plays and a popup-show report is sent after show().
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsReporter
import unnamed.Callback2
import unnamed.DramaEventTracker

class TicketStatisticsSuccessCallback(
    private val userStatisticalData: UserDataResponse.TicketStatistics,
    private val withdrawGuideTest: Int,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialog: BaseRewardDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
) :
    Callback2<Boolean, Unit> {

    override fun invoke(isNewUserRedPocket: Boolean) {
        // 首次领券、新用户红包且提现引导实验组为3时，标记需要展示提现引导；该标记与两个回调共享
        val it = Ref.BooleanRef()
        // Example: totalAddTicketTimes 1, a new user and group 3 set the flag. totalAddTicketTimes
        // 2, or group 2, leaves it false. The bean field is set as well, so the balance data
        // carries the same mark.
        if (userStatisticalData.totalAddTicketTimes <= 1  && isNewUserRedPocket && withdrawGuideTest == 3) {
            it.element = true
            movieTicketBalanceBean.withdrawGuideShown = true
        }

        // The balance is assigned before the callbacks are attached and before show(), so the
        // dialog already has its data when it appears.
        successMovieTicketDramaDialog.balanceInfo = movieTicketBalanceBean

        // A single runnable instance is shared by the confirm and cancel callbacks.
        val successMovieTicketDialogRunnable = SuccessMovieTicketDialogRunnable(
            activity, movieTicketBalanceBean, episode
        )
        // Read once and reused for both callbacks and the popup-name choice, so all three see the
        // same group.
        val abTestMember = UserGroupTestManager.getInstance().isAbTestMember()
        successMovieTicketDramaDialog.confirmCallback =
            WithdrawGuideResultCallback(
                activity = activity,
                unLockDramaDialogOptimizeGroup = abTestMember,
                isWithdrawGuideTest3 = it,
                episode = episode,
                movieTicketBalanceBean = movieTicketBalanceBean,
                successMovieTicketDramaDialogRunnable = successMovieTicketDialogRunnable
            )

        successMovieTicketDramaDialog.cancelCallback =
            UnlockDialogResultCallback(
                isWithdrawGuideTest3 = it,
                activity = activity,
                unLockDramaDialogOptimizeGroup = abTestMember,
                episode = episode,
                movieTicketBalanceBean = movieTicketBalanceBean,
                successMovieTicketDramaDialogRunnable = successMovieTicketDialogRunnable
            )
        // Posted with code 0 before show(), the same code WatchRedpackResultCallback posts.
        EventBus.getDefault().post(VideoStatusEvent(0))
        // The popup name passed here depends on abTestMember.
        DramaEventTracker.trackPopupName(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (abTestMember) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successMovieTicketDramaDialog.show()
        if (it.element) { //首次领取的时候，展示红包飞入动画，并且上报红包飞入弹框
            // Runs only after show(), on activity.flAni, and only when the shared flag was set
            // above.
            activity.dramaBalanceView.show(activity.flAni, null, null,
                movieTicketBalanceBean)
            AnalyticsReporter.reportPopShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
    }

}
