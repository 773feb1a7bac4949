/*
 * Shows a drama's episodes in a dialog, split into tabs of up to 21 episodes each, with a header
 * that shows the title, the episode total and the user's ticket count. createAndShow builds the
 * dialog and shows it, and init then fills the views. A ViewPager2 pages through fragments that
 * are built ahead of time, and a TabLayoutMediator links that pager to the tab strip. Choosing an
 * episode, tapping the ticket area or cancelling closes the dialog, and each reports back through
 * one of the constructor callbacks; switching tabs also fires a callback.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.ListUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationHelper

/**
 * onEpisodeClickListener receives the chosen episode, or null when the dialog is cancelled.
 */
class SelectEpisodeDialog(val activity: FragmentActivity,
                          val dramaItem: DramaItem,
                          var onEpisodeClickListener: (DramaItem.Episode?) -> Unit,
                          var onTicketContentClickListener: () -> Unit,
                          var onTabChangeClickListener: () -> Unit)
    : AnimationDialog(activity, R.style.drama_common_animation_dialog) {
    /**
     * Pairs a tab label with the fragment that init has already built for that tab.
     */
    private class TabItem(var title: String, var fragment: TabEpisodePageFragment)

    /**
     * Hands back the fragments that already exist instead of making new ones, so the page count
     * and page order follow the tabs list.
     */
    private class TabPagerAdapter(activity: FragmentActivity, var tabs: List<TabItem>) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }
    }

    /**
     * Kept in a field once init has attached it.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    companion object {
        /**
         * Shows the dialog as soon as it is built and returns it, so the caller can keep a
         * reference.
         */
        fun createAndShow(activity: FragmentActivity,
                          dramaItem: DramaItem,
                          onEpisodeClickListener: (DramaItem.Episode?) -> Unit,
                          onTicketContentClickListener: () -> Unit,
                          onTabChangeClickListener: () -> Unit): SelectEpisodeDialog {
            val selectEpisodeDialog = SelectEpisodeDialog(
                activity,
                dramaItem,
                onEpisodeClickListener,
                onTicketContentClickListener,
                onTabChangeClickListener
            )
            selectEpisodeDialog.show()
            return selectEpisodeDialog
        }
    }

    /**
     * Slides down when it closes and slides up when it opens.
     */
    override fun getOutAnimation(): AnimationSet? = AnimationHelper.createSlideDownAnimation(context)

    override fun getInAnimation(): AnimationSet? = AnimationHelper.createSlideUpAnimation(context)

    override fun getLayoutResource(): Int = R.layout.gz_drama_detail_select_episode_dialog

    /**
     * Wires the views in this order: header, ticket area, data observers, tabs, pager sync, cancel
     * handling. Views are looked up as nullable, except that the tab layout and the pager must
     * exist.
     */
    override fun init() {
        window?.let {
            // Sets the navigation bar to white and then hides it for this window.
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_ffffff))
            BarUtils.setNavBarVisibility(it, false)
        }

        val dramaTitleView: TextView? = findViewById(R.id.drama_title)
        val totalEpisodeView: TextView? = findViewById(R.id.drama_episode_total)
        val dramaTicketCountView: TextView? = findViewById(R.id.current_tickect_count)
        val tabLayout: TabLayout? = findViewById(R.id.tab_episode_layout)
        val tabViewPager: ViewPager2? = findViewById(R.id.tab_episode_view_pager)

        val groupTicket: Group? = findViewById(R.id.g_tickect)

        dramaTitleView?.text = dramaItem.gzdpDrama.title
        // The label layout depends on the status. When status is 0, the total comes first and a
        // decoded suffix follows it. Otherwise a decoded prefix comes first, then the total
        // followed by "集".
        totalEpisodeView?.text = "${if (dramaItem.gzdpDrama.status == 0) {
            "${dramaItem.gzdpDrama.total}${StringDecoder.decode(byteArrayOf(),byteArrayOf())}"
        } else "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}${dramaItem.gzdpDrama.total}集"}"

        val ticketContent: View? = findViewById(R.id.ticket_content)
        // Runs in this order: dismiss, the ticket callback, post DramaPlayEvent(1), then route.
        // The route carries a string extra made of the supplied action, a decoded separator and
        // the drama id, plus a boolean flag set to true.
        ticketContent?.setOnClickListener {
            dismiss()
            onTicketContentClickListener.invoke()
            EventBus.getDefault().post(DramaPlayEvent(1))
            DramaRouterPath.subscribeFuLiPage { action: String ->
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(),byteArrayOf()),
                        action + StringDecoder.decode(byteArrayOf(),byteArrayOf()) + dramaItem.gzdpDrama.id
                    )
                    .withBoolean(StringDecoder.decode(byteArrayOf(),byteArrayOf()), true)
                    .navigation()
            }
        }
        // When visible is false the group is set to GONE, so the ticket views take up no space.
        DataCenter.getInstance().observeTicketGroup { visible: Boolean ->
            groupTicket?.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // Only the count is shown; the second callback value is ignored.
        DataCenter.getInstance().requestUserMovieTicket { count, _ ->
            dramaTicketCountView?.text = count.toString()
        }

        var defaultTabIndex = 0
        val tabItems: MutableList<TabItem> = ArrayList()
        val currentIndex: Int = dramaItem.gzdpDrama.current

        // Each tab holds up to 21 episodes; tabs ending before the current episode are counted to pick the default tab
        ListUtil.chunked(dramaItem.episodes, 21)
            .forEach { episodes ->
                val lastItem: Int = episodes[episodes.size - 1].episodeIndex
                // With episode indexes 1..45, the tabs are "1-21", "22-42" and "43-45". A chunk
                // holding one episode shows only its own index.
                val title =
                    if (episodes.size > 1) episodes[0].episodeIndex.toString() + "-" + lastItem.toString() else episodes[0].episodeIndex.toString()
                // With current = 30, only the first chunk ends below 30, so defaultTabIndex ends
                // at 1, the second tab. This matches the tab that holds the current episode only
                // when indexes ascend.
                if (lastItem < currentIndex) defaultTabIndex++
                val tabEpisodePageFragment = TabEpisodePageFragment()
                // Each fragment gets its own copy of its chunk.
                val list = ArrayList<DramaItem.Episode>()
                list.addAll(episodes)
                tabEpisodePageFragment.episodes = list
                tabEpisodePageFragment.currentIndex = currentIndex
                // The dialog closes before the picked episode is passed on.
                tabEpisodePageFragment.onItemClickListener = {
                    callDismiss()
                    onEpisodeClickListener.invoke(it)
                }
                tabItems.add(TabItem(title, tabEpisodePageFragment))
            }
        // A read-only copy that the mediator lambda and the posted block both capture.
        val currentTabIndex = defaultTabIndex
        tabViewPager?.adapter = TabPagerAdapter(activity, tabItems)
        val tabLayoutMediator =
            TabLayoutMediator(
                tabLayout!!, tabViewPager!!
            ) { tab, position ->
                tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
                // setCustomView has to come first, because updateTabTextView reads the custom
                // view. Only the default tab starts out styled as selected.
                updateTabTextView(tab, position == currentTabIndex)
                tab.text = tabItems[position].title
                // Long presses are consumed, and the tab view's click listener is replaced with
                // one that does nothing.
                tab.view.setOnLongClickListener { true }
                tab.view.setOnClickListener {}
            }
        this.tabLayoutMediator = tabLayoutMediator
        tabLayoutMediator.attach()
        // The pager moves to the default tab and the selection listener is added only in a run
        // posted after attach.
        tabViewPager.post {
            tabViewPager.currentItem = currentTabIndex
            tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab?) {
                    // Every selection change restyles the tab and also calls
                    // onTabChangeClickListener.
                    tab?.let { updateTabTextView(tab, true) }
                    onTabChangeClickListener.invoke()
                }

                override fun onTabUnselected(tab: Tab?) {
                    tab?.let { updateTabTextView(tab, false) }
                }

                override fun onTabReselected(tab: Tab?) {}
            })
        }

        // A cancel, such as back or a tap outside, reports null. This is unlike picking an
        // episode, which reports the episode.
        setOnCancelListener {
            onEpisodeClickListener.invoke(null)
        }
    }

    /**
     * Throws if the tab has no custom view or no text1 view. A selected tab gets bold text and a
     * visible underline. An unselected tab gets normal text and an INVISIBLE underline, which
     * keeps its space so the tab's height does not change. The two text colours are parsed from
     * decoded strings.
     */
    private fun updateTabTextView(tab: Tab, isSelect: Boolean) {
        if (isSelect) {
            val tv = tab.customView!!.findViewById<TextView>(android.R.id.text1)
                ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            val line = tab.customView!!.findViewById<View>(R.id.under_line)
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())))
            line.visibility = View.VISIBLE
        } else {
            val tv = tab.customView!!.findViewById<TextView>(android.R.id.text1)
                ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            val line = tab.customView!!.findViewById<View>(R.id.under_line)
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf())))
            line.visibility = View.INVISIBLE
        }
    }
}
