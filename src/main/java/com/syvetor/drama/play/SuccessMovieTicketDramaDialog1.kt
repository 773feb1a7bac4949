package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

/**
 * The unlock-success dialog of the lottery-and-level version: shows the award of the unlocked episode;
 * closing it hands on confirmCallback, the go button cancelCallback (as SuccessMovieTicketDramaDialog2 does).
 */
class SuccessMovieTicketDramaDialog1(activity: Activity) : DramaDialogBuilder(activity) {
    private var balanceNumText: TextView? = null
    private var resultCallback: unnamed.TwoArgCallback<IntArray?, IntArray?, Unit>? = null

    override fun getLayoutId(): Int = R.layout.gz_drama_success_movie_ticket_drama_dialog1

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        balanceNumText = findViewById(R.id.tv_balance_num)
        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            resultCallback = confirmCallback
            dismiss()
        }
        findViewById<View?>(R.id.iv_go)?.setOnClickListener {
            resultCallback = cancelCallback
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        balanceInfo?.also { info ->
            balanceNumText?.text = "+" + info.rewardCount
        }
    }

    override fun onDismiss() {
        resultCallback?.invoke(null, null)
        super.onDismiss()
    }
}
