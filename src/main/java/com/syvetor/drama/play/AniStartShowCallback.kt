/*
 * Runs the supplied show action, then repaints the radar view's animation container with a decoded
 * colour and removes all of its child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import com.syvetor.vipgift.StringDecoder

internal class AniStartShowCallback(
    private val showRadarRedPacket: () -> Unit,
    private val radarView: RadarRedPacketsView
) : () -> Unit {
    override fun invoke() {
        showRadarRedPacket()
        radarView.aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        radarView.aniContainer.removeAllViews()
    }
}
