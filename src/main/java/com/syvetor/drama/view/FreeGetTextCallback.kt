/*
 * Sets the free-get label from an experiment result. It uses one decoded string when enabled in
 * test group 1004 and another otherwise, and it skips a null text view.
 */
package com.syvetor.drama.view

import com.syvetor.vipgift.StringDecoder
import unnamed.TwoArgCallback

internal class FreeGetTextCallback(
    private val view: NewUserTipView
) : TwoArgCallback<Boolean, Int, Unit> {

    override fun invoke(enabled: Boolean, testGroup: Int) {
        if (enabled && testGroup == 1004) {
            view.freeGetTextView?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } else {
            view.freeGetTextView?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
