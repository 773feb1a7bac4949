/*
 * Routes a boolean decision: true shows the drama ad, false goes straight to watching.
 */
package com.syvetor.drama.view

import unnamed.Callback2

internal class AdResultCallback(
    private val view: NewUserTipView
) : Callback2<Boolean, Unit> {

    override fun invoke(shouldShowAd: Boolean) {
        if (shouldShowAd) view.showDramaAd() else view.goToWatch()
    }
}
