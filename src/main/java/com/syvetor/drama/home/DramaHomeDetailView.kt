package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaCategory

/** One category page of the home list, as its presenter sees it. */
interface DramaHomeDetailView {

    fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>)
}
