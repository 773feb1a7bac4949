/*
 * Gives a view's window x, y, width and height, or null when either dimension is not positive.
 */
package com.syvetor.drama.util

import android.view.View

object ViewBoundsHelper {

    fun getRectInWindow(view: View): IntArray? {
        val location = IntArray(2)
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        view.getLocationInWindow(location)
        return intArrayOf(location[0], location[1], view.width, view.height)
    }
}
