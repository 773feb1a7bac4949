package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.model.ReceiveAwardBean
import unnamed.AnalyticsReporter
import unnamed.Callback2

internal class ReceiveAwardCallback(private val receiveAwardBean: ReceiveAwardBean) :
    Callback2<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result) {
            ComponentManager.Companion.getInstance().getMainService().runTask(Runnable {
                    AnalyticsReporter.reportRedpacketPrice(receiveAwardBean.redpacketPrice)
                })
        }
    }
}
