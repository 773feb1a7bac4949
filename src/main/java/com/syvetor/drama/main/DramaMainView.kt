/*
 * Display operations the presenter drives through its nullable view: two loading views, the
 * red-pocket dialog, new-user tips, tab pages, the purchase page and award results are each
 * requested here.
 */
package com.syvetor.drama.main

import com.syvetor.drama.model.ReceiveAwardBean

interface DramaMainView {

    fun showFloatWindow()

    /**新用户解锁剧集成功提示*/
    fun showNewUserUnLockSuccessTip()

    /**新人红包弹窗*/
    fun showNewUserRedPocketDialog()

    /**新人红包加载*/
    fun showNewUserRedPocketLoadingView()

    /**新人红包加载隐藏*/
    fun dismissNewUserRedPocketLoadingView()

    /**新人红包加载2*/
    fun showNewUserRedPocketLoadingView2()

    /**新人红包加载2隐藏*/
    fun dismissNewUserRedPocketLoadingView2()

    /**新人提示*/
    fun showNewUserTip(show: Boolean)

    /**展示某个Tab页面*/
    fun showTabPage(mainTabs: List<FragmentState>)

    /**跳内购页*/
    fun goToInnerBuyPage(isNewUser: Boolean)

    /** 领取奖励 **/
    fun receiveAward(awardSuccess: Boolean, award: ReceiveAwardBean?)
}
