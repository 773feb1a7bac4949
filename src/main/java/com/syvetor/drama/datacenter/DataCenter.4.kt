package com.syvetor.drama.datacenter

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.vipgift.StringDecoder
import io.reactivex.ObservableEmitter
import org.json.JSONObject
import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.DramaInfo
import unnamed.JsonCache
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList

class DataCenter {

    private val listeners = CopyOnWriteArrayList<Callback2<List<DramaInfo?>?, Unit>>()



    companion object {

        fun getInstance(): DataCenter {
            return dataCenter
        }

        const val DEFAULT_PAGE_SIZE = 2
        private const val MIN_TIME = Long.MIN_VALUE

        private val dataCenter: DataCenter by lazy { DataCenter() }

        // Hands a loaded ticket balance to the caller, if one is waiting.
        @JvmStatic
        private fun deliverTicketBalance(callback: Callback2<MovieTicketBalanceBean, Unit>?, balance: MovieTicketBalanceBean) {
            if (callback != null) {
                callback.invoke(balance)
            }
        }

        // Emitter body used when requesting the full drama list.
        @JvmStatic
        private fun subscribeAllDramaList(center: DataCenter, time: Long, emitter: ObservableEmitter<Boolean>) {
            center.fetchDramaData(time, object : Callback2<Boolean, Unit> {
                override fun invoke(isSuccess: Boolean) {
                    emitter.onNext(isSuccess)
                }
            })
        }

        @JvmStatic
        private fun deliverDramaList(callback: Callback2<List<DramaInfo>, Unit>, list: List<DramaInfo>) {
            callback.invoke(list)
        }

        // Reports a failed request back on the runner instead of the error thread.
        @JvmStatic
        private fun handleRequestError(callback: Callback2<List<DramaInfo>, Unit>, error: Throwable) {
            AsyncTaskRunner.execute { notifyRequestFailed(callback) }
        }

        @JvmStatic
        private fun deliverBalanceInfo(callback: Callback2<UserDataResponse.BalanceInfo, Unit>, balanceInfo: UserDataResponse.BalanceInfo) {
            callback.invoke(balanceInfo)
        }

        // Emitter body used when requesting the details of one drama.
        @JvmStatic
        private fun subscribeDramaDetail(center: DataCenter, time: Long, emitter: ObservableEmitter<Boolean>) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.fetchDramaData(time, object : Callback2<Boolean, Unit> {
                override fun invoke(isSuccess: Boolean) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(isSuccess)
                }
            })
        }

        @JvmStatic
        private fun deliverCount(callback: Callback2<Int, Unit>?, count: Int) {
            callback?.invoke(count)
        }
    }

    private var ksProvider: KsDramaItem? = null

    private var autoPlay: Boolean = false

    private var userInfo: UserDataResponse.ConfigInfo? = null

    private var baseIndex: Int = 0

    private var keyword: String? = null

    private var dramaList: MutableList<UserDataResponse.DramaViewRecord>? = null

    private var bannerList: List<DramaInfo?>? = null

    private var pageIndex: Int = 0

    // Turns an ecpm value into a withdraw amount using the ratio config that matches the user's config id.
    private fun calcPriceText(balanceInfo: UserDataResponse.BalanceInfo, ecpm: String): String {
        val userKeyword = keyword ?: return ecpm
        if (!userKeyword.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            return ecpm
        }
        val configId = balanceInfo.userWithdrawInfo?.configId ?: return ecpm

        var ecpmBalance = ecpm
        var text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId
        text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmBalance
        balanceInfo.withdrawBalanceRatioConfigs?.forEachIndexed { index, configsBean ->
            if (configsBean != null) {
                if (configsBean.configId == configId) {
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configsBean
                    val cashbackRatio = BigDecimal(configsBean.cashbackRatio).multiply(BigDecimal(0.01))
                    val withdrawRatio = BigDecimal(configsBean.withdrawRatio).multiply(BigDecimal(0.01))
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackRatio
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio
                    userInfo?.let {
                        val minEcpm = BigDecimalUtils.divideStringDefault(it.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        if (!BigDecimalUtils.isGreaterThan(ecpmBalance, minEcpm)) {
                            ecpmBalance = minEcpm
                        }
                    }
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmBalance

                    var balance = BigDecimal(ecpmBalance).multiply(cashbackRatio).setScale(4, RoundingMode.HALF_UP).toString()
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance
                    userInfo?.let {
                        if (BigDecimalUtils.isGreaterThan(balance, it.maxBalanceAward)) {
                            balance = it.maxBalanceAward
                        }
                    }
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance

                    val balanceWithdrawPrice = BigDecimal(balance).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                    text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceWithdrawPrice
                    return BigDecimalUtils.formatDecimalString(balanceWithdrawPrice)
                }
            }
        }
        return ecpmBalance
    }

    // Replaces a drama in memory and in the cached drama list JSON.
    private fun upsertDrama(drama: UserDataResponse.DramaViewRecord?, jsonDrama: JSONObject?) {
        if (drama != null) {
            val index = dramaList?.indexOfFirst { item ->
                item.dramaId == drama.dramaId
            } ?: -1
            if (index != -1) {
                dramaList?.set(index, drama)
            }

            if (jsonDrama != null) {
                val query = JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                JsonCache.load(query)?.let { cache ->
                    try {
                        val jsonObject = JSONObject(cache)
                        val dramas = jsonObject.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val jsonIndex = dramas?.let { jsons ->
                            var jsonIndex = -1
                            for (index in 0 until jsons.length()) {
                                val json = jsonDrama.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                                        jsons.getJSONObject(index).optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                if (json) {
                                    jsonIndex = index
                                    break
                                }
                            }
                            jsonIndex
                        } ?: -1
                        if (jsonIndex != -1) {
                            dramas?.put(jsonIndex, jsonDrama)
                            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramas)
                            persistDramaList(jsonObject)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

}
