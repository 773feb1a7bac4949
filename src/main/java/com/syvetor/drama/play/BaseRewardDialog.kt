/*
 * Gives reward dialogs a shared base: a cancel callback and a confirm callback, each taking two
 * nullable int arrays, plus an optional balance that subclasses read.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColorDialog2
import com.syvetor.drama.model.MovieTicketBalanceBean
import unnamed.TwoArgCallback

abstract class BaseRewardDialog(activity: Activity) :
    NavBarColorDialog2(activity, R.style.drama_common_animation_dialog2) {
    var cancelCallback: TwoArgCallback<IntArray?, IntArray?, Unit>? = null
    var confirmCallback: TwoArgCallback<IntArray?, IntArray?, Unit>? = null
    var balanceInfo: MovieTicketBalanceBean? = null
}
