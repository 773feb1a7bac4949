/*
 * Builds the play screen's loading dialog on request, tinted with the color_000000 resource. It is
 * set non-cancelable so the back key cannot dismiss it.
 */
package com.syvetor.drama.play

import androidx.core.content.ContextCompat
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import unnamed.NoArgCallback

class LoadingV2DialogFactory(val dramaPlayActivity: DramaPlayActivity) : NoArgCallback<LoadingV2Dialog> {
    override fun invoke(): LoadingV2Dialog {
        val loadingV2Dialog = LoadingV2Dialog(
            dramaPlayActivity,
            ContextCompat.getColor(dramaPlayActivity, R.color.color_000000)
        )
        loadingV2Dialog.setCancelable(false)
        return loadingV2Dialog
    }
}
