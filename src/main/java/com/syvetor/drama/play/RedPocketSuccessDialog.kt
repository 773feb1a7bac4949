/*
 * Shows a reward result dialog that the back key and outside touches cannot close, so it closes
 * only through its two buttons. Each button stores one of the inherited callbacks in
 * confirmCallbackResult and then dismisses. onDismiss passes the stored callback the red pocket
 * image's window rectangle and null. Once the dialog is shown, the same rectangle is measured and
 * passed to the balance view as the start of its display inside the animation frame, but only when
 * balanceInfo is set. rewardInfo and goNextPage must be set before onStart to affect the labels.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.vipgift.StringDecoder
import unnamed.TwoArgCallback

/**
 * @Description 结果弹窗
 */
class RedPocketSuccessDialog(activity: Activity) : BaseRewardDialog(activity) {

    private var ivTitle: ImageView? = null
    private var tvGo: TextView? = null
    private var ivRedPocket: ImageView? = null
    private var container: ViewGroup? = null
    private var flAnimation: ViewGroup? = null
    private var balanceView: DramaBalanceView? = null

    private var tvExpNum: TextView? = null
    private var tvExpUnit: TextView? = null
    private var tvBalanceDesc: TextView? = null

    /**
     * Set by the button handlers and read in onDismiss; it stays null if the dialog is dismissed
     * without a button press, so no callback runs.
     */
    private var confirmCallbackResult: TwoArgCallback<IntArray?, IntArray?, Unit>? = null
    /**
     * Window x, y, width and height of ivRedPocket, or null while that view has no size.
     */
    private var redPocketRect: IntArray? = null

    var rewardInfo: ReceiveAwardBean? = null

    /**
     * Chooses which of two decoded labels the go button shows in onStart.
     */
    var goNextPage = true

    override fun getLayoutResId(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        ivTitle = findViewById(R.id.iv_title)
        ivRedPocket = findViewById(R.id.iv_red_pocket)
        tvExpNum = findViewById(R.id.tv_exp_num)
        tvExpUnit = findViewById(R.id.tv_exp_unit)
        tvBalanceDesc = findViewById(R.id.tv_balance_desc)

        tvGo = findViewById(R.id.iv_go)
        val ivClose = findViewById<View>(R.id.iv_close)
        tvGo?.setOnClickListener {
            // The go button stores cancelCallback, not confirmCallback; neither callback is
            // invoked until onDismiss runs.
            confirmCallbackResult = cancelCallback
            dismiss()
        }
        ivClose?.setOnClickListener {
            dismissWithCallback()
        }


        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setExpanded(false)
        flAnimation = findViewById(R.id.fl_ani)
    }

    private fun dismissWithCallback() {
        confirmCallbackResult = confirmCallback
        dismiss()
    }

    override fun onShown() {
        super.onShown()
        // 获取红包图标的位置
        ivRedPocket?.let {
            redPocketRect = getViewRect(it)

            balanceInfo?.let { balance ->
                flAnimation?.let { container ->
                    balanceView?.show(container, null, redPocketRect, balance)
                }
            }
        }
    }

    override fun onDismiss() {
        ivRedPocket?.let {
            // Measured again at dismissal so the callback gets the current position; a zero-sized
            // view replaces the earlier rectangle with null.
            redPocketRect = getViewRect(it)
        }
        confirmCallbackResult?.invoke(redPocketRect, null)
        super.onDismiss()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        rewardInfo?.let { data ->
            tvExpNum?.let {
                // Shows the experience gain with a plus sign, e.g. expNum 50 becomes "+50".
                it.text = "+" + data.expNum
            }
            tvExpUnit?.let {
                it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }


        if (goNextPage) {
            tvGo?.let {
                it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        } else {
            tvGo?.let {
                it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

    }


    /**
     * Returns [x, y, width, height] in window coordinates, e.g. a 120x90 view at (40, 300) gives
     * [40, 300, 120, 90]; returns null before layout gives the view a size.
     */
    private fun getViewRect(view: View): IntArray? {
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        val fromLocation = intArrayOf(0, 0)
        view.getLocationInWindow(fromLocation)
        return intArrayOf(
            fromLocation[0],
            fromLocation[1],
            view.width,
            view.height
        )
    }
}
