/*
 * Handles a drama detail result by reporting the reward as claimed, tracking the event with the
 * fragment's module fields and posting DramaPlayEvent(1) on the EventBus, all before the episode
 * is looked at.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayEvent
import com.syvetor.drama.util.UserGroupTestManager
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class DramaDetailResultCallback(
    private val `$this`: CSJDramaPlayFragment,
    private val `$dramaItem`: DramaItem,
) : Callback2<DramaItem.Episode?, Any?> {

    override fun invoke(p1: DramaItem.Episode?) {
        `$this`.dramaPlayCallBack?.onRewardClaimed()
        DramaEventTracker.trackModuleEvent57(
            `$dramaItem`,
            `$this`.moduleName,
            `$this`.moduleOrder,
            `$this`.searchKeywords
        )
        EventBus.getDefault().post(DramaPlayEvent(1))
        // Both branches skip a null episode; A/B members move the widget to the episode even when
        // it is locked, while others only move it for unlocked episodes.
        if (UserGroupTestManager.instance.isAbTestMember()) {
            if (p1 != null) {
                `$this`.gzDPWidget?.setCurrentDramaIndex(p1.episodeIndex)
                // Locked episodes go to onMovieTicketCanceled, unlocked ones to onCallbackReady.
                if (p1.locked) {
                    `$this`.dramaPlayCallBack?.onMovieTicketCanceled(p1)
                } else {
                    `$this`.dramaPlayCallBack?.onCallbackReady()
                }
            }
        } else {
            if (p1 != null) {
                if (p1.locked) {
                    `$this`.dramaPlayCallBack?.onMovieTicketCanceled(p1)
                } else {
                    `$this`.gzDPWidget?.setCurrentDramaIndex(p1.episodeIndex)
                    `$this`.dramaPlayCallBack?.onCallbackReady()
                }
            }
        }

    }
}
