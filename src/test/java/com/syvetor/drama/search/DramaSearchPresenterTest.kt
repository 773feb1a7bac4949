/*
 * Tests DramaSearchPresenter by giving it queries and recording what it reports through its
 * DramaSearchCallback. The catalogue test starts the SDK and calls DramaInitializer first, then
 * runs the main looper until the answers come back. The blank-query and destroy tests skip that
 * setup, because they expect no catalogue lookup. tearDown clears AdCore's static flag after every
 * test, so the next test's init starts the SDK again.
 */
package com.syvetor.drama.search

import android.os.Looper
import android.widget.TextView
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.TextStyleUtils
import com.syvetor.main.MainActivity
import com.telmeno.core.adcore.core.AdCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.DramaInitializer

/**
 * The search page's presenter: suggestions and results come from the drama catalogue (the content SDK stand-in's
 * dramas.json, titles "Drama 1" to "Drama 10"); a blank query answers an empty result and empty suggestions at once,
 * without asking the catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class DramaSearchPresenterTest {

    /**
     * Keeps each result list and each suggestion list in the order they arrive, so a test can
     * check both how many answers came and what they held; the other three callbacks are ignored.
     */
    private class Heard : DramaSearchCallback {
        val results = mutableListOf<List<DramaItem>>()
        val tips = mutableListOf<List<DramaItem>>()
        override fun guestYouLikeDramaListCallback(dramaList: List<DramaItem>) {}
        override fun searchDramaResultCallback(dramaList: List<DramaItem>) { results.add(dramaList) }
        override fun searchDramaTipCallback(dramaList: List<DramaItem>) { tips.add(dramaList) }
        override fun searchRecordListCallback(dramaList: List<String>) {}
        override fun allSeeDramaListCallback(adDatas: List<DramaItem>) {}
    }

    @After
    fun tearDown() {
        // the ad SDK starts once per process
        ReflectionHelpers.setStaticField(AdCore::class.java, "sdkActive", false)
    }

    @Test
    fun twoWordsGiveSuggestionsAndResultsFromTheCatalogue() {
        // Starts the SDK with MainActivity as the launch activity, then loads the catalogue
        // through DramaInitializer before any presenter query runs.
        val launch = LaunchConfig()
        launch.mainActivityClass = MainActivity::class.java
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch)
        DramaInitializer.initialize()
        val heard = Heard()
        val presenter = DramaSearchPresenter(heard)

        // Suggestions are matched against titles: "Drama 1" matches both "Drama 1" and "Drama 10"
        // but not "Drama 2", as the assertion below shows.
        presenter.searchTips("Drama 1")
        await { heard.tips.isNotEmpty() }
        presenter.searchDrama("Drama 2", "input")
        await { heard.results.isNotEmpty() }

        assertEquals(listOf("Drama 1", "Drama 10"), heard.tips[0].map { it.gzdpDrama.title })
        assertEquals(listOf("Drama 2"), heard.results[0].map { it.gzdpDrama.title })
    }

    /**
     * Polls for up to 10 seconds, running the main looper every 10 ms so answers posted back from
     * other threads get delivered; on timeout it just returns and the assertions fail.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aBlankQueryAnswersNothingAtOnce() {
        val heard = Heard()
        val presenter = DramaSearchPresenter(heard)

        // A whitespace-only query counts as blank, just like "" below, and each call answers
        // exactly one empty list.
        presenter.searchDrama("   ", "input")
        presenter.searchTips("")
        // One idle is enough, since a blank query makes no catalogue request.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(emptyList<DramaItem>()), heard.results)
        assertEquals(listOf(emptyList<DramaItem>()), heard.tips)
    }

    @Test
    fun aDestroyedPresenterTellsNobody() {
        val heard = Heard()
        val presenter = DramaSearchPresenter(heard)
        // Once destroyed, even a blank query, which would otherwise answer at once, reaches no
        // callback.
        presenter.destroy()

        presenter.searchDrama("", "input")

        assertEquals(emptyList<List<DramaItem>>(), heard.results)
    }

    @Test
    fun aKeywordWithBracketsIsHighlightedAsPlainText() {
        val view = TextView(AppContextHolder.getContext())
        // The keyword holds an unclosed "[", so the test passes only if highlighting neither
        // throws nor changes the shown text.
        TextStyleUtils.highlightText("ep[1", "Drama ep[1", view)
        assertEquals("Drama ep[1", view.text.toString())
    }
}
