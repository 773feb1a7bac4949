/*
 * Schedules a delayed drama-list request once a video's finish point is known. The position is
 * computed from the reported fraction, any previously pending request is cancelled, and the new
 * runnable is kept on the fragment so a later call can cancel it.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import unnamed.AsyncTaskRunner
import unnamed.Callback2

internal class VideoFinishCallback(
    private val `$this`: CSJDramaPlayFragment,
    private val duration: Int,
    private val `$dramaItem`: DramaItem,
    private val `$current`: Int,
) : Callback2<Double?, Unit> {

    override fun invoke(p1: Double?) {
        // Fraction times duration times 1000, less cumulativeViewsMiss: 0.5 of 60 with 2000 missed
        // gives 28000. A null fraction throws.
        `$this`.currentViewFinishEpisode =
            ((p1!! * duration * 1000).toLong()).minus(`$this`.cumulativeViewsMiss)
        val duration = `$this`.currentViewFinishEpisode!! / 1000
        `$this`.viewDramaFinishRunnable?.let { AsyncTaskRunner.removeCallbacks(it) }
        `$this`.currentViewFinishEpisode?.let { second ->
            `$this`.viewDramaFinishRunnable = Runnable {
                `$dramaItem`.gzdpDrama?.let {
                    DataCenter.instance.requestDramaList(
                        `$dramaItem`,
                        it.id,
                        `$current`,
                        2,
                        it.title,
                        it.type,
                        1,
                        PlayProgressCallback(`$this`, `$current`),
                        RequestDramaListErrorCallback
                    )
                }

            }
            // The delay is that computed value itself.
            AsyncTaskRunner.postDelayed(`$this`.viewDramaFinishRunnable, second)
        }


    }

}
