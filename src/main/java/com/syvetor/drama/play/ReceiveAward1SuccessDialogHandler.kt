/*
 * Runs with a flag saying whether the reward is money, then prepares and shows the reward dialog.
 * withdrawGuideTest decides two flags: whether a withdraw guide is shown and whether the flow goes
 * straight to withdrawal. Both confirm and cancel callbacks receive the same flag holders and one
 * shared runnable. After posting an event, tracking the popup and showing the dialog, it reports
 * which variant appeared. In the go-withdraw case it also shows the balance view.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsReporter
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class ReceiveAward1SuccessDialogHandler(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val withdrawGuideTest: Int,
    private val successMovieTicketDramaDialog: BaseRewardDialog,
    private val activity: DramaPlayActivity
) : Callback2<Boolean, Unit> {

    override fun invoke(isMoney: Boolean) {

        // userTypeFlag is true only for new-user group 2. The withdraw-guide branch below may
        // clear it again.
        movieTicketBalanceBean.userTypeFlag = UserUtil.getNewUserGroup() == 2

        // Ref holders let both callbacks read the same flag objects that are set here.
        val goWithdraw = Ref.BooleanRef()
        val showGuide = Ref.BooleanRef()

        if (isMoney) {
            // For money rewards, values 1 and 3 set only showGuide. Value 2 sets both flags,
            // clears userTypeFlag and sets withdrawGuideFlag. Any other value, or a non-money
            // reward, leaves both flags false.
            when (withdrawGuideTest) {
                1, 2, 3 -> {
                    showGuide.element = true
                }
            }
            when (withdrawGuideTest) {
                2 -> {
                    goWithdraw.element = true
                    movieTicketBalanceBean.userTypeFlag = false
                    movieTicketBalanceBean.userTypeFlag = false
                    movieTicketBalanceBean.withdrawGuideFlag = true
                }
            }
        }

        successMovieTicketDramaDialog.balanceInfo = movieTicketBalanceBean

        // One runnable instance is shared by the confirm and cancel callbacks.
        val successMovieTicketDramaDialogRunnable =
            SuccessMovieTicketDramaDialogRunnable(activity, movieTicketBalanceBean)
        successMovieTicketDramaDialog.confirmCallback =
            ReceiveAwardCallback1(
                activity,
                goWithdraw,
                showGuide,
                successMovieTicketDramaDialogRunnable
            )
        successMovieTicketDramaDialog.cancelCallback =
            ReceiveAwardCallback2(
                goWithdraw,
                activity,
                showGuide,
                successMovieTicketDramaDialogRunnable
            )

        EventBus.getDefault().post(DramaPlayEvent(0))

        DramaEventTracker.trackPopupName(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        successMovieTicketDramaDialog.show()
        // goWithdraw is checked first, so when both flags are true only the go-withdraw report is
        // sent. Only that branch also shows the balance view.
        if (goWithdraw.element) {
            AnalyticsReporter.reportPopShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            activity.dramaBalanceView.show(activity.flAni, null, null, movieTicketBalanceBean)
        } else if (showGuide.element) AnalyticsReporter.reportPopShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
    }


}
