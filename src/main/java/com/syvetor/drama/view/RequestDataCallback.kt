/*
 * Fills the view's tip items for the given type, then sets the free-get button's top margin. Type
 * 1 fetches drama details from DataCenter for the given ids through a callback. Any other type
 * converts the view's drama list in place with TypeTipStyler. The margin is set right away, based
 * on whether any recommendation or description text exists.
 */
package com.syvetor.drama.view

import android.text.TextUtils
import android.view.ViewGroup
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.TypeTipStyler
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

internal class RequestDataCallback(
    private val ids: List<String>,
    private val view: NewUserTipView,
    private val items: List<UserDataResponse.ConfigInfo.RecommendDrama>
) : Callback2<Int, Unit> {

    override fun invoke(type: Int) {
        if (type == 1) {
            // The list replaces tipItems only when it is non-empty, so a null or empty response
            // keeps the old items and skips the page refresh.
            DataCenter.instance.requestDramaDetail(ids, object : Callback2<List<DramaItem>?, Unit> {
                override fun invoke(list: List<DramaItem>?) {
                    if (list != null && list.isNotEmpty()) {
                        view.tipItems.clear()
                        view.tipItems.addAll(list)
                        view.notifyPageChanged()
                    }
                }
            }::invoke)
        } else {
            val toDramaItems = TypeTipStyler.toDramaItems(type, view.dramaList)
            if (toDramaItems.isNotEmpty()) {
                view.tipItems.clear()
                view.tipItems.addAll(toDramaItems)
            }
            // Unlike type 1, the page is refreshed even when the conversion yields nothing.
            view.notifyPageChanged()
        }
        // True while no item has any recommendation or description text
        var allEmpty = true
        for (recommendDrama in items) {
            if (!TextUtils.isEmpty(recommendDrama.recommendation)) {
                allEmpty = false
                break
            }
        }
        // Descriptions are read from tipItems as they are now; if the detail callback above has
        // not run yet, these are still the previous items.
        if (type == 1 && allEmpty) {
            for (dramaItem in view.tipItems) {
                if (!TextUtils.isEmpty(dramaItem?.gzdpDrama?.description)) {
                    allEmpty = false
                    break
                }
            }
        }
        val btn = view.freeGetButtonView
        if (btn != null) {
            val layoutParams = btn.layoutParams
            if (layoutParams == null) {
                throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            val mlp = layoutParams as ViewGroup.MarginLayoutParams
            // Example: no recommendation and no description gives a margin of 0, while any text
            // gives gz_dp_20 in pixels.
            if (allEmpty) {
                mlp.topMargin = 0
            } else {
                mlp.topMargin = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_20)
            }
            btn.layoutParams = mlp
        }
    }
}
