/*
 * Shows a non-cancellable reward dialog with the awarded amount and the user's total balance. Each
 * time it starts, it fetches the balance. If the balance is below the withdrawal minimum, it also
 * shows how much is still missing. The close and go buttons both measure the red-pocket view's
 * window bounds, dismiss the dialog, and pass those bounds to their own callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.BalanceBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

class FanliSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(
        context, R.style.drama_common_animation_dialog2
    ) {
    private val ivRedPocket by lazy { findViewById<View?>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView?>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView?>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView?>(R.id.tv_total_balance_desc) }

    /**
     * Receives the red-pocket view's window bounds, or null when that view is absent from the
     * layout. A null callback means the click only dismisses the dialog.
     */
    var closeRunnable: Callback2<IntArray?, Unit>? = null
    var goRunnable: Callback2<IntArray?, Unit>? = null

    var awardNumber: String? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            // The bounds are measured before dismiss() so they describe the view while the dialog
            // is still on screen.
            val rect = ivRedPocket?.let {  ViewBoundsHelper.getRectInWindow(it) }
            dismiss()
            closeRunnable?.invoke(rect)
        }

        findViewById<View?>(R.id.iv_go)?.setOnClickListener {
            val rect = ivRedPocket?.let { ViewBoundsHelper.getRectInWindow(it) }
            dismiss()
            goRunnable?.invoke(rect)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // awardNumber must be set before the dialog starts. When it is null, the text view keeps
        // whatever the layout gave it.
        awardNumber?.apply {
            tvBalanceNum?.setText(this)
        }
        // The balance arrives through a callback, so the two balance texts may update after the
        // dialog is already visible.
        DataCenter.getInstance().getBalanceInfo { bean: com.syvetor.drama.model.UserDataResponse.BalanceInfo ->
            tvTotalBalanceNum?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bean.showBalance+"")
            // The shortfall is withdrawMinMoney minus showBalance. For example, a minimum of 10
            // and a balance of 3.5 give 6.5.
            val formatMoney = BigDecimalUtils.subtractDecimal(
                bean.withdrawMinMoney.toString(),
                bean.showBalance
            ).toDouble()
            if(formatMoney > 0){
                tvTotalBalanceDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + BigDecimalUtils.formatNumber(formatMoney) + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }else{
                tvTotalBalanceDesc?.setText("")
            }
        }
    }

}
