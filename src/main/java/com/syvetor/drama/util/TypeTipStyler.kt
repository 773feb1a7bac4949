/*
 * Styles drama tag and rank-badge views, converts recommended-drama config entries into DramaItem
 * objects, and holds a one-time pending DramaItem/String pair for deferred callbacks. The styling
 * methods choose a drawable from the tag or rank and hand the view change to
 * AsyncTaskRunner.execute. The pending pair and the callback queue share one lock: runWhenReady
 * either calls a callback at once or queues it, and the first non-null setPendingPair call stores
 * the pair and flushes the queue.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import unnamed.AsyncTaskRunner
import unnamed.DramaInfo
import unnamed.TwoArgCallback
import java.util.concurrent.CopyOnWriteArrayList

object TypeTipStyler {

    /**
     * Callbacks registered by runWhenReady before a pair existed; flushPending empties it once the
     * pair arrives.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<TwoArgCallback<DramaItem, String, Unit>>()
    /**
     * Becomes non-null at most once; nothing here replaces or clears it after that.
     */
    private var pendingPair: Pair<DramaItem, String>? = null
    private val lock = Any()

    /**
     * Only the first non-null pair is kept; a null argument or any later call does nothing. Queued
     * callbacks run synchronously on this caller's thread while lock is held.
     */
    fun setPendingPair(pair: Pair<DramaItem, String>?) {
        if (pendingPair == null && pair != null) {
            synchronized(lock) {
                pendingPair = pair
                flushPending()
            }
        }
    }

    //region drama_type_tip_bg_4

    private fun applyTypeTipBg4(view: TextView) {
        // Each applyTypeTipBg helper sets its drawable as background, a decoded text colour, and
        // makes the view visible; they differ only in the drawable.
        val context = AppContextHolder.getContext()
        val bg = AppCompatResources.getDrawable(context, R.drawable.drama_type_tip_bg_4)
        view.background = bg
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.visibility = View.VISIBLE
    }

    //endregion

    //region drama_type_tip_bg_3

    private fun applyTypeTipBg3(view: TextView) {
        val context = AppContextHolder.getContext()
        val bg = AppCompatResources.getDrawable(context, R.drawable.drama_type_tip_bg_3)
        view.background = bg
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.visibility = View.VISIBLE
    }

    //endregion

    //region drama_type_tip_bg_2

    private fun applyTypeTipBg2(view: TextView) {
        val context = AppContextHolder.getContext()
        val bg = AppCompatResources.getDrawable(context, R.drawable.drama_type_tip_bg_2)
        view.background = bg
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.visibility = View.VISIBLE
    }

    //endregion

    //region drama_type_tip_bg_1

    private fun applyTypeTipBg1(view: TextView) {
        val context = AppContextHolder.getContext()
        val bg = AppCompatResources.getDrawable(context, R.drawable.drama_type_tip_bg_1)
        view.background = bg
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.visibility = View.VISIBLE
    }

    //endregion

    //region drama_type_tip_bg_default

    private fun applyTypeTipBgDefault(view: TextView) {
        val context = AppContextHolder.getContext()
        val bg = AppCompatResources.getDrawable(context, R.drawable.drama_type_tip_bg_default)
        view.background = bg
        view.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.visibility = View.VISIBLE
    }

    //endregion

    fun bindTypeTag(view: TextView, type: Int, tag: String) {
        // Only type 0 shows the tag: the text is set at once, while the style is chosen by
        // matching tag against decoded labels in order, the first equal label winning and
        // unmatched tags getting the default. Any other type hides the view.
        if (type == 0) {
            view.text = tag
            when (tag) {
                // Label order does not follow drawable numbers: the four labels map to bg 3, 4, 2
                // and 1 in turn.
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    AsyncTaskRunner.execute {
                        com.syvetor.drama.util.TypeTipStyler.applyTypeTipBg3(view)
                    }
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    AsyncTaskRunner.execute {
                        com.syvetor.drama.util.TypeTipStyler.applyTypeTipBg4(view)
                    }
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    AsyncTaskRunner.execute {
                        com.syvetor.drama.util.TypeTipStyler.applyTypeTipBg2(view)
                    }
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    AsyncTaskRunner.execute {
                        com.syvetor.drama.util.TypeTipStyler.applyTypeTipBg1(view)
                    }
                }

                else -> {
                    AsyncTaskRunner.execute {
                        com.syvetor.drama.util.TypeTipStyler.applyTypeTipBgDefault(
                            view
                        )
                    }
                }
            }
        } else {
            AsyncTaskRunner.execute {
                com.syvetor.drama.util.TypeTipStyler.hideTextView(view)
            }
        }
    }

    private fun hideTextView(view: TextView) {
        view.visibility = View.GONE
    }

    //region drama_no1_bg

    private fun showNo1Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background = AppCompatResources.getDrawable(AppContextHolder.getContext(), R.drawable.drama_no1_bg)
    }

    //endregion

    //region drama_no2_bg

    private fun showNo2Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background = AppCompatResources.getDrawable(AppContextHolder.getContext(), R.drawable.drama_no2_bg)
    }

    //endregion

    //region drama_no3_bg

    private fun showNo3Badge(view: View) {
        view.visibility = View.VISIBLE
        view.background = AppCompatResources.getDrawable(AppContextHolder.getContext(), R.drawable.drama_no3_bg)
    }

    //endregion

    fun applyRankBadge(view: View, rank: Int) {
        // rank is zero-based: 0, 1 and 2 get the first, second and third badge, and any other
        // value, such as 3 or -1, hides the view.
        when (rank) {
            0 -> {
                AsyncTaskRunner.execute {
                    com.syvetor.drama.util.TypeTipStyler.showNo1Badge(
                        view
                    )
                }
            }

            1 -> {
                AsyncTaskRunner.execute {
                    com.syvetor.drama.util.TypeTipStyler.showNo2Badge(
                        view
                    )
                }
            }

            2 -> {
                AsyncTaskRunner.execute {
                    com.syvetor.drama.util.TypeTipStyler.showNo3Badge(
                        view
                    )
                }
            }

            else -> {
                AsyncTaskRunner.execute {
                    com.syvetor.drama.util.TypeTipStyler.hideView(
                        view
                    )
                }
            }
        }
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    fun toDramaItems(
        sourceType: Int,
        list: List<UserDataResponse.ConfigInfo.RecommendDrama>
    ): List<DramaItem> {
        // Keeps list order and size, converting every entry with the same sourceType.
        val result = ArrayList<DramaItem>()
        for (d in list) result.add(toDramaItem(sourceType, d))
        return result
    }

    fun toDramaItem(sourceType: Int, d: UserDataResponse.ConfigInfo.RecommendDrama): DramaItem {
        val item = DramaItem()
        // sourceType 1 builds a DramaInfo marked as source 1; every other value, not only 2,
        // builds a KsContentItem marked as source 2.
        if (sourceType == 1) {
            val info = DramaInfo()
            try {
                // A null id is replaced by a decoded default before parsing; a
                // NumberFormatException is swallowed, leaving info.id at its initial value.
                info.id = (d.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (_: NumberFormatException) {
            }
            info.coverImage = d.coverUrl
            info.title = d.dramaName
            info.description = d.recommendation
            item.dramaSourceType = 1
            item.gzdpDrama = info
            // A zero heatNum from config is replaced by DramaItem.computeIdFromHash applied to the
            // title's hash code.
            item.heatNum = if (d.heatNum != 0L) d.heatNum else DramaItem.computeIdFromHash(info.title.hashCode())
        } else {
            val ksDrama = KsContentItem.Info()
            try {
                ksDrama.dramaId = (d.id ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toLong()
            } catch (_: NumberFormatException) {
            }
            ksDrama.coverUrl = d.coverUrl
            ksDrama.dramaTitle = d.dramaName
            ksDrama.description = d.recommendation
            val ksItem = KsContentItem()
            ksItem.episodeInfo = ksDrama
            item.dramaSourceType = 2
            item.gzKsDrama = ksItem
            // Same fallback as the other branch, with a null title hashed as 0.
            item.heatNum = if (d.heatNum != 0L) d.heatNum else DramaItem.computeIdFromHash(ksDrama.dramaTitle?.hashCode() ?: 0)
        }
        return item
    }

    /**
     * If a pair is stored the callback runs immediately, holding lock; otherwise it waits for
     * setPendingPair. Because the check and the queuing share the lock that guards storing and
     * flushing, a callback cannot be queued after the flush has run.
     */
    fun runWhenReady(callback: TwoArgCallback<DramaItem, String, Unit>) {
        synchronized(lock) {
            val p = pendingPair
            if (p != null) {
                callback(p.first, p.second)
            } else {
                pendingCallbacks.add(callback)
            }
        }
    }

    /**
     * Read without lock; null until the first non-null setPendingPair call.
     */
    fun getPendingPair(): Pair<DramaItem, String>? = pendingPair

    /**
     * Runs only from setPendingPair with lock held and the pair set; every queued callback gets
     * the same pair, and the list is then cleared so none runs again.
     */
    private fun flushPending() {
        if (pendingCallbacks.isNotEmpty()) {
            for (cb in pendingCallbacks) {
                cb(pendingPair!!.first, pendingPair!!.second)
            }
            pendingCallbacks.clear()
        }
    }
}
