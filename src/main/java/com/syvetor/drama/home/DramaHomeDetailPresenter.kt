/*
 * Presenter for the home detail screen that passes DataCenter's heat-type drama list to the
 * attached view; destroy clears the view so later callbacks are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter

class DramaHomeDetailPresenter : BasePresenter {
    var view: DramaHomeDetailView? = null

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }

    /**
     * 加载按照热度等级分类的全部剧单
     */
    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().requestAllDramaListByHeatType {
            view?.allDramaListByHeatTypeCallback(it)
        }
    }
}
