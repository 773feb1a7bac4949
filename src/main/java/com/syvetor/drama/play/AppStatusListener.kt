/*
 * Reports a quit-state event for the current drama whenever the app goes to the background. It
 * reads the activity's drama item, module name, module order and search keywords at that moment.
 * Returning to the foreground does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker

class AppStatusListener(val dramaPlayActivity: DramaPlayActivity): Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity?) {

    }

    override fun onBackground(activity: Activity?) {
        DramaEventTracker.trackQuitState(
            dramaPlayActivity.dramaItem,
            dramaPlayActivity.moduleName,
            dramaPlayActivity.moduleOrder,
            dramaPlayActivity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }
}
