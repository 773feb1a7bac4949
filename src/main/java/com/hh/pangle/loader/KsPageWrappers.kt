package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/** The Kuaishou drama list (tube) page as the host gets it. */
class TubePageWrapper(private val tubePage: KsTubePage?) : GZKsContentPage.KsContentPageResult {
    override fun getFragment(): Fragment? = tubePage?.fragment
}

/** A Kuaishou drama's player page as the host gets it. */
class ContentPageWrapper(private val contentPage: KsContentPage?) : GZKsContentPage.KsContentPageResult {
    override fun getFragment(): Fragment? = contentPage?.fragment
}

/** A Kuaishou drama's player page, made from the position's tube page, as the host gets it. */
class TubeContentPageWrapper(private val contentPage: KsContentPage?) : GZKsContentPage.KsContentPageResult {
    override fun getFragment(): Fragment? = contentPage?.fragment
}

/** Tells the host which drama the user picked on the tube page. */
class PageInteractWrapper(
    private val listener: GZKsContentPage.PageListener,
    loader: DramaKSLoader
) : KsTubePage.PageInteractListener {
    override fun onTubeClick(data: KSTubeChannelData?) {
        val item = DramaKSLoader.toDramaChannel(data) ?: return
        listener.onTubeClick(item)
    }
}
