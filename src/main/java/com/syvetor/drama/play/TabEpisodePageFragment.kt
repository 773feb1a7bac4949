/*
 * Shows a list of drama episodes as a three-column grid, where a tap hands the chosen episode back
 * to the host through a callback. The host sets the episode list and current index before the view
 * is created. The grid is built only inside the member-status callback. The nested adapter then
 * styles each cell from three things: whether it is the current episode, whether the user is a
 * member, and whether the episode is locked.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.vipgift.StringDecoder

class TabEpisodePageFragment : LayoutBaseFragment() {

    /**
     * Used both as the adapter's data and to look up tapped positions, so it must already be set
     * when the member-status callback runs.
     */
    var episodes: List<DramaItem.Episode>? = null

    /**
     * Compared with each episode's episodeIndex, not with its list position. It is read only once,
     * when the adapter is constructed.
     */
    var currentIndex: Int? = null

    private var memberUserWhetherItWorks = false
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null

    /**
     * Receives the episode at the tapped position, or null when episodes is null.
     */
    var onItemClickListener: ((item: DramaItem.Episode?) -> Unit)? = null

    override fun layoutResID(): Int {
        return R.layout.gz_fragment_tab_episode_page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent = view.findViewById<RecyclerView>(R.id.rv_content)
        // The list is built only once the member status is known, since it changes how items look
        DataCenter.getInstance().checkMemberStatus { isMember ->
            memberUserWhetherItWorks = isMember
            tabEpisodePageAdapter = TabEpisodePageAdapter(currentIndex, memberUserWhetherItWorks)
            tabEpisodePageAdapter?.setNewData(episodes)
            // The span value of 3 here matches the column count of the GridLayoutManager below,
            // and all four spacings are the same 8dp dimension.
            rvContent.addItemDecoration(
                GridSpaceItemDecoration(
                    3,
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_8)
                )
            )
            // The position counts into the same episodes list that was given to setNewData, so the
            // two must stay the same list.
            tabEpisodePageAdapter?.setOnItemClickListener { adapter, view, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }
            rvContent.layoutManager = GridLayoutManager(context, 3)
            rvContent.adapter = tabEpisodePageAdapter
        }

    }


    /**
     * Styling inputs are fixed at construction, so a changed current index or member status only
     * takes effect with a new adapter.
     */
    class TabEpisodePageAdapter(
        val currentIndex: Int?,
        val memberUserWhetherItWorks: Boolean
    ) :
        BaseQuickAdapter<DramaItem.Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {

        override fun convert(helper: BaseViewHolder, item: DramaItem.Episode?) {
            item?.let { episode ->
                episode.episodeLabel?.let {
                    helper.setText(R.id.tv_title, it)
                }

                when {
                    episode.episodeIndex == currentIndex -> {
                        helper.setBackgroundRes(
                            R.id.fl_item,
                            R.drawable.gz_fragment_tab_episode_page_select_item
                        )
                        helper.setTextColor(
                            R.id.tv_title,
                            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        )
                    }
                    memberUserWhetherItWorks -> {
                        helper.setTextColor(
                            R.id.tv_title,
                            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        )
                        helper.setBackgroundRes(
                            R.id.fl_item,
                            R.drawable.gz_fragment_tab_episode_page_unlock_item
                        )
                    }
                    // This branch is reached only for non-members viewing an episode that is not
                    // current.
                    episode.locked -> {
                        helper.setTextColor(
                            R.id.tv_title,
                            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        )
                        helper.setBackgroundRes(
                            R.id.fl_item,
                            R.drawable.gz_fragment_tab_episode_page_unlock_item
                        )
                    }
                    else -> {
                        helper.setTextColor(
                            R.id.tv_title,
                            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        )
                        helper.setBackgroundRes(
                            R.id.fl_item,
                            R.drawable.gz_fragment_tab_episode_page_unlock_item
                        )
                    }
                }
            }
        }
    }
}
