/*
 * Writes the string into the shared ReceiveAwardBean's awardValue and posts that same bean to the
 * optional successCallback.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.ReceiveAwardBean
import unnamed.AsyncTaskRunner
import unnamed.Callback2

internal class ReceiveAward2Callback(
    val receiveAwardBean: ReceiveAwardBean,
    val successCallback: Callback2<ReceiveAwardBean, Unit>?
) :Callback2<String, Unit> {
    override fun invoke(s: String) {
        // Assigning before posting means the callback sees the new value.
        receiveAwardBean.awardValue = s
        AsyncTaskRunner.post { successCallback?.invoke(receiveAwardBean) }
    }

}
