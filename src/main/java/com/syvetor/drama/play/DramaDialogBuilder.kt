package com.syvetor.drama.play

import android.app.Activity

/**
 * Base of the player's reward dialogs that lay out their own content: the subclass names its layout,
 * and once the dialog shows it takes the positions its flying icons start from.
 */
abstract class DramaDialogBuilder(activity: Activity) : BaseRewardDialog(activity) {

    abstract fun getLayoutId(): Int

    override fun getLayoutResId(): Int = getLayoutId()

    override fun onShown() {
        super.onShown()
        updateRects()
    }

    open fun updateRects() {
    }
}
