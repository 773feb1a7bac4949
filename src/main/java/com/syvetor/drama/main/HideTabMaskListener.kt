package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [endAction] once the tab-bar mask has been hidden. */
internal class HideTabMaskListener(private val endAction: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        endAction()
    }
}
