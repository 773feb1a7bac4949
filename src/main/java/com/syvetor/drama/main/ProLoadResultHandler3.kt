/*
 * Handles the red-pocket check result for code 1003. On success it runs four standalone decodes,
 * then two ACompareLoadCenter loads with separately decoded keys and the held activity. The code
 * and extra values are ignored, and failure does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.ThreeArgCallback

class ProLoadResultHandler3(private val activity: Activity) : ThreeArgCallback<Boolean, Int, Int, Unit> {
    override fun invoke(success: Boolean, code: Int, extra: Int) {
        if (success) {
            // The results of these decodes are not used.
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
            // Both loads use the activity captured at construction. That activity is the one
            // passed on when the callback fires, even if another activity is in front by then.
            ACompareLoadCenter.instance.load(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity
            )
            ACompareLoadCenter.instance.load(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                activity
            )
        }
    }
}
