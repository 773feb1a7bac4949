/*
 * Builds a vertical draw feed widget through DPSdk with fixed display options and returns a
 * DrawController that holds the widget and its fragment. The controller is created first and
 * handed to DrawListenerWrapper together with the host, so callbacks and the caller share one
 * controller object. next and previous move the widget relative to the controller's page field,
 * which starts at -1.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget
import unnamed.DrawWidgetListener

class DrawLoader {
    /**
     * The controller exists before the widget, so the listener can hold it from the start; widget
     * and fragment are filled in only after createDraw returns, and if it returns null both stay
     * null.
     */
    fun loadDraw(enableRefresh: Boolean = true, progressBarStyle: Int = 2,host:DrawWidgetListener): DrawController{
        val controller = DrawController()
        val mWidget = DPSdk.factory().createDraw(
            DPWidgetDrawParams.obtain()
                .enableRefresh(enableRefresh)
                .progressBarStyle(progressBarStyle)
                .drawContentType(1)
                .drawChannelType(1)
                .showGuide(false)
                .hideFollow(true)
                .hideChannelName(true)
                .hideClose(true, null)
                .listener(DrawListenerWrapper(host,controller))
                .adListener(DrawAdListener())
        )
        controller.widget = mWidget
        controller.fragment = mWidget?.fragment
        return controller
    }

    class DrawController() : DrawWidgetListener.Controller{
        var widget: IDPWidget? = null
        var page = -1
        var fragment: Fragment? = null
        override fun pause() {

        }

        override fun resume() {

        }

        /**
         * Asks the widget for the page one past page; for example page 3 requests 4, and the
         * initial -1 requests 0. A null widget does nothing and any exception from the SDK is
         * dropped.
         */
        override fun next() {
            try {
                widget?.setCurrentPage(page+1)
            } catch (e: Exception) {

            }
        }

        /**
         * Mirrors next with page minus one; from the initial -1 this requests -2, and any
         * resulting exception is dropped.
         */
        override fun previous() {
            try {
                widget?.setCurrentPage(page-1)
            } catch (e: Exception) {

            }
        }


    }
}
