/*
 * Reacts to the new-user tip's result: the presenter is asked to receive the award with true only
 * when the flag is true and the code equals 1004.
 */
package com.syvetor.drama.main

import com.syvetor.vipgift.StringDecoder
import unnamed.TwoArgCallback

internal class NewUserTipClickCallback(
    private val fragment: DramaMainFragment
) : TwoArgCallback<Boolean, Int, Unit> {

    override fun invoke(p1: Boolean, p2: Int) {
        if (p1 && p2 == 1004) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            fragment.presenter.receiveAward(true)
        }
    }
}
