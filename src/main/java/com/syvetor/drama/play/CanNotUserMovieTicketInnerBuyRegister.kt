/*
 * Opens an in-app purchase route through ARouter and waits on EventBus for InnerBuyDoneEvent. run
 * must register before navigating so that an event posted while that screen is open is not missed.
 * The handler dismisses the unlock dialog without animation, unregisters, and asks DataCenter to
 * recheck member status, continuing through EventInnerBuyDoneCallback with the same episode.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.innerbuy.InnerBuyDoneEvent
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

internal class CanNotUserMovieTicketInnerBuyRegister(
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaItem.Episode,
) : Runnable {
    override fun run() {
        // EventBus throws if one subscriber registers twice, so the guard lets run be called again
        // without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            .navigation(activity)
    }

    @Suppress("unused")
    @Subscribe
    fun eventInnerBuyDone(ev: InnerBuyDoneEvent) {
        activity.unlockDramaDialog.dismissNoAnimation()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DataCenter.getInstance().checkMemberStatus(EventInnerBuyDoneCallback(activity, unlockEpisode))
    }
}
