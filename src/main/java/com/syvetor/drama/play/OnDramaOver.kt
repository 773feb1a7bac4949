/*
 * Shows the drama-over dialog for the finished drama.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import unnamed.AsyncTaskRunner
import unnamed.Callback2

/**
 * 整部剧看完：显示完结弹窗
 */
internal class OnDramaOver(
    private val dramaItem: DramaItem,
    private val activity: DramaPlayActivity
) : Callback2<String?, Unit> {
    override fun invoke(userMode: String?) {
        AsyncTaskRunner.runInUiThread {
            // Does nothing once the activity is destroyed; otherwise the drama is stored on the
            // activity before the dialog is opened from it.
            if (!activity.isDestroyed) {
                activity.dramaItem = dramaItem
                DramaPlayCallbackImpl.openDramaOverDialog(activity)
            }
        }
    }
}
