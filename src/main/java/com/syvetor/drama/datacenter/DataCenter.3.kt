package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import java.math.BigDecimal
import org.json.JSONObject
import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.JsonCache

class DataCenter {

    companion object {

        private val KEY_CONFIG = StringDecoder.decode(byteArrayOf(),byteArrayOf())

        private const val cacheExpireMillis = 10 * 60 * 1000L

        private const val timeoutMillis = 30 * 1000L
        private val MAX_TIME: Long = Long.MAX_VALUE
        private val MIN_TIME: Long = Long.MIN_VALUE

        private fun receiveAward2(
            dataCenter: DataCenter,
            successCallback: Callback2<ReceiveAwardBean, Unit>,
            callback2: Callback2<Any, Unit>,
            jsonObject: JSONObject?,
        ) {
            val result = jsonObject?.optString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).apply {
                if (this != null) {
                    val receiveAwardBean = JSON.parseObject(this, ReceiveAwardBean::class.java)
                    dataCenter.saveProgress(receiveAwardBean.balance, receiveAwardBean.progress)
                    receiveAwardBean.userId = dataCenter.userId
                    dataCenter.updateCount(receiveAwardBean.count, receiveAwardBean.index)
                    dataCenter.formatAmount(receiveAwardBean.awardAmount.toString()) {
                        receiveAwardBean.awardAmountText = it
                        dataCenter.formatAmount(receiveAwardBean.balance.toString()) {
                            successCallback.invoke(receiveAwardBean)
                        }
                    }
                    dataCenter.getUserMode {
                        if (dataCenter.containsKeyword(it)) {
                            DramaCommonWebView.getInstance().refresh()
                        }
                    }
                }else{
                    AsyncTaskRunner.execute {
                        notifyCallback(callback2)
                    }
                }
            }
        }

        private fun deliverList(list: List<DramaItem>?, callback: Callback2<List<DramaItem>, Unit>) {
            if (list == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(mutableListOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback.invoke(list)
            }
        }

        private val dataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }

    private var balanceInfo: UserDataResponse.BalanceInfo? = null

    private var keyword: String? = null

    private var lastRequestTime: Long = 0 // 初始化时间戳
    private var userId = 0 // 初始化用户Id
    private var lastPage = 0

    /**
     * 上报数据
     */
    private fun sendReport(report: JSONObject, tmpRequestTime: Long) {
        if (DebugUtils.isDebug()) {
            report.optJSONObject(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )?.let {
                val signStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val headerStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val body = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastRequestTime
                it.toString()
                val tailStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        if (tmpRequestTime != -1L && tmpRequestTime < lastRequestTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        val postJson = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                report
            )
        }

        // 更新请求时间
        lastRequestTime = SystemClock.elapsedRealtime()
        JsonCache.save(postJson)
    }

    /**
     * 按照 配置数据 返回一个排序后的列表
     * @param includeFids 黑名单剧目
     * @param typeId 类型ID
     * @param typeName 类型名称
     * @param sortConfig 混排配置
     * @param srcList 数据原始列表
     * @return 返回一个排序后的列表
     */
    private fun buildSortedItems(
        includeFids: List<String>,
        typeId: Int,
        typeName: String?,
        sortConfig: List<UserDataResponse.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        srcList: List<DramaItem>,
    ): MutableList<DramaItem> {
        val cpyList = mutableListOf<DramaItem>()
        // 筛选过滤出符合条件的剧目
        if (typeId == 0) {
            srcList.forEach {
                it.gzType = typeId
                if (!includeFids.contains(it.gzdpDrama.id.toString())) {
                    cpyList.add(DramaItem.copyOf(it))
                }
            }
        } else {
            srcList.forEach {
                it.gzType = typeId
                if (it.gzdpDrama.typeName == typeName) {
                    if (!includeFids.contains(it.gzdpDrama.id.toString())) {
                        cpyList.add(DramaItem.copyOf(it))
                    }
                }
            }
        }

        val reserveItems = arrayListOf<DramaItem>()
        val sortMaps = HashMap<Int, DramaItem>()

        // 筛选，按照 reserve idx 持久化 item
        cpyList.forEach { item ->
            sortConfig?.forEach {
                if (it != null && it.id == item.gzdpDrama.id.toString()) {
                    reserveItems.add(item)
                    sortMaps.put(it.idx, item)
                }
            }
        }

        // 移除 copyList 中已经持久化的 item
        cpyList.removeAll(reserveItems)

        // 按照 sort 大小，重排近 copyList 中
        val sortKeys = sortedSetOf<Int>()
        sortKeys.addAll(sortMaps.keys)
        sortKeys.forEach {
            sortMaps[it]?.let { item ->
                if (cpyList.size > it) {
                    if (it > 0) {
                        cpyList.add(it - 1, item)
                    }
                } else {
                    cpyList.add(item)
                }
            }
        }

        return cpyList
    }

    private fun buildSignature(infoConfig: UserDataResponse.BalanceInfo, basePrice: String): String {
        // 检查关键词是否符合
        keyword?.let {
            if (it.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                // 提取出数字configid
                var withDrawId = infoConfig.userWithdrawInfo?.configId ?: return@let
                val withDrawIdName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withDrawId

                val basePriceName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + basePrice

                infoConfig.withdrawBalanceRatioConfigs?.forEach {
                    if (it != null && it.configId == withDrawId) {
                        val ratioName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
                        val ratioBy = BigDecimal(it.withdrawRatio).multiply(BigDecimal(0.01)).toString()
                        val ratioWeight = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratioBy

                        val before = BigDecimalUtils.divideToString(basePrice, ratioBy, 4).toString()
                        val last = BigDecimalUtils.formatDecimalString(before)
                        val last0 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + before
                        return last
                    }
                }
            }
        }
        return BigDecimalUtils.formatDecimalString(basePrice)
    }
}
