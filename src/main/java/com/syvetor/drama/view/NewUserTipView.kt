/*
 * Shows a new-user popup with a paged carousel of recommended dramas, a free-get button and a
 * title, and reports the outcome to a DramaTipListener. Setting listener starts the flow: with no
 * drama list it fetches recommendations from DataCenter, otherwise it reports a negative result at
 * once. buildTipItems turns dramaList into a parallel list of DramaItem entries and then calls
 * notifyPageChanged, which builds the ViewPager2 and fires onShow. currentIndex tracks the
 * centered page and indexes both lists, so each lookup into tipItems is bounds-checked. Clicks go
 * through checkNeedAd, and showDramaAd either uses the fast ad config or requests an ad, showing a
 * loading dialog 500 ms later unless dismissTimerAndDialog runs first.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.a.AdController
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AnalyticsReporter
import unnamed.DramaEventTracker

/**
 * 新用户提示
 */
class NewUserTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Callbacks to the host: onShow fires from notifyPageChanged after the pager is built, onClick
     * on the button or a page tap, onCancel from goToWatch when the source type is not 1, and
     * onResult with whether playback was opened.
     */
    interface DramaTipListener {
        fun onShow(view: View)
        fun onClick()
        fun onCancel()
        fun onResult(view: View, isGo: Boolean)
    }


    private lateinit var rootView: View

    private var timerDisposable: Disposable? = null

    var listener: DramaTipListener? = null
        set(value) {
            // Assigning a listener also starts the flow, so it should be assigned once the view is
            // ready to load or report.
            field = value
            // 无剧单数据时先请求数据
            if (dramaList.isEmpty()) {
                // An empty list triggers a fetch whose empty outcome reports onResult(false); a
                // non-empty list reports onResult(false) right away without redrawing.
                requestData()
            } else {
                notifyResult(false)
            }
        }

    private val viewPager by lazy { rootView.findViewById<ViewPager2>(R.id.view_pager) }
    private val tipRootLayout by lazy { rootView.findViewById<ViewGroup>(R.id.tip_root_cl) }
    internal val freeGetButtonView by lazy { rootView.findViewById<View>(R.id.free_get_btn_v) }
    internal val freeGetTextView by lazy { rootView.findViewById<TextView>(R.id.free_get_tv) }
    private val videoIconView by lazy { rootView.findViewById<ImageView>(R.id.video_icon_iv) }
    private val titleLayout by lazy { rootView.findViewById<ViewGroup>(R.id.drama_new_user_tip_title_cl) }

    private var recyclerView: RecyclerView? = null

    /**
     * Source entries for the pages; the adapter's item count comes from this list, not from
     * tipItems.
     */
    internal var dramaList = mutableListOf<UserDataResponse.ConfigInfo.RecommendDrama>()
    /**
     * Built from dramaList by buildTipItems, so it can be shorter than dramaList until that runs,
     * which is why lookups check the size first.
     */
    internal var tipItems = mutableListOf<DramaItem>()
    // 当前位置
    private var currentIndex = 0
    // 默认居中
    private var initialPosition = 1
    // 广告处理
    private var adRequested = AtomicBoolean(false)
    /**
     * Replaced with a new controller on each non-fast call to showDramaAd.
     */
    private var adPlayer: AdController? = null
    // 加载弹窗
    private var loadingDialog: CoverPageLoadingDialog? = null

    /**
     * Created anew on each setupViewPager call and read dramaList and tipItems live, so list
     * changes show only after rebinding.
     */
    private var adapter:  RecyclerView.Adapter<NewUserTipHolder>? = null

    // 首次选中页面时不上报
    private var canWatchNext = true

    init {
        // Attached directly to this FrameLayout, so the lazy view lookups below read from the
        // inflated tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)
        // The empty listener consumes taps on the popup body so they don't fall through to views
        // beneath it.
        tipRootLayout?.setOnClickListener {}
        DataCenter.getInstance().getDramaSourceType {
            if (it == 1) {
                OperateModeUtil.getInstance().checkQuickReceiveMode(FreeGetTextCallback(this@NewUserTipView)::invoke)
            } else {
                // Button text for source types other than 1; type 1 defers to the quick-receive
                // check.
                freeGetTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        titleLayout?.apply {
            OperateModeUtil.getInstance().checkQuickReceiveMode(NewUserTipHolderTitleCallback(this))
        }


        // The video icon is shown only when the ad check reports that an ad is needed.
        checkNeedAd {
            if (it) {
                videoIconView?.visibility = View.VISIBLE
            } else {
                videoIconView?.visibility = View.GONE
            }
        }

        freeGetButtonView?.setOnClickListener {
            listener?.onClick()
            // The index can exceed tipItems before it is built, so a null item is tracked instead
            // of throwing.
            val dramaItem = if (currentIndex < tipItems.size) {
                tipItems[currentIndex]
            } else {
                null
            }
            // 点击立即免费领取
            DramaEventTracker.trackPopupClick(dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            AnalyticsReporter.reportPopButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem)
            checkNeedAd(AdResultCallback(this@NewUserTipView)::invoke)
        }
        if (context is Activity) {
            // Paints the navigation bar black while the popup is up; goToWatch switches it to
            // white when the popup ends.
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * 剧单头部
     */
    private class NewUserTipHolderTitleCallback(private val titleLayout: ViewGroup?) : Function2<Boolean, Int, Unit> {

        /**
         * The title is hidden only in quick-receive mode with operator type 1002 or 1004; any
         * other combination shows it.
         */
        override fun invoke(isQuickReceive: Boolean, operatorType: Int) {
            if (isQuickReceive && (operatorType == 1002 || operatorType == 1004)) {
                titleLayout?.visibility = View.GONE
            } else {
                titleLayout?.visibility = View.VISIBLE
            }
        }

    }

    /**
     * 构建待观看的数据
     */
    private fun buildTipItems() {
        tipItems.clear()
        dramaList.forEachIndexed { _, recommendDrama ->
            val info = KsContentItem.Info()
            try {
                // An id that is not numeric leaves dramaId at its default rather than failing the
                // whole list.
                info.dramaId = recommendDrama.id.toLong()
            } catch (e: NumberFormatException) {
            }
            info.coverUrl = recommendDrama.coverUrl
            info.dramaTitle = recommendDrama.dramaName
            val ksContentItem = KsContentItem()
            ksContentItem.episodeInfo = info

            val dramaItem = DramaItem()
            // Each item built here is source type 2, so NewUserTipHolder.onBind loads its cover
            // from gzKsDrama and takes its description only from the recommendation text.
            dramaItem.dramaSourceType = 2
            dramaItem.gzKsDrama = ksContentItem
            tipItems.add(dramaItem)
        }
        // Rebuilds the pager and fires onShow and the show tracking once the items exist.
        notifyPageChanged()
    }

    internal fun resetAdState() {
        // Clearing the flag lets the next showDramaAd issue a fresh ad request, and the pending
        // timer and dialog are dropped with it.
        adRequested.set(false)
        dismissTimerAndDialog()
    }

    /**
     * 展示快速广告配置中的提示文案
     */
    internal fun checkShowToast() {
        DataCenter.getInstance().getFastAdConfig { fastAdConfig ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${fastAdConfig?.secondAdToast}"

            // Shows the toast only when the config and its text exist and the text is not empty.
            fastAdConfig?.secondAdToast?.let {
                if (it.isNotEmpty()) {
                    DramaToastDialogView(context).show(it, 1000L, 1000L)
                }
            }
        }
    }

    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descTv by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }
        private val coverRiv by lazy { itemView.findViewById<RoundImageView>(R.id.full_riv) }
        private val coverBgV by lazy { itemView.findViewById<View>(R.id.cover_bg_v) }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        /**
         * Cover comes from gzdpDrama for source type 1 and from gzKsDrama otherwise; description
         * falls back from the recommendation text to the type-1 description, and an empty result
         * hides the text view.
         */
        fun onBind(recommendDrama: UserDataResponse.ConfigInfo.RecommendDrama, dramaItem: DramaItem?) {
            if (dramaItem != null) {
                when (dramaItem.dramaSourceType) {
                    1 -> {
                        ImageLoader.loadImage(itemView.context, coverRiv, dramaItem.gzdpDrama?.coverImage ?: "")
                    }
                    else -> {
                        ImageLoader.loadImage(itemView.context, coverRiv, dramaItem.gzKsDrama?.episodeInfo?.coverUrl ?: "")
                    }
                }
            }

            val desc = if (!TextUtils.isEmpty(recommendDrama.recommendation)) {
                recommendDrama.recommendation
            } else {
                if (dramaItem != null && dramaItem.dramaSourceType == 1 && !TextUtils.isEmpty(dramaItem.gzdpDrama?.description)) {
                    dramaItem.gzdpDrama?.description!!
                } else {
                    // 接口没有返回
                    ""
                }
            }
            descTv?.run {
                if (!TextUtils.isEmpty(desc)) {
                    text = desc
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }


    private fun setupViewPager() {
        viewPager?.apply {
            // With one offscreen page, both neighbors stay laid out so they can peek in at the
            // sides.
            offscreenPageLimit = 1
            // ViewPager2 hosts its pages in an internal RecyclerView as its first child; padding
            // of 70dp on each side with clipToPadding off leaves the side pages partly visible.
            val child = getChildAt(0) as RecyclerView
            val dp70 = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_70).toInt()
            child.setPadding(dp70, 0, dp70, 0)
            child.clipToPadding = false
            this@NewUserTipView.recyclerView = child
            setPageTransformer(ViewPagerTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // 隐藏蒙层
                    val index = currentIndex
                    // The previous index is saved first so the old page's cover layer can be
                    // hidden before the new one's is shown.
                    currentIndex = position
                    this@NewUserTipView.recyclerView?.apply {
                        val lastHolder = findViewHolderForAdapterPosition(index)
                        if (lastHolder is NewUserTipHolder) {
                            lastHolder.hideCoverBg()
                        }
                        // Posted because the newly selected holder may not be laid out yet when
                        // the callback fires.
                        post {
                            val holder = findViewHolderForAdapterPosition(currentIndex)
                            if (holder is NewUserTipHolder) {
                                holder.showCoverBg()
                            }
                        }
                    }

                    val dramaItem = if (currentIndex < tipItems.size) {
                        tipItems[currentIndex]
                    } else {
                        null
                    }
                    // The first selection comes from setCurrentItem(initialPosition) below, not
                    // from the user, so only later swipes are tracked as clicks.
                    if (canWatchNext) {
                        canWatchNext = false
                    } else {
                        DramaEventTracker.trackPopupClick(dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        AnalyticsReporter.reportPopButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem)
                    }

                    // The module event runs through the main service task runner for every
                    // selection, the first one included.
                    ComponentManager.getInstance().getMainService().runTask {
                        DramaEventTracker.trackModuleEvent1(dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1)
                    }

                }
            })
            this@NewUserTipView.adapter = object :RecyclerView.Adapter<NewUserTipHolder>() {
                override fun getItemCount(): Int {
                    return dramaList.size
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val dramaItem = if (position < tipItems.size) {
                        tipItems[position]
                    } else {
                        null
                    }

                    holder.itemView.setOnClickListener {
                        listener?.onClick()

                        // Looked up again at click time because tipItems may have been rebuilt
                        // after this holder was bound.
                        val dramaItem1 = if (position < tipItems.size) {
                            tipItems[position]
                        } else {
                            null
                        }
                        DramaEventTracker.trackModuleEvent2(dramaItem1, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1)
                        AnalyticsReporter.reportPopButtonClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem1)
                        checkNeedAd(ViewPagerAdCallback(this@NewUserTipView)::invoke)
                    }
                    val recommendDrama = dramaList[position]

                    holder.onBind(recommendDrama, dramaItem)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserTipHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    return NewUserTipHolder(view)
                }
            }
            this.adapter = this@NewUserTipView.adapter
            // ViewPager2 clamps this to the last page, so with the default of 1 and a single
            // drama, page 0 is shown.
            setCurrentItem(initialPosition, false)
        }
    }

    /**
     * Scales pages by their offset from center: full size at 0, easing to 70% at one page away,
     * with pivots on the edge facing the center.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale = .7f // 两侧页面为正常的70%大小
        private val mDefaultScale = 1f // 当前中间的图片尺寸为100%

        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width

            view.pivotY = (view.height / 2).toFloat()
            view.pivotX = (pageWidth / 2).toFloat()

            // Pages more than one width to the left stay at minimum scale, anchored on their right
            // edge.
            if (position < -1) {
                view.scaleX = mMinScale
                view.scaleY = mMinScale
                view.pivotX = pageWidth.toFloat()
            } else if (position <= 1) {
                if (position < 0) {
                    // For a left neighbor halfway in, position -0.5 gives 0.5 * 0.3 + 0.7 = 0.85.
                    val scaleFactor = (position + 1) * (1 - mMinScale) + mMinScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth.toFloat()
                } else {
                    // For position 0.5 the scale is also 0.85; at position 0 it is 1.0 and at 1 it
                    // is 0.7, anchored on the left edge so the page shrinks toward the center.
                    val scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = 0f
                }
            } else {
                view.pivotX = 0f
                view.scaleX = mMinScale
                view.scaleY = mMinScale
            }

        }
    }



    /**
     * 加载并展示广告
     */
    internal fun showDramaAd() {
        // Hands the centered item to DataCenter before choosing the ad path, when the index is
        // valid.
        if (tipItems.size > currentIndex) {
            val nextItem = tipItems[currentIndex]
            DataCenter.getInstance().setListener(nextItem)
        }
        OperateModeUtil.getInstance().checkQuickReceiveMode { isQuickReceive, operatorType ->
            if (isQuickReceive && (operatorType!!.toInt() == 1002 || operatorType!!.toInt() == 1004)) {
                // The fast-ad path for quick-receive operator types 1002 and 1004 skips the
                // AdController request and the loading timer.
                DataCenter.getInstance().getFastAdConfig(ShowDramaCallback(this@NewUserTipView, operatorType!!))
            } else {
                val loadRequestBean = LoadRequestBean()
                loadRequestBean.setActivity(getActivity())
                loadRequestBean.setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                adPlayer = AdController(loadRequestBean)
                // compareAndSet succeeds only for the first caller after a reset, so isRequest is
                // false just once and later calls build a controller without requesting until
                // resetAdState runs.
                val isRequest = !adRequested.compareAndSet(false, true)
                if (!isRequest) {
                    // The timer starts before the request, so a slow load shows the loading dialog
                    // after 500 ms.
                    startTimer()
                    adPlayer?.setListener(AltDramaLoadCallback(this@NewUserTipView, adPlayer!!))
                    adPlayer?.requestAd()
                }
            }

        }

    }

    private fun checkNeedAd(callback: (Boolean) -> Unit) {
        OperateModeUtil.getInstance().checkQuickReceiveMode(NeedAdCallback(callback))
    }

    /**
     * 延迟弹窗
     */
    private fun startTimer() {
        // Emits once after 500 ms on the io scheduler and shows the dialog on the main thread;
        // disposing it earlier keeps the dialog from appearing.
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The dialog is created on first use and reused by later timers.
                if (loadingDialog == null) {
                    loadingDialog = CoverPageLoadingDialog(getActivity()!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), true, false)
                }
                loadingDialog?.show()
            }
    }

    private fun dismissTimerAndDialog() {
        // Disposing first stops a pending timer from showing the dialog after it has been
        // dismissed.
        timerDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    internal fun getActivity(): Activity? {
        return if (context is Activity) {
            context as Activity
        } else {
            // Unwraps wrapper contexts to find the hosting activity; this may be null.
            ActivityUtils.getActivityByContext(context)
        }
    }

    private fun requestData() {
        DataCenter.getInstance().getRecommendDramaList {
            if (it.isNotEmpty()) {
                dramaList.clear()
                dramaList.addAll(it)
                val ids = mutableListOf<String>()
                it.forEachIndexed { index, recommendDrama ->
                    ids.add(recommendDrama.id)
                    // If several entries have center == 1, the last one wins; if none do, the
                    // default of 1 stays.
                    if (recommendDrama.center == 1) {
                        initialPosition = index
                    }
                }
                DataCenter.getInstance().getDramaSourceType(RequestDataCallback(ids, this@NewUserTipView, it))
            } else {
                // 不展示,直接回调结果
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // An empty recommendation list ends the flow without showing any pages.
                listener?.onResult(this@NewUserTipView, false)
            }
        }
    }

    internal fun notifyPageChanged() {
        setupViewPager()
        listener?.onShow(this)
        // Read before the task runs, so tracking uses the item centered when the pages were shown.
        val dramaItem = if (currentIndex < tipItems.size) {
            tipItems[currentIndex]
        } else {
            null
        }

        ComponentManager.getInstance().getMainService().runTask {
            DramaEventTracker.trackPopupName(dramaItem, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            AnalyticsReporter.reportPopShow(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaItem)
        }
    }

    fun goToWatch() {
        DataCenter.getInstance().getDramaSourceType {
            // Playback opens only for source type 1 with a valid index; type 1 with an
            // out-of-range index neither plays nor cancels, but still reports false.
            val result = (it == 1) && (currentIndex < dramaList.size)
            if (result) {
                // 播放剧场视频
                DramaPlayActivity.openDramaPlay(dramaList[currentIndex].id, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "", this@NewUserTipView.context)
            } else if (it != 1) {
                // 关闭
                listener?.onCancel()
            }
            if (context is Activity) {
                // Restores the white navigation bar set over by init before the result is
                // reported.
                BarUtils.setNavBarColor(context as Activity, ContextCompat.getColor(context, R.color.color_ffffff))
            }
            notifyResult(result)
        }
    }

    /**
     * A null listener makes this a no-op.
     */
    fun notifyResult(isGo: Boolean) {
        listener?.onResult(this@NewUserTipView, isGo)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending timer and closes the dialog so neither outlives the view.
        dismissTimerAndDialog()
    }

    companion object {
        @JvmField
        val TAG :String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
