/*
 * Shows a non-cancelable dialog with open and close buttons and runs the matching callback once it
 * is dismissed. Each button stores its callback in runnable before calling dismiss(), and
 * callDismiss then runs whatever was stored.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog

class DramaOverDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * Only the button handlers set this; if the dialog is dismissed another way, it stays null and
     * no callback runs.
     */
    private var runnable: Runnable? = null

    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null

    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View?>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }

        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
    }
}
