package com.syvetor.drama.play.csj

import unnamed.Callback2

internal class PlayProgressCallback(
    private val `$this`: CSJDramaPlayFragment,
    private val `$current`: Int
) : Callback2<String, Unit> {

    override fun invoke(p1: String) {
        `$this`.dramaPlayCallBack?.onPlayProgress(`$current`)
    }
}
