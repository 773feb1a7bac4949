/*
 * Builds the drama home screen: a pull-to-refresh page with a search entry, a balance view placed
 * below the status bar, a horizontal recent-watch row, and a tab strip bound to a ViewPager2 of
 * category pages. When the view is created it shows a loader and asks the presenter for the
 * category list; that callback fills dramaListByHeatList, builds the tabs and pages, and hides the
 * loader. Each onResume asks for watch history, whose callback replaces the recent-watch list and
 * shows or hides the row. Both callbacks call checkRefresh, so a pull-to-refresh finishes when the
 * first of them returns. Bound recent-watch holders are tracked in pageItemViewHolder so that
 * resume and scroll-stop events reach them.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.DramaEventTracker
import unnamed.SensorsTracker
import unnamed.StatusBarUtils

class DramaHomeFragmentB : BasePresenterFragment<DramaHomePresenter>(), DramaHomeView, DramaListView {

    private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each lazy lookup caches its first result, including null if it is read before the fragment
     * has a view, so these are meant to be read from onViewCreated onward.
     */
    private val refreshLayout by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    /**
     * Set by the refresh listener and cleared by checkRefresh, so finishRefresh runs only after a
     * user pull and not after the first load.
     */
    private var isRefresh: Boolean = false
    private val searchIconV by lazy { view?.findViewById<View>(R.id.search_icon_v) }
    private val recentWatchTitleTv by lazy { view?.findViewById<TextView>(R.id.recent_watch_title_tv) }
    private val recentWatchRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view) }
    /**
     * Built in initRecentWatchRecyclerView; while it is null, history callbacks change
     * recentWatchList without notifying any adapter.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null
    private val dramaViewPager by lazy { view?.findViewById<ViewPager2>(R.id.drama_view_pager) }
    private val tabLayout by lazy { view?.findViewById<TabLayout>(R.id.drama_tab_layout) }
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }
    private val dramaBalanceView by lazy { view?.findViewById<DramaBalanceView>(R.id.drama_balance_view) }


    private val recentWatchList = ArrayList<DramaItem>()
    private val dramaListByHeatList = ArrayList<DramaCategory>()
    /**
     * Keyed by tab position and looked up by getCacheFragment before a page fragment is created.
     */
    private var fragments = HashMap<Int, DramaHomeDetailFragmentB>()
    /**
     * Kept so that the next tab rebuild can detach this mediator before a new one is attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * dp73 and dp56 are the fixed custom-view widths for the first tab and the other tabs when
     * tabs are not spread evenly.
     */
    private val dp73 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_73)
    private val dp56 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_56)
    private val dp49 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_49)
    /**
     * Holders currently bound in the recent-watch row; onResume and scroll-stop events are fanned
     * out to each of them.
     */
    private val pageItemViewHolder = ArrayList<BaseViewHolder>()
    /**
     * Starts at -1, which is not SCROLL_STATE_IDLE, so the first IDLE report after setup already
     * counts as a scroll stop.
     */
    private var recyclerViewOnScrollStateChangedLastState: Int = -1

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    /**
     * Sums the refresh layout's top and the recent-watch title's top inside its parent, e.g. 100 +
     * 24 = 124 px; a view that is not found counts as 0.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // History is requested on every resume so the row can change after the user returns from
        // playback; the callback skips the redraw when the head item is unchanged.
        presenter.requestDramaListHistory()
        pageItemViewHolder.forEach {
            it.onResume()
        }
        dramaBalanceView?.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The loader stays visible until allDramaListByHeatTypeCallback hides it.
        showLoading()
        requestData()

        UserUtil.checkWithdrawGuideGroup {
        }

    }

    /**
     * The balance, bind, level and mode callbacks from DramaHomeView have empty bodies here.
     */
    override fun balanceInfoCallback(balanceInfo: UserDataResponse.BalanceInfo) {
    }

    override fun userBindInfoCallback(userIconUrl: String?) {
    }

    override fun userLevelCallback(userLevel: Int) {
    }

    override fun userModeCallback(userMode: String?) {
    }


    private fun initView() {
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull reloads only the category list; isRefresh tells the next callback to close the
        // refresh header.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchIconV?.setOnClickListener {
            SensorsTracker.trackSearchEnter()
            activity?.let { activity -> DramaSearchActivity.startActivity(activity) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecentWatchRecyclerView()

        // Pushes the balance view down by the status bar height; the cast needs the view's parent
        // to be a ConstraintLayout and throws otherwise.
        dramaBalanceView?.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = StatusBarUtils.getStatusBarHeight(
                this.activity
            )
            it.requestLayout()
        }
    }

    private fun requestData() {
        presenter.requestAllDramaListByHeatType()
    }

    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Sets up the horizontal recent-watch row, its adapter, holder tracking and a scroll-stop
     * listener.
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.let { recyclerView ->
            val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager
            // The adapter reads recentWatchList directly, so every change to that list has to be
            // followed by a matching notify call, as dramaListHistoryCallback does.
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)

                    // onCreateViewHolder already added the holder, and a holder can be rebound
                    // without being recycled, so removing it before adding it keeps each holder in
                    // the list once.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                    val itemView = LayoutInflater.from(parent.context).inflate(
                        R.layout.gz_drama_holder_recent_watch,
                        parent, false
                    )
                    val holder = DramaHomeFragment.RecentWatchHolder(itemView)
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = recyclerView
                    return holder
                }

                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    // Recycled holders are dropped so they receive no further resume or
                    // scroll-stop calls.
                    pageItemViewHolder.remove(holder)
                }
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // onScrollStop fires only on a change into IDLE, e.g. DRAGGING, SETTLING, IDLE
                    // gives one call, and a repeated IDLE report gives none.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })

            recyclerView.adapter = recentWatchAdapter
            recyclerView.setHasFixedSize(true)
            val dp8 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_8)
            recyclerView.addItemDecoration(
                SpaceItemDecoration(
                    dp8, DimenUtils.getDimenPixelSize(R.dimen.gz_dp_12), dp8
                )
            )
        }
    }

    /**
     * Replaces the category list as a whole, then rebuilds tabs and pages and removes the loader.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
    }

    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // Only the head items are compared: old head id 7 on episode 3 against new head id 7 on
        // episode 3 returns early, while episode 4 triggers a full rebuild of the row.
        if (dramaList.isNotEmpty() && recentWatchList.size> 0 && recentWatchList[0].gzdpDrama.id == dramaList[0].gzdpDrama.id && recentWatchList[0].gzdpDrama.current == dramaList[0].gzdpDrama.current) {
            return
        }
        // Removal is announced with the old size before the insertion with the new size, so each
        // notify call matches the list contents at that moment.
        if (recentWatchList.isNotEmpty()) {
            val l = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, l)
        }
        val l = dramaList.size
        if (l != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, l)
        }
        // The title and the row are shown or hidden together depending on whether any history is
        // left.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    private fun initTabLayout() {
        tabLayout?.let {
            // Each tab consumes long clicks and uses its click listener only for click tracking.
            for (i in 0 until  dramaListByHeatList.size) {
                val tab = it.newTab()
                tab.view.setOnLongClickListener { return@setOnLongClickListener true }
                tab.view.setOnClickListener { view ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                it.addTab(tab)
            }
        }

        dramaViewPager?.let {
            // Keeps one page on each side of the current page alive.
            it.offscreenPageLimit = 1
            // FragmentStateAdapter(this) ties the pages to this fragment's child FragmentManager;
            // the item count reads dramaListByHeatList live.
            it.adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }

        val tabLayout = tabLayout
        val viewPager = dramaViewPager
        if (tabLayout != null && viewPager != null) {
            val size = dramaListByHeatList.size
            // Width is 0 before the tab strip is laid out; the gap then comes out negative, and
            // the fixed-width branch below is used.
            val tabW = tabLayout.width
            var sumW = 0f
            var gap = 0
            // With five or fewer categories the spare width is shared out: tabW 1080 and names
            // measuring 80, 100, 120 and 100 give sumW 400 and gap (1080 - 400) / 4 = 170 px, used
            // as the left margin of every tab after the first.
            if (size <= 5) {//均分
                //计算tab文字的总宽度
                val paint = TextPaint()
                paint.textSize = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_15).toFloat()
                dramaListByHeatList.forEach {
                    sumW += paint.measureText(it.name)
                }
                if (size > 0) {
                    gap = ((tabW - sumW) / size).toInt()
                }
            }
            // Detaching the old mediator and clearing selection listeners first stops listeners
            // from stacking up when a refresh rebuilds the tabs.
            tabLayoutMediator?.detach()
            tabLayout.clearOnTabSelectedListeners()
            tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    // The text is set before the custom view, and TabLayout puts the tab text into
                    // the custom view's android.R.id.text1 TextView.
                    tab.text = dramaListByHeatList[position].name
                    tab.setCustomView(R.layout.gz_drama_home_tab)
                    val customView = tab.customView
                    if (customView != null) {
                        val llOuter = customView.findViewById<RelativeLayout>(R.id.tab_content)
                        val line = customView.findViewById<View>(R.id.line)
                        line.visibility = View.GONE
                        // In the evenly spaced case the content wraps its text and takes the gap
                        // as a left margin; otherwise the first tab is 73dp wide and left-aligned,
                        // and the rest are 56dp wide and centred.
                        if (size <= 5 && gap > 0 && sumW > 0) {
                            if (position == 0) {
                                val lp = llOuter.layoutParams as FrameLayout.LayoutParams
                                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                val lp = llOuter.layoutParams as FrameLayout.LayoutParams
                                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                lp.leftMargin = gap
                            }
                        } else {
                            if (position == 0) {
                                val lp = llOuter.layoutParams as FrameLayout.LayoutParams
                                lp.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT

                                customView.layoutParams.width = dp73
                            } else {
                                val lp = llOuter.layoutParams as FrameLayout.LayoutParams
                                lp.gravity = Gravity.CENTER
                                customView.layoutParams.width = dp56
                            }
                        }

                        customView.requestLayout()
                    }
                    // The first tab is styled as selected, which matches the pager starting at
                    // page 0.
                    updateTabTextView(tab, position == 0)
                }
            }).also { it.attach() }
            // Restyles tabs when the selection changes; reselection needs no change.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * Returns the fragment stored for the position if there is one, otherwise creates one from the
     * category name and position and gives it the whole category list.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var detailFragment = fragments[position]
        if (detailFragment == null) {
            val dramaCategory = dramaListByHeatList[position].name
            detailFragment = DramaHomeDetailFragmentB.newInstance(dramaCategory, position)
            detailFragment.dramaList = dramaListByHeatList
        }
        return detailFragment
    }

    /**
     * A selected tab gets bold text and a visible underline. An unselected tab gets normal text,
     * and its underline is set INVISIBLE rather than GONE, so it keeps its space and the tab
     * height does not change.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView = tab.customView
        if (customView != null) {
            if (isSelect) {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)
                underLine.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Links presenter and view both ways before the base class receives the presenter.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.view = this
        return presenter
    }

    /**
     * Binds a DramaItem to a cover image, title, watched episode and total episode count, and
     * opens playback on tap.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        @SuppressLint("")
        override fun onBind(item: DramaItem, i: Int) {
            super.onBind(item, i)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The tracking order is 1-based: position 0 becomes 1, and the same value goes to the
            // click event and to the play screen.
            moduleOrder = i + 1
            ImageLoader.loadImage(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            titleTv?.text = item.gzdpDrama.title
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + item.lastViewNo + ""
            totalNoTv?.text = item.gzdpDrama.total.toString() + ""
            // The tag holds the 0-based adapter position.
            itemView.tag = i
            itemView.setOnClickListener {
                DramaEventTracker.trackModuleEvent2(
                    item,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    i + 1
                )
                // The drama id is passed as a string, together with the 1-based position and an
                // empty string argument.
                it?.let { view ->
                    val dramaId = item.gzdpDrama.id.toString() + ""
                    DramaPlayActivity.openDramaPlay(dramaId, StringDecoder.decode(byteArrayOf(), byteArrayOf()), i + 1, "", itemView.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
