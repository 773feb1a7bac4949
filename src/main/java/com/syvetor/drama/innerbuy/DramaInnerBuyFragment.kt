/*
 * Runs a membership purchase page with three parts: a looping carousel of drama covers, a
 * three-column grid of goods, and payment-method rows above a pulsing confirm button.
 * onViewCreated wires the clicks and asks the presenter for dramas and goods. The presenter
 * answers through carouselDramasCallback and goodsListCallback, which fill mDramaItemList and
 * mGoodsList and build the adapters. Picking a goods item stores selectedGoodsConfig and resolves
 * selectedPayType. Confirm hands both to onConfirmClick, which guards with isPaying and calls
 * presenter.startPay. The result returns in orderWithCommodityCallback, and every exit goes
 * through onCloseCallback, sometimes after a one-time stay dialog.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.MessageToaster
import com.syvetor.basis.utils.RouterUtils
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ActivityTracker
import unnamed.AppPreferences
import unnamed.DelayedTaskScheduler as AsyncDelay

/**
 * Registered under this router path. activityPageEntry is the Autowired target, and it is passed
 * to every tracking call on the page.
 */
@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), DramaInnerBuyView {

    /**
     * Created on first use through context!!, so the first access must happen while the fragment
     * is attached. showLoadingWithAni catches the resulting exception, but hideLoading and the
     * title ticker also read this property.
     */
    private val loadingV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(this.context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }

    /**
     * Each lookup runs once, on first access. If one is read before the fragment has a view, the
     * lazy caches null permanently, so touch these only from onViewCreated onward.
     */
    private val backView: View? by lazy { view?.findViewById<View>(R.id.back_view) }
    private val customerServiceView: View? by lazy { view?.findViewById<View>(R.id.customer_service_view) }
    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById<ImageView>(R.id.drama_cover_bg_iv) }
    private val viewPager: ViewPager2? by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val dramaNameTv: TextView? by lazy { view?.findViewById<TextView>(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById<TextView>(R.id.drama_desc_tv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl: LinearLayout? by lazy { view?.findViewById<LinearLayout>(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy { view?.findViewById<ConstraintLayout>(R.id.pay_way_two_wechat_cl) }
    private val payWayTwoAlipaySelectV: View? by lazy { view?.findViewById<View>(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV: View? by lazy { view?.findViewById<View>(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv: TextView? by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }
    private val protocolTextTv: TextView? by lazy { view?.findViewById<TextView>(R.id.protocol_text_tv) }
    private val productDescTv: TextView? by lazy { view?.findViewById<TextView>(R.id.product_desc_tv) }
    /**
     * Despite its type name, this is a view found by id in the fragment layout. onBackPressed and
     * the confirm flow call hide/show on it directly.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy { view?.findViewById<DramaCustomer1Dialog>(R.id.drama_customer_dialog) }

    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    // 缓存接口返回的展示列表
    private val mDramaItemList = mutableListOf<DramaItem>()
    /**
     * True until the first onPageSelected. On that first call the current cover background is
     * posted, because the holder may not be laid out yet.
     */
    private var isInitSelected = true
    /**
     * Page index the carousel opens on. carouselDramasCallback replaces it with the presenter's
     * centerPosition before setUpViewPager reads it.
     */
    private var dramaDefaultSelectedPosition = 1
    /**
     * Written only in onPageSelected. The auto-advance loop and the idle wrap jump both read it.
     */
    private var dramaCurPosition = 0
    /**
     * Auto-advance subscription. startDramaLoop disposes the old one before creating a new one,
     * and onDestroy disposes it.
     */
    private var dramaLooper: Disposable? = null
    private var isDramaDragging: Boolean = false
    /**
     * Time of the last drag start, in epoch milliseconds. 0 means no drag has happened yet, which
     * the loop treats as no recent touch.
     */
    private var touchTimeMillis: Long = 0L
    /**
     * Source of the item count for the wrap jump and the auto-advance bound; 0 is used while it is
     * null.
     */
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    /**
     * Built in onViewCreated before any data request, so holders bound later can find it; its
     * cache is cleared in onDestroy.
     */
    private var blurHelper: BitmapBlurCache? = null
    /**
     * The ViewPager2's internal RecyclerView. It is kept so onPageSelected can find page holders
     * by adapter position.
     */
    private var viewPagerRecyclerView: RecyclerView? = null

    private val mGoodsList = mutableListOf<UserDataResponse.MemberInfo.MemberGoods>()
    /**
     * -1 means no grid item is selected yet. The item click listener uses it to find and unselect
     * the previous holder.
     */
    private var mGoodsSelectedPosition = -1
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null

    /**
     * Written by goodsSelectedCallback, and read by checkPayTypeViewShow, confirm, and tracking.
     * selectedPayType stays 0 until a payment row is clicked or checkPayTypeViewShow resolves a
     * value.
     */
    private var selectedGoodsConfig: UserDataResponse.MemberInfo.MemberGoods? = null
    private var selectedPayType: Int = 0
    /**
     * Set with compareAndSet in onConfirmClick, so only one startPay can be in flight. Only
     * orderWithCommodityCallback clears it, and onResume checks it to decide whether to poll.
     */
    private val isPaying = AtomicBoolean(false)

    /**
     * -1 until the first confirm. After that it holds 1 or 2, and it is not reset after a result.
     */
    private var payMode = -1

    /**
     * The pending delayed refresh posted by onResume. A new confirm, a new resume, and a payment
     * result each cancel it.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * Current loading text. The ticker grows it one dot at a time.
     */
    private var loadingV2DialogTitleNew = ""

    /**
     * Handler() binds to the Looper of the thread that first touches this lazy.
     * removeCallbacksAndMessages(null) in hideLoading and onDestroy stops the ticker.
     */
    private val loadingV2DialogHandler by lazy { Handler() }

    var stayDialog: DramaInnerBuyStayDialog? = null

    /**
     * Set true only on a successful order result. Once true, back and the back button close the
     * page without the stay dialog.
     */
    private var isPaySuccess = false
    private var isHadShowStayDialog = false// 挽留弹窗是否展示过（仅展现一次）

    interface InnerBuyResultCallback {
        fun onInnerBuyResult(fragment: Fragment, isPaySuccess: Boolean)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    /**
     * Back is always consumed, so the host never handles it itself. The customer dialog gets the
     * first chance to hide. After that, the page closes unless the group check passes and neither
     * the stay dialog has shown nor payment has succeeded. The flag is set before showing, so the
     * stay dialog appears at most once per instance. backView repeats this decision, so change
     * both together.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog!= null && dramaCustomer1Dialog?.hide() == true) {
            // 消费了返回键事件，返回 true
            return true
        }
        // 判断是否需要展示挽留弹窗
        if (!UserGroupTestManager.instance.resolveGroupId() || isHadShowStayDialog || isPaySuccess) {
            onCloseCallback(isPaySuccess = false)
            return true
        } else { // 需要挽留的情况
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
    }

    /**
     * Releases what this page started: blur cache, confirm-button pulse, carousel loop, pending
     * loading-text ticks, and the success dialog. Goods countdown timers stop on their own when
     * holders detach.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    /**
     * Only payMode 1 polls on return to the page. Any earlier pending runnable is cancelled first,
     * so repeated resumes leave at most one. Example: return while isPaying is true, then after
     * 2000 ms, if still paying, presenter.startMemberRefreshTimer("") runs. If a result arrived in
     * between, isPaying is false and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            // 微信支付返回页面后，若仍在支付中，延迟2秒刷新支付结果
            onResumesCheckPayRunnable?.let { AsyncDelay.cancel(it) }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startMemberRefreshTimer("")
                    }
                }
                AsyncDelay.postDelayed(onResumesCheckPayRunnable!!, 2000L)
            }
        }
    }

    /**
     * Order matters. Click handlers are wired before the two presenter requests, and the customer
     * dialog is opened with its confirm continuation at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppPreferences.recordDailyVisit()
        // An empty listener makes the root view clickable, so touches on empty areas are consumed
        // here and do not reach views underneath the fragment.
        view.setOnClickListener {
        }
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000))
        }
        val entryLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry
        // Page-view tracking is handed to threadComponent().post instead of running inline in
        // onViewCreated.
        ComponentManager.instance().threadComponent().post {
            ActivityTracker.trackPageView(activityPageEntry)
        }
        backView?.setOnClickListener {
            // 判断是否需要展示挽留弹窗
            if (!UserGroupTestManager.instance.resolveGroupId() || isHadShowStayDialog || isPaySuccess) {
                onCloseCallback(isPaySuccess = false)
            } else { // 需要挽留的情况
                isHadShowStayDialog = true
                showStayDialog()
            }
        }
        customerServiceView?.setOnClickListener {
            RouterUtils.navigate(DramaRouterPath.webRoute, null)
        }
        // Single-option rows only set selectedPayType. The two-option rows below also swap the two
        // indicator backgrounds. checkPayTypeViewShow drives every row through performClick, so
        // these listeners are the one place selection state changes.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = UserDataResponse.MemberInfo.MemberGoods.payTypeTwentyFlag
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = UserDataResponse.MemberInfo.MemberGoods.payTypeTwentyFlag
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = UserDataResponse.MemberInfo.MemberGoods.payTypeOneConst
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = UserDataResponse.MemberInfo.MemberGoods.payTypeOneConst
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // The purchase tap is tracked even when nothing is selected; in that case nothing else
        // happens. For a sort-1 goods with the customer dialog enabled, payment starts later from
        // the continuation given to open() below, not here.
        confirmTv?.setOnClickListener {
            ActivityTracker.trackGoodPurchase(activityPageEntry, selectedGoodsConfig)
            selectedGoodsConfig?.let {
                if (it.sort == 1 && UserGroupTestManager.instance.isCustomerDialogEnabled()) {
                    // 命中分组时先展示客服弹窗
                    dramaCustomer1Dialog?.show(selectedGoodsConfig, activityPageEntry)
                    return@setOnClickListener
                }
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouterPath.openWebRoute(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Created before requestCarouselDramas, because carousel holders call into blurHelper as
        // soon as they bind.
        blurHelper = BitmapBlurCache(8f, 0.8f)
        presenter.requestCarouselDramas()

        presenter.loadGoodsList()

        startConfirmBtnAnimator()
        activity?.apply {
            // The lambda reads selectedPayType and selectedGoodsConfig when it runs, so it pays
            // for whatever is selected at that moment.
            dramaCustomer1Dialog?.open(this) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }
        AppPreferences.recordStatsVisit()
    }

    override fun newBasePresenter(): DramaInnerBuyPresenter {
        // The presenter receives this fragment both as its view and as its callback target.
        return DramaInnerBuyPresenter(this).apply {
            this.callback = this@DramaInnerBuyFragment
        }
    }

    /**
     * An empty list leaves the current carousel and loop untouched. A non-empty list replaces the
     * items, rebuilds the pager at centerPosition, and then restarts the loop through
     * threadComponent().post.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            ComponentManager.instance().threadComponent().post {
                startDramaLoop()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Ignored when empty. Otherwise the grid is rebuilt, and after layout the first holder is
     * clicked. That click runs the item listener, so goods 0 becomes selected and
     * goodsSelectedCallback fills the price, protocol, and payment rows.
     */
    override fun goodsListCallback(goodsList: List<UserDataResponse.MemberInfo.MemberGoods>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            goodsRecyclerView?.post {
                val holder = goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (holder is InnerBuyGoodsHolder) {
                    holder.itemView.performClick()
                }
            }
        }
    }

    /**
     * Three columns, with gz_dp_12 used for both horizontal and vertical spacing. It returns early
     * if the grid view is missing.
     */
    private fun setUpGoodsRecyclerView() {
        val recyclerView = goodsRecyclerView ?: return
        val ctx = recyclerView.context
        recyclerView.layoutManager = object : GridLayoutManager(ctx, 3) {

        }
        val space = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_12)
        recyclerView.addItemDecoration(GridSpaceItemDecoration2(3, space, space))
        goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {

            override fun getItemCount(): Int {
                return mGoodsList.size
            }

            override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                // Click order: mark this holder, update the fragment, unselect the previous holder
                // if it is visible and different, then store the new position. Example: item 0
                // selected and item 2 clicked gives holder 2 the selected background, holder 0 the
                // unselected one, and mGoodsSelectedPosition 2.
                holder.itemView.setOnClickListener {
                    holder.setSelected(true)
                    goodsSelectedCallback(mGoodsList[position])
                    val selectLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition
                    if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                        val lastHolder = recyclerView.findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                        if (lastHolder is InnerBuyGoodsHolder) {
                            lastHolder.setSelected(false)
                        }
                    }
                    mGoodsSelectedPosition = holder.bindingAdapterPosition
                }
                holder.onBind(mGoodsList[position])
                // In the group, only the holder at position 0 forwards its countdown text to the
                // fragment.
                if (UserGroupTestManager.instance.resolveGroupId() && position == 0) {
                    holder.expireTimeCallback = DramaInnerBuyFragmentExpireTimeCallback(this@DramaInnerBuyFragment)
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                return InnerBuyGoodsHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.gz_drama_inner_buy_goods_holder,
                        parent,
                        false
                    )
                )
            }

            // Countdowns start on attach and stop on detach, so timers only tick for holders on
            // screen.
            override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                super.onViewAttachedToWindow(holder)
                holder.onViewAttachedToWindow()
            }

            override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                super.onViewDetachedFromWindow(holder)
                holder.onViewDetachedFromWindow()
            }

        }
        recyclerView.adapter = goodsAdapter
    }

    // 视图切换
    fun goodsSelectedCallback(selected: UserDataResponse.MemberInfo.MemberGoods) {
        selectedGoodsConfig = selected
        checkPayTypeViewShow(selected)
        var price = if (!TextUtils.isEmpty(selected.firstPrice)) {
            selected.firstPrice
        } else {
            selected.unitPrice
        } ?: ""
        confirmTv?.text = "$price${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        // 是否需要挽留分组
        if (selected.sort == 1) {
            if (UserGroupTestManager.instance.isCustomerDialogEnabled()) {
                protocolTextTv?.visibility = View.GONE
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }
            protocolTextTv?.apply {
                text = DramaStringUtil.createMultiLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = android.graphics.Color.TRANSPARENT
            }
        } else {
            protocolTextTv?.visibility = View.VISIBLE
            protocolTextTv?.apply {
                text = DramaStringUtil.createLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = android.graphics.Color.TRANSPARENT
            }
        }
        // An empty subDesc hides the description line instead of leaving a blank gap.
        if (TextUtils.isEmpty(selected.subDesc)) {
            productDescTv?.visibility = View.GONE
        } else {
            productDescTv?.text = selected.subDesc
            productDescTv?.visibility = View.VISIBLE
        }
        ComponentManager.instance().threadComponent().post {
            ActivityTracker.trackGoodView(activityPageEntry, selected)
        }
    }

    /**
     * Three cases. With both types, the two-row layout shows and a value is resolved and clicked.
     * With only hasPayTypeOne, payWayOneAlipayCl shows and is clicked, setting payTypeTwentyFlag.
     * With only hasPayTypeTwo, payWayOneWechatCl shows and is clicked, setting payTypeOneConst.
     * With neither, no view changes and selectedPayType keeps its previous value.
     */
    private fun checkPayTypeViewShow(goods: UserDataResponse.MemberInfo.MemberGoods) {
        if (goods.hasPayTypeOne() && goods.hasPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            // 多支付方式，选中接口返回的默认支付方式
            selectedGoodsConfig?.let {
                // When defaultPayType is 0, selectedPayType keeps whatever the previously selected
                // goods left.
                if (it.defaultPayType != 0) {
                    selectedPayType = it.getDefaultPayType()
                    // 选中微信但检查不通过时，若接口支持支付宝则改选支付宝
                    if (selectedPayType == UserDataResponse.MemberInfo.MemberGoods.payTypeOneConst
                        && !AppContextHolder.isNetworkAvailable(this.context)
                    ) {
                        if (it.payTypes.contains(UserDataResponse.MemberInfo.MemberGoods.payTypeTwentyFlag)) {
                            selectedPayType = UserDataResponse.MemberInfo.MemberGoods.payTypeTwentyFlag
                        }
                    }
                }
            }
            // 校验必须为微信、支付宝
            if (selectedPayType != UserDataResponse.MemberInfo.MemberGoods.payTypeTwentyFlag && selectedPayType != UserDataResponse.MemberInfo.MemberGoods.payTypeOneConst) {
                selectedPayType = UserDataResponse.MemberInfo.MemberGoods.payTypeOneConst
            }
            // Clicking the row, instead of assigning directly, also updates the two selection
            // indicators.
            if (selectedPayType == UserDataResponse.MemberInfo.MemberGoods.payTypeOneConst) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (goods.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (goods.hasPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Scales from 1.0 to 1.05 around the centre for 300 ms, then reverses, repeating forever: one
     * full pulse takes 600 ms. The animation is built once and restarted if already running;
     * onDestroy clears it.
     */
    private fun startConfirmBtnAnimator() {
        val confirmTv = this.confirmTv ?: return
        if (confirmTv.animation == null) {
            confirmTv.animation = ScaleAnimation(
                1.0f, 1.05f, 1.0f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            confirmTv.animation.duration = 300L
            confirmTv.animation.repeatMode = Animation.REVERSE
            confirmTv.animation.repeatCount = Animation.INFINITE
        }
        if (confirmTv.animation.hasStarted()) {
            confirmTv.animation.cancel()
        }
        confirmTv.animation.start()
    }

    /**
     * Nested without inner, so it keeps no fragment reference. The original-price line doubles as
     * the countdown display. mBean is set in onBind, and the timer starts in
     * onViewAttachedToWindow, which runs after binding.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val goodsTagTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_tag_tv) }
        private val itemBgCl: ConstraintLayout? by lazy { itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl) }
        private val goodsNameTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_name_tv) }
        private val goodsPriceTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_price_tv) }
        private val goodsOriginPriceTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.goods_origin_price_tv) }

        private var mBean: UserDataResponse.MemberInfo.MemberGoods? = null
        private var timberDisposable: Disposable? = null
        /**
         * Both colours are parsed once per holder, at construction, and reused by every
         * setSelected call.
         */
        private val originPriceSelectedColor =
            android.graphics.Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor =
            android.graphics.Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        /**
         * Receives each countdown string, plus a final text at expiry. It is only invoked while
         * resolveGroupId() is true.
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        /**
         * A null expireTime becomes 0, which counts as expired. Expired goods show the original
         * price struck through, or a fixed text without strike-through when originalPrice is
         * empty. Otherwise the countdown starts.
         */
        private fun checkExpireTimber() {
            val expireTime = mBean?.expireTime ?: 0L
            if (expireTime <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        // Assigning 0 clears every paint flag, not only strike-through.
                        paint.flags = 0
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                        text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${mBean!!.originalPrice}"
                    }
                }
            } else {
                startTimber(expireTime)
            }
        }

        /**
         * Group path. Only sort-1 goods count down, toward a shared expiry in AppPreferences, not
         * the goods' own expireTime. If 600000 ms or less remains, including an expiry already
         * passed, the expiry is extended and re-read. Example: expiry 5 minutes ahead means 300000
         * ≤ 600000, so it is extended before timing.
         */
        private fun checkExpireTimber2() {
            if (mBean?.sort == 1) {
                var expireTime = AppPreferences.getExpiry()
                if (expireTime - System.currentTimeMillis() <= 1000 * 60 * 10) {
                    // 剩余不足10分钟，重置倒计时
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    AppPreferences.extendExpiry()
                    expireTime = AppPreferences.getExpiry()
                }
                startTimber(expireTime)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                        text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${mBean!!.originalPrice}"
                    }
                }
            }
        }

        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val leftTime = expireTime - System.currentTimeMillis()
                    if (leftTime > 0) {
                        val day = leftTime / (24 * 60 * 60 * 1000)
                        val hour = leftTime / (60 * 60 * 1000) - day * 24
                        val minute = leftTime / (60 * 1000) - day * 24 * 60 - hour * 60
                        val second = leftTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60
                        "${if (hour < 10) "0$hour" else hour.toString()}:${if (minute < 10) "0$minute" else minute.toString()}:${if (second < 10) "0$second" else second.toString()}".run {
                            goodsOriginPriceTv?.apply {
                                paint.flags = 0
                                text = this@run
                            }
                            if (UserGroupTestManager.instance.resolveGroupId()) {
                                expireTimeCallback?.invoke(this)
                            }
                        }
                    } else {
                        // At zero or below, a fixed text replaces the countdown, the callback gets
                        // a final text, and the subscription disposes itself.
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        if (UserGroupTestManager.instance.resolveGroupId()) {
                            expireTimeCallback?.invoke(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                )
                            )
                        }
                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(goods: UserDataResponse.MemberInfo.MemberGoods) {
            mBean = goods
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == goods.tagType) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(itemView.context.getDrawable(R.drawable.drama_inner_buy_hot), null, null, null)
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(goods.tag)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.apply {
                    text = goods.tag
                    visibility = View.VISIBLE
                }
            }
            goodsNameTv?.text = if (!TextUtils.isEmpty(goods.showCommodityName)) {
                goods.showCommodityName
            } else {
                goods.commodityName
            }
            goodsPriceTv?.apply {
                var iddMarketPrice = if (!TextUtils.isEmpty(goods.firstPrice)) {
                    goods.firstPrice
                } else {
                    goods.unitPrice
                }
                text = iddMarketPrice ?: ""
            }
        }

        /**
         * The group decides which expiry source drives this holder: the shared preference expiry
         * or the goods' own expireTime.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.instance.resolveGroupId()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }

    }

    /**
     * Child 0 of ViewPager2 is its internal RecyclerView; if it is missing, an exception is
     * thrown. Horizontal padding of gz_dp_85 with clipToPadding false lets neighbouring covers
     * peek in. offscreenPageLimit 1 keeps one page on each side laid out for the transformer.
     */
    private fun setUpViewPager() {
        val viewPagerV = viewPager ?: return
        viewPagerV.offscreenPageLimit = 1
        val childV = viewPagerV.getChildAt(0) ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val recyclerView = childV as RecyclerView
        val horPadding = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_85)
        recyclerView.setPadding(horPadding, 0, horPadding, 0)
        recyclerView.clipToPadding = false
        viewPagerRecyclerView = recyclerView
        viewPagerV.setPageTransformer(InnerBuyViewPagerTransformer())
        viewPagerV.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Dragging records its start time for the loop. Only with 6 or more items does
            // settling next to either end jump without animation. Example with 10 items: page 0
            // jumps to 6, page 1 to 7, page 8 to 2, page 9 to 3.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    isDramaDragging = true
                    touchTimeMillis = System.currentTimeMillis()
                } else {
                    isDramaDragging = false
                }
                var lastItemIndex = viewPagerAdapter?.itemCount ?: 0
                if (state == ViewPager2.SCROLL_STATE_IDLE && lastItemIndex >= 6) { // 大于6部短剧时处理
                    // 第一个左边滑动，跳转到最右边四个
                    if (dramaCurPosition == 0) {
                        viewPagerV.setCurrentItem(lastItemIndex - 4, false)
                    } else if (dramaCurPosition == 1) { // 第二个左滑，跳转到最右边三个
                        viewPagerV.setCurrentItem(lastItemIndex - 3, false)
                    } else if (dramaCurPosition == lastItemIndex - 2) { // 右边倒数第二个- 中间
                        viewPagerV.setCurrentItem(2, false)
                    } else if (dramaCurPosition == lastItemIndex - 1) { // 最右边 - 中间左边第一
                        viewPagerV.setCurrentItem(3, false)
                    }
                }
            }

            // The previous page's cover background is hidden and the current one shown. On the
            // first selection the show is posted until layout finishes. Title, description, and
            // blurred background come from the item, guarded by the list size.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val lastPosition = dramaCurPosition
                dramaCurPosition = position
                // 初始化选中时，待布局完成后再显示当前封面背景
                viewPagerRecyclerView?.apply {
                    val lastHolder = this.findViewHolderForAdapterPosition(lastPosition)
                    if (lastHolder is InnerBuyDramaHolder) {
                        lastHolder.hideCoverBg()
                    }
                    if (isInitSelected) {
                        this.post {
                            val curHolder = this.findViewHolderForAdapterPosition(dramaCurPosition)
                            if (curHolder is InnerBuyDramaHolder) {
                                curHolder.showCoverBg()
                            }
                        }
                    } else {
                        val curHolder = this.findViewHolderForAdapterPosition(dramaCurPosition)
                        if (curHolder is InnerBuyDramaHolder) {
                            curHolder.showCoverBg()
                        }
                    }
                }

                if (dramaCurPosition < mDramaItemList.size) {
                    mDramaItemList[dramaCurPosition].run {
                        dramaNameTv?.text = dramaTitle() ?: ""
                        dramaDescTv?.text = gzdpDrama?.description ?: ""
                    }
                    dramaCoverBgIv?.apply {
                        mDramaItemList[dramaCurPosition].dramaCover().run {
                            if (!TextUtils.isEmpty(this)) {
                                blurHelper?.showCached(this@apply, this!!)
                            }
                        }
                    }
                }
                // Cleared after the first selection, so later page changes show the cover
                // background immediately.
                if (isInitSelected) {
                    isInitSelected = false
                }
            }

        })
        viewPagerV.adapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {

            override fun getItemCount(): Int {
                return mDramaItemList.size
            }

            override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                // Positions beyond the list bind null, which the holder ignores.
                holder.onBind(if (position < mDramaItemList.size) {
                    mDramaItemList[position]
                } else {
                    null
                })
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): InnerBuyDramaHolder {
                return InnerBuyDramaHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.gz_drama_inner_buy_drama_holder,
                        parent,
                        false
                    )
                )
            }
        }.apply {
            viewPagerAdapter = this
        }
        // Jumping without animation fires onPageSelected, which uses the isInitSelected posting
        // path.
        viewPagerV.setCurrentItem(dramaDefaultSelectedPosition, false)
    }

    /**
     * Ticks every 3000 ms after an initial 3000 ms. A tick is skipped while dragging, or within
     * 3000 ms of a drag start: a drag at 10.0 s skips the 12 s tick and advances at 15 s. With 10
     * items, advancing onto page 8 settles idle and jumps to page 2. With fewer than 6 items, the
     * loop stops at the last page.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isDramaDragging || (touchTimeMillis > 0 && System.currentTimeMillis() - touchTimeMillis < 3000)) {
                    val skipLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (System.currentTimeMillis() - touchTimeMillis)
                    return@subscribe
                }
                if (dramaCurPosition + 1 < (viewPagerAdapter?.itemCount ?: 0)) {
                    viewPager?.setCurrentItem(dramaCurPosition + 1, true)
                }
            }
    }

    /**
     * Declared inner so binding can reach the fragment's blurHelper.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val playCountTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.play_count_tv) }
        private val coverRiv: RoundImageView? by lazy { itemView.findViewById<RoundImageView>(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }

        /**
         * A null item leaves the holder as it is. A non-empty cover is passed to
         * blurHelper.loadAndCacheBlur for coverRiv, and heatNum is shown through
         * BigDecimalUtils.formatCount.
         */
        fun onBind(item: DramaItem?) {
            item ?: return
            item.dramaCover().run {
                if (!TextUtils.isEmpty(this)) {
                    coverRiv?.apply {
                        this@DramaInnerBuyFragment.blurHelper?.loadAndCacheBlur(itemView.context, this, this@run!!)
                    }
                }
            }
            playCountTv?.text = BigDecimalUtils.formatCount(item.heatNum)
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

    }


    /**
     * Every exit path lands here: back, the back button, the stay dialog's leave action, and
     * closing the success dialog. getMInnerBuyCallback comes from the base class and may be null,
     * in which case only tracking happens.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        ActivityTracker.trackPageEvent51(activityPageEntry)
        getMInnerBuyCallback()?.onFinish(this, isPaySuccess)
    }

    // 确认支付
    private fun onConfirmClick(type: Int, goods: UserDataResponse.MemberInfo.MemberGoods?) {
        onResumesCheckPayRunnable?.let { AsyncDelay.cancel(it) }
        if (type == UserDataResponse.MemberInfo.MemberGoods.payTypeOneConst && !AppContextHolder.isNetworkAvailable(this.context)) {
            MessageToaster.show(this.context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        if (activity == null) return
        // payMode：1微信、2支付宝
        if (goods == null) return
        if (type == UserDataResponse.MemberInfo.MemberGoods.payTypeTwentyFlag) {
            payMode = 2
        } else if (type == UserDataResponse.MemberInfo.MemberGoods.payTypeOneConst) {
            payMode = 1
        }
        if (payMode != -1 && isPaying.compareAndSet(false, true)) {
            val ts = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            presenter.startPay(activity!!, goods.commodityId, payMode)
            showLoading()
        }
    }

    private fun showLoading() {
        showLoadingWithAni()
    }

    /**
     * Sets the starting text, shows it, and starts the 300 ms ticker. Exceptions, such as the lazy
     * dialog finding no context, are swallowed, so payment proceeds without a loader.
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * The ticker is removed before dismissing, because each tick calls show() and would otherwise
     * reopen the dialog.
     */
    private fun hideLoading() {
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }

    /**
     * Reschedules itself every 300 ms until the handler is cleared. Each tick appends one dot, so
     * three ticks take 900 ms, until the text contains the marker and resets. The dialog is shown
     * from the first tick, 300 ms after showLoadingWithAni.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew = loadingV2DialogTitleNew + "."
            }
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * The resume poll is cancelled and the loader hidden first. Success marks isPaySuccess, closes
     * the stay dialog, and shows the success dialog. Failure toasts the server message, or a
     * fallback when it is empty. isPaying is cleared only after either branch, and the result text
     * goes to tracking.
     */
    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        onResumesCheckPayRunnable?.let { AsyncDelay.cancel(it) }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        hideLoading()
        var orderResult: String = if (success) {
            isPaySuccess = true
            hideStayDialog()
            showPaySuccessDialog()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            if (TextUtils.isEmpty(value)) {
                MessageToaster.show(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                MessageToaster.show(context, value)
                value ?: ""
            }
        }
        isPaying.set(false)
        ActivityTracker.trackGoodSupplierReturn(
            activityPageEntry,
            selectedGoodsConfig,
            orderResult
        )
    }

    /**
     * The dialog is built at most once per fragment and needs an activity. Closing it exits the
     * page with isPaySuccess true.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null && activity != null) {
            paySuccessDialog = DramaPaySuccessDialog(activity!!).apply {
                this.closeRunnable = Runnable {
                    onCloseCallback(isPaySuccess = true)
                }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * 显示挽留弹窗
     */
    private fun showStayDialog() {
        if (stayDialog == null && activity != null) {
            val dialog = DramaInnerBuyStayDialog(activity!!)
            stayDialog = dialog
            // goods 默认取 sort 为1 的这个商品，没有取列表第一个
            val firstGoods = mGoodsList.firstOrNull { it.sort == 1 } ?: mGoodsList.firstOrNull()
            firstGoods?.run {
                dialog.setOpenNowPrice(if (!TextUtils.isEmpty(firstPrice)) {
                    firstPrice
                } else {
                    unitPrice
                } ?: "")
            }
            dialog.onPayCallback = Runnable {
                ActivityTracker.trackPopButtonClick(
                    activityPageEntry,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // 使用支付宝支付
                firstGoods?.apply {
                    onConfirmClick(UserDataResponse.MemberInfo.MemberGoods.payTypeTwentyFlag, this)
                }
            }
            dialog.onLeaveCallback = Runnable {
                ActivityTracker.trackPopButtonClick(
                    activityPageEntry,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                onCloseCallback(isPaySuccess = false)
            }
            dialog.onCloseCallback = Runnable {
                ActivityTracker.trackPopButtonClick(
                    activityPageEntry,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            dialog.onShowCallback = Runnable {
                ActivityTracker.trackPopShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
        stayDialog?.show()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

}
