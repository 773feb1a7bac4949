/*
 * Forwards an expire-time string to the fragment's stayDialog, doing nothing if it is null.
 */
package com.syvetor.drama.innerbuy

internal class DramaInnerBuyFragmentBExpireTimeCallback(val fragment: DramaInnerBuyFragmentB) :
    (String) -> Unit {
    override fun invoke(expireTime: String) {
        fragment.stayDialog?.setExpireTime(expireTime)
    }
}
