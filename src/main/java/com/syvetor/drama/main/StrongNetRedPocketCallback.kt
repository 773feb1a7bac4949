/*
 * Acts on the confirm action of the new-user red pocket success dialog and ignores both array
 * arguments. If withdrawal is allowed, it loads a web page for the first drama; otherwise it opens
 * that drama in the player. In both cases it then checks the withdraw guide group and reports a
 * pop button click only for members.
 */
package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import unnamed.AnalyticsReporter
import unnamed.TwoArgCallback

internal class StrongNetRedPocketCallback(
    private val isCanWithdraw: Boolean,
    private val firstDrama: DramaItem,
    private val fragment: DramaMainFragment,
    private val typeName: String
) : TwoArgCallback<IntArray?, IntArray?, Unit> {

    override fun invoke(p1: IntArray?, p2: IntArray?) {
        if (isCanWithdraw) {
            // The drama id is passed as a string, together with the fixed arguments 1 and 1.
            DramaCommonWebView.getInstance()
                .loadWebPage(1, 1, firstDrama.gzdpDrama.id.toString())
        } else {
            // If the fragment has no context, the player is not opened, but the group check below
            // still runs.
            fragment.context?.let {
                DramaPlayActivity.openDramaPlay(
                    firstDrama.gzdpDrama.id.toString(),
                    typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    1,
                    "",
                    it
                )
            }
        }
        // The check runs after either branch, so the report does not depend on which page was
        // opened.
        UserUtil.checkWithdrawGuideGroup { isGroup ->
            if (isGroup) {
                AnalyticsReporter.reportPopButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    firstDrama
                )
            }
        }
    }
}
