/*
 * Base RecyclerView holder that sends a module-show event for its bound item once the item view is
 * fully on screen. onBind, onResume and onScrollStop all lead to trackModuleShow, which defers the
 * check with itemView.post and uses a flag to stop reporting after the first success. Visibility
 * needs both checkViewInListVisible, which reads the LinearLayoutManager's visible range, and
 * checkViewFullVisible, which compares the local visible rect with the measured height.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Must be set by the owner; while it is null, checkViewInListVisible returns false and no show
     * event is sent.
     */
    var recyclerView: RecyclerView? = null
    val TAG = StringDecoder.decode(byteArrayOf(),byteArrayOf())

    protected var dramaItem: DramaItem? = null

    protected var moduleName: String? = null
    protected var moduleOrder: Int = 0

    /**
     * Starts true and turns false after the first report; nothing in this class sets it back, so
     * each holder instance reports at most once.
     */
    private var callOnBindTrackModuleShow = true

    open fun onBind(dramaItem: DramaItem, position: Int) {
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    fun onScrollStop() {
        trackModuleShow()
    }

    fun trackModuleShow() {
        // Posting runs the check after the current call returns instead of during bind or resume.
        itemView.post {
            if (callOnBindTrackModuleShow && dramaItem != null && checkViewFullVisible()) {
                if (checkViewFullVisible()) {
                    DramaEventTracker.trackModuleEvent1(dramaItem!!, moduleName, moduleOrder)
                }
                callOnBindTrackModuleShow = false
            }
        }

    }

    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) {
            return false
        }
        val rect = Rect()
        val localVisibleRect = itemView.getLocalVisibleRect(rect) // 判断是否完全显示
        val visibleRectMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localVisibleRect
        if (localVisibleRect) {
            rect.height()
            val bottomMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rect.bottom
            val measuredHeight = itemView.measuredHeight
            val heightMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            // Example: measuredHeight 300 with rect bottom 300 counts as full; bottom 250 means
            // the lower 50 px are clipped, giving false; a height of 0 is always false.
            if (measuredHeight > 0 && rect.bottom >= measuredHeight) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return true
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    // 判断view的可见性是否在recyclerView的可见区域
    fun checkViewInListVisible(): Boolean {
        if (recyclerView == null) return false
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            val position = layoutPosition
            val firstMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + first
            val lastMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + last
            val positionMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + position
            // A holder without a current layout position is treated as not visible.
            if (position == RecyclerView.NO_POSITION) {
                return false
            }
            // With first 2 and last 5, position 4 passes here; any position below last returns
            // true without comparing against first.
            if (last > position) {
                return true
            }
            if (position in first..last) {
                return true
            }
        }
        return false
    }
}
