/*
 * Hands the end of the big red packet's return animation to AniStartShowCallback with the
 * show-radar action.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 大红包飞回原位后显示雷达红包，清掉动画层
 */
internal class RadarAniStartEndListener(
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacket: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The adapter's own end handling runs first.
        super.onAnimationEnd(animation)
        AniStartShowCallback(showRadarRedPacket, radarView).invoke()
    }
}
