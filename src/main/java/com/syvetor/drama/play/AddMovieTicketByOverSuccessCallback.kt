/*
 * Handles the boolean result that follows a drama finishing. When true, it sets close and open
 * actions on the activity's finished-drama dialog and shows that dialog. When false, it shows the
 * ticket success dialog for the given balance, unless the ticket count is zero. The cancel path
 * first shows the balance view moving from the dialog's start location to its end location. One
 * second later it navigates to a routed page and finishes the activity. Both navigation paths end
 * with activity.finish(), so the play screen does not stay open after either of them.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.TwoArgCallback

/**
 * 剧集看完后的结果回调：显示完结弹窗或影票成功弹窗
 */
internal class AddMovieTicketByOverSuccessCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : Callback2<Boolean, Unit> {
    override fun invoke(canAddMovieTicket: Boolean) {
        if (canAddMovieTicket) {
            // Closing the dialog posts a VideoStatusEvent with code 1 on the default EventBus; the
            // activity stays open.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                EventBus.getDefault().post(VideoStatusEvent(1))
            }
            // Opening navigates through ARouter to a decoded path with one decoded string extra,
            // then finishes this activity.
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ).navigation()
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()
        } else {
            val ticketNum = movieTicketBalanceBean.ticketNum
            // A zero ticket count returns at once, so no dialog is shown and hasShown is left
            // unchanged.
            if (ticketNum == 0) {
                return
            }
            // The flag is set before the dialog is built, so it stays true whether the user
            // confirms or cancels.
            movieTicketBalanceBean.hasShown = true
            activity.successMovieTicketDramaDialog {
                it.balanceInfo = movieTicketBalanceBean
                it.confirmCallback =
                    AddMovieTicketByOverSuccessConfirmCallback(
                        activity,
                        movieTicketBalanceBean
                    )
                it.cancelCallback = TwoArgCallback { startLocation, endLocation ->
                    activity.dramaBalanceView.show(
                        activity.flAni,
                        startLocation,
                        endLocation,
                        movieTicketBalanceBean
                    )
                    // Navigation and finish run 1000 ms later, after the balance view has been
                    // shown over flAni.
                    AsyncTaskRunner.runDelayed({
                        ARouter.getInstance()
                            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ).navigation()
                        activity.finish()
                    }, 1000L)
                }
                it.show()
            }
        }

    }
}
