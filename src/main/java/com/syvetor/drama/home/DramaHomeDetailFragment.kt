/*
 * Shows a two-column grid of the dramas in one category, picked by the type name read from the
 * fragment arguments. When the view is created it builds the RecyclerView and then filters a
 * preset category list or asks the presenter for all categories. allDramaListByHeatTypeCallback
 * copies the matching category's dramas into mDramaList, which the adapter reads for counts, view
 * types and binding. pageItemViewHolder tracks live holders so resume and scroll-stop events reach
 * each one, while a scroll listener fades the list background in as the user scrolls down.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.ImageLoader
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.DimenUtils
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.TypeTipStyler
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {
    private val mRecyclerView
        get() = view?.findViewById<RecyclerView?>(R.id.recycler_view)
    /**
     * Built in initRecyclerView and null before it, so the notify call in
     * allDramaListByHeatTypeCallback does nothing until the list exists.
     */
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    /**
     * Holders that were created or bound and not yet recycled, kept so lifecycle and scroll events
     * can be forwarded to each one.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Running sum of every dy reported to onScrolled, starting at 0; it is not reset when the data
     * changes.
     */
    private var recyclerViewScrollY = 0
    /**
     * Starts at -1 so the first IDLE report counts as a change of state.
     */
    protected var recyclerViewOnScrollStateChangedLastState = -1

    // 渐变高度
    private val gradientHeight = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_584)

    /**
     * When this is set before onViewCreated, requestData filters it locally instead of calling the
     * presenter.
     */
    var dramaList: List<DramaCategory>? = null

    private var mTypeName = ""

    companion object {
        @JvmField
        val TYPE_NAME: String =
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        @JvmField
        val MY_TAG: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        /**
         * Puts typeName into a new Bundle that becomes the fragment arguments.
         */
        fun newInstance(typeName: String) = DramaHomeDetailFragment().apply {
            arguments = Bundle().apply {
                putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            }
        }
    }

    override fun layoutResID() = R.layout.gz_drama_home_detail_fragment

    /**
     * Forwards onResume to every tracked holder, so holders get it even when no bind has happened
     * since they were created.
     */
    override fun onResume() {
        super.onResume()
        val key = mTypeName + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
        for (viewHolder in pageItemViewHolder) {
            viewHolder.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // A missing argument leaves an empty type name, which then matches only a category
            // whose name is empty.
            mTypeName = getString(TYPE_NAME) ?: ""

        }
        initRecyclerView()
        requestData()
    }

    private fun initRecyclerView() {
        mRecyclerView?.apply {
            // 设置布局为成组显示
            layoutManager = getGridLayoutManager(2)
            // 设置间距
            addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_10),
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_4),
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_12),
                    DimenUtils.getDimenPixelSize(R.dimen.gz_dp_12)
                )
            )
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemViewType(position: Int): Int {
                    // View types come from the base class, so the case-number entries added by
                    // checkCaseNumberItemAdd get their own type.
                    return getRecyclerViewItemViewType(position)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    // Types the base class marks as case-number get its holder; every other type
                    // gets a DramaHolder inflated without attaching to the parent.
                    val holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolder(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.gz_drama_holder_home_detail,
                                parent,
                                false
                            )
                        )
                    }
                    // Registering at creation means a holder gets onResume and onScrollStop even
                    // before its first bind.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = this@apply
                    return holder
                }

                override fun onBindViewHolder(
                    holder: BaseViewHolder,
                    position: Int
                ) {
                    if (holder is DramaHolder) {
                        // Both branches cast the entry to DramaItem, so any other element type in
                        // mDramaList throws ClassCastException. Only DramaHolder receives the type
                        // name.
                        holder.onBind(mDramaList[position] as DramaItem, mTypeName,position)
                    } else {
                        holder.onBind(mDramaList[position] as DramaItem,position)
                    }

                    // Remove then add keeps one entry per holder and moves a rebound holder to the
                    // end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun getItemCount(): Int {
                    return mDramaList.size;
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    // A recycled holder no longer shows its old item, so it stops receiving
                    // forwarded events.
                    pageItemViewHolder.remove(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Runs only on a change into IDLE. DRAGGING, then SETTLING, then IDLE triggers
                    // it once, and a repeated IDLE report is ignored.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        //滑动结束
                        for (holder in pageItemViewHolder) {
                            holder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)

                    // 累加 y 值来计算总滑动距离
                    recyclerViewScrollY += dy

                    // 计算透明度，最大为 255（完全不透明）
                    val alpha = if (recyclerViewScrollY <= gradientHeight) {
                        (255 * recyclerViewScrollY / gradientHeight)
                    } else {
                        255
                    }
                    val TAG1 = StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    val msg =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())+ recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf())+ gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf())  + alpha
                    // 设置背景颜色的透明度
                    recyclerView.background?.alpha = alpha
                }

            })
            //设置全透
            mRecyclerView?.background?.alpha = 0
            // Set after the decoration, the listener and the alpha reset, so the first layout
            // already has the fully transparent background.
            adapter = mAdapter
        }
    }

    private fun requestData() {
        // A preset list skips the presenter and goes straight to the same callback the fetched
        // data uses.
        if (dramaList != null) {
            dramaList?.let { allDramaListByHeatTypeCallback(it) }
        } else {
            val TAG = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            val msg = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$mTypeName${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            // Nothing is filtered here; filtering by mTypeName happens only in
            // allDramaListByHeatTypeCallback.
            presenter.requestAllDramaListByHeatType()
        }

    }

    /**
     * Checks every category. Each one whose name equals mTypeName and has dramas replaces
     * mDramaList, so the last match wins. If nothing matches, or the match has no dramas, the
     * current list and adapter stay unchanged. checkCaseNumberItemAdd runs after the copy and
     * before the notify.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>) {
        dramaList.forEach {
            if (it.name == mTypeName) {
                if (!it.dramas.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(it.dramas)
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Views are looked up lazily on first use and may be null if the layout lacks the id, so every
     * use goes through a safe call.
     */
    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv by lazy { itemView.findViewById<ImageView?>(R.id.cover_riv) }
        val hotTv by lazy { itemView.findViewById<TextView?>(R.id.hot_tv) }
        val noV by lazy { itemView.findViewById<View?>(R.id.no_v) }
        val tipTv by lazy { itemView.findViewById<TextView?>(R.id.tip_tv) }
        val titleTv by lazy { itemView.findViewById<TextView?>(R.id.title_tv) }
        val descTv by lazy { itemView.findViewById<TextView?>(R.id.desc_tv) }
        /**
         * Calls the base bind first, then sets moduleName to the type name plus a suffix and
         * moduleOrder to the 1-based position (position 0 gives order 1). The rank badge is styled
         * from the position, the type tag from gzType and the drama's type text, and heatNum
         * becomes a Long before formatting.
         */
        @SuppressLint("")
        fun onBind(item: DramaItem, moduleName: String, position: Int) {
            super.onBind(item,position)
            val moduleName = moduleName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            this.moduleName = moduleName
            moduleOrder = position + 1
            if (position < 3) {
                noV?.background
            }
            noV?.let {
                TypeTipStyler.applyRankBadge(it, position)
            }
            tipTv?.let {
                val gzType = item.gzType
                val tipText = item.gzdpDrama.type
                TypeTipStyler.bindTypeTag(it, gzType, tipText)
            }
            ImageLoader.load(
                itemView.context,
                coverRiv,
                item.gzdpDrama.coverImage
            )
            hotTv?.text = BigDecimalUtils.formatCount(item.heatNum.toLong())
            titleTv?.text = item.gzdpDrama.title
            descTv?.text = item.gzdpDrama.description

            // Tracks the event first, then opens the play screen with the drama id as a string,
            // the type-name label and the same 1-based position. mTypeName is read from the
            // fragment when the item is clicked, not taken from the bind argument.
            itemView.setOnClickListener {
                DramaEventTracker.trackModuleEvent2(
                    item,
                    "$mTypeName" + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    position + 1
                )
                if (it != null) {
                    DramaPlayActivity.openDramaPlay(
                        item.gzdpDrama.id.toString(),
                        "$mTypeName" + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
            }
        }
    }

    /**
     * Assigns the new instance to presenter and sets its view to this fragment. requestData relies
     * on presenter when no list was preset.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        return DramaHomeDetailPresenter().apply {
            presenter = this

            view = this@DramaHomeDetailFragment
        }
    }

}
