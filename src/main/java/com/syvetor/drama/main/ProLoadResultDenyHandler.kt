/*
 * Handles the new-user check result: on true it runs two standalone decodes, then asks the shared
 * ACompareLoadCenter to load one decoded key with the activity. On false it does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.OneArgCallback

class ProLoadResultDenyHandler(private val activity: Activity) : OneArgCallback<Boolean, Unit> {
    override fun invoke(success: Boolean) {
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
            // The activity is the one captured at construction, not one looked up when the
            // callback runs.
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
