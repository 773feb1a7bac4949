/*
 * Each call hands the search page one whole list to show: search history arrives as plain strings,
 * and every other list as DramaItem entries.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaItem

/** The search page as its presenter sees it. */
interface DramaSearchCallback {

    fun guestYouLikeDramaListCallback(dramaList: List<DramaItem>)

    fun searchDramaResultCallback(dramaList: List<DramaItem>)

    fun searchDramaTipCallback(dramaList: List<DramaItem>)

    fun searchRecordListCallback(dramaList: List<String>)

    fun allSeeDramaListCallback(adDatas: List<DramaItem>)
}
