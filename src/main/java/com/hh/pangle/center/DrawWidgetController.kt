package com.hh.pangle.center

import unnamed.DrawWidgetListener

/**
 * The handle the host gets for a draw feed: moves the feed through the loader's controller.
 */
class DrawWidgetController(private val controller: DrawWidgetListener.Controller) : DrawWidgetListener.Controller {
    override fun pause() {
        controller.pause()
    }

    override fun resume() {
        controller.resume()
    }

    override fun next() {
        controller.next()
    }

    override fun previous() {
        controller.previous()
    }
}
