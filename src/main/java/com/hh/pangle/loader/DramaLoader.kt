/*
 * Wraps the content SDK's drama factory to fetch dramas by id, by page or all pages at once,
 * converting each SDK drama into a DramaInfo, and builds a detail player widget from a DramaInfo.
 * requestDrama2 and requestDramas retry a failed request up to three times, 200 ms apart, on the
 * main looper, each with its own instance-wide counter and handler. requestAllDramaFromStart walks
 * pages through requestAllDrama2 and DramaListCallback until a page comes back empty.
 * createDramaDetailView expects a DramaInfo made by toDramaItem, because it reads the original SDK
 * object back out of csjDramaInfo.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaDetailListener
import unnamed.DramaInfo
import unnamed.GzdpDramaListener

/**
 * 短剧加载器
 *
 */
class DramaLoader {

    /**
     * Retry counters are per loader instance, not per request, so overlapping calls to the same
     * method share one count; both reset to zero on success or after giving up.
     */
    private var dramaIdRetryCount = 0
    private var dramaIdsRetryCount = 0
    /**
     * Handlers are bound to the main looper, so every delayed retry runs on the main thread
     * whatever thread the SDK error arrived on.
     */
    private val requestDramaDramaIdRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }
    private val requestDramaDramaIdsRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 递归加载所有短剧数据
     */
    private fun requestAllDrama(page: Int, allGZdpDramas: MutableList<DramaInfo>, callBack: (List<DramaInfo>) -> Unit) {
        // Each page asks for as many items as an Int can hold; the loop still only stops on an
        // empty page, so at least one extra request is made after the data runs out.
        val pageSize = Int.MAX_VALUE;
        // The recursion ends on any empty list, and DramaListCallback reports errors as empty
        // lists too, so a failure on page 3 returns pages 1 and 2 without any sign of the error.
        requestAllDrama2(page, pageSize) { dramas ->
            if (dramas.isEmpty()) {
                // 加载完成，返回所有数据
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas
                callBack(allGZdpDramas)
            } else {
                // 将当前页数据添加到总列表
                allGZdpDramas.addAll(dramas)
                // 递归加载下一页
                requestAllDrama(page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * 请求单个短剧
     */
    fun requestDrama2(id: Long, callback: (DramaInfo?) -> Unit) {
        // 清除之前的重试任务
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(mutableListOf(id), object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: MutableList<out DPDrama>?, info: MutableMap<String, Any>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                // Any success clears both the counter and pending retries, so a later failure
                // starts again with three fresh retries.
                dramaIdRetryCount = 0
                requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                // Both a null and an empty result are reported as null; when several dramas come
                // back, only the first is used.
                if (dataList == null || dataList.isEmpty()) {
                    callback(null)
                    return
                }
                val csjDrama = dataList[0];
                callback(toDramaItem(csjDrama))
            }

            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                // Worked count: failures seen at counts 0, 1 and 2 each post a retry and raise the
                // count, the failure at count 3 delivers null, so one call makes at most four SDK
                // requests.
                if (dramaIdRetryCount < 3) {
                    // 请求出错后，间隔200毫秒重试本次请求
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    // Clearing before posting keeps only one retry queued; the re-entered
                    // requestDrama2 clears the handler again, which also drops a retry queued by
                    // some other call.
                    requestDramaDramaIdRetryCountHandler.postDelayed({
                        requestDrama2(id, callback)
                        dramaIdRetryCount++
                    }, 200)
                } else {
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    dramaIdRetryCount = 0
                    callback(null)
                }
            }
        })
    }

    /**
     * 全部短剧数据
     *
     * @param page     库索引
     * @param pageSize 页尺寸
     */
    fun requestAllDrama2(page: Int, pageSize: Int, callback: (List<DramaInfo>) -> Unit) {
        // The third argument is passed as true on every page; paging and the result list come back
        // through DramaListCallback, which never retries.
        DPSdk.factory().requestAllDrama(
            page,
            pageSize,
            true,
            DramaListCallback(callback)
        )
    }

    /**
     * Requests several dramas by id in one SDK call with the same retry rules as requestDrama2,
     * but on final failure delivers an empty list instead of null.
     */
    fun requestDramas(ids: List<Long>, callback: (List<DramaInfo>) -> Unit) {
        // 清除之前的重试任务
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
        DPSdk.factory().requestDrama(ids, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: MutableList<out DPDrama>?, info: MutableMap<String, Any>?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
                dramaIdsRetryCount = 0
                requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                // A null list becomes an empty list; an empty list also yields an empty callback,
                // and null entries are dropped, so the result can be shorter than ids.
                if (dataList == null) {
                    callback(mutableListOf())
                    return
                }
                val dramaList: MutableList<DramaInfo> = mutableListOf()
                for (csjDrama in dataList) {
                    val dramaInfo = toDramaItem(csjDrama)
                    if (dramaInfo != null) {
                        dramaList.add(dramaInfo)
                    }
                }
                callback(dramaList)
            }

            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                if (dramaIdsRetryCount < 3) {
                    // 请求出错后，间隔200毫秒重试本次请求
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    requestDramaDramaIdsRetryCountHandler.postDelayed({
                        requestDramas(ids, callback)
                        dramaIdsRetryCount++
                    }, 200)
                } else {
                    dramaIdsRetryCount = 0
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    callback(mutableListOf())
                }
            }
        })
    }


    /**
     * 请求全部短剧，从第一页开始加载，直到加载页为空
     */
    fun requestAllDramaFromStart(callback: (List<DramaInfo>) -> Unit) {
        // Paging starts at 1 with a fresh accumulator, which requestAllDrama fills in place before
        // handing it to callback.
        requestAllDrama(1, mutableListOf(), callback)
    }

    /**
     * Converts one page of SDK results for requestAllDrama2, dropping null entries; a null list
     * and any error both become an empty list.
     */
    private class DramaListCallback(
        private val callback: (List<DramaInfo>) -> Unit
    ) : IDPWidgetFactory.DramaCallback {
        override fun onSuccess(dataList: MutableList<out DPDrama>?, info: MutableMap<String, Any>?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dataList
            if (dataList != null) {
                val dramaList: MutableList<DramaInfo> = mutableListOf()
                for (csjDrama in dataList) {
                    val dramaInfo = toDramaItem(csjDrama)
                    if (dramaInfo != null) {
                        dramaList.add(dramaInfo)
                    }
                }
                callback(dramaList)
            } else {
                callback(mutableListOf())
            }
        }

        override fun onError(code: Int, msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            callback.invoke(mutableListOf())
        }

    }


    companion object {
        /**
         * Returns null only for a null input; the SDK index becomes current, and the SDK object
         * itself is kept in csjDramaInfo for later use in createDramaDetailView.
         */
        fun toDramaItem(drama: DPDrama?): DramaInfo? {
            if (drama != null) {
                return DramaInfo().apply {
                    this.id = drama.id
                    this.title = drama.title
                    this.coverImage = drama.coverImage
                    this.status = drama.status
                    this.total = drama.total
                    this.current = drama.index
                    this.type = drama.type
                    this.description = drama.desc
                    this.scriptName = drama.scriptName
                    this.scriptAuthor = drama.scriptAuthor
                    this.csjDramaInfo = drama
                }
            }
            return null
        }
    }

    /**
     * 获取段剧详情Fragment
     *
     * @param dramaInfo           剧集信息
     * @param dialogHideListener  小窗按钮点击监听
     */
    fun createDramaDetailView(
        dramaInfo: DramaInfo,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        dialogHideListener: View.OnClickListener?,
        requestCodeCallback: GzdpDramaListener?
    ): DramaDetailWidget {
        // The cast throws if csjDramaInfo is not a DPDrama, so callers must pass a DramaInfo built
        // by toDramaItem.
        val csjDrama = dramaInfo.csjDramaInfo as DPDrama
        val dramaViewParams = DPWidgetDramaDetailParams.obtain()
            .id(csjDrama.id)
            .index(dramaInfo.current)
        val dramaDetailConfig = DPDramaDetailConfig.obtain(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaDetailConfig.bottomOffset(bottomOffset)
        dramaDetailConfig.infiniteScrollEnabled(false)
        dramaDetailConfig.scriptTipsTopMargin(scriptTipsTopMargin)
        // Without a listener the top-left tip is hidden; with one it is shown and clicks on it go
        // to that listener.
        dramaDetailConfig.hideLeftTopTips(dialogHideListener == null, dialogHideListener)
        dramaDetailConfig.hideMore(true)
        // Player events are routed to requestCodeCallback through DramaDetailListener, which is
        // built even when the callback is null.
        dramaDetailConfig.listener(DramaDetailListener(requestCodeCallback))
        return DramaDetailWrapper(DPSdk.factory().createDramaDetail(dramaViewParams.detailConfig(dramaDetailConfig)))
    }

    /**
     * Adapts the SDK widget to the app's DramaDetailWidget interface, forwarding each call
     * straight to the wrapped widget.
     */
    private class DramaDetailWrapper(private val widget: IDPWidget) : DramaDetailWidget {
        override fun backRefresh() {
            widget.backRefresh()
        }

        override fun canBackPress(): Boolean {
            return widget.canBackPress()
        }

        override fun destroy() {
            widget.destroy()
        }

        override fun getCurrentDramaIndex(): Int {
            return widget.currentDramaIndex
        }

        override fun getFragment(): androidx.fragment.app.Fragment = widget.fragment

        /**
         * Only position reaches the SDK widget; index is not used here.
         */
        override fun seekTo(index: Int, position: Long) {
            widget.seekTo(position)
        }

        override fun refresh() {
            widget.refresh()
        }

        override fun scrollToTop() {
            widget.scrollToTop()
        }

        override fun setCurrentDramaIndex(index: Int) {
            widget.currentDramaIndex = index
        }
    }

}
