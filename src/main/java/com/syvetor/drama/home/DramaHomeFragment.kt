/*
 * Shows the home screen: a pull-to-refresh area with the balance, a user-level panel, a horizontal
 * "recent watch" list, and a tab bar driving a pager of drama categories. onViewCreated registers
 * for EventBus, wires the views, shows the loading view and asks the presenter for the user mode
 * and category list. onResume asks for the balance, watch history, user info and level. The
 * presenter answers through the DramaHomeView and DramaListView callbacks, which fill
 * recentWatchList and dramaListByHeatList that the adapters read. The isRefresh flag lets
 * whichever callback arrives first end the pull-to-refresh animation.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AwardEvent
import unnamed.DeviceRomChecker
import unnamed.DramaEventTracker
import unnamed.GlideRequestProvider
import unnamed.SensorsTracker

class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(),
    DramaHomeView,
    DramaListView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each view lookup runs once, on first read. The result is cached for the fragment's lifetime,
     * even when it is null, so the first read must come after onViewCreated has set the view.
     */
    private val refreshLayout by lazy {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    }
    private val searchLl by lazy {
        view?.findViewById<LinearLayout>(R.id.search_ll)
    }
    private val amountTv by lazy {
        view?.findViewById<TextView>(R.id.amount_tv)
    }
    private val recentWatchTitleTv by lazy {
        view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    }
    private val recentWatchRecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    }
    private val dramaViewPager by lazy {
        view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    }
    private val tabLayout by lazy {
        view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    }
    private val withdrawTv by lazy {
        view?.findViewById<TextView>(R.id.withdraw_tv)
    }
    private val pageLoadingView by lazy {
        view?.findViewById<View>(R.id.page_loading)
    }
    private val userLevelCl by lazy {
        view?.findViewById<ViewGroup>(R.id.user_level_cl)
    }
    private val userHeadIv by lazy {
        view?.findViewById<ImageView>(R.id.user_head_iv)
    }
    private val userLevelNumTv by lazy {
        view?.findViewById<TextView>(R.id.user_level_num_tv)
    }

    /**
     * Set by the pull-to-refresh listener and cleared by checkRefresh, so only a user-started
     * refresh gets finished.
     */
    private var isRefresh = false
    /**
     * Stays null until initRecentWatchRecyclerView runs, so callbacks that arrive earlier skip
     * their notify calls through the safe call.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null
    /**
     * Backing list of the recent-watch adapter. It is changed only in dramaListHistoryCallback,
     * each time with a matching notifyItemRange call, so the adapter and the list stay in step.
     */
    private val recentWatchList = mutableListOf<DramaItem>()
    /**
     * Categories shown as tabs and pages. The pager's item count and tab titles are read from
     * here, and this same list object is passed to each new detail fragment.
     */
    private val dramaListByHeatList = mutableListOf<DramaCategory>()
    /**
     * Looked up by page position in getCacheFragment, where a missing or null entry leads to a new
     * detail fragment.
     */
    private var fragments: HashMap<Int, DramaHomeDetailFragment?> = hashMapOf()
    /**
     * Tab widths set by the mediator: the first tab takes dp80, the last takes dp49 and the tabs
     * in between take dp69.
     */
    private val dp80 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_80)
    private val dp69 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_69)
    private val dp49 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_49)
    /**
     * Recent-watch holders that are currently bound. They receive onResume from the fragment and
     * onScrollStop from the list's scroll listener.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Starts at -1, which is no real scroll state, so the first IDLE report already counts as a
     * change into IDLE.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Creates the presenter and gives it this fragment as its view before any request is made, so
     * its callbacks have a target.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.view = this
        return presenter
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    /**
     * The isRegistered guard keeps a second onViewCreated from calling EventBus.register twice,
     * which EventBus rejects with an exception. initView comes before requestData so the adapter
     * and listeners exist before any callback. The loading view stays up until
     * allDramaListByHeatTypeCallback hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView()
        showLoading()
        requestData()
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // These requests repeat on every resume, so the balance, history and level update when the
        // user returns from another screen.
        presenter.requestBalanceInfo()
        presenter.requestDramaListHistory()

        presenter.loadUserInfo(true)
        presenter.checkAndRefreshUserLevel()
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }
    }

    /**
     * Ends the refresh animation at most once per pull. Later callbacks from the same refresh find
     * the flag false and do nothing.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * EventBus delivers AwardEvent on the main thread here, and each event re-requests the balance
     * shown in amountTv.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: AwardEvent) {
        presenter?.requestBalanceInfo()
    }

    /**
     * Example: for position 2 with no map entry, a new DramaHomeDetailFragment is created with
     * dramaListByHeatList[2].name and given the category list. position must be below
     * dramaListByHeatList.size.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment == null) {
            fragment = DramaHomeDetailFragment.newInstance(dramaListByHeatList[position].name)
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }

    private fun initRecentWatchRecyclerView() {
        // Builds a horizontal list over recentWatchList, and keeps pageItemViewHolder in step with
        // the holders that are bound.
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps each holder in the list only once, even when it
                    // is rebound to a new position.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecentWatchHolder {
                    val holder = RecentWatchHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    )
                    // Tracked from creation as well, so a new holder gets lifecycle and scroll
                    // callbacks at once. The remove-then-add in onBindViewHolder keeps this from
                    // causing duplicates.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = this@apply
                    return holder
                }

                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    // A recycled holder is no longer shown, so dropping it stops onResume and
                    // onScrollStop from reaching it.
                    pageItemViewHolder.remove(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on a change into IDLE. For example, DRAGGING to SETTLING to IDLE
                    // calls onScrollStop once, and a repeated IDLE report calls nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        for (holder in pageItemViewHolder) {
                            holder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            // Tells the RecyclerView that adapter changes do not change its own size, so inserts
            // and removals do not re-measure the list itself.
            setHasFixedSize(true)
            addItemDecoration(
                SpaceItemDecoration(
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_8),
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_12),
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_8)
                )
            )
        }
    }

    private fun initTabLayout() {
        tabLayout?.let { tl ->
            for (pos in dramaListByHeatList.indices) {
                val t = tl.newTab()
                t.view.setOnLongClickListener {
                    return@setOnLongClickListener true
                }
                t.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                tl.addTab(t)
            }
        }
        // Sets the pager adapter over dramaListByHeatList. TabLayoutMediator.attach then fills the
        // tab bar from that adapter, one tab per category, with custom views and titles.
        dramaViewPager?.apply {
            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@DramaHomeFragment) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }
        dramaViewPager?.let { vp ->
            tabLayout?.let { tl ->
                TabLayoutMediator(tl, vp) { tab, position ->
                    tab.text = dramaListByHeatList[position].name
                    // The custom layout's android.R.id.text1 receives the tab text that was set
                    // just above, and updateTabTextView styles that same view.
                    tab.setCustomView(R.layout.gz_drama_home_tab)

                    tab.customView?.let {
                        val tabContent = it.findViewById<RelativeLayout>(R.id.tab_content)
                        val line = it.findViewById<View>(R.id.line)
                        // 主要处理Tab的排版问题
                        when (position) {
                            // Example with 4 categories: tab 0 is left-aligned, dp80 wide, with
                            // its line shown. Tab 3 is right-aligned, dp49 wide, with its line
                            // hidden. Tabs 1 and 2 are centred and dp69 wide. With one category
                            // the first branch matches first, so that single tab gets the left
                            // layout.
                            0 -> {
                                (tabContent.layoutParams as FrameLayout.LayoutParams).gravity =
                                    Gravity.LEFT or Gravity.CENTER_VERTICAL
                                it.layoutParams.width = dp80
                                line.visibility = View.VISIBLE
                            }
                            dramaListByHeatList.size - 1 -> {
                                (tabContent.layoutParams as FrameLayout.LayoutParams).gravity =
                                    Gravity.RIGHT or Gravity.CENTER_VERTICAL
                                it.layoutParams.width = dp49
                                line.visibility = View.INVISIBLE
                            }
                            else -> {
                                (tabContent.layoutParams as FrameLayout.LayoutParams).gravity =
                                    Gravity.CENTER
                                it.layoutParams.width = dp69
                                line.visibility = View.VISIBLE
                            }
                        }
                        // Needed because the gravity and width are changed on existing layout
                        // params, which does not trigger a new layout by itself.
                        it.requestLayout()
                    }

                    // Only tab 0 starts out styled as selected, which matches the pager opening on
                    // page 0.
                    updateTabTextView(tab, position == 0)
                }.attach()
                // Keeps the bold text and underline following the selection: the tab losing it is
                // reset and the newly selected tab is highlighted.
                tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.let { updateTabTextView(it, false) }
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let { updateTabTextView(it, true) }
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                    }
                })
            }
        }
    }

    private fun initView() {
        // A pull re-runs requestData. The callbacks then finish the animation through
        // checkRefresh.
        refreshLayout?.apply {
            setRefreshHeader(ClassicsHeader(this@DramaHomeFragment.context))
            setOnRefreshListener {
                requestData()
                isRefresh = true
            }
        }
        searchLl?.setOnClickListener {
            SensorsTracker.trackSearchEnter()
            activity?.let { DramaSearchActivity.startActivity(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        userLevelCl?.setOnClickListener {
            // The bind request is skipped only when DeviceRomChecker.isBrandC holds for the
            // activity and the channel's qdId equals the decoded text. With no activity attached,
            // the request is still made.
            var needBind = true
            activity?.let {
                val qdId = ComponentManager.getInstance().getAppProvider()
                    .getChannelInfo()
                    .qdId
                if (DeviceRomChecker.isBrandC(it)
                    && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == qdId
                ) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    needBind = false
                }
            }
            if (needBind) {
                presenter.requestBindInfo()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        withdrawTv?.setOnClickListener {
            // Fetches the user mode and passes it to userModeCallback, which shows or hides the
            // level panel.
            DataCenter.getInstance().getUserMode { userMode -> userModeCallback(userMode) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecentWatchRecyclerView()
    }

    /**
     * Requests only the user mode and categories. The balance and history are requested from
     * onResume.
     */
    private fun requestData() {
        presenter.requestUserMode()
        presenter.requestAllDramaListByHeatType()
    }

    /**
     * A selected tab gets bold text and a visible underline. Any other tab gets normal text and a
     * hidden underline, and each state has its own decoded colour.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let {
            if (isSelect) {
                val t = it.findViewById<TextView>(android.R.id.text1)
                val u = it.findViewById<View>(R.id.under_line)
                t.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                t.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                u.visibility = View.VISIBLE
            } else {
                val t = it.findViewById<TextView>(android.R.id.text1)
                val u = it.findViewById<View>(R.id.under_line)
                u.visibility = View.INVISIBLE
                t.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                t.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Adds the refresh layout's top to the title's top. Example: 120 plus 300 gives 420. Each view
     * that is missing counts as 0.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0!!) + (recentWatchTitleTv?.top ?: 0!!)
    }

    /**
     * 余额接口回调
     */
    override fun balanceInfoCallback(balanceInfo: UserDataResponse.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        amountTv?.text = balanceInfo.showBalance
    }

    /**
     * Returns early when the first items match on both id and current, for example id 7 at current
     * 3 both times. Otherwise all rows are removed and the new list is inserted. An empty response
     * therefore clears the list and hides the whole section.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        if (dramaList.isNotEmpty() && recentWatchList.size > 0
            && recentWatchList[0].gzdpDrama.id == dramaList[0].gzdpDrama.id
            && recentWatchList[0].gzdpDrama.current == dramaList[0].gzdpDrama.current) {
            return
        }
        if (recentWatchList.isNotEmpty()) {
            val removeItemCount = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, removeItemCount)
        }
        dramaList.size.apply {
            if (this != 0) {
                recentWatchList.addAll(dramaList)
                recentWatchAdapter?.notifyItemRangeInserted(0, this)
            }
        }
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the categories and then rebuilds the tabs and pager from them. Hiding the loading
     * view here ends the first-load state that onViewCreated set.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()
    }

    /**
     * The level panel is shown only when DataCenter.containsKeyword accepts the mode. A null mode
     * is passed through unchanged.
     */
    override fun userModeCallback(userMode: String?) {
        if (DataCenter.getInstance().containsKeyword(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    /**
     * A null or empty URL shows the default head icon. Any other URL is loaded through Glide and
     * cropped to a circle.
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon )
        } else {
            userHeadIv?.apply {
                userHeadIv?.let {
                    GlideRequestProvider.getRequestManager(this.context).load(userIconUrl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop())).into(it)
                }
            }
        }
    }

    /**
     * Row of the recent-watch list. Its lazily found child views may be null when the layout lacks
     * them, and every use of them is a safe call.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy {
            itemView.findViewById<ImageView>(R.id.cover_riv)
        }
        val titleTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.title_tv)
        }
        val watchedNoTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.watched_no_tv)
        }
        val totalNoTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.total_no_tv)
        }

        @SuppressLint("")
        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = position + 1
            ImageLoader.loadImage(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            titleTv?.text = item.gzdpDrama.title
            watchedNoTv?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${item.lastViewNo}"
            totalNoTv?.text = "${item.gzdpDrama.total}"
            itemView.tag = position
            itemView.setOnClickListener {
                // Tracking comes first, then the player opens with the drama id as a string, the
                // decoded source name, the 1-based order and an empty string.
                DramaEventTracker.trackModuleEvent2(
                    item,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    position + 1
                )
                if (it != null) {
                    DramaPlayActivity.openDramaPlay(
                        item.gzdpDrama.id.toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
