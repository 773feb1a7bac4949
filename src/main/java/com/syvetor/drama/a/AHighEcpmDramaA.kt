/*
 * Wraps one ad placement in an AdController with auto-load on and reports each successful load
 * through the onLoaded callback passed in. A failed load schedules another load() on the main
 * looper one minute later. bindActivity shows the current ad on the activity and then requests a
 * fresh one, so the placement keeps refilling after every show or failure.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.store.AdLoadListener
import com.syvetor.basis.componentprovider.syh.bean.AdData
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean
import com.syvetor.basis.utils.AppContextHolder

class AHighEcpmDramaA(
    var placementId: String,
    var onLoaded: (AHighEcpmDramaA) -> Unit
) {
    private var listener: AdLoadListener? = null
    private var adController: AdController
    private val checkEcpmHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        adController = AdController(
            LoadRequestBean().apply {
                setContext(AppContextHolder.getContext())
                setPositionId(placementId)
                setAutoLoad(true)
                setAdListener(object : AdLoadListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        onLoaded(this@AHighEcpmDramaA)
                    }

                    override fun onAdFailed(errorMsg: String?) {
                        super.onAdFailed(errorMsg)
                        // Retries are posted to the main thread whichever thread reports the
                        // failure; each failure queues its own retry, and earlier pending retries
                        // are not removed.
                        checkEcpmHandler.postDelayed(
                            { load() },
                            CHECK_DELAY_MILLIS
                        )
                    }
                })
            }
        )
    }

    fun getAd(): AdData? = adController.getAdData()
    fun load() {
        adController.requestAd()
    }

    fun bindActivity(activity: Activity) {
        adController.showAd(activity)
        // Requesting right after showing starts loading the next ad for the following bind.
        adController.requestAd()
    }

    companion object {
        /**
         * 60 * 1000 ms = 60000 ms, one minute between a failure and its retry.
         */
        private const val CHECK_DELAY_MILLIS = 60 * 1000L
    }
}
