/*
 * Provides two callback shapes used around receiving an award. The one-argument form reports the
 * red packet price on the main service's task runner when given true. The two-argument form
 * chooses which fragment dialog or tip comes next from a flag and a code.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.vipgift.StringDecoder
import unnamed.AnalyticsReporter
import unnamed.Callback2
import unnamed.TwoArgCallback

internal class ReceiveAwardCallback(
    private val success: Boolean,
    private val fragment: DramaMainFragment?,
    private val receiveAwardBean: ReceiveAwardBean?
) : TwoArgCallback<Boolean, Int, Unit>, Callback2<Boolean, Unit> {
    /**
     * Instances built here have a null fragment, so only the one-argument invoke may be called on
     * them; the two-argument form uses fragment!!.
     */
    constructor(receiveAwardBean: ReceiveAwardBean) : this(false, null, receiveAwardBean)

    override fun invoke(result: Boolean) {
        if (result) {
            ComponentManager.Companion.getInstance().getMainService().runTask(Runnable {
                    // A null bean, a null price or a price that does not parse is reported as 0.0.
                    // For example, "1.5" gives 1.5 and "abc" gives 0.0.
                    AnalyticsReporter.reportRedpacketPrice(receiveAwardBean?.redpacketPrice?.toDoubleOrNull() ?: 0.0)
                })
        }
    }

    override fun invoke(p1: Boolean, p2: Int) {
        // A false flag, or any code outside 1001 to 1003, goes to the else branch.
        if (p1 && (p2 == 1001 || p2 == 1002 || p2 == 1003)) {
            // success picks the doubled red envelope dialog; otherwise only the new-user tip is
            // shown.
            if (success) {
                fragment!!.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
            } else {
                fragment!!.showNewUserTip(true)
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The float window is updated for the page change before the success dialog opens.
            fragment!!.pageChangeForFloatWindow()
            fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean)
        }
    }

}
