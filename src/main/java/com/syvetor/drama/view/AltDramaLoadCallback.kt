/*
 * Handles load events for one AdController. A loaded ad is shown on the view's activity. A closed
 * or failed ad resets the view's ad state and sends the user on to watching.
 */
package com.syvetor.drama.view

import com.syvetor.basis.componentprovider.store.AdLoadListener
import com.syvetor.drama.a.AdController
import com.syvetor.vipgift.StringDecoder

class AltDramaLoadCallback internal constructor(
    private val view: NewUserTipView,
    private val adController: AdController
) : AdLoadListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        view.resetAdState()
        adController.showAd(view.getActivity())
    }

    override fun onAdClosed() {
        super.onAdClosed()
        view.resetAdState()
        view.goToWatch()
    }

    override fun onAdFailed(reason: String?) {
        super.onAdFailed(reason)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$reason"
        // A failure ends the same way as a close, so the user still reaches the drama without an
        // ad.
        view.resetAdState()
        view.goToWatch()
    }

    override fun onAdShown() {
        super.onAdShown()
    }
}
