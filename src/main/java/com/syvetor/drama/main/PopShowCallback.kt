/*
 * Reports a pop button click for the drama given at construction. The report is sent only when the
 * callback receives true; false does nothing.
 */
package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import unnamed.AnalyticsReporter
import unnamed.Callback2

internal class PopShowCallback(
    private val firstDrama: DramaItem
) : Callback2<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        if (p1) {
            AnalyticsReporter.reportPopButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                firstDrama
            )
        }
    }
}
