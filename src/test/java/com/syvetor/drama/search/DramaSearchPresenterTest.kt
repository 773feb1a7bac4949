package com.syvetor.drama.search

import android.os.Looper
import com.syvetor.drama.datacenter.DramaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search page's presenter: a blank query answers an empty result and empty suggestions at once, without asking
 * the drama catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class DramaSearchPresenterTest {

    private class Heard : DramaSearchCallback {
        val results = mutableListOf<List<DramaItem>>()
        val tips = mutableListOf<List<DramaItem>>()
        override fun guestYouLikeDramaListCallback(dramaList: List<DramaItem>) {}
        override fun searchDramaResultCallback(dramaList: List<DramaItem>) { results.add(dramaList) }
        override fun searchDramaTipCallback(dramaList: List<DramaItem>) { tips.add(dramaList) }
        override fun searchRecordListCallback(dramaList: List<String>) {}
        override fun allSeeDramaListCallback(adDatas: List<DramaItem>) {}
    }

    @Test
    fun aBlankQueryAnswersNothingAtOnce() {
        val heard = Heard()
        val presenter = DramaSearchPresenter(heard)

        presenter.searchDrama("   ", "input")
        presenter.searchTips("")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(emptyList<DramaItem>()), heard.results)
        assertEquals(listOf(emptyList<DramaItem>()), heard.tips)
    }

    @Test
    fun aDestroyedPresenterTellsNobody() {
        val heard = Heard()
        val presenter = DramaSearchPresenter(heard)
        presenter.destroy()

        presenter.searchDrama("", "input")

        assertEquals(emptyList<List<DramaItem>>(), heard.results)
    }
}
