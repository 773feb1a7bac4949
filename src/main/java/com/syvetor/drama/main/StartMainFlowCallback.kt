/*
 * Routes a start-up code to one of several new-user red-pocket flows. For codes 1001 through 1004
 * it first asks UserUtil whether the user is new, and only then queues work on the main service's
 * task chain. Codes 1001 and 1004 show a loading view, record startTimeMillis, request the
 * new-user inner-screen ad and start a timeout timer whose fallback matches the ad failure path.
 * Codes 1002 and 1003 open the red-pocket dialog directly. Any other code falls back to the
 * presenter's new-user tip check.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder

/**
 * 开始启动回调
 */
internal class StartMainFlowCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Int) -> Unit{
    override fun invoke(p1: Int) {
        when (p1) {
            // First loading view variant: ad success only hides the loader, while ad failure, the
            // ad's timeoutCallback and the presenter's timer all end in the red-pocket dialog.
            1001 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Only newUser is read; groupName and showRedPocket are ignored, so a user who is
                // not new gets no flow at all, not even the tip check from the else branch.
                UserUtil.checkNewUserRedPocket { newUser, groupName, showRedPocket ->
                    if (newUser) {
                        ComponentManager.instance.getMainService()
                            .startTaskChains {
                                presenter.view?.showNewUserRedPocketLoadingView()
                                presenter.startTimeMillis = System.currentTimeMillis()
                                presenter.loadAndShowNewUserInnerScreenAd(
                                    activity,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    callback = { success ->
                                        if (success) {
                                            presenter.view?.dismissNewUserRedPocketLoadingView()
                                        } else {
                                            presenter.view?.dismissNewUserRedPocketLoadingView()
                                            presenter.showRedPocketDialog()
                                        }
                                    },
                                    timeoutCallback = {
                                        presenter.showRedPocketDialog()
                                    }
                                )
                                // Started after the ad request and runs alongside it; unlike
                                // timeoutCallback, this timer also dismisses the loading view
                                // before opening the dialog.
                                presenter.startTimeoutTimer {
                                    presenter.view?.dismissNewUserRedPocketLoadingView()
                                    presenter.showRedPocketDialog()
                                }
                            }
                    }
                }
            }
            // Codes 1002 and 1003 run identical code: no loader and no ad, and the dialog is
            // queued as soon as the user is confirmed new.
            1002 ->  {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.checkNewUserRedPocket { newUser, groupName, showRedPocket ->
                    if (newUser) {
                        ComponentManager.instance.getMainService()
                            .startTaskChains {
                                presenter.showRedPocketDialog()
                            }
                    }
                }
            }
            1003 ->  {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.checkNewUserRedPocket { newUser, groupName, showRedPocket ->
                    if (newUser) {
                        ComponentManager.instance.getMainService()
                            .startTaskChains {
                                presenter.showRedPocketDialog()
                            }
                    }
                }
            }
            // Same shape as 1001 but with the second loading view, and every failure path shows
            // the new-user tip instead of the red-pocket dialog.
            1004 -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.checkNewUserRedPocket { newUser, groupName, showRedPocket ->
                    if (newUser) {
                        ComponentManager.instance.getMainService()
                            .startTaskChains {
                                presenter.view?.showNewUserRedPocketLoadingView2()
                                presenter.startTimeMillis = System.currentTimeMillis()
                                presenter.loadAndShowNewUserInnerScreenAd(
                                    activity,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    callback = { success ->
                                        if (success) {
                                            presenter.view?.dismissNewUserRedPocketLoadingView2()
                                        } else {
                                            presenter.view?.dismissNewUserRedPocketLoadingView2()
                                            presenter.view?.showNewUserTip(true)
                                        }
                                    },
                                    timeoutCallback = {
                                        presenter.view?.showNewUserTip(true)
                                    }
                                )
                                // As in 1001, only this timer dismisses loading view 2 before
                                // showing the tip; the ad's timeoutCallback shows the tip without
                                // hiding the loader.
                                presenter.startTimeoutTimer {
                                    presenter.view?.dismissNewUserRedPocketLoadingView2()
                                    presenter.view?.showNewUserTip(true)
                                }
                            }
                    }
                }
            }
            else -> {
                // Unrecognised codes, such as 0 or a negative value, skip the new-user check and
                // go straight to the presenter's tip check.
                presenter.checkNewUserTip()
            }
        }
    }
}
