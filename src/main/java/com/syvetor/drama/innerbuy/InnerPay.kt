/*
 * Offers one shared object for in-app buying. It fetches the member goods list from DataCenter and
 * hands the result straight to the caller. It starts a payment through the inner-buy service from
 * ComponentManager. Two callback classes turn the service's JSON replies into strings for the
 * caller's success and error listeners.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.store.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.UserDataResponse.MemberInfo.MemberGoods
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.BoolListener

class InnerPay private constructor() {

    companion object {
        /**
         * By default lazy is synchronized, so only one instance is made even across threads, and
         * the private constructor blocks other instances.
         */
        private val innerPayLazy = lazy { InnerPay() }

        fun getInstance(): InnerPay {
            return innerPayLazy.value
        }
    }

    /**
     * A linear scan that returns the first match, or null for an empty list. Because == is
     * null-safe, a null id matches a config whose commodityId is null.
     */
    private fun findCommodity(
        commodityId: String?,
        configs: List<MemberGoods>
    ): MemberGoods? {
        for (config in configs) {
            if (config.commodityId == commodityId) {
                return config
            }
        }
        return null
    }

    fun queryCommodityList(listener: BoolListener<List<MemberGoods>>) {
        // The result may be null and is passed on unchanged.
        DataCenter.getInstance().getMemberGoodsConfigs { result: List<MemberGoods>? ->
                listener.onResult(result)
        }
    }

    fun startPay(
        activity: Activity,
        productId: String,
        @ISyhInnerBuyService.PayMode type: Int,
        successListener: BoolListener<String>,
        errorListener: BoolListener<String>
    ) {
        val payService = ComponentManager.getInstance().getInnerBuyService()
        var payRequest = ISyhInnerBuyService.PayRequest().apply {
            commodityId = productId
            autoPay = 1
        }
        // PayResultCallback also gets the error listener, so a null reply on the success path is
        // reported as an error.
        payService.pay(
            activity, payRequest,
            type,
            PayResultCallback(errorListener, successListener),
            PayErrorCallback(errorListener)
        )

    }

    private class PayResultCallback(
        val errorListener: BoolListener<String>,
        val successListener: BoolListener<String>
    ) : BoolListener<JSONObject> {
        /**
         * optString returns an empty string when the decoded key is absent, so a reply without
         * that key still goes to success.
         */
        override fun onResult(result: JSONObject?) {
            if (result != null) {
                successListener.onResult(
                    result.optString(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )

            } else {
                errorListener.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }

    /**
     * Both branches feed the same error listener: a non-null reply gives the value under the
     * decoded key, and a null reply gives a fixed decoded message.
     */
    private class PayErrorCallback(
        private val callback: BoolListener<String>
    ) : BoolListener<JSONObject> {
        override fun onResult(result: JSONObject?) {
            if (result != null) {
                callback.onResult(
                    result.optString(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    )
                )
            } else {
                callback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
    }
}
