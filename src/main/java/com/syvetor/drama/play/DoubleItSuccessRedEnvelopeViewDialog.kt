/*
 * Shows a non-cancelable dialog with a red-envelope amount and the user's total balance, then
 * hands control back through callbacks. Callers set goTvText, progressRedpackBean and the two
 * callbacks before the dialog starts, and onStart applies them. onStart also asks DataCenter for
 * balance info, which fills the total and description fields when its callback runs. Both buttons
 * capture the red-pocket view's window bounds before dismissing, so the chosen callback learns
 * where the pocket was drawn.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder

class DoubleItSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }
    private val tvBalanceNum by lazy {
        findViewById<TextView?>(R.id.tv_balance_num)
    }
    private val tvTotalBalanceNum by lazy {
        findViewById<TextView?>(R.id.tv_total_balance_num)
    }
    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView?>(R.id.tv_total_balance_desc)
    }

    var goTvText = ""

    var progressRedpackBean: ProgressRedpackBean? = null

    /**
     * Each callback receives ivRedPocket's window rect, or null when that view is missing, and
     * runs after dismiss().
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            // Bounds are taken before dismiss(), while the dialog is still showing.
            val location = ivRedPocket?.let {
                ViewBoundsHelper.getRectInWindow(it)
            }
            dismiss()
            closeRunnable?.invoke(location)
        }

        findViewById<View?>(R.id.iv_go)?.setOnClickListener {
            val location = ivRedPocket?.let {
                ViewBoundsHelper.getRectInWindow(it)
            }
            dismiss()
            goRunnable?.invoke(location)
        }
    }

    override fun onStart() {
        super.onStart()

        // An empty goTvText keeps the label set in the layout.
        if (goTvText.isNotEmpty()) {
            findViewById<TextView?>(R.id.iv_go)?.text = goTvText
        }

        // With no bean set, the balance number keeps its layout text.
        progressRedpackBean?.apply {
            tvBalanceNum?.text = "${BigDecimalUtils.formatNumber(this.amount)}"
        }

        DataCenter.getInstance().getBalanceInfo { data ->
            tvTotalBalanceNum?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${data.showBalance}"
            // validBalance is withdrawMinMoney minus showBalance. For example, 30 and 12.5 give
            // 17.5, which is positive, so the description is filled; zero or a negative result
            // clears it instead.
            val validBalance = BigDecimalUtils.subtractDecimal(data.withdrawMinMoney.toString(), data.showBalance)
            if (validBalance.toDouble() > 0) {
                tvTotalBalanceDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${BigDecimalUtils.formatNumber(validBalance.toDouble())}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
