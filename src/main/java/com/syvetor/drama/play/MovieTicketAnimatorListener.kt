/*
 * Runs when the movie ticket banner's animation ends. It detaches itself from the animation and
 * cancels the animation. It then schedules the banner to slide down by its own height 2000 ms
 * later, and resumes red packet scanning.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MovieTicketAnimatorListener(val dramaPlayActivity: DramaPlayActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)

        //动画执行完毕，移除监听器
        dramaPlayActivity.flUseMovieTicket.animate()
            .setListener(null)

        //停止正在进行的动画
        dramaPlayActivity.flUseMovieTicket.animate()
            .cancel()

        // handler is null while the view is detached, and then no hide is scheduled. Any earlier
        // pending hide is removed first, so only one hide is ever queued.
        if (dramaPlayActivity.flUseMovieTicket.handler != null) {
            dramaPlayActivity.flUseMovieTicketHideRunnable?.let {
                dramaPlayActivity.flUseMovieTicket.handler.removeCallbacks(
                    it
                )
            }
            dramaPlayActivity.flUseMovieTicketHideRunnable = Runnable {
                // Uses the height at run time, so the banner moves down by its full height over
                // 300 ms.
                dramaPlayActivity.flUseMovieTicket.animate().translationY(dramaPlayActivity.flUseMovieTicket.height.toFloat())
                    .setDuration(300)
                    .start()
            }
            dramaPlayActivity.flUseMovieTicketHideRunnable?.let {
                dramaPlayActivity.flUseMovieTicket.handler.postDelayed(
                    it, 2000)
            }
        }

        // Runs whether or not a hide was scheduled.
        dramaPlayActivity.resumeScanRedPacked()
    }
}
