/*
 * Turns an integer code into a new-user check, giving that check a result handler built with the
 * same activity.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil
import unnamed.OneArgCallback

class ProLoadCodeHandler(private val activity: Activity) : OneArgCallback<Int, Unit> {
    override fun invoke(code: Int) {
        // Codes 1001 and 1004 share handler 1, while 1003 and 1002 each get their own. Any other
        // code runs the plain new-user check with the deny handler instead.
        when (code) {
            1001, 1004 -> UserUtil.checkNewUserRedPocket(ProLoadResultHandler1(activity)::invoke)
            1003 -> UserUtil.checkNewUserRedPocket(ProLoadResultHandler3(activity)::invoke)
            1002 -> UserUtil.checkNewUserRedPocket(ProLoadResultHandler2(activity)::invoke)
            else -> UserUtil.checkNewUser(ProLoadResultDenyHandler(activity)::invoke)
        }
    }
}
