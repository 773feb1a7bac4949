/*
 * Shows a non-cancelable level-up dialog with the user's level and, when withdraw info has been
 * supplied, the level needed for the first withdraw condition and that condition's amount. The
 * close icon picks closeRunnable and the main button picks iSeeRunnable. callDismiss then passes
 * the picked callback the gotoWithdrawPage flag. That flag is reset in onStart and set true only
 * when the current level reaches the first condition's target. refreshWithdrawInfo must therefore
 * be called before the dialog starts to affect the flag or the labels.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.TextStyleUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

class UpLevelDramaDialog(var activity: Activity) : AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    private var tvLevel: TextView? = null
    private var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var tvDesc: TextView? = null
    private var tvISee: TextView? = null
    private var ivClose: View? = null

    var iSeeRunnable: Callback2<in Boolean, Unit>? = null
    var closeRunnable: Callback2<in Boolean, Unit>? = null

    private var gotoWithdrawPage = false
    private var withdrawInfo: UserDataResponse.WithdrawInfo? = null
    /**
     * Chosen by the click handlers; while it is null, callDismiss invokes nothing.
     */
    private var runnable: Callback2<in Boolean, Unit>? = null

    override fun callDismiss() {
        // Runs before super.callDismiss, so the callback receives the flag as last set during
        // onStart.
        runnable?.invoke(gotoWithdrawPage)
        super.callDismiss()
    }

    fun refreshWithdrawInfo(withdrawInfo: UserDataResponse.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }

    override fun getLayoutResource() = R.layout.up_level_drama_dialog

    override fun init() {
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        ivClose = findViewById(R.id.iv_close)
        TextStyleUtils.applyGradient(
            tvLevel,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        tvISee?.setOnClickListener {
            runnable = iSeeRunnable
            dismiss()
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Cleared on each start so that an earlier showing cannot leave it true when withdraw info
        // is missing or has no conditions.
        gotoWithdrawPage = false
        DataCenter.getInstance().getUserExpAndLevel { exp, level ->
            tvLevel?.text = "$level"
        }
        // Without withdraw info only the level label is filled in, and the target, description and
        // button text keep their layout values.
        withdrawInfo?.let { info ->
            tvTargetQian?.text = info.amount.toString()
            DataCenter.getInstance().getUserExpAndLevel { exp, level ->
                val limit = info.withdrawConditions
                // A null or empty conditions list returns early, leaving the target, description
                // and button text unchanged and the flag false.
                if (limit.isNullOrEmpty()) {
                    return@getUserExpAndLevel
                }
                // Only the first condition is used; any later entries are ignored.
                val withdrawCondition = limit.get(0)
                tvTargetLevel?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawCondition.targetNum

                // Example: with targetNum 10, level 12 takes this branch and sets the flag, while
                // level 7 takes the else branch, whose description includes the difference 10 - 7
                // = 3.
                if (level >= withdrawCondition.targetNum) {
                    tvDesc?.text =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + info.amount + ""
                    tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    gotoWithdrawPage = true
                } else {
                    tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    gotoWithdrawPage = false
                    tvDesc?.text = StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + (withdrawCondition.targetNum - level) +
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + info.amount + ""
                }
            }
        }
    }
}
