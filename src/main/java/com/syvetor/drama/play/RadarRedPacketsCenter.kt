/*
 * Scans a shared pool of high-eCPM caches on the main thread and hands at most one eligible cache
 * at a time to a red-packet callback, along with a click continuation. startScan registers a pool
 * listener, runs a check and posts one delayed re-check; pool loads, ad loads and resume also
 * trigger checkScan. While a cache is dispatched, further checks return early until the click
 * continuation clears the flag and posts a new check. Pending and shown caches are kept in sorted
 * sets and matched by cacheId, and pending entries are pruned whenever the pool reports caches
 * that no longer include them.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.store.AdLoadListener
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.a.AdController
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.EligibilityChecker

class RadarRedPacketsCenter {
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val SCAN_INTERVAL_MS = 60_000L

        /**
         * The default lazy is synchronized, so every caller gets the same instance; creating it
         * also builds adLoader, which reads AppContextHolder's context.
         */
        private val instanceLazy = lazy { RadarRedPacketsCenter() }
        val instance: RadarRedPacketsCenter get() = instanceLazy.value
    }

    var onRedPacketFound: ((
        showLockScreen: Boolean,
        cache: ValidCache,
        onClicked: () -> Unit
    ) -> Unit)? = null

    private var onDramaLoaded: ((AHighEcpmDramaA) -> Unit)? = null
    var onCacheSetUpdated: ((Set<ValidCache>) -> Unit)? = null
    var onCacheReady: ((ValidCache) -> Unit)? = null
    /**
     * Set when a cache is handed to onRedPacketFound, and cleared only by that cache's click
     * continuation, stop or startScan.
     */
    private var cacheDispatched = false

    private var paused = false

    /**
     * Both sets are sorted by ValidCache's own ordering, so first() and pollFirst() follow that
     * order rather than insertion order.
     */
    private val pendingCaches = sortedSetOf<ValidCache>()
    private val shownCaches = sortedSetOf<ValidCache>()

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val scanRunnable by lazy { Runnable {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkScan(false)
    } }

    fun startWatchBigVideo(
        activity: Activity,
        cache: ValidCache,
        index: Int,
        count: Int,
        onResult: (String?) -> Unit
    ) {
        // The listener is set on the shared adLoader on every call, so concurrent calls use the
        // same controller.
        adLoader.setListener(object : AdLoadListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adLoader.showAdWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                checkScan(false)
            }

            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                onResult.invoke(null)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // A count of 0 is requested as 1; any other count is passed through unchanged, so
                // 0 becomes 1 and 3 stays 3.
                DataCenter.instance.requestPlayUrl(
                    index, if (count == 0) 1 else count, 1
                ) { url -> onResult(url) }
            }
        })
        adLoader.requestAd()
    }

    private val adLoader: AdController = run {
        val bean = LoadRequestBean()
        bean.setContext(AppContextHolder.getContext())
        bean.setPositionId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        AdController(bean)
    }

    fun pause() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = true
    }

    fun stop() {
        // Unregisters the pool listener but leaves any callbacks already posted on the handler in
        // place.
        onDramaLoaded?.let { AHighEcpmPool.instance.removeListener(it) }
        paused = false
        cacheDispatched = false
    }

    fun startScan() {
        // The listener lambda is created once and reused, so the same reference can later be
        // removed in stop.
        if (onDramaLoaded == null) {
            onDramaLoaded = {
                checkScan(false)
            }
        }
        onDramaLoaded?.let { AHighEcpmPool.instance.addListener(it) }
        cacheDispatched = false
        rescheduleScan()
        AHighEcpmPool.instance.loadAll()
    }

    fun takeNextCache(): Boolean {
        // Pruning runs only when the pool is non-empty; with an empty pool, stale pending entries
        // survive and the next branch can still return true.
        val validCaches = AHighEcpmPool.instance.getValidCaches()
        if (validCaches.isNotEmpty()) {
            val toRemove = sortedSetOf<ValidCache>()
            pendingCaches.forEach { pending ->
                if (validCaches.none { it.cacheId == pending.cacheId }) toRemove.add(pending)
            }
            pendingCaches.removeAll(toRemove)
        }

        if (pendingCaches.isNotEmpty()) {
            // Removes the first pending entry and reports success without returning the entry
            // itself.
            pendingCaches.pollFirst()
            return true
        }

        if (validCaches.isNotEmpty()) {
            for (cache in validCaches) {
                // A null drama index skips only that cache, so the loop keeps trying the rest.
                val result = DataCenter.instance.loadDramaIndex() ?: continue
                if (EligibilityChecker.isEligible(result.highEcpmJudgeList, result.highEcpmComparePre, cache.ecpm.toString())) {
                    return true
                }
            }
        }

        return false
    }

    fun resume() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = false
        // This posted lambda is not scanRunnable, so checkScan's removeCallbacks does not cancel
        // it; calling resume several times queues several checks.
        handler.postDelayed({ resumeScan(this) }, 10_000)
    }

    fun checkScan(immediate: Boolean = false) {
        // Cancels the pending periodic check before the early returns, so a check made while
        // paused also drops it.
        handler.removeCallbacks(scanRunnable)
        if (paused) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        if (cacheDispatched) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val cache = AHighEcpmPool.instance.getValidCaches()

        if (cache.isNotEmpty()) {
            // Only the first cache that has not been shown yet is reported
            for (cp in cache) {
                val id = cp.cacheId
                if (!isShown(id)) {
                    // Fires for the first cache whose id is not in shownCaches, before any
                    // eligibility test.
                    onCacheReady?.invoke(cp)
                    break
                }
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache

            val toRemove = sortedSetOf<ValidCache>()
            pendingCaches.forEach { pending ->
                if (cache.none { it.cacheId == pending.cacheId }) toRemove.add(pending)
            }
            pendingCaches.removeAll(toRemove)

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            for (ch in cache) {
                val id = ch.cacheId

                if (!containsPending(id)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ch.ecpm
                    // Stops the whole loop when the first pending entry's ecpm is at least this
                    // cache's; for example, pending 50 against a candidate of 30 breaks, and the
                    // code falls through to the final update.
                    if (pendingCaches.isNotEmpty() && pendingCaches.first().ecpm >= ch.ecpm) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        break
                    }

                    val result = (DataCenter.instance.loadDramaIndex())

                    if (result != null) {

                        val eligible = EligibilityChecker.isEligible(
                            result.highEcpmJudgeList,
                            result.highEcpmComparePre,
                            ch.ecpm.toString()
                        )

                        if (eligible) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ch.ecpm
                            pendingCaches.add(ch)
                            shownCaches.add(ch)

                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches
                            onCacheSetUpdated?.invoke(pendingCaches)

                            cacheDispatched = true
                            // The immediate flag is passed as showLockScreen; the continuation
                            // re-enables dispatch and posts a new check after 10 s.
                            onRedPacketFound?.invoke(immediate, ch) {
                                cacheDispatched = false
                                handler.removeCallbacks(scanRunnable)
                                handler.postDelayed(scanRunnable, 10_000)
                            }
                            // Returns without the final onCacheSetUpdated, since it was already
                            // sent above.
                            return
                        }
                    }
                } else {
                    onCacheSetUpdated?.invoke(pendingCaches)
                }
            }
        } else {
            // An empty pool drops all pending entries, but shownCaches is kept.
            pendingCaches.clear()
        }

        onCacheSetUpdated?.invoke(pendingCaches)
    }

    private fun rescheduleScan() {
        // The check runs before the posting, and the check itself never reposts scanRunnable, so
        // this posts one check 60 s later and does not repeat it.
        checkScan(false)
        handler.removeCallbacks(scanRunnable)
        handler.postDelayed(scanRunnable, SCAN_INTERVAL_MS)
    }

    /**
     * Both lookups scan linearly by cacheId instead of using the sorted set's ordering.
     */
    private fun isShown(id: String) = shownCaches.any { it.cacheId == id }
    private fun containsPending(id: String) = pendingCaches.any { it.cacheId == id }
}

/**
 * Runs checkScan with its default immediate = false for the delayed callback in resume.
 */
private fun resumeScan(casa: RadarRedPacketsCenter) {
    casa.checkScan()
}
