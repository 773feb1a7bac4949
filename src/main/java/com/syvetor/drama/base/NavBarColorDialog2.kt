/*
 * Same navigation bar coloring as the AnimationDialog variant, applied in init on top of
 * AnimationDialog2 and skipped when window is null.
 */
package com.syvetor.drama.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

abstract class NavBarColorDialog2 : AnimationDialog2 {
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }
    }
}
