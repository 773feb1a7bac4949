/*
 * Runs DramaAdLoadingView inside a real MainActivity, with the API base pointed at a loopback
 * MockWebServer whose single queued reply is "{}". setUp releases DataCenterState so each test
 * fetches its own index. The first test moves the looper clock to see the progress run, then polls
 * until the result callback fires. The second test detaches the view at once and moves the clock
 * about ten seconds to check that no answer ever comes.
 */
package com.syvetor.drama.view

import com.syvetor.drama.datacenter.DataCenterState
import android.os.Looper
import android.view.ViewGroup
import android.widget.ProgressBar
import com.syvetor.basis.net.ApiUrlBuilder
import com.syvetor.drama.R
import com.syvetor.main.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * The loading screen the new-user red pocket opens before its ad: it runs its progress, then asks for the ad only
 * in a quick-receive group; the index (from a loopback server) names none, so it answers that no ad was shown.
 */
@RunWith(RobolectricTestRunner::class)
class DramaAdLoadingViewTest {
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        DataCenterState.release()
        server = MockWebServer()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // Set before the activity is built so its requests reach this server; cleared in tearDown
        // so later tests don't call a server that has shut down.
        System.setProperty(ApiUrlBuilder.PROP_BASE, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiUrlBuilder.PROP_BASE)
        server.shutdown()
    }

    @Test
    fun outsideAQuickReceiveGroupTheLoadingScreenAnswersNoAd() {
        // The only queued reply: an empty JSON object, which names no group.
        server.enqueue(MockResponse().setBody("{}"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        val loading = DramaAdLoadingView(activity)
        loading.setResultCallback { answers.add(it) }
        activity.findViewById<ViewGroup>(R.id.main_container).addView(loading)

        val looper = shadowOf(Looper.getMainLooper())
        // Moves the looper clock one second so the progress has started by the time it is checked.
        looper.idleFor(1, TimeUnit.SECONDS)
        assertTrue(loading.findViewById<ProgressBar>(R.id.progress_bar).progress > 0)

        // The answer waits on a network reply from another thread, so the loop moves the clock in
        // 100 ms steps while real time passes, for up to 10 seconds.
        val end = System.currentTimeMillis() + 10000
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            looper.idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // Exactly one answer, and it is false.
        assertEquals(listOf(false), answers)
    }

    @Test
    fun aLoadingScreenTakenAwayBeforeItsAdIsDueAsksForNoAd() {
        server.enqueue(MockResponse().setBody("{}"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        val loading = DramaAdLoadingView(activity)
        loading.setResultCallback { answers.add(it) }
        val container = activity.findViewById<ViewGroup>(R.id.main_container)
        container.addView(loading)
        // Removed right after it was added, before any looper time passes.
        container.removeView(loading)

        val looper = shadowOf(Looper.getMainLooper())
        // Twenty 500 ms steps move the looper clock 10 seconds, with about 1 second of real sleep
        // for any network reply to land.
        repeat(20) {
            looper.idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertEquals(emptyList<Boolean>(), answers)
    }
}
