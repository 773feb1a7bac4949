/*
 * Holds one lazily created pool of four placements that share a single load callback, which
 * forwards every loaded placement to each registered listener. Callers register with addListener,
 * start requests with loadAll and read what is cached across all placements through
 * getValidCaches.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

class AHighEcpmPool private constructor() {
    companion object {
        val instance by lazy {
            AHighEcpmPool()
        }
    }

    private val dramaList = ArrayList<AHighEcpmDramaA>()

    private val listeners = ArrayList<(AHighEcpmDramaA) -> Unit>()

    /**
     * Listeners run in the order they were added; sharing one instance lets all four placements
     * feed the same list.
     */
    private val onAdLoadedCallback: (AHighEcpmDramaA) -> Unit = { drama ->
        listeners.forEach { listener ->
            listener.invoke(drama)
        }
    }

    init {
        //解密
        dramaList.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(),byteArrayOf()), onAdLoadedCallback))
        dramaList.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(),byteArrayOf()), onAdLoadedCallback))
        dramaList.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(),byteArrayOf()), onAdLoadedCallback))
        dramaList.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(),byteArrayOf()), onAdLoadedCallback))
    }

    fun loadAll() {
        dramaList.forEach {
            it.load()
        }
    }

    /**
     * Removal matches by equality, so pass the same function instance that was added; a new lambda
     * with the same body is not found.
     */
    fun removeListener(listener: (AHighEcpmDramaA) -> Unit) {
        listeners.remove(listener)
    }

    fun addListener(listener: (AHighEcpmDramaA) -> Unit) {
        listeners.add(listener)
    }

    fun getValidCaches(): Set<ValidCache> {
        // A sorted set orders the merged caches by ValidCache's own ordering and keeps only one of
        // any entries that compare as equal.
        val result = sortedSetOf<ValidCache>()
        dramaList.forEach {
            val caches = ComponentManager.getInstance().getCacheProvider()
                .queryValidCaches(it.placementId, 6)
            if (caches.isNotEmpty()) {
                result.addAll(caches)
            }
        }
        return result
    }
}
