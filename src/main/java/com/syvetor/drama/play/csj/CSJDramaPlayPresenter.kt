/*
 * Fetches drama detail data and builds a drama detail widget through the third-party SDK service,
 * handing both results to a DramaDetailListener. requestDramaDetail asks DataCenter for the
 * detail, writes two log entries and passes the result on. createDramaDetail first reads a pair of
 * version flags to choose the bottom padding, then creates the widget. The listener is a mutable
 * property, so each callback reads it when it fires and skips delivery when it is null; the
 * lifecycle overrides do nothing.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.BasePresenter
import unnamed.DownloadLogWriter

class CSJDramaPlayPresenter(var listener: DramaDetailListener?) : BasePresenter {


    /**
     * Each padding is converted from resource pixels to dp once, at construction; paddingSmall is
     * the fixed first padding argument, and the other two are alternatives for the second.
     */
    private val paddingSmall = SizeUtils.px2dp(DimenUtils.getDimen(R.dimen.gz_dp_10))
    private val paddingMedium = SizeUtils.px2dp(DimenUtils.getDimen(R.dimen.gz_dp_20))
    private val paddingLarge = SizeUtils.px2dp(DimenUtils.getDimen(R.dimen.gz_dp_62))

    fun requestDramaDetail(dramaId: String) {
        DataCenter.getInstance().fetchDramaDetail(dramaId) {
            DownloadLogWriter.writeLog(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            )
            // The second entry appends whether the listener is null at callback time, so it reads
            // true when the listener was cleared before the fetch returned.
            DownloadLogWriter.writeLog(
                StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ) + (listener == null)
            )
            listener?.apply {
                this.requestDramaDetailResult(it)
            }
        }
    }

    fun createDramaDetail(context: Context, dramaItem: DramaItem) {

        // paddingLarge is chosen only when the first flag is true and the second equals 2; for
        // example (true, 1) or (false, 2) both give paddingMedium.
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isYFRealSustain, isYFRealSustainVersion ->


            val padding = if (!isYFRealSustain || isYFRealSustainVersion != 2) paddingMedium else paddingLarge
            ComponentManager.getThirdGGSdkService().getDramaService().createDramaDetail(
                    context,
                    dramaItem.gzdpDrama,
                    paddingSmall,
                    padding,
                    null,
                    listener?.requestDramaDetailOnIGZDPDramaListener(dramaItem)
            ) {
                // The created widget reaches the listener here, while the drama listener argument
                // above is requested once, when the widget is created.
                listener?.requestDramaDetailResultDpWidget(it)
            }
        }
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
    }

}
