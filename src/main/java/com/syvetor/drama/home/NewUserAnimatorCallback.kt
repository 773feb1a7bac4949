/*
 * Turns the result of the new-user red pocket check into the holder's animation state. When
 * enabled with any mode other than 3, it starts the light animation, and mode 2 also posts a
 * DramaMainTabHandler event carrying the holder's view and an 8dp dimension. Every other result
 * stops the animation.
 */
package com.syvetor.drama.home

import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtils

import org.greenrobot.eventbus.EventBus

import unnamed.DramaMainTabHandler
import unnamed.ThreeArgCallback

internal class NewUserAnimatorCallback(private val holder: DramaHomeDetailFragmentB.DramaHolderB) : ThreeArgCallback<Boolean, Int, Int, Unit> {
    override fun invoke(enabled: Boolean, mode: Int, extra: Int) {
        if (enabled && mode != 3) {
            holder.startNewUserAnimator()
            if (mode == 2) {
                EventBus.getDefault().post(
                    DramaMainTabHandler(
                        holder.itemView, DimenUtils.getDimen(R.dimen.gz_dp_8).toInt()
                    )
                )
            }
        } else {
            holder.stopNewUserAnimator()
        }
    }
}
