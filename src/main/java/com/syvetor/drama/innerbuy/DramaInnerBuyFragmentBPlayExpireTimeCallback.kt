/*
 * Forwards an expire-time string to the fragment's dramaInnerPlayStayDialog, doing nothing when it
 * is null.
 */
package com.syvetor.drama.innerbuy

internal class DramaInnerBuyFragmentBPlayExpireTimeCallback(val fragment: DramaInnerBuyFragmentB) :
    (String) -> Unit {
    override fun invoke(expireTime: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(expireTime)
    }
}
