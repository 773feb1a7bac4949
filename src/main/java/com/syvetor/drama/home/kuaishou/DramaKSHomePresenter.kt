/*
 * Holds a nullable HomeView and passes balance results from DataCenter to it. The view is read
 * when the callback runs, so results that arrive after destroy clears it are dropped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter

class DramaKSHomePresenter : BasePresenter {
    private var homeView: HomeView? = null

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        homeView = null
    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo {
            getView()?.balanceInfoCallback(it)
        }
    }

    fun setView(homeView: HomeView?) {
        this.homeView = homeView
    }

    fun getView(): HomeView? {
        return homeView
    }
}
