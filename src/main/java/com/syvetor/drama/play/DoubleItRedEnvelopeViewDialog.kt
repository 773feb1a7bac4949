/*
 * Shows a non-cancelable progress-reward dialog with a spinning pack image and three exits: bottom
 * button, close and give-up. Each exit dismisses the dialog and then calls its own callback.
 * Callers assign progressRedpackBean and the callbacks before showing it. onStart renders the
 * bean's amounts and starts the rotation, and onStop cancels the rotation.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper
import com.syvetor.vipgift.StringDecoder

class DoubleItRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    private val ivRedPack by lazy {
        findViewById<View>(R.id.iv_red_pack_ani)
    }
    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    private val tvRedEnvelopeBottom by lazy {
        findViewById<TextView>(R.id.tv_red_envelope_bottom)
    }
    private val tvGiveUup by lazy {
        findViewById<TextView>(R.id.give_up)
    }
    private var animator: ValueAnimator? = null

    var progressRedpackBean: ProgressRedpackBean? = null
    var watchVideoRunnable: (() -> Unit)? = null
    var closeRunnable: (() -> Unit)? = null
    /**
     * Receives the pocket view's window bounds from ViewBoundsHelper.getRectInWindow, or null when
     * that view is not found in the layout.
     */
    var giveUpRunnable: ((IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10_000
            addUpdateListener {
                ivRedPack?.rotation = it.animatedFraction *360f
            }
        }
        findViewById<View>(R.id.red_envelope_bottom)?.run {
            setOnClickListener {
                dismiss()
                watchVideoRunnable?.invoke()
            }
        }
        findViewById<View>(R.id.iv_close)?.run {
            setOnClickListener {
                dismiss()
                closeRunnable?.invoke()
            }
        }
        tvGiveUup?.run {
            setOnClickListener {
                // The bounds are read before dismiss(), while the dialog is still showing, so they
                // match where the pocket was on screen.
                val bounds = ivRedPocket?.let { view -> ViewBoundsHelper.getRectInWindow(view) }
                dismiss()
                giveUpRunnable?.invoke(bounds)
            }
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // With no bean, none of the texts change, but the rotation still starts.
        progressRedpackBean?.let {
            val amounts = it.config.amounts
            // Only the last entry of amounts is used, for both the balance and the give-up label.
            // For example, with amounts [1, 2.5] both show the formatted 2.5. A null or empty list
            // leaves these two texts untouched.
            if (amounts != null && amounts.isNotEmpty()) {
                val d = BigDecimalUtils.formatNumber(amounts.last())

                tvBalanceNum?.text = "+$d"
                tvGiveUup?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${d}"
            }

            // The bottom text uses the bean's own amount and is set whenever a bean exists, even
            // if amounts is empty.
            tvRedEnvelopeBottom?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${BigDecimalUtils.formatNumber(it.amount)}"
        }
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }
}
