/*
 * Builds a price-comparison ad request from the fast ad config and starts it through
 * ACompareLoadCenter. The price map depends on withdrawGuideTest. Groups 1004 and 1002 each set
 * one entry to 1.0 and another to a number parsed from rewardVideoEcpmDiscount. Any other group
 * leaves the map empty. The listener shows the best loaded ad, then continues to watching when
 * that ad closes or fails.
 */
package com.syvetor.drama.view

import com.syvetor.basis.componentprovider.store.AdLoadListener
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.NumberSegmentParser
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

internal class ShowDramaCallback(
    private val view: NewUserTipView,
    private val withdrawGuideTest: Int
) : Callback2<UserDataResponse.FastAdConfig?, Unit> {

    override fun invoke(fastAdConfig: UserDataResponse.FastAdConfig?) {
        val compareRequest = ACompareLoadCenter.CompareRequest()
        val map = LinkedHashMap<String, Double>()
        // LinkedHashMap keeps the price entries in insertion order.
        if (withdrawGuideTest == 1004) {
            map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1.0
            // Group 1004 reads segment 0 of the discount string, and group 1002 reads segment 1; a
            // null config passes null to the parser.
            map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = NumberSegmentParser.parseNumberAt(fastAdConfig?.rewardVideoEcpmDiscount, 0)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${NumberSegmentParser.parseNumberAt(fastAdConfig?.rewardVideoEcpmDiscount, 0)}"
        } else if (withdrawGuideTest == 1002) {
            map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 1.0
            map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = NumberSegmentParser.parseNumberAt(fastAdConfig?.rewardVideoEcpmDiscount, 1)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${NumberSegmentParser.parseNumberAt(fastAdConfig?.rewardVideoEcpmDiscount, 1)}"
        }
        compareRequest.prices = map
        compareRequest.activity = view.getActivity()
        compareRequest.listener = object : AdLoadListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                view.resetAdState()
                // loadBest runs before removeRequest, so the request is still held by the center
                // when the best ad is chosen.
                ACompareLoadCenter.Companion.instance.loadBest(compareRequest)
                ACompareLoadCenter.Companion.instance.removeRequest(compareRequest)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                view.resetAdState()
                view.goToWatch()
            }

            override fun onAdFailed(reason: String?) {
                super.onAdFailed(reason)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$reason"
                view.resetAdState()
                view.goToWatch()
            }

            override fun onAdShown() {
                super.onAdShown()
                view.checkShowToast()
            }
        }
        // Prices, activity and listener are all set before loadItems, so the load starts with a
        // complete request.
        ACompareLoadCenter.Companion.instance.loadItems(compareRequest)
    }
}
