/*
 * Reports the captured episode index as play progress, ignoring the value it is invoked with.
 */
package com.syvetor.drama.play.csj

import unnamed.Callback2

internal class PlayProgressCallback(
    private val `$this`: CSJDramaPlayFragment,
    private val `$current`: Int
) : Callback2<Int, Unit> {

    override fun invoke(p1: Int) {
        `$this`.dramaPlayCallBack?.onPlayProgress(`$current`)
    }
}
