/*
 * Hosts the drama tab page: a tab bar built as a one-row RecyclerView grid sits over a ViewPager2
 * whose pages are prebuilt fragments, and a tab click or an event switches the page without
 * swiping. The presenter drives the main flow through the DramaMainView callbacks. Those callbacks
 * add full-screen overlays (loading views, tips), dialogs, the in-app purchase page and the guide
 * onto the root view or the fra_container. EventBus events, registered in onViewCreated and
 * unregistered in onDestroy, switch tabs, fade the tab mask and open the guide. onBackPressed
 * offers each open layer the back key in a fixed order before the current tab gets it.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.home.DramaListView
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.RedPocketSuccessDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.FragmentUtils
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TypeTipStyler
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.annotations.Nullable
import unnamed.AnalyticsReporter
import unnamed.AsyncTaskRunner
import unnamed.AwardEvent
import unnamed.BoolListener
import unnamed.DramaMainRefreshHandler
import unnamed.DramaMainStickyHandler
import unnamed.DramaMainTabHandler
import unnamed.DramaHomeDetailEventHandler
import unnamed.EventTracker
import unnamed.StatusBarUtils

/**
 * 短剧Tab 页
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), DramaMainView {
    /**
     * Looked up from the current view on every access, so it is null before onCreateView and after
     * the view is destroyed, and callers must use safe calls.
     */
    private val viewPager: ViewPager2?
        get() = view?.findViewById(R.id.view_pager)
    /**
     * Tab bar; showTabPage gives it a grid layout with one column per tab.
     */
    private val weatherTabContainer: RecyclerView?
        get() = view?.findViewById(R.id.weather_tab_container)
    /**
     * Overlay above the tab bar that tabMaskEvent fades in with showTabMask and out with
     * hideTabMask.
     */
    private val tabContainerMask: View?
        get() = view?.findViewById(R.id.tab_container_mask)
    /**
     * Set in showTabPage; refreshTabUI uses it to redraw only the tabs whose selected flag
     * changed.
     */
    private var tabAdapter: MainTabAdapter? = null
    /**
     * Index of the current page, written only in onPageSelected, so it stays within the tab list;
     * read by pageChangeForFloatWindow, tabMaskEvent and onBackPressed.
     */
    private var selectedPosition: Int = 0
    /**
     * Becomes true once the guide fragment has been committed; after that,
     * newUserRedPocketMaskEvent ignores further events.
     */
    private var hasShowGuideViewFragment = false
    /**
     * Cached purchase page; non-null from goToInnerBuyPage until its finish callback removes it.
     * While it is added, onBackPressed sends the back key to it.
     */
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null

    /**
     * Bound from the layout in onViewCreated and left public for other code to reach.
     */
    @Nullable
    var doubleItRedEnvelopeView: DoubleItRedEnvelopeView? = null

    /**
     * Built on the first showDoubleItSuccessRedEnvelopeViewDialog call and reused on later calls.
     */
    @Nullable
    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? = null


    /**
     * Non-null only while the ad loading overlay is attached to the root view.
     */
    @Nullable
    private var dramaAdLoadingView: DramaAdLoadingView? = null

    /**
     * Built once by showNewUserRedPocketDialog; later calls only show it again.
     */
    @Nullable
    private var newUserRedPocketDialog: UnlockDramaDialog? = null

    /**
     * Non-null only while this overlay is attached; dismissNewUserRedPocketLoadingView removes it
     * and clears the field.
     */
    @Nullable
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null

    /**
     * Same lifecycle as newUserRedPocketLoadingView, for the second variant of the overlay.
     */
    @Nullable
    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null

    /**
     * Lazy, so the dialog is built on first use; requireActivity throws if the fragment is not
     * attached at that moment.
     */
    val newUserRedPocketSuccessDialog by lazy {
        //新用户红包发放成功弹窗
        RedPocketSuccessDialog(
            requireActivity()
        )
    }

    /**
     * Created on the first DramaMainTabHandler event. While it is added and not being removed, it
     * gets the back key first.
     */
    @Nullable
    private var guideViewFragment: GuideViewFragment? = null

    /**
     * Set by showNewUserTip in both of its branches. onResume refreshes the float window only
     * after this is true.
     */
    private var checkTipShowFinish = false

    /**
     * Non-null from the time the posted runnable in showNewUserTip creates it until onResult
     * removes it.
     */
    @Nullable
    private var newUserTipView: NewUserTipView? = null //新用户时，显示提示
    /**
     * Non-null while the unlock success tip is on screen; cleared by its dismiss listener.
     */
    @Nullable
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null //新用户时，显示提示

    /**
     * 关闭广告加载动画
     */
    private fun dismissAdLoadingAnimatorView() {
        // Does nothing when no overlay is attached. Clearing the field afterwards lets
        // showAdLoadingAnimatorView build a fresh one next time.
        dramaAdLoadingView?.let {
            val mainContainer = view as? ViewGroup
            mainContainer?.removeView(it)
            dramaAdLoadingView = null
        }
    }

    /**
     * Sticky, so an event posted before register() in onViewCreated is still delivered when
     * registration happens. It runs on the main thread, so touching the ViewPager here is allowed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(mainStickyHandler: DramaMainStickyHandler) {
        val transitKey = mainStickyHandler.destTransitFragmentKey
        // Branches are tested in order and the first key found in transitKey decides the page. A
        // key matching none of them leaves the current page unchanged, and false skips the scroll
        // animation.
        when {
            transitKey.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                viewPager?.setCurrentItem(
                    0,
                    false
                )
            transitKey.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                viewPager?.setCurrentItem(
                    1,
                    false
                )
            transitKey.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ->
                viewPager?.setCurrentItem(
                    2,
                    false
                )
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_main_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unregistering happens only in onDestroy, so the subscription outlives a destroyed view.
        // Without the guard, a recreated view would register the same instance twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        StatusBarUtils.setDarkStatusBarIcons(activity)
        // Swiping is turned off, so pages change only through tab clicks and setCurrentItem calls.
        viewPager?.isUserInputEnabled = false
        // The empty listener makes the mask clickable, so while it is visible it swallows taps
        // meant for the tabs underneath.
        tabContainerMask?.setOnClickListener {

        }
        // Tabs are requested before the activity-dependent steps. It runs even when activity is
        // null and the steps below are skipped.
        presenter.requestTab()
        // Attaching the web view comes before the presenter steps that may show the float window
        // on it.
        activity?.let {
            DramaCommonWebView.getInstance().attach(it)
            presenter.checkProLoadDramaA(it)
            presenter.checkShowFloatWindow()
            presenter.startMainFlow(it)
        }
        doubleItRedEnvelopeView = view.findViewById(R.id.double_it_red_envelope_view)
    }

    /**
     * The presenter is handed this fragment as its view so that its results reach the
     * DramaMainView overrides below.
     */
    override fun newBasePresenter(): DramaMainPresenter {
        val dramaMainPresenter = DramaMainPresenter()
        dramaMainPresenter.view = this
        return dramaMainPresenter
    }

    /**
     * Fades the mask to transparent and sets it GONE when the fade ends, and turns the navigation
     * bar white. It is the opposite of showTabMask.
     */
    private fun hideTabMask(destColor: String?, animatorDuration: Long) {
        tabContainerMask?.run {
            // A null or empty color keeps the current background. Color.parseColor throws
            // IllegalArgumentException for text it cannot parse, e.g. a missing '#'.
            if (!destColor.isNullOrEmpty()) {
                val color = Color.parseColor(destColor)
                setBackgroundColor(color)
            }
            activity?.let { activity ->
                BarUtils.setNavBarColor(
                    activity,
                    ContextCompat.getColor(context, R.color.color_ffffff)
                )
            }
            animate()?.run {
                // Stops a running show fade so that two alpha animations do not fight over the
                // same view.
                cancel()
                alpha(0f)
                // The listener is built once and cached, so only the endAction passed on the first
                // call is ever used.
                setListener(getHideTabMaskAnimationListener { visibility = View.GONE })
                duration = animatorDuration
                // A factor of 1f gives the standard ease-out, fast at first then slowing toward
                // alpha 0.
                interpolator = DecelerateInterpolator(1f)
                start()
            }
        }
    }

    /**
     * Builds the hide listener on first use. Later calls return the cached one and ignore their
     * endAction.
     */
    private fun getHideTabMaskAnimationListener(endAction: () -> Unit): Animator.AnimatorListener {
        if (hideTabMaskAnimationListener == null) {
            hideTabMaskAnimationListener = HideTabMaskListener(endAction)
        }
        return hideTabMaskAnimationListener!!
    }

    private fun getShowTabMaskAnimationListener(endAction: () -> Unit): Animator.AnimatorListener {
        if (showTabMaskAnimationListener == null) {
            showTabMaskAnimationListener = ShowTabMaskListener(endAction)
        }
        return showTabMaskAnimationListener!!
    }

    /**
     * Cache for getHideTabMaskAnimationListener; stays null until the first hideTabMask.
     */
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null

    /**
     * Returns the cached purchase page or builds one through ARouter. The route depends on whether
     * UserGroupTestManager reports any membership, and the from value depends on isNewUser. Once a
     * page is cached, isNewUser has no effect until the cache is cleared in the finish callback.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val from = if (isNewUser) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            // Members get the B variant. The cast throws ClassCastException if the route resolves
            // to a different type.
            if (UserGroupTestManager.getInstance().isAnyMember()) {
                innerBuyFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), from)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                innerBuyFragment = ARouter
                    .getInstance()
                    .build(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        from
                    )
                    .withBoolean(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        isNewUser
                    )
                    .navigation() as DramaInnerBuyFragment
            }
        }
        return innerBuyFragment!!
    }

    /**
     * Shows the purchase page over fra_container of the parent fragment manager. The finish
     * callback removes it, clears the cache, and tells the presenter only when the purchase did
     * not succeed.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        // Captured once so that the callback removes the page from the same manager that added it.
        val fragmentManager = parentFragmentManager
        if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val buyFragment = innerBuyFragment(isNewUser)
        innerBuyFragment = buyFragment
        buyFragment.setMInnerBuyCallback(object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onFinish(fragment: Fragment, success: Boolean) {
                // Success needs no report here. Only a closed or failed page makes the presenter
                // continue with onInnerBuyPageClosed.
                if (!success) {
                    presenter.onInnerBuyPageClosed()
                }
                // Commits even after state is saved, so the callback cannot crash. The cost is
                // that the removal may be lost if the activity is restored.
                fragmentManager.beginTransaction().remove(buyFragment).commitAllowingStateLoss()
                innerBuyFragment = null
            }
        })
        // Capping the lifecycle at RESUMED lets the added page resume fully. Allowing state loss
        // keeps a late call from throwing.
        fragmentManager.beginTransaction()
            .add(R.id.fra_container, buyFragment)
            .setMaxLifecycle(buyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * Tells the shared web view which page is showing, by the simple class name of the fragment at
     * selectedPosition. It does nothing when there is no activity or the adapter is not the tab
     * adapter.
     */
    internal fun pageChangeForFloatWindow() {
        activity?.let { activity ->
            (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.run {
                getFragment(selectedPosition)?.run {
                    DramaCommonWebView.getInstance()
                        .onPageChanged(activity, this::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Makes the mask visible at once and fades it to opaque in a straight line, turning the
     * navigation bar black.
     */
    private fun showTabMask(destColor: String?, animatorDuration: Long) {
        tabContainerMask?.run {
            if (!destColor.isNullOrEmpty()) {
                val color = Color.parseColor(destColor)
                setBackgroundColor(color)
            }
            // Visibility must be set before the fade, because hideTabMask leaves the view GONE.
            visibility = View.VISIBLE
            activity?.let { activity ->
                BarUtils.setNavBarColor(
                    activity,
                    ContextCompat.getColor(context, R.color.color_000000)
                )
            }
            animate()?.run {
                cancel()
                alpha(1f)
                // Clears the cached hide listener. Otherwise its end action would set the mask
                // GONE right after this fade finished.
                setListener(null)
                duration = animatorDuration
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Wraps the arguments in a ReceiveAwardCallback and hands its invoke to checkQuickReceiveMode,
     * which decides when and how it runs.
     */
    override fun receiveAward(
        quickReceiveAward: Boolean,
        awardBean: ReceiveAwardBean?
    ) {
        OperateModeUtil.instance.checkQuickReceiveMode(
            ReceiveAwardCallback(
                quickReceiveAward,
                this, awardBean
            )::invoke
        )

    }

    /**
     * Syncs each tab's selected flag with position and notifies only the tabs that changed.
     * Example: with three tabs, moving from 0 to 2 notifies 0 and 2 and leaves 1 alone.
     */
    private fun refreshTabUI(mainTabs: List<FragmentState>, position: Int) {
        mainTabs.forEachIndexed { index, it ->
            val oldCheckState = it.selected
            val newCheckState = index == position
            it.selected = newCheckState
            if (oldCheckState != newCheckState) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Builds the tab bar and the pager from the same list, so tab index and page index always
     * match.
     */
    override fun showTabPage(mainTabs: List<FragmentState>) {
        weatherTabContainer?.run {
            // Span count equals the tab count so all tabs fit in one row. An empty list makes
            // GridLayoutManager throw, because it needs at least one span.
            layoutManager = GridLayoutManager(context, mainTabs.size)
            val mainTabAdapter = MainTabAdapter()
            // A click only moves the pager. onPageSelected then updates the tab highlight and
            // selectedPosition.
            mainTabAdapter.setOnItemClickListener { adapter, view, position ->
                viewPager?.setCurrentItem(position, false)
                EventTracker.trackPosition(position)
            }
            tabAdapter = mainTabAdapter
            adapter = tabAdapter
            tabAdapter?.setNewData(mainTabs)
        }
        viewPager?.run {
            // A limit equal to the tab count keeps every page alive, so getFragment always refers
            // to a created page.
            offscreenPageLimit = mainTabs.size
            adapter =
                TabNewsFragmentFragmentStateAdapter(this@DramaMainFragment, mainTabs)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Lets the first onPageSelected, the one fired when the adapter is attached, pass
                // without touching the float window.
                private var viewpageInitFinish = false
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position
                    // Only selections after the initial one report the new page to the float
                    // window.
                    if (viewpageInitFinish) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }

            })
        }
    }

    /**
     * Unregisters from EventBus and hides the web view before the presenter is destroyed, so no
     * late event or callback reaches a torn-down presenter through this fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.getInstance().hide()
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * Adds a full-screen ad loading overlay to the root view. When it reports a result, the
     * presenter claims the award and the overlay is removed. It does nothing if the view is not a
     * ViewGroup or there is no context.
     */
    private fun showAdLoadingAnimatorView() {
        (view as? ViewGroup)?.let { mainContainer ->
            context?.let { context ->
                dramaAdLoadingView = DramaAdLoadingView(context).apply {
                    setResultCallback {
                        presenter.receiveAward()
                        dismissAdLoadingAnimatorView()
                    }
                }
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                val lp = ViewGroup.LayoutParams(width, height)
                (view as ViewGroup).addView(dramaAdLoadingView, lp)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }

    /**
     * Shows the shared web view as a float window on the current activity; skipped when detached.
     */
    override fun showFloatWindow() {
        activity?.let { DramaCommonWebView.getInstance().show(it) }
    }

    /**
     * Adds the full-screen loading overlay and starts its animation 100 ms later. Posting through
     * the view runs the start after it is attached, and the safe call skips it if the overlay was
     * dismissed meanwhile.
     */
    override fun showNewUserRedPocketLoadingView() {
        (view as? ViewGroup)?.let { mainContainer ->
            context?.let { context ->
                newUserRedPocketLoadingView = NewUserRedPocketLoadingView(context)
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                val lp = ViewGroup.LayoutParams(width, height)
                (view as ViewGroup).addView(newUserRedPocketLoadingView, lp)
                newUserRedPocketLoadingView?.postDelayed({
                    newUserRedPocketLoadingView?.playLottie()
                }, 100)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                AnalyticsReporter.reportPopShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            }
        }
    }

    /**
     * Same flow as showNewUserRedPocketLoadingView for the second overlay variant, with its own
     * field and the same 100 ms delayed start.
     */
    override fun showNewUserRedPocketLoadingView2() {
        (view as? ViewGroup)?.let { mainContainer ->
            context?.let { context ->
                newUserRedPocketLoadingView2 = NewUserRedPocketLoadingView2(context)
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                val lp = ViewGroup.LayoutParams(width, height)
                (view as ViewGroup).addView(newUserRedPocketLoadingView2, lp)
                newUserRedPocketLoadingView2?.postDelayed({
                    newUserRedPocketLoadingView2?.playLottie()
                }, 100)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                AnalyticsReporter.reportPopShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            }
        }
    }

    /**
     * A no-op when no overlay is attached. Clearing the field makes the delayed animation start
     * skip.
     */
    override fun dismissNewUserRedPocketLoadingView() {
        newUserRedPocketLoadingView?.let {
            (view as? ViewGroup)?.removeView(it)
            newUserRedPocketLoadingView = null
        }
    }

    /**
     * Counterpart of dismissNewUserRedPocketLoadingView for the second variant.
     */
    override fun dismissNewUserRedPocketLoadingView2() {
        newUserRedPocketLoadingView2?.let {
            (view as? ViewGroup)?.removeView(it)
            newUserRedPocketLoadingView2 = null
        }
    }

    /**
     * Not sticky, so only events posted while registered arrive. It shows the guide at most once
     * per fragment instance and ignores null events and invalid fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(holderBUIDone: DramaMainTabHandler?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (holderBUIDone == null) return
        if (FragmentUtils.isFragmentInvalid(this@DramaMainFragment)) return
        if (hasShowGuideViewFragment) {
            return
        }
        // The guide is built once. When it finishes, a DramaHomeDetailEventHandler is posted and
        // the float window is shown.
        if (guideViewFragment == null) {
            guideViewFragment = GuideViewFragment.newInstance(object : BoolListener<Boolean> {
                override fun onResult(isTabNewGuide: Boolean) {
                    EventBus.getDefault().post(DramaHomeDetailEventHandler())
                    showFloatWindow()
                }
            })
        }
        // Validity is checked again inside the callback, because the fragment may have become
        // invalid by the time it runs. The guide is added only while the page check calls back.
        ComponentManager.getInstance().modulePageDetectService.isOnNewsPage {
            guideViewFragment?.run {
                if (FragmentUtils.isFragmentInvalid(this@DramaMainFragment)) return@isOnNewsPage
                setDramaHolderBUIDone(holderBUIDone)
                this@DramaMainFragment.parentFragmentManager.beginTransaction()
                    .add(R.id.fra_container, this)
                    .setMaxLifecycle(
                        this,
                        Lifecycle.State.RESUMED
                    )
                    .commitAllowingStateLoss()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Set only after the commit, so a repeat event gets past the early return until
                // the guide has actually been added.
                hasShowGuideViewFragment = true
            }
        }
    }

    /**
     * Shows the doubled red envelope dialog and posts an AwardEvent after 300 ms. The dialog and
     * its amount are fixed on the first call, with a null award giving 0.0, and later calls reuse
     * that dialog. Without a context on the first call, the dialog stays null and show is skipped,
     * though the pop show report and the event still go out.
     */
    fun showDoubleItSuccessRedEnvelopeViewDialog(awardBean: ReceiveAwardBean?) {
        if (doubleItSuccessRedEnvelopeViewDialog == null) {
            context?.let { context ->
                doubleItSuccessRedEnvelopeViewDialog = DoubleItSuccessRedEnvelopeViewDialog(context)
                doubleItSuccessRedEnvelopeViewDialog?.run {
                    goTvText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val progressRedpackBean = ProgressRedpackBean()
                    progressRedpackBean.amount = awardBean?.amount ?: 0.0
                    this.progressRedpackBean = progressRedpackBean

                    // Close and go both fetch the balance first. They differ only in the callback
                    // class, which gets this fragment, the amount bean and the lambda's argument.
                    closeRunnable = {
                        AnalyticsReporter.reportPopButtonClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            null
                        )
                        DataCenter.getInstance().getBalanceInfo(DoubleItSuccessCallback1(this@DramaMainFragment, progressRedpackBean, it))
                    }
                    goRunnable = {
                        AnalyticsReporter.reportPopButtonClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                        )
                        DataCenter.getInstance().getBalanceInfo(DoubleItSuccessCallback2(this@DramaMainFragment, progressRedpackBean, it))
                    }

                }
            }
        }
        AnalyticsReporter.reportPopShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        doubleItSuccessRedEnvelopeViewDialog?.show()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        AsyncTaskRunner.executeDelayed({
            EventBus.getDefault().post(AwardEvent())
        }, 300L)
    }

    /**
     * Builds the new user red pocket dialog once. Open and timeout both start the ad loading
     * overlay. Back press claims the award with true and then shows the new user tip.
     */
    override fun showNewUserRedPocketDialog() {
        if (newUserRedPocketDialog == null) {
            newUserRedPocketDialog = UnlockDramaDialog(requireActivity())
            newUserRedPocketDialog?.run {
                enableBackPressedCancel = true
                openRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    AnalyticsReporter.reportPopButtonClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    showAdLoadingAnimatorView()
                }
                openTimeOutRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    AnalyticsReporter.reportPopButtonClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    showAdLoadingAnimatorView()
                }
                backPressedRunnable = Runnable {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    AnalyticsReporter.reportPopButtonClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    presenter.receiveAward(true)
                    showNewUserTip(true)
                }
            }
        }
        // Turned on again before every show, not only when the dialog is first built.
        newUserRedPocketDialog?.enableStartOpenTimber(true)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        newUserRedPocketDialog?.show(null, null, 4)
        AnalyticsReporter.reportPopShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)

    }

    /**
     * Fills the success dialog from the award. A null awardBean gives zero numbers and null code,
     * message and taskId. The next-page balance comes asynchronously from DataCenter before the
     * callback is queued on TypeTipStyler.
     */
    fun showStrongNetEarnNewUserRedPocketSuccessDialog(awardBean: ReceiveAwardBean?) {
        newUserRedPocketSuccessDialog.run {
            rewardInfo = awardBean
            val bean = MovieTicketBalanceBean()
            bean.code = awardBean?.code
            bean.message = awardBean?.message
            bean.userAccountBalance = awardBean?.userAccountBalance ?: 0L
            bean.coinNum = awardBean?.coinNum ?: 0L
            bean.movieCount = awardBean?.movieCount ?: 0
            bean.amount = awardBean?.amount ?: 0.0
            bean.movieBalance = awardBean?.movieBalance ?: 0.0
            bean.totalAmount = awardBean?.totalAmount ?: 0.0
            bean.taskId = awardBean?.taskId
            bean.rewardType = awardBean?.rewardType ?: 0
            balanceInfo = bean

            // goNextPage is set before runWhenReady, so the callback sees the balance that was
            // just fetched.
            DataCenter.getInstance().currentBalanceCouldWithDraw { balance ->
                goNextPage = balance
                TypeTipStyler.runWhenReady(StrongNetRedPocketSuccessCallback(this@DramaMainFragment, balance))
            }
        }
    }

    /**
     * With true, builds the tip on a posted runnable and lets its listener add and remove it. With
     * false, refreshes the float window after 1000 ms. Either way checkTipShowFinish becomes true
     * at once, before the posted work runs.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            if (view is ViewGroup) {
                context?.let { context ->
                    AsyncTaskRunner.post(
                        Runnable {
                            // The tip is not attached here. Its onShow callback adds the view it
                            // hands over to the root view.
                            val tipView = NewUserTipView(context)
                            newUserTipView = tipView
                            tipView.listener = object : NewUserTipView.DramaTipListener {
                                // Cancelling the tip leads straight into the unlock success tip.
                                override fun onCancel() {
                                    showNewUserUnLockSuccessTip()
                                }

                                override fun onShow(shownView: View) {
                                    val lp = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    (view as? ViewGroup)?.addView(shownView, lp)
                                }

                                // The tip is hidden before it is removed, and the field is cleared
                                // so that onBackPressed and onResume stop treating it as open.
                                override fun onResult(shownView: View, handled: Boolean) {
                                    shownView.visibility = View.GONE
                                    // Only an unhandled result moves the float window to the
                                    // current page.
                                    if (!handled) {
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        pageChangeForFloatWindow()
                                    }
                                    (view as? ViewGroup)?.removeView(shownView)
                                    newUserTipView = null
                                }

                                override fun onClick() {
                                    OperateModeUtil.instance.checkQuickReceiveMode(
                                        NewUserTipClickCallback(this@DramaMainFragment)::invoke
                                    )
                                }
                            }
                        }
                    )
                }
            }
        } else {
            AsyncTaskRunner.postDelayed({
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }, 1000L)
        }
        checkTipShowFinish = true
    }

    /**
     * Posts creation of the unlock success tip and full-screen attachment. When the first tab is a
     * DramaListView with a positive top offset, the tip's animation starts at that offset. The
     * adapter cast needs showTabPage to have run; if the adapter is null or of another type, the
     * cast throws.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup) {
            context?.let { context ->
                AsyncTaskRunner.post(
                    Runnable {
                        newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context)
                        viewPager?.let {
                            val firstFragment = (it.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0)
                            if (firstFragment is DramaListView) {
                                val dramaDataTop = firstFragment.getDramaDataTop()
                                if (dramaDataTop > 0) {
                                    newUserTipUnlockSuccessView!!.setAnimatorTopMargin(dramaDataTop)
                                }
                            }
                        }
                        // The dismiss listener hides, removes and forgets the tip, which ends its
                        // turn in onBackPressed.
                        newUserTipUnlockSuccessView!!.dismissListener = object :
                            NewUserTipUnlockSuccessView.DismissListener {
                            override fun onDismiss(selfView: View) {
                                selfView.visibility = View.GONE
                                (view as? ViewGroup)?.removeView(selfView)
                                newUserTipUnlockSuccessView = null
                            }
                        }
                        val lp = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        (view as? ViewGroup)?.addView(newUserTipUnlockSuccessView, lp)
                    }
                )
            }
        }
    }

    /**
     * After the tip flow has finished and no tip is open, each resume reports the current page to
     * the float window again.
     */
    override fun onResume() {
        super.onResume()
        if (checkTipShowFinish && newUserTipView == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            pageChangeForFloatWindow()
        }
    }

    /**
     * A show event fades the mask in unless its page key is the pay or history route and the
     * current page's lowercase class name lacks that route's key. A hide event always fades it
     * out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(homeRefreshHandler: DramaMainRefreshHandler) {
        if (homeRefreshHandler.isShow) {
            val fc = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(
                selectedPosition
            )?.javaClass?.simpleName.orEmpty().lowercase()
            // A null pageKey falls back to a default key, which then takes part in the route
            // comparison below.
            val pageKey = homeRefreshHandler.pageKey?:kotlin.run {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            // && binds tighter than ||, so each route is paired with its own class name check.
            if (DramaRouterPath.payRoute == pageKey && !fc.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                || DramaRouterPath.historyRoute == pageKey && !fc.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ) {
                //仅当指定场景才展示遮罩
            } else {
                showTabMask(homeRefreshHandler.maskColor, homeRefreshHandler.animatorDuration)
            }
        } else {
            hideTabMask(homeRefreshHandler.maskColor, homeRefreshHandler.animatorDuration)
        }
    }

    /**
     * Offers the back key to the guide, the web view, the purchase page, the new user tip, the
     * unlock tip and the current tab, in that order. The first one that handles it stops the
     * chain, and super runs only if none do.
     */
    override fun onBackPressed(): Boolean {
        guideViewFragment?.run {
            if (isAdded && !isRemoving) {
                onBackPressed()
                return true
            }
        }
        if (DramaCommonWebView.getInstance().handleBackPressed()) {
            return true
        }
        innerBuyFragment?.run {
            if (isAdded && !isRemoving) {
                onBackPressed()
                return true
            }
        }
        newUserTipView?.run {
            // In one specific quick mode, pressing back on the tip still claims the award with
            // true.
            OperateModeUtil.instance.checkQuickReceiveMode { success, quickMode ->
                if (success && quickMode == 1004) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    presenter.receiveAward(true)
                }
            }
            AnalyticsReporter.reportPopButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
            )
            // The tip is told the result was not handled, and the back press is consumed whatever
            // the mode check decides.
            newUserTipView!!.notifyResult(false)
            return true
        }
        newUserTipUnlockSuccessView?.run {
            notifyDismiss()
            return true
        }


        // Only a current tab that is a LayoutBaseFragment is asked. Any other page type falls
        // through to super.
        if ((viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(
                selectedPosition
            )?.run {
                this is LayoutBaseFragment && onBackPressed()
            } == true
        ) {
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Serves pages from the prebuilt FragmentState list. createFragment and getFragment return the
     * same stored instance, which lets callers reach a page by index without a fragment manager
     * lookup.
     */
    class TabNewsFragmentFragmentStateAdapter(
        fragment: Fragment, private val tabs: List<FragmentState>
    ) : FragmentStateAdapter(
        fragment
    ) {
        /**
         * Returns the same list the adapter was built with, not a copy.
         */
        fun getTabs(): List<FragmentState> {
            return tabs
        }

        override fun createFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        fun getFragment(position: Int): Fragment {
            return tabs[position].fragment
        }
    }


}
