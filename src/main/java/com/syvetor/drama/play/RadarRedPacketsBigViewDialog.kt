/*
 * Shows a dialog that cannot be cancelled and that announces an added balance. Its root panel
 * scales up from zero with an overshoot, while the go button pops in and then pulses without end.
 * Callers set addBalance, the two callbacks and, if they want, an anchor through xy. onStart reads
 * these each time the dialog starts. Both buttons record the red packet view's window bounds and
 * hand them to their callback: go does so at once, close only after a 300 ms shrink of the root
 * ends. onStop cancels both animator sets, which stops the endless pulse.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.util.ViewBoundsHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class RadarRedPacketsBigViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog) {

    /**
     * Copied into tvBalanceNum on every onStart; while null, the layout's own text stays.
     */
    var addBalance: String? = null
    /**
     * Gets the red packet bounds recorded on that click, or null if ivRedPocket is absent.
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null
    /**
     * Null until a button is clicked, then refreshed on every click before the callback runs.
     */
    private var ivRedPocketPosition: IntArray? = null

    private val clRoot: View? by lazy { findViewById(R.id.cl_root) }
    private val ivGo: View? by lazy { findViewById(R.id.iv_go) }
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }

    private var clRootAni: AnimatorSet? = null
    private var ivGoAni: AnimatorSet? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    /**
     * No AnimationSet is given; entry motion comes from the animators started in onStart instead.
     */
    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }

    override fun init() {
        super.init()
        // Back presses and outside taps do nothing, so the dialog only closes through iv_close or
        // iv_go.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View?>(R.id.iv_close)?.let {
            it.setOnClickListener { v ->
                ivRedPocket?.apply {
                    ivRedPocketPosition = ViewBoundsHelper.getRectInWindow(this)
                }
                clRoot?.apply {
                    // The shrink uses the pivot set in onStart, so with an anchor it collapses
                    // toward that point.
                    animate().setDuration(300)
                        .scaleX(0f)
                        .scaleY(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                callDismiss()
                                // ViewPropertyAnimator keeps its listener for later animations on
                                // the same view, so it is cleared here.
                                animate().setListener(null)
                                closeRunnable?.invoke(ivRedPocketPosition)
                            }
                        })
                        .start()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        findViewById<View?>(R.id.iv_go)?.let {
            it.setOnClickListener { v ->
                ivRedPocket?.apply {
                    ivRedPocketPosition = ViewBoundsHelper.getRectInWindow(this)
                }
                // Go skips the exit animation: it dismisses at once, then calls back.
                callDismiss()
                goRunnable?.invoke(ivRedPocketPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvBalanceNum?.text = it
        }
        clRoot?.apply {
            // Starting at zero keeps the root hidden until the first animation frame.
            scaleX = 0f
            scaleY = 0f
            xy?.let {
                // The pivot is the anchor's x plus half its width: it = [100, 400, 60, 80] gives a
                // pivot of (130, 440). The array needs at least four entries.
                pivotX = it[0] + Math.abs((it[2].toFloat() / 2f))
                pivotY = it[1] + Math.abs((it[3].toFloat() / 2f))
            }
            // Cancelling the old set keeps a second onStart from leaving two animators writing the
            // same scale.
            clRootAni?.cancel()
            clRootAni = AnimatorSet()
            clRootAni?.apply {
                playTogether(
                    ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 300
                        addUpdateListener {
                            val v = it.animatedValue as Float
                            clRoot?.scaleX = v
                            clRoot?.scaleY = v
                        }
                    }
                )
                start()
            }
        }
        ivGoAni?.cancel()
        ivGoAni = AnimatorSet()
        ivGoAni?.apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    addUpdateListener {
                        val v = it.animatedValue as Float
                        ivGo?.scaleX = v
                        ivGo?.scaleY = v
                    }
                },
                ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 880
                    repeatCount = -1
                    addUpdateListener {
                        val v = it.animatedValue as Float
                        ivGo?.scaleX = v
                        ivGo?.scaleY = v
                    }
                }
            )
            start()
        }
    }

    override fun onStop() {
        super.onStop()
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    /**
     * 锚定的点
     */
    private var xy: IntArray? = null

    /**
     * The array is kept as given and read only in onStart, so it must be set before the dialog is
     * shown to move the pivot.
     */
    fun xy(it: IntArray) {
        xy = it
    }

}
