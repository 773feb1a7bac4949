package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [endAction] once the tab-bar mask has been shown. */
internal class ShowTabMaskListener(private val endAction: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        endAction()
    }
}
