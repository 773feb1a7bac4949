package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.model.UserDataResponse

/** The Kuaishou home page as its presenter sees it. */
interface HomeView {

    fun balanceInfoCallback(balanceInfo: UserDataResponse.BalanceInfo)

    fun showLoading()

    fun hideLoading()
}
