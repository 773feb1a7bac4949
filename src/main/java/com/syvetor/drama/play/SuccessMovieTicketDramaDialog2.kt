/*
 * Shows a result dialog that cannot be cancelled by back press or outside touch, laid out from the
 * balance info it reads. onStart picks the title image and go label from the interest-card and
 * over flags, then chooses between a reward-only set of views and a reward-plus-balance set by the
 * balance amount. When the dialog closes, onDismiss measures where the ticket and red pocket
 * images sit in the window and passes those positions to whatever callback is stored in
 * resultCallback, so each close path must set that field before calling dismiss(). updateRects
 * measures the same views and, in interest-card state, hands them to the balance view to show
 * inside aniContainer. An optional three-second countdown closes the dialog the same way the close
 * button does.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.TwoArgCallback

class SuccessMovieTicketDramaDialog2(activity: Activity) : DramaDialogBuilder(activity) {
    private var rootContainer: ViewGroup? = null
    private var successOverTitleImage: ImageView? = null
    private var titleImage: ImageView? = null
    private var ticketImage: ImageView? = null
    private var expTicketImage: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var expUnit2Text: TextView? = null
    private var expNum2Text: TextView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var ticketTitleText: TextView? = null
    private var balanceDescText: TextView? = null
    private var autoCloseTimeText: TextView? = null
    private var balanceView: DramaBalanceView? = null
    private var aniContainer: ViewGroup? = null

    /**
     * Resolved on first access; onDismiss and updateRects read the visibility of these groups to
     * decide which images to measure.
     */
    private val expBalanceGroup by lazy { findViewById<Group>(R.id.g_exp_balance) }
    private val expGroup by lazy { findViewById<Group>(R.id.g_exp) }
    private var goText: TextView? = null

    // 倒计时自动关闭
    private var countdownDisposable: Disposable? = null

    // Receives the red pocket and ticket positions when the dialog is dismissed
    private var resultCallback: TwoArgCallback<IntArray?, IntArray?, Unit>? = null
    /**
     * Last measured positions as [x, y, width, height] in window coordinates, or null when the
     * view had no size; written by onDismiss and updateRects.
     */
    private var redPocketRect: IntArray? = null
    private var ticketRect: IntArray? = null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    override fun init() {
        super.init()
        // With back press and outside touches disabled, this class's own close paths are the two
        // buttons and the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        rootContainer = findViewById(R.id.container)
        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        ticketImage = findViewById(R.id.iv_move_tickect)
        expTicketImage = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        expUnit2Text = findViewById(R.id.tv_exp_unit2)
        expNum2Text = findViewById(R.id.tv_exp_num2)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        ticketTitleText = findViewById(R.id.tv_tickect_title)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)
        balanceView = findViewById(R.id.drama_balance_view)
        // The balance view starts collapsed; updateRects passes it the measured positions to show.
        balanceView?.setExpanded(false)
        aniContainer = findViewById(R.id.fl_ani)
        goText = findViewById(R.id.iv_go)
        goText?.setOnClickListener(::onGoClick)
        findViewById<View?>(R.id.iv_close)?.setOnClickListener(::onCloseClick)
        // These images are set once here, so the balance info chosen in onStart changes their
        // visibility but not their drawables.
        expTicketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        ticketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        // When balanceInfo is null nothing below runs and the layout keeps its defaults.
        balanceInfo?.also { info ->
            if (info.isAutoClose) {
                // The countdown starts only if the label exists, so a layout without it never
                // closes by itself.
                autoCloseTimeText?.also {
                    it.visibility = View.VISIBLE
                    startCountdown()
                }
            } else {
                autoCloseTimeText?.visibility = View.GONE
            }
            // The shown number is userRatio times the fetched rate, truncated toward zero by
            // toInt: userRatio 0.5 and rate 3 give 1.5, shown as 1.
            DataCenter.getInstance().fetchRate {
                balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ((info.limitInfo.ratioConfig.userRatio * it).toInt()) + ""
            }
            // Interest-card state is checked before isOver, so when both flags are true the
            // success title is used; the width is set in code because the two title images differ
            // (205dp against 175dp).
            if (info.isInterestCardStatus) {
                titleImage?.also {
                    it.layoutParams.width = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.INVISIBLE
            } else if (info.isOver) {
                titleImage?.also {
                    it.layoutParams.width = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The extra over-title image appears only in the over state; INVISIBLE in the
                // other branches keeps its space in the layout.
                successOverTitleImage?.visibility = View.VISIBLE
            } else {
                titleImage?.also {
                    it.layoutParams.width = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtils.getDimenPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.INVISIBLE
            }
            DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                if (info.balanceAmount <= 0.0) {
                    ticketImage?.visibility = View.INVISIBLE
                    redPocketImage?.visibility = View.INVISIBLE
                    balanceNumText?.visibility = View.INVISIBLE
                    balanceUnitText?.visibility = View.INVISIBLE
                    ticketTitleText?.visibility = View.INVISIBLE
                    expBalanceGroup?.visibility = View.INVISIBLE
                    expUnitText?.visibility = View.INVISIBLE
                    expNumText?.visibility = View.INVISIBLE
                    expGroup?.visibility = View.VISIBLE
                    expTicketImage?.visibility = View.VISIBLE
                    expNum2Text?.visibility = View.VISIBLE
                    expUnit2Text?.visibility = View.VISIBLE
                } else {
                    ticketTitleText?.visibility = View.INVISIBLE
                    expTicketImage?.visibility = View.INVISIBLE
                    expGroup?.visibility = View.INVISIBLE
                    expNum2Text?.visibility = View.INVISIBLE
                    expUnit2Text?.visibility = View.INVISIBLE
                    expBalanceGroup?.visibility = View.VISIBLE
                    ticketImage?.visibility = View.VISIBLE
                    redPocketImage?.visibility = View.VISIBLE
                    balanceNumText?.visibility = View.VISIBLE
                    balanceUnitText?.visibility = View.VISIBLE
                    expUnitText?.visibility = View.VISIBLE
                    expNumText?.visibility = View.VISIBLE
                }
                // Texts for both sets are filled whichever set is visible; rewardCount feeds both
                // the second reward number and the balance number.
                expNum2Text?.text = "+" + info.rewardCount
                expNumText?.text = "+" + info.expCount
                expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                balanceNumText?.text = "+" + info.rewardCount
                balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
    }

    override fun onDismiss() {
        // Stopping the timer first keeps a later tick from calling notifyResultAndDismiss again
        // while the dialog is closing.
        countdownDisposable?.dispose()
        // Positions are taken before super.onDismiss() runs; a view with zero width or height
        // yields null instead of a position.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            ticketImage?.also {
                ticketRect = computeViewRect(it)
            }
            redPocketImage?.also {
                redPocketRect = computeViewRect(it)
            }
        }

        // When either group is visible, ticketRect comes from expTicketImage, replacing the value
        // just taken from ticketImage if expBalanceGroup is visible.
        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            expTicketImage?.also {
                ticketRect = computeViewRect(it)
            }
        }
        // If no close path set resultCallback, nobody is notified; a rect that was not measured
        // here keeps the value from an earlier updateRects.
        resultCallback?.invoke(redPocketRect, ticketRect)
        super.onDismiss()
    }

    /**
     * 倒计时
     */
    @SuppressLint("CheckResult")
    private fun startCountdown() {
        // Disposing an earlier timer makes a repeated onStart restart the countdown rather than
        // run two at once.
        countdownDisposable?.dispose()
        // interval(0, 1 s) emits 0 at once, then 1, 2 and 3 a second apart, so the label reads 3,
        // 2, 1, 0 and the dialog closes on the tick with value 3, about three seconds after the
        // start.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { countdownTime: Long ->
                autoCloseTimeText?.also {
                    it.text = (3 - countdownTime).toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                if (countdownTime >= 3) {
                    countdownDisposable?.dispose()
                    notifyResultAndDismiss()
                }
            }
    }

    /**
     * Builds [x, y, width, height] from getLocationInWindow: a 100x50 view at (20, 300) gives [20,
     * 300, 100, 50]; a view that has not been laid out yet gives null.
     */
    private fun computeViewRect(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(location[0], location[1], view.width, view.height)
        }
        return null
    }

    /**
     * The countdown and the close button both report through confirmCallback; the callback itself
     * runs later in onDismiss, once the positions are measured.
     */
    private fun notifyResultAndDismiss() {
        resultCallback = confirmCallback
        dismiss()
    }

    private fun onCloseClick(v: View?) {
        balanceView?.visibility = View.INVISIBLE
        notifyResultAndDismiss()
    }

    private fun onGoClick(v: View?) {
        // The go button reports through cancelCallback instead; both click paths hide balanceView
        // before dismissing.
        resultCallback = cancelCallback
        balanceView?.visibility = View.INVISIBLE
        dismiss()
    }

    /**
     * Measures the same views as onDismiss; in interest-card state it passes the rects, which may
     * be null before layout, and the info to balanceView inside aniContainer.
     */
    override fun updateRects() {
        super.updateRects()
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            ticketImage?.also {
                ticketRect = computeViewRect(it)
            }
            redPocketImage?.also {
                redPocketRect = computeViewRect(it)
            }
        }

        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            expTicketImage?.also {
                ticketRect = computeViewRect(it)
            }
        }
        balanceInfo?.also {
            if (it.isInterestCardStatus) {
                aniContainer?.also { container ->
                    balanceView?.show(container, ticketRect, redPocketRect, it)
                }
            }
        }
    }
}
