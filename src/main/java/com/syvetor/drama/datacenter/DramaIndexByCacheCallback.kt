package com.syvetor.drama.datacenter

/** The cached index was from another day: it is requested again, and the answer is kept in the cache by itself. */
internal object DramaIndexByCacheCallback : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
    }
}
