/*
 * Shows the presenter's float window for every result except a success with code 2, which only
 * runs decodes; the extra value is never read.
 */
package com.syvetor.drama.main

import com.syvetor.vipgift.StringDecoder
import unnamed.ThreeArgCallback

class FloatWindowResultHandler(private val presenter: DramaMainPresenter) : ThreeArgCallback<Boolean, Int, Int, Unit> {
    override fun invoke(success: Boolean, code: Int, extra: Int) {
        // Any failure, or a success with a code other than 2, goes to the else branch.
        if (success && code == 2) {
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        } else {
            val dramaMainView = presenter.view
            // With no view attached the window is skipped, but the decodes below still run.
            if (dramaMainView != null) {
                dramaMainView.showFloatWindow()
            }
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        }
    }
}
