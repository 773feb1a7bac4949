/*
 * Builds the display text for a rebate: a non-empty convertFanli goes with the item to
 * DataCenter.calcPriceText, otherwise a StringDecoder result is sent, one string per call.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

internal class DealShowFanliCallback(val convertFanli:String,val dealShowFanli:Callback2<String,Unit>,val dataCenter: DataCenter) :Callback2<UserDataResponse.BalanceInfo,Unit>{
    override fun invoke(item: UserDataResponse.BalanceInfo) {

        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(dataCenter.calcPriceText(item, convertFanli))
        } else {

            dealShowFanli.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

    }
}
