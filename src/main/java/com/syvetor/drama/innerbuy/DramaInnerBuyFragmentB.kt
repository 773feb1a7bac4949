/*
 * Loads the goods, shows them in a three-column grid and selects one by default. A tap on confirm
 * starts a payment, and only one payment can run at a time. The order's answer either shows a
 * success dialog or a toast. The first unpaid back press shows a stay dialog, and any later close
 * is reported to the host through the InnerBuyCallback together with the paid flag.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.utils.MessageToaster
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ActivityTracker

/**
 * The VIP page for the users of a test group (UserGroupTestManager.isAnyMember): the goods and the purchase as on
 * [DramaInnerBuyFragment]. Leaving the page unpaid shows a stay dialog once, with the first goods' countdown: the
 * new-user one when the page opens for a new user, else the player's one (which offers an ad instead).
 */
@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), DramaInnerBuyView {

    /**
     * The entry value goes with every ActivityTracker call on this page, and it stays empty when
     * no route argument sets it.
     */
    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    /**
     * Chooses both the countdown given to the first goods and which stay dialog is shown.
     */
    @Autowired(name = "is_new_user")
    @JvmField
    var isNewUser: Boolean = false

    /**
     * Keeping the dialogs lets them be reused and lets a successful payment dismiss them.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null

    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.goods_recycler_view) }
    private val confirmTv: TextView? by lazy { view?.findViewById<TextView>(R.id.confirm_tv) }

    /**
     * The adapter reads this list, and each non-empty answer replaces all of it.
     */
    private val mGoodsList = mutableListOf<UserDataResponse.MemberInfo.MemberGoods>()
    private var selectedGoods: UserDataResponse.MemberInfo.MemberGoods? = null
    /**
     * Set while an order is running and freed when orderWithCommodityCallback answers.
     */
    private val isPaying = AtomicBoolean(false)
    private var isPaySuccess = false
    private var isHadShowStayDialog = false
    private var paySuccessDialog: DramaPaySuccessDialog? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    override fun newBasePresenter(): DramaInnerBuyPresenter {
        return DramaInnerBuyPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty listener makes the root clickable, so taps are consumed here instead of
        // reaching the views under the page.
        view.setOnClickListener {
        }
        ActivityTracker.trackPageView(activityPageEntry)
        view.findViewById<View>(R.id.back_view)?.setOnClickListener { onBackPressed() }
        confirmTv?.setOnClickListener {
            ActivityTracker.trackGoodPurchase(activityPageEntry, selectedGoods)
            pay(selectedGoods)
        }
        presenter.loadGoodsList()
    }

    override fun onBackPressed(): Boolean {
        // A second back press, or any back press after paying, closes the page; the first unpaid
        // one shows the stay dialog. Returning true marks the press as handled either way.
        if (isHadShowStayDialog || isPaySuccess) {
            onCloseCallback(false)
        } else {
            isHadShowStayDialog = true
            showStayDialog()
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

    override fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int) {
    }

    override fun goodsListCallback(goodsList: List<UserDataResponse.MemberInfo.MemberGoods>) {
        // An empty answer keeps the earlier list and selection.
        if (goodsList.isEmpty()) return
        mGoodsList.clear()
        mGoodsList.addAll(goodsList)
        val recyclerView = goodsRecyclerView ?: return
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.adapter = object : RecyclerView.Adapter<DramaInnerBuyFragment.InnerBuyGoodsHolder>() {
            override fun getItemCount(): Int = mGoodsList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaInnerBuyFragment.InnerBuyGoodsHolder {
                return DramaInnerBuyFragment.InnerBuyGoodsHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_goods_holder, parent, false)
                )
            }

            override fun onBindViewHolder(holder: DramaInnerBuyFragment.InnerBuyGoodsHolder, position: Int) {
                holder.onBind(mGoodsList[position])
                holder.setSelected(mGoodsList[position] === selectedGoods)
                // The position is read at tap time, so a holder that has moved selects its current
                // item.
                holder.itemView.setOnClickListener { selectGoods(mGoodsList[holder.bindingAdapterPosition]) }
                if (position == 0) {
                    holder.expireTimeCallback = if (isNewUser) {
                        DramaInnerBuyFragmentBExpireTimeCallback(this@DramaInnerBuyFragmentB)
                    } else {
                        DramaInnerBuyFragmentBPlayExpireTimeCallback(this@DramaInnerBuyFragmentB)
                    }
                }
            }

            override fun onViewAttachedToWindow(holder: DramaInnerBuyFragment.InnerBuyGoodsHolder) {
                holder.onViewAttachedToWindow()
            }

            override fun onViewDetachedFromWindow(holder: DramaInnerBuyFragment.InnerBuyGoodsHolder) {
                holder.onViewDetachedFromWindow()
            }
        }
        // The default is the first goods with sort 1, else the first goods: sorts [2, 1, 3] select
        // the second. The list cannot be empty here.
        selectGoods(mGoodsList.firstOrNull { it.sort == 1 } ?: mGoodsList[0])
    }

    private fun selectGoods(goods: UserDataResponse.MemberInfo.MemberGoods) {
        selectedGoods = goods
        confirmTv?.text = priceOf(goods)
        // Rebinding every holder moves the selection highlight.
        goodsRecyclerView?.adapter?.notifyDataSetChanged()
        ActivityTracker.trackGoodView(activityPageEntry, goods)
    }

    private fun priceOf(goods: UserDataResponse.MemberInfo.MemberGoods): String {
        // A non-empty firstPrice wins, so firstPrice "" with unitPrice "19.9" gives "19.9"; when
        // both are null the result is "".
        return (if (!TextUtils.isEmpty(goods.firstPrice)) goods.firstPrice else goods.unitPrice) ?: ""
    }

    private fun pay(goods: UserDataResponse.MemberInfo.MemberGoods?) {
        val activity = activity ?: return
        goods ?: return
        // payMode：1微信、2支付宝
        val payMode = if (goods.getDefaultPayType() == UserDataResponse.MemberInfo.MemberGoods.payTypeTwentyFlag) 2 else 1
        // While an order runs, further taps do nothing.
        if (isPaying.compareAndSet(false, true)) {
            presenter.startPay(activity, goods.commodityId, payMode)
        }
    }

    override fun orderWithCommodityCallback(success: Boolean, value: String?) {
        isPaying.set(false)
        if (success) {
            // From now on a back press closes the page instead of showing the stay dialog.
            isPaySuccess = true
            stayDialog?.dismiss()
            dramaInnerPlayStayDialog?.dismiss()
            val activity = activity
            // One success dialog is built and kept; closing it reports a paid finish.
            if (paySuccessDialog == null && activity != null) {
                paySuccessDialog = DramaPaySuccessDialog(activity).apply {
                    closeRunnable = Runnable { onCloseCallback(true) }
                }
            }
            paySuccessDialog?.show()
        } else if (!TextUtils.isEmpty(value)) {
            MessageToaster.show(context, value)
        }
        ActivityTracker.trackGoodSupplierReturn(activityPageEntry, selectedGoods, value ?: "")
    }

    private fun showStayDialog() {
        val activity = activity ?: return
        // Uses the same rule as the default selection, but an empty list gives null, so the dialog
        // shows no price and paying returns at once.
        val firstGoods = mGoodsList.firstOrNull { it.sort == 1 } ?: mGoodsList.firstOrNull()
        if (isNewUser) {
            val dialog = stayDialog ?: DramaInnerBuyStayDialog(activity).also { stayDialog = it }
            firstGoods?.let { dialog.setOpenNowPrice(priceOf(it)) }
            // The callbacks are set again on each show, so a reused dialog pays for the current
            // first goods.
            dialog.onPayCallback = Runnable { pay(firstGoods) }
            dialog.onLeaveCallback = Runnable { onCloseCallback(false) }
            dialog.show()
        } else {
            val dialog = dramaInnerPlayStayDialog ?: DramaInnerPlayStayDialog(activity).also { dramaInnerPlayStayDialog = it }
            firstGoods?.let { dialog.setOpenNowPrice(priceOf(it)) }
            dialog.onPayCallback = Runnable { pay(firstGoods) }
            dialog.onLookGGUseCallback = Runnable { onCloseCallback(false) }
            dialog.show()
        }
    }

    /**
     * The parameter hides the field of the same name. When no host callback is set, the page does
     * not close.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        ActivityTracker.trackPageEvent51(activityPageEntry)
        getMInnerBuyCallback()?.onFinish(this, isPaySuccess)
    }
}
