package com.syvetor.drama.view

import com.syvetor.basis.componentprovider.store.AdLoadListener
import com.syvetor.drama.a.AdController
import com.syvetor.vipgift.StringDecoder

class AltDramaLoadCallback internal constructor(
    private val view: NewUserTipView,
    private val adController: AdController
) : AdLoadListener() {

    override fun onCancel() {
        super.onCancel()
        view.resetAdState()
        adController.showAd(view.activity)
    }

    override fun onFinish() {
        super.onFinish()
        view.resetAdState()
        view.goToWatch()
    }

    override fun onFail(reason: String?) {
        super.onFail(reason)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$reason"
        view.resetAdState()
        view.goToWatch()
    }

    override fun onShow() {
        super.onShow()
    }
}
