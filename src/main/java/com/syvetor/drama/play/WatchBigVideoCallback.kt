/*
 * Reacts to a video-watch result string. A null string posts an event on the default EventBus,
 * runs showDialogCloseFun and resumes radar playback. A non-null string becomes the fanli dialog's
 * award number and arms that dialog's close and go runnables. It then notifies fanliCallback,
 * pauses playback and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

internal class WatchBigVideoCallback(
    private val showDialogCloseFun: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean
) : (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        if (errorMessage == null) {
            // The posted event has type -1 and a decoded message, and it reaches subscribers on
            // the default bus.
            EventBus.getDefault().post(
                DramaPlayEventHandler().apply {
                    type = -1
                    message =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            )
            showDialogCloseFun()
            radarView.resumeRadarPlay()
        } else {
            radarView.fanliDialog.awardNumber = errorMessage
            radarView.fanliDialog
                .closeRunnable =
                    WatchBigVideoCloseRunnable(
                        radarView,
                        validCache,
                        active,
                        showDialogCloseFun,
                        errorMessage
                    )
            // Both runnables receive the same string, so the close and go paths work with the same
            // amount.
            radarView.fanliDialog
                .goRunnable =
                    WatchBigVideoGoRunnable(
                        radarView,
                        validCache,
                        active,
                        showDialogCloseFun,
                        errorMessage
                    )
            radarView.fanliCallback?.invoke(validCache.value.toString(), active)
            radarView.pauseRadarPlay()

            radarView.fanliDialog.show()
        }
    }
}
