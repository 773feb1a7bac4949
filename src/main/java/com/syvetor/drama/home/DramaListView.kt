package com.syvetor.drama.home

/** A home tab with a drama list: tells where the list starts, for the new-user tips laid over it. */
interface DramaListView {

    fun getDramaDataTop(): Int
}
