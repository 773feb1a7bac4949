/*
 * Finds the first option in DataCenter.withdrawInfos whose level target is still above the current
 * level and posts it, or null, to withdrawInfoFun through AsyncTaskRunner. A match needs
 * withdrawStatus 0, type 3, and a first condition with conditionType 4. Each call posts exactly
 * one result.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserDataResponse
import unnamed.AsyncTaskRunner
import unnamed.Callback2
import unnamed.TwoArgCallback

internal class NextBalanceCouldWithDrawInfoCallback(
    val dataCenter: DataCenter,
    val withdrawInfoFun: Callback2<UserDataResponse.WithdrawInfo?, Unit>
) : TwoArgCallback<Long, Int, Unit> {

    override fun invoke(
        dramaWithdrawInfo: Long,
        withdrawLevel: Int
    ) {
        // The list is copied before iterating, so the scan sees a fixed snapshot.
        val list: MutableList<UserDataResponse.WithdrawInfo?>? = dataCenter.withdrawInfos?.toMutableList()
        if (list != null && list.isNotEmpty()) {
            for (withdrawInfo in list) {
                if (withdrawInfo!!.withdrawStatus == 0 && withdrawInfo!!.type == 3) {
                    val withdrawConditions = withdrawInfo!!.withdrawConditions
                    if (withdrawConditions != null && withdrawConditions!!.isNotEmpty()) {
                        val withdrawCondition = withdrawConditions!![0]
                        if (withdrawCondition.conditionType == 4) {
                            //等级条件的目标值高于当前等级
                            if (withdrawCondition.targetNum > withdrawLevel) {
                                AsyncTaskRunner.post {
                                    withdrawInfoFun.invoke(withdrawInfo)
                                }
                                // Returning here keeps the null result below from being posted
                                // too.
                                return
                            }
                        }
                    }

                }

            }
        }
        AsyncTaskRunner.post {
            withdrawInfoFun.invoke(null)
        }
    }
}
