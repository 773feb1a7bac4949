package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.UserUtil
import unnamed.TwoArgCallback

/** The new-user red-pocket success dialog was closed: for the withdraw-guide group the close is reported with its first drama. */
internal class FirstDramaCallback(
    private val firstDrama: DramaItem
) : TwoArgCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(p1: IntArray?, p2: IntArray?) {
        UserUtil.checkWithdrawGuideGroup(PopShowCallback(firstDrama)::invoke)
    }
}
