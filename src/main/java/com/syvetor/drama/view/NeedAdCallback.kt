package com.syvetor.drama.view

/** Tells whether the new-user tip needs an ad before the free drama: not in quick-receive mode 1004, which grants it at once. */
internal class NeedAdCallback(
    private val callback: (Boolean) -> Unit
) : (Boolean, Int) -> Unit {
    override fun invoke(quickReceive: Boolean, code: Int) {
        callback(!(quickReceive && code == 1004))
    }
}
