/*
 * Shows a payment-success dialog whose close and sure buttons both dismiss it. closeRunnable runs
 * after the base back-key handling and after the base callDismiss.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.view.View

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

class DramaPaySuccessDialog(var activity: Activity): AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    var closeRunnable: Runnable? = null

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.sure_tv)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeRunnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_pay_success_drama_dialog
    }

    override fun callDismiss() {
        // The hook runs only after the base dismissal logic has finished.
        super.callDismiss()
        closeRunnable?.run()
    }
}
