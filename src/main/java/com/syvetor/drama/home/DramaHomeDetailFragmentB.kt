/*
 * Shows one drama category as a two-column grid. onViewCreated reads the category name and order
 * from the arguments, builds the RecyclerView, then fills it from the cached dramaList or by
 * asking the presenter, whose callback copies the matching category's dramas into mDramaList and
 * refreshes the adapter. The adapter tracks live holders in pageItemViewHolder so scroll-stop and
 * resume events reach them, and scrolling fades the list background in. Only on the category with
 * order 0 can the first item run a light animation, started through NewUserAnimatorCallback and
 * stopped by an EventBus event, a click or a resume check.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TypeTipStyler
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.LightAnimatorView
import com.syvetor.vipgift.StringDecoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DramaEventTracker
import unnamed.DramaHomeDetailEventHandler

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {

    companion object {
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Name and order travel in the arguments Bundle, and onViewCreated reads them back with
         * the same keys.
         */
        fun newInstance(typeName: String, order: Int): DramaHomeDetailFragmentB {
            val fragment = DramaHomeDetailFragmentB()
            val argument = Bundle()
            argument.putString(TYPE_NAME, typeName)
            argument.putInt(TYPE_ORDER, order)
            fragment.arguments = argument
            return fragment
        }
    }

    /**
     * mTypeName picks which category from the presenter's list is shown; mTypeOrder 0 marks the
     * first category, the only one where the new-user animation may run.
     */
    internal var mTypeName = ""
    internal var mTypeOrder = 0
    private var mAdapter : RecyclerView.Adapter<BaseViewHolder>? = null
    private val mRecyclerView: RecyclerView? get() = view?.findViewById(R.id.recycler_view)

    /**
     * Holders that were created or bound and not yet recycled; onScrollStop and onResume are
     * forwarded to each of them.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = mutableListOf()

    /**
     * Running sum of vertical scroll deltas, used only for the background fade.
     */
    private var recyclerViewScrollY: Int = 0
    private val gradientHeight = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_584)

    //保存剧列表
    var dramaList : List<DramaCategory>? = null

    /**
     * Starts at -1 so the first change to idle also counts as a transition.
     */
    protected var recyclerViewOnScrollStateChangedLastState = -1


    /**
     * Other categories ignore the event; if no holder is laid out at position 0, the safe cast
     * yields null and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopNewUserAnimator(event: DramaHomeDetailEventHandler) {
        if (mTypeOrder == 0) {
            (mRecyclerView?.findViewHolderForAdapterPosition(0) as? DramaHolderB)?.stopNewUserAnimator()
        }
    }

    /**
     * The RecyclerView is looked up from the fragment's view on every access, so this returns
     * early when no view exists.
     */
    private fun initRecyclerView() {
        val recyclerView = mRecyclerView ?: return
        recyclerView.layoutManager = getGridLayoutManager(2)
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                DimenUtils.getDimenPixelSize(R.dimen.gz_dp_10),
                DimenUtils.getDimenPixelSize(R.dimen.gz_dp_4),
                DimenUtils.getDimenPixelSize(R.dimen.gz_dp_12),
                DimenUtils.getDimenPixelSize(R.dimen.gz_dp_12)
            )
        )
        // The adapter reads mDramaList directly, so any change to that list has to be followed by
        // notifyDataSetChanged.
        mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun getItemCount(): Int {
                return mDramaList.size
            }

            override fun getItemViewType(position: Int): Int {
                return getRecyclerViewItemViewType(position)
            }

            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                if (holder is DramaHolderB) {
                    // Every entry at a bound position has to be a DramaItem, otherwise the cast
                    // throws ClassCastException.
                    holder.onBind(mDramaList[position] as DramaItem, mTypeName, position)
                } else {
                    holder.onBind(mDramaList[position] as DramaItem, position)
                }
                // Removing before adding keeps a single entry per holder when a holder is rebound
                // to another position.
                pageItemViewHolder.remove(holder)
                pageItemViewHolder.add(holder)
            }

            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): BaseViewHolder {
                // The view type from getRecyclerViewItemViewType decides the kind: the case-number
                // type gets its holder from the base class, and every other type inflates a
                // DramaHolderB.
                val dramaHolderB = if (isHolderTypeCaseNumber(viewType)) {
                    getDramaCaseNumberHolder(parent)
                } else {
                    DramaHolderB(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_holder_home_detail_b, parent, false)
                    )
                }
                pageItemViewHolder.add(dramaHolderB)
                // Holders keep the RecyclerView so a click can find the holder at position 0 and
                // stop its animation.
                dramaHolderB.recyclerView = recyclerView
                return dramaHolderB
            }

            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)
                pageItemViewHolder.remove(holder)
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a change into idle triggers onScrollStop, so repeated idle callbacks don't
                // repeat it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != newState) {
                    for (holder in pageItemViewHolder) {
                        holder.onScrollStop()
                    }
                }
                recyclerViewOnScrollStateChangedLastState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerViewScrollY += dy

                var alpha = 255
                // Alpha grows linearly with integer division and stays 255 past gradientHeight;
                // for example, if gradientHeight were 1000 px, a scroll of 250 gives 250*255/1000
                // = 63.
                if (recyclerViewScrollY <= gradientHeight) {
                    alpha = recyclerViewScrollY.times(255).div(gradientHeight)
                }

                recyclerView.background?.alpha = alpha
            }

        })

        // The background starts fully transparent to match a scroll offset of zero.
        mRecyclerView?.background?.alpha = 0
        recyclerView.adapter = mAdapter
    }

    /**
     * A cached list is handed straight to the callback without a request; otherwise the presenter
     * delivers the data later through allDramaListByHeatTypeCallback.
     */
    private fun requestData() {
        val temp = dramaList
        if (temp!=null){
            temp.let {
                allDramaListByHeatTypeCallback(it)
            }
            return
        } else {
            presenter.requestAllDramaListByHeatType()
        }
    }

    /**
     * As an inner class, the holder reads the fragment's mTypeOrder and mTypeName and can call its
     * shared helpers.
     */
    inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {

        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val noV: View? by lazy { itemView.findViewById<View>(R.id.no_v) }
        val getMoneyDescTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.get_money_desc_tv) }
        val tipTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }

        var lightAnimatorView: LightAnimatorView? = null

        /**
         * A recycled holder can still carry a running overlay from position 0, so every other
         * position explicitly stops it, and only position 0 of order 0 asks UserUtil.
         */
        private fun checkNewUserAnimator(position: Int) {
            if (mTypeOrder != 0) {
                stopNewUserAnimator()
                return
            }
            if (position != 0) {
                stopNewUserAnimator()
                return
            }

            UserUtil.checkNewUserRedPocket(NewUserAnimatorCallback(this)::invoke)
        }

        @SuppressLint("")
        fun onBind(item: DramaItem, typeName: String, position: Int) {
            super.onBind(item, position)
            // The pending pair for TypeTipStyler is recorded only for the first item of the first
            // category.
            if (mTypeOrder == 0 && position == 0) {
                TypeTipStyler.setPendingPair(Pair(item, typeName))
            }
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Module order is 1-based, so position 0 reports order 1; the click tracking and play
            // screen use the same value.
            moduleOrder = position + 1

            if (position < 3) {
                noV?.apply {
                    background
                }
            }
            // The rank badge is chosen from the 0-based position.
            noV?.let {
                TypeTipStyler.applyRankBadge(it, position)
            }

            tipTv?.let {
                TypeTipStyler.bindTypeTag(it, item.gzType, item.gzdpDrama.type)
            }

            ImageLoader.loadImage(itemView.context, coverRiv, item.gzdpDrama.coverImage)
            titleTv?.text = item.gzdpDrama.title
            descTv?.text = item.gzdpDrama.description
            // A click first records the tracking event, then opens the play screen, then stops the
            // first item's animation on the first category.
            itemView.setOnClickListener { view ->
                DramaEventTracker.trackModuleEvent2(
                    item, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1
                )
                view?.let {
                    DramaPlayActivity.openDramaPlay(
                        item.gzdpDrama.id.toString(), mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1, "", itemView.context
                    )
                    UserUtil.checkWithdrawGuideGroup { }
                }
                if (mTypeOrder == 0) {
                    (recyclerView?.findViewHolderForAdapterPosition(0) as? DramaHolderB)?.stopNewUserAnimator()
                }
            }
            DataCenter.instance.getEpisodeBalanceAward {
                // The text shows the per-episode award times the episode total, truncated by
                // toInt; for example, 0.5 × 31 = 15.5 shows 15.
                getMoneyDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (it * item.gzdpDrama.total).toInt() + ""
            }
            checkNewUserAnimator(position)
        }

        override fun onResume() {
            super.onResume()
            // The check runs only while the overlay is visible on the first category, and this
            // callback ignores its arguments and always stops the animation.
            if (mTypeOrder == 0 && lightAnimatorView?.visibility == View.VISIBLE) {
                UserUtil.checkNewUserRedPocket { _, _, _ -> stopNewUserAnimator() }
            }
        }

        /**
         * Called from NewUserAnimatorCallback; the overlay is created once per holder and then
         * reused, and itemView has to be a ViewGroup for the cast to succeed.
         */
        fun startNewUserAnimator() {
            // Lazily add the light overlay covering the whole item
            if (lightAnimatorView == null) {
                val view = LightAnimatorView(itemView.context)
                lightAnimatorView = view
                (itemView as ViewGroup).addView(view, ViewGroup.LayoutParams(-1, -1))
            }
            lightAnimatorView?.apply {
                visibility = View.VISIBLE
                playLightAnimation()
            }
        }

        /**
         * Does nothing if the overlay was never created; GONE also removes it from layout.
         */
        fun stopNewUserAnimator() {
            lightAnimatorView?.apply {
                stopAnimation()
                visibility = View.GONE
            }
        }
    }

    /**
     * Scans every category for the one named mTypeName and skips a match with null or empty
     * dramas, keeping the current list. If several categories share the name, the last non-empty
     * one wins. checkCaseNumberItemAdd runs after the data is replaced and before the adapter is
     * notified.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>) {
        for (ii in dramaList){
            if (ii.name == mTypeName){
                val items = ii.dramas
                if (items.isNullOrEmpty()){
                    continue
                }
                mDramaList.clear()
                mDramaList.addAll(items)
                checkCaseNumberItemAdd()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }


    override fun layoutResID(): Int  = R.layout.gz_drama_home_detail_fragment

    /**
     * Setting the view links the presenter back to this fragment so its results reach
     * allDramaListByHeatTypeCallback.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        presenter = DramaHomeDetailPresenter()
        presenter.view = this
        return presenter
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment stays registered from attach to detach so the @Subscribe handler receives
        // events only while attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }


    override fun onResume() {
        super.onResume()
        // Lets each tracked holder recheck its state, such as the first item's animation.
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }
    }

    private fun hideLoading() {
        try {
            // Clearing pending callbacks first stops a delayed show from opening the dialog after
            // it was hidden.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * The dialog is built on first use from the host activity, which has to be attached then or
     * the !! throws.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(
            activity!!, ContextCompat.getColor(
                activity!!, R.color.color_ffffff
            )
        ).apply {
            setCancelable(false)
        }
    }
    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private fun showLoading(hint: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            // The 300 ms delay means a load that finishes sooner never shows the dialog, and the
            // earlier removeCallbacksAndMessages cancels any show still pending.
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (_: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before initRecyclerView and requestData, because both depend on
        // mTypeName and mTypeOrder.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
            mTypeOrder = it.getInt(TYPE_ORDER, 0)
        }
        initRecyclerView()
        requestData()
    }
}
