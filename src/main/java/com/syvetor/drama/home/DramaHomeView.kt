/*
 * Callbacks through which the home presenter hands its loaded results to the page, with
 * showLoading and hideLoading around its requests.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaCategory
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse

/** The home page as its presenter sees it. */
interface DramaHomeView {

    fun balanceInfoCallback(balanceInfo: UserDataResponse.BalanceInfo)

    fun dramaListHistoryCallback(dramaList: List<DramaItem>)

    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>)

    fun showLoading()

    fun hideLoading()

    fun userLevelCallback(userLevel: Int)

    /**
     * The mode and the icon URL may be null, so the page must cope with their absence.
     */
    fun userModeCallback(userMode: String?)

    fun userBindInfoCallback(userIconUrl: String?)
}
