/*
 * Shows drama search results in a RecyclerView. setNewData or clearData replace the list and
 * redraw it, and each bound row shows a cover, title, description and episode count, then opens
 * playback on tap. Created and bound holders are kept in pageItemViewHolder, so onResume and
 * onScrollStop can pass events on to them, and recycled holders leave that list. Set recyclerView
 * before any holders are created, because each holder copies it only once.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker

/**
 * 描述: 短剧搜索结果适配器
 *
 */
class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {
    companion object

    /**
     * When true, onBind colors the first match of mSearchKey in each title; otherwise titles show
     * plain.
     */
    var needSpannableString = false
    private var mList: MutableList<DramaItem> = mutableListOf()
    /**
     * Search text used for title highlighting and passed to the play screen on tap.
     */
    var mSearchKey: String = ""
    var adapterModuleName: String = ""

    /**
     * Holders that currently show rows: added on create and bind, removed on recycle, and used to
     * send out onResume and onScrollStop.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    var recyclerView: RecyclerView? = null
    var recyclerViewOnScrollStateChangedLastState = -1

    fun clearData() {
        if (mList.isNullOrEmpty()) {
            return
        }
        mList?.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    fun onResume() {
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }
    }

    /** 滚动静止：通知所有子卡片 */
    fun onScrollStop() {
        for (holder in pageItemViewHolder) {
            holder.onScrollStop()
        }
    }

    /**
     * Replaces the whole list. An empty newList leaves the adapter empty but still triggers a full
     * refresh.
     */
    fun setNewData(newList: List<DramaItem>) {
        if (!mList.isNullOrEmpty()) {
            mList?.clear()
        }

        if (!newList.isNullOrEmpty()) {
            mList?.addAll(newList)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        holder.onBind(mList[position], position)
        // Removing and then adding keeps a single entry per holder and moves a rebound holder to
        // the end.
        pageItemViewHolder.remove(holder)
        pageItemViewHolder.add(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_search_holder, parent, false)
        val holder = SearchHolder(view)
        pageItemViewHolder.add(holder)
        // 传递 recyclerView 引用
        holder.recyclerView = recyclerView
        return holder
    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        // Stops lifecycle and scroll events from reaching a view that no longer shows a row.
        pageItemViewHolder.remove(holder)
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: RoundImageView by lazy { itemView.findViewById<RoundImageView>(R.id.riv_cover) }
        val titleTv: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        val descTv: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_desc) }
        val totalNoTv: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_total_no) }
        val goToWatchTv: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_go_to_watch) }

        @SuppressLint("SetTextI18n")
        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)
            moduleName = adapterModuleName
            // The order is 1-based: position 0 becomes 1, matching the value sent in tracking and
            // playback.
            moduleOrder = position + 1
            ImageLoader.load(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            val title = item.gzdpDrama.title
            if (needSpannableString) {
                // indexOf finds only the first match. For title "Love Story" and key "Story",
                // spanPosition is 5, so the span covers indices 5 to 10.
                val spanPosition = title.indexOf(mSearchKey)
                if (spanPosition == -1) {
                    titleTv.text = title
                } else {
                    val ss = SpannableString(title)
                    ss.setSpan(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
                        spanPosition,
                        mSearchKey.length + spanPosition,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    titleTv.text = ss
                }
            } else {
                titleTv.text = title
            }
            descTv.text = item.gzdpDrama.description
            // Status 0 picks one decoded label; any other status appends the total count to a
            // different decoded label.
            val markStr =
                if (item.gzdpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.gzdpDrama.total + ""
            // The total count, a decoded string and markStr are joined into the count text.
            totalNoTv.text = "${item.gzdpDrama.total}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$markStr"
            itemView.setOnClickListener {
                // Tracking runs before playback opens and uses the 1-based position captured at
                // bind time.
                DramaEventTracker.trackModuleEvent2(item, adapterModuleName, position + 1)
                if (it != null) {
                    // The drama id is sent as a string, along with module name, order and search
                    // key.
                    DramaPlayActivity.openDramaPlay(
                        item.gzdpDrama.id.toString(),
                        adapterModuleName,
                        position + 1,
                        mSearchKey,
                        it.context
                    )
                }
            }
        }
    }
}
