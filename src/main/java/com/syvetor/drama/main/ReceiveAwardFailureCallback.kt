/*
 * On an award failure the message is ignored, and unless quiet, the presenter's view, if one
 * exists, gets receiveAward(false, null).
 */
package com.syvetor.drama.main

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

internal class ReceiveAwardFailureCallback(
    private val quiet: Boolean,
    private val presenter: DramaMainPresenter
) :
    Callback2<String, Unit> {
    override fun invoke(message: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!quiet) {
            presenter.view?.receiveAward(
                false,
                null
            )
        }
    }
}
