/*
 * Builds the display text for a balance: a non-empty convertBalance goes with the item to
 * DataCenter.buildSignature, otherwise a StringDecoder result is sent, one string per call.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

internal class DealShowBalanceCallback(val convertBalance:String,val dealShowBalance:Callback2<String, Unit>,val dataCenter: DataCenter)
    :Callback2<UserDataResponse.BalanceInfo, Unit>{

    override fun invoke(item: UserDataResponse.BalanceInfo) {
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(dataCenter.buildSignature(item, convertBalance))
        } else {
            dealShowBalance.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
