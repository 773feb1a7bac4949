/*
 * Supplies the draw widget listener for CSJVideoFragment with no-op behaviour: every callback
 * ignores its arguments except createView, which returns an empty FrameLayout.
 */
package com.syvetor.drama.review

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import unnamed.DrawWidgetListener

class DrawWidgetCallback : DrawWidgetListener {
    override fun onPrepare(adExtra: Map<String, Any>) {
    }

    override fun createView(container: ViewGroup): View {
        // The new view only shares the container's context; it is not attached to the container
        // here.
        return FrameLayout(container.context)
    }

    override fun bindView(
        view: View,
        adPos: MutableList<String>,
        errorCode: Int,
        messageId: Int,
        result: DrawWidgetListener.Result,
        adExtra: Map<String, Any>
    ) {
    }

    override fun onRelease() {
    }

    override fun onEvent(adExtra: Map<String, Any>) {
    }

    override fun onError(errCode: Int, adExtra: Map<String, Any>?) {
    }

    override fun onClick(adExtra: Map<String, Any>?) {
    }
}
