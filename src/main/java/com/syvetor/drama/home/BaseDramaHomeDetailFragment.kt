/*
 * Base for home detail grid fragments that can end the drama list with one extra full-width "case
 * number" row. When the account provider reports case numbers as enabled, checkCaseNumberItemAdd
 * appends an empty DramaItem to mDramaList. The span lookup and getRecyclerViewItemViewType then
 * both treat the last index of that list as the special row. Because of this, the placeholder has
 * to be appended after the real items and before the adapter asks for spans or view types.
 * getDramaCaseNumberHolder inflates that row, and its holder fills the text and click reporting
 * from ActionReporter.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.ActionReporter
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<DramaHomeDetailPresenter>() ,
    DramaHomeDetailView {

    val holderTypeDefault = 1
    val holderTypeCaseNumber = 2
    val mDramaList = mutableListOf<DramaItem>()

    /**
     * When case numbers are enabled, the last list position spans the whole row and every other
     * position spans one cell. Example: with spanCount 3 and 7 entries (6 dramas plus the
     * placeholder), position 6 gets 3 and positions 0 to 5 get 1.
     */
    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentManager.instance().accountProvider().isCaseNumberEnabled()) {
            // 末尾的 case number 条目占满一整行
            gridLayoutManager.spanSizeLookup =  object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The size is read on every lookup, so the rule follows later changes to
                    // mDramaList without a new layout manager.
                    return if (mDramaList.size > 0 && mDramaList.size -1 == position) {
                        gridLayoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }

        return gridLayoutManager
    }

    /**
     * Call this once per load, after the real items are added; each call appends another empty
     * item, and only the final one is given the case number type.
     */
    fun checkCaseNumberItemAdd() {
        if (ComponentManager.instance().accountProvider().isCaseNumberEnabled()) {
            mDramaList.add(DramaItem())
        }
    }

    /**
     * Example: with case numbers enabled and 5 entries, position 4 returns holderTypeCaseNumber
     * and positions 0 to 3 return holderTypeDefault. An empty list never yields the case number
     * type.
     */
    fun getRecyclerViewItemViewType(position: Int): Int {
        return if (ComponentManager.instance().accountProvider().isCaseNumberEnabled()) {
            if (mDramaList.size > 0 && mDramaList.size -1 == position) {
                holderTypeCaseNumber
            } else {
                holderTypeDefault
            }
        } else {
            holderTypeDefault
        }
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.gz_drama_holder_home_detail_case_number,
            parent, false
        )

        return DramaCaseNumberHolder(itemView)
    }

    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {
        val caseNumberTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.case_number_tv)
        }

        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)

            // The text and click listener are set only when ActionReporter delivers a value, so
            // until then the row keeps whatever the layout or an earlier bind left in it.
            ActionReporter.instance().observeCaseNumber({ caseNumber ->
                caseNumberTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + caseNumber + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Each click sends the case number click report and also passes the view to the
                // Sensors Data click tracker.
                caseNumberTv?.setOnClickListener(View.OnClickListener {
                    ActionReporter.instance().reportCaseNumberClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                })
            })
        }
    }
}
