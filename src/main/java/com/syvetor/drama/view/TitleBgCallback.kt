/*
 * Picks the title background from an experiment result: the second drawable when enabled in test
 * group 1004, and the default drawable otherwise, including when disabled.
 */
package com.syvetor.drama.view

import android.view.ViewGroup
import com.syvetor.drama.R
import unnamed.TwoArgCallback

internal class TitleBgCallback(
    private val group: ViewGroup
) : TwoArgCallback<Boolean, Int, Unit> {

    override fun invoke(enabled: Boolean, testGroup: Int) {
        if (enabled && testGroup == 1004) {
            group.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg2)
        } else {
            group.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
        }
    }
}
