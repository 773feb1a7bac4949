package com.syvetor.drama.play.ks

import unnamed.BasePresenter

/** The Kuaishou player fragment's presenter: the page is driven by the content SDK, so it holds nothing. */
class KSDramaPlayPresenter : BasePresenter {
    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
    }
}
