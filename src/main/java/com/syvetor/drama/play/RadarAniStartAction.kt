/*
 * Cancels the radar animator, hides the lottie view and the radar centre image, and shows the big
 * red packet image. It then starts a 500 ms animation set that moves that image from the end
 * translation back to the start translation. RadarAniStartEndListener is attached to the set with
 * the radar view and the show action.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.syvetor.vipgift.StringDecoder

internal class RadarAniStartAction(
    private val radarView: RadarRedPacketsView,
    private val endTranslationX: Float,
    private val startTranslationX: Float,
    private val endTranslationY: Float,
    private val startTranslationY: Float,
    private val showRadarRedPacket: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The background is repainted only while a radar animation is still running; if
        // radarAnimator is null, both this step and the cancel below are skipped.
        if (radarView.radarAnimator?.isRunning == true) {
            radarView.aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
        radarView.radarAnimator?.cancel()

        radarView.lottieView?.visibility = View.INVISIBLE
        radarView.radarCenterImage?.visibility = View.INVISIBLE

        radarView.bigRedPocketImage?.visibility = View.VISIBLE

        // Any earlier set is cancelled before the new one is assigned, so two sets never move the
        // same image at once.
        radarView.bigAnimatorSet?.cancel()
        radarView.bigAnimatorSet = AnimatorSet().apply {
            // Moves the red packet from the end position back to the start position
            val startAnimatorValueX = ValueAnimator.ofFloat(endTranslationX, startTranslationX).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
                addUpdateListener {
                    radarView.bigRedPocketImage?.translationX = it.animatedValue as Float
                }
            }
            // Y follows the same 500 ms accelerating curve as X, so both axes arrive together; for
            // example, endTranslationY 300f with startTranslationY 0f finishes at 0f.
            val endAnimatorValueY = ValueAnimator.ofFloat(endTranslationY, startTranslationY).apply {
                interpolator = AccelerateInterpolator()
                duration = 500L
                addUpdateListener {
                    radarView.bigRedPocketImage?.translationY = it.animatedValue as Float
                }
            }
            playTogether(startAnimatorValueX, endAnimatorValueY)
            addListener(RadarAniStartEndListener(
                radarView,
                showRadarRedPacket
            ))
            start()
        }
    }

}
