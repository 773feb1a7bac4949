package com.hh.pangle.loader

import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import unnamed.DrawWidgetListener

/**
 * Hears the draw feed: keeps the page it is at in the controller, and hands every event on to the host.
 */
class DrawListenerWrapper(
    private val host: DrawWidgetListener,
    private val controller: DrawLoader.DrawController
) : IDPDrawListener() {

    override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
        controller.page = position
        host.onEvent(map ?: emptyMap())
    }

    override fun onDPVideoPlay(map: Map<String, Any>?) {
        host.onEvent(map ?: emptyMap())
    }

    override fun onDPVideoPause(map: Map<String, Any>?) {
        host.onEvent(map ?: emptyMap())
    }

    override fun onDPVideoOver(map: Map<String, Any>?) {
        host.onEvent(map ?: emptyMap())
    }
}

/** Ad events inside the draw feed; the feed's ads need nothing from the app. */
class DrawAdListener : IDPAdListener()
