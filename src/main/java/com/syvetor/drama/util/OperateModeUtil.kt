/*
 * Works out an integer operate mode through DataCenter callbacks and caches it in the companion's
 * operateMode. The boolean checks then compare that mode with the MODE_* constants. getOperateMode
 * uses the cache when it is nonzero. Otherwise it reads the user mode string: when that string is
 * empty it fetches the mode, and otherwise it maps two decoded values to MODE_THIRD and
 * MODE_FOURTH and anything else to MODE_FIRST. MODE_SECOND can come only from the fetched value.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.vipgift.StringDecoder

class OperateModeUtil {

    fun isOperateModeVIP(callback: (Boolean) -> Unit) = getOperateMode { mode: Int -> callback(mode == MODE_SECOND) }

    // 1001~1004 视为快速领取模式
    fun checkQuickReceiveMode(callback: (Boolean, Int) -> Unit) {
        // The raw result is passed on either way. For example, 1003 gives (true, 1003) and 1005
        // gives (false, 1005).
        DataCenter.getInstance().getWithdrawGuideTest { result: Int ->
            when (result) {
                1001,
                1002,
                1003,
                1004-> callback.invoke(true, result)
                else -> {callback.invoke(false, result)}
            }
        }
    }

    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class OperateMode


    /**
     * Passes DataCenter's flag through unchanged. The same holds for the version ending in 2. The
     * unnumbered version instead derives its answer from the operate mode.
     */
    fun isOperateModeLotteryAndLevelWithdraw1(callback: (Boolean) -> Unit) {
        DataCenter.getInstance().isLotteryAndLevelWithdraw { isVersion: Boolean -> callback(isVersion) }
    }

    fun isOperateModeLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) {
        getOperateMode { mode: Int -> callback(mode == MODE_FIRST) }
    }

    fun isOperateModeLotteryAndLevelWithdraw2(callback: (Boolean) -> Unit) {
        DataCenter.getInstance().isLotteryAndLevelWithdraw { isVersion: Boolean -> callback(isVersion) }
    }

    fun isOperateModeBigCashBack(callback: (Boolean) -> Unit) {
        getOperateMode { mode: Int -> callback(mode == MODE_THIRD) }
    }

    fun isOperateModeWeakNetEarn(callback: (Boolean) -> Unit) {
        getOperateMode { mode: Int -> callback(mode == MODE_FOURTH) }
    }

    fun getOperateMode(callback: (Int) -> Unit) {
        // Because MODE_UNSET is 0, a fetched mode of 0 is stored but does not count as cached, so
        // the next call asks DataCenter again. Calls made before the first answer arrives each
        // query DataCenter too.
        if (operateMode != 0) {
            //已设置过值
            callback.invoke(operateMode)
            return
        }
        DataCenter.getInstance().getUserMode { userMode: String? ->
            if (userMode.isNullOrEmpty()) {
                //userMode为空，需要请求获取
                DataCenter.getInstance().ktFetchOperateMode { mode: Int ->
                    operateMode = mode
                    // The fetched value is stored as it is, with no check that it is one of the
                    // MODE_* constants.
                    callback.invoke(mode)
                }
                return@getUserMode
            }
            when (userMode) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    operateMode = MODE_THIRD
                    callback.invoke(MODE_THIRD)
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                    operateMode = MODE_FOURTH
                    callback.invoke(MODE_FOURTH)
                }
                else -> {
                    //兜底
                    operateMode = MODE_FIRST
                    callback.invoke(MODE_FIRST)
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and writable from outside. Setting it back to 0 makes the next
         * getOperateMode resolve the mode again.
         */
        var operateMode = MODE_UNSET
        private const val MODE_UNSET = 0
        const val MODE_FIRST = 1
        const val MODE_SECOND = 2
        const val MODE_THIRD = 3
        const val MODE_FOURTH = 4

        fun getInstance(): OperateModeUtil = OperateModeHolder.instance

        val instance: OperateModeUtil
            @JvmName("instance") get() = OperateModeHolder.instance

    }

    /**
     * Holds the single instance, created on first access. getInstance and instance both return it.
     */
    private object OperateModeHolder {
        val instance = OperateModeUtil()
    }
}
