/*
 * Base for animated dialogs that paint the system navigation bar with the color_000000 resource
 * when init runs; nothing happens if the dialog has no window.
 */
package com.syvetor.drama.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

abstract class NavBarColor000000Dialog : AnimationDialog {
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }
    }
}
