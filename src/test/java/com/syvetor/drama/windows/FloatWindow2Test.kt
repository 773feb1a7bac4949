package com.syvetor.drama.windows

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.home.ServerIndex
import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.drama.web.DramaOverallWebView
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The floating H5 window (the withdraw page laid over the screens), as DramaCommonWebView drives FloatWindow2: it shows
 * for a user whose index names a user mode, follows the user to each activity resumed after it, and hides for good.
 */
@RunWith(RobolectricTestRunner::class)
class FloatWindow2Test {
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = ServerIndex.serve()
    }

    @After
    fun tearDown() {
        DramaCommonWebView.getInstance().hide()
        ServerIndex.close(server)
    }

    private fun screen(): Activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun windowOn(activity: Activity): DramaOverallWebView? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<DramaOverallWebView>().firstOrNull()
    }

    /** Runs the main looper a while: the window is laid on 10 ms after it is asked for. */
    private fun settle(until: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 10000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        } while (!until() && System.currentTimeMillis() < end)
    }

    @Test
    fun theWindowShowsOverTheActivityFollowsTheUserAndHides() {
        ServerIndex.give("""{"userMode":"level"}""")
        val first = screen()

        DramaCommonWebView.getInstance().show(first)
        settle { windowOn(first) != null }
        val window = windowOn(first)!!
        assertEquals(DramaRouterPath.withDrawRoute, shadowOf(window.webView).lastLoadedUrl)

        val second = screen()
        settle()
        assertNull(windowOn(first))
        assertEquals(window, windowOn(second))

        DramaCommonWebView.getInstance().hide()
        assertNull(windowOn(second))
        val third = screen()
        settle()
        assertNull(windowOn(third))
    }

    @Test
    fun onceItsPageHasLoadedTheWindowTellsItWhichScreenItIsOn() {
        ServerIndex.give("""{"userMode":"level"}""")
        val activity = screen()
        DramaCommonWebView.getInstance().show(activity)
        settle { windowOn(activity) != null }
        val web = windowOn(activity)!!.webView!!
        assertEquals(DramaRouterPath.withDrawRoute, shadowOf(web).lastLoadedUrl)

        shadowOf(web).webViewClient.onPageFinished(web, DramaRouterPath.withDrawRoute)
        // the first page change goes to the page 200 ms after it has loaded
        assertEquals(DramaRouterPath.withDrawRoute, shadowOf(web).lastLoadedUrl)
        settle { shadowOf(web).lastLoadedUrl != DramaRouterPath.withDrawRoute }

        assertTrue(shadowOf(web).lastLoadedUrl.contains(activity.javaClass.simpleName))
    }

    @Test
    fun withoutAUserModeTheWindowStaysHidden() {
        val activity = screen()

        DramaCommonWebView.getInstance().show(activity)
        // the user mode is asked of the index, whose answer can't be read
        settle { server.requestCount > 0 }
        val answered = System.currentTimeMillis() + 500
        settle { System.currentTimeMillis() > answered }

        assertNull(windowOn(activity))
    }
}
