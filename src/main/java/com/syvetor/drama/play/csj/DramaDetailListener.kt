/*
 * The presenter reports its detail request through these, including a nullable drama, and builds
 * the drama listener for an item.
 */
package com.syvetor.drama.play.csj

import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.drama.datacenter.DramaItem
import unnamed.GzdpDramaListener

/** What CSJDramaPlayPresenter hands back to the CSJ player fragment. */
interface DramaDetailListener {
    fun closeOnClick()

    fun requestDramaDetailOnIGZDPDramaListener(item: DramaItem): GzdpDramaListener

    fun requestDramaDetailResultDpWidget(dpWidget: DramaDetailWidget)

    fun requestDramaDetailResult(drama: DramaItem?)
}
