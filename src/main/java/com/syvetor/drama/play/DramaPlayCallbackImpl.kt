/*
 * Implements the play activity's callback interface by forwarding each player or dialog event to
 * the activity or to a DataCenter or UserUtil query. Red packet scanning is paused when the
 * callback becomes ready, and resumed after a reward is claimed or a dialog is dismissed. Several
 * events hand their work to helper objects built from the activity and the event's data. The
 * companion opens the drama-over dialog, which posts DramaPlayEvent(0) when shown and
 * DramaPlayEvent(1) when closed.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class DramaPlayCallbackImpl(val dramaPlayActivity: DramaPlayActivity) :
    DramaPlayActivity.DramaPlayCallback {
    override fun closeOnClick() {
        dramaPlayActivity.onBackPressed()
    }

    override fun onRewardClaimed() {
        dramaPlayActivity.resumeScanRedPacked()
    }

    /**
     * The position is not used here; it is captured in the helper passed to the DataCenter check.
     */
    override fun onPlayProgress(position: Int) {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(
            ViewDrama1CallFinish(
                dramaPlayActivity,
                position
            )
        )
    }

    override fun onDramaSelected(dramaItem: DramaItem) {
        dramaPlayActivity.dramaItem = dramaItem
    }

    override fun onEpisodeIndexChanged(episodeItem: Int) {
        // Hidden on every episode change, whatever the new index, which this method does not read.
        dramaPlayActivity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE

        UserUtil.checkWithdrawGuideGroup(OnVideoPlay(dramaPlayActivity)::invoke)
    }

    /**
     * The unlocked drama goes only to the helper passed to getUserMode; the activity's dramaItem
     * field is left unchanged here.
     */
    override fun onDramaUnlocked(dramaItem: DramaItem) {
        DataCenter.getInstance().getUserMode(OnDramaOver(dramaItem, dramaPlayActivity))
    }

    override fun onDialogDismiss() {
        dramaPlayActivity.resumeScanRedPacked()
    }

    override fun onMovieTicketUsed(episode: DramaItem.Episode) {
        showAdIfNeeded(episode)
    }

    private fun showAdIfNeeded(episode: DramaItem.Episode) {
        DataCenter.getInstance().checkMemberStatus(ShowAdIfNeeded(dramaPlayActivity, episode))
    }

    override fun onCallbackReady() {
        dramaPlayActivity.pauseScanRedPacked()
    }

    /**
     * Uses the same member status check as a used ticket, but with a different helper that holds
     * the activity and the episode.
     */
    override fun onMovieTicketCanceled(episode: DramaItem.Episode) {
        DataCenter.getInstance().checkMemberStatus(CheckUseMovieTicket(dramaPlayActivity, episode))
    }

    companion object {
        /**
         * 打开尾页界面
         */
        @JvmStatic
        fun openDramaOverDialog(dramaPlayActivity: DramaPlayActivity) {
            showDramaOverDialog(dramaPlayActivity)
        }

        /**
         * 显示短剧看完的弹窗
         */
        private fun showDramaOverDialog(dramaPlayActivity: DramaPlayActivity) {
            // Posted before the runnables are set, so listeners get 0 when the dialog opens and
            // get 1 only through closeRunnable.
            EventBus.getDefault().post(DramaPlayEvent(0))
            dramaPlayActivity.dramaOverDramaDialog.closeRunnable = Runnable {
                EventBus.getDefault().post(DramaPlayEvent(1))
            }
            dramaPlayActivity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance().build(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ))
                    .withString(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ),
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                    .navigation()
                // Finishing after navigation leaves the new route on top, so back does not return
                // to this playback screen.
                dramaPlayActivity.finish()
            }
            // Both runnables are reassigned on each call, replacing any handlers from an earlier
            // open before the dialog shows.
            dramaPlayActivity.dramaOverDramaDialog.show()
        }
    }
}
