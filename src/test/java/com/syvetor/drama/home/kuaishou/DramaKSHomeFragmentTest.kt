/*
 * Hosts DramaKSHomeFragment in a plain FragmentActivity. setUp serves empty answers through
 * ServerIndex, starts the ad SDK and then the content SDK. tearDown calls ServerIndex.close, which
 * waits until DataCenter has no request out and restores what the test changed. The first test
 * hands DataCenter an index directly through ServerIndex.give and waits for the tube page to
 * appear. The second gives no index and checks that loading stays. The third checks that a view
 * made again after detach and attach is rebound.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.exception.HandlerException
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.home.ServerIndex
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Kuaishou home: once the index has told the free episodes and the membership, it shows the content SDK's tube page
 * (the Kuaishou stand-in's list of series). A series picked there goes to DataCenter and on to the player, whose
 * route is hidden, so ARouter refuses to open it.
 */
@RunWith(RobolectricTestRunner::class)
class DramaKSHomeFragmentTest {
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = ServerIndex.serve()
        ServerIndex.startSdk()
        // The content SDK is started with the application context after the ad SDK, because the
        // tube page comes from it.
        ComponentManager.getThirdGGSdkService().initContent(AppContextHolder.getContext())
    }

    @After
    fun tearDown() {
        ServerIndex.close(server)
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theKuaishouHomeShowsTheTubePageAndAPickedSeriesGoesToThePlayer() {
        // The index is applied straight to DataCenter's answer handler, so no server answer needs
        // to be read.
        ServerIndex.give("""{"dramaSourceType":2,"configInfo":{"unlockEpisodeConfigInfo":{"globalUnlockEpisode":5}}}""")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = DramaKSHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val loading = home.requireView().findViewById<View>(R.id.page_loading)
        // Both must hold: loading hidden and the tube fragment's view created.
        await { loading.visibility == View.GONE && home.ksTubePageFragment?.view != null }

        val tube = home.ksTubePageFragment!!
        assertEquals(View.GONE, loading.visibility)
        assertTrue(tube.isAdded)
        // The tube page sits in container_layout through the home's child fragment manager.
        assertEquals(tube, home.childFragmentManager.findFragmentById(R.id.container_layout))
        // The tube's root view has the series list as its first child.
        val series = (tube.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        assertTrue(series.childCount > 0)

        // performClick lets ARouter's HandlerException pass through when the route is refused.
        assertThrows(HandlerException::class.java) { series.getChildAt(0).performClick() }
        // Checked after the refused navigation: DataCenter still holds a provider.
        assertNotNull(DataCenter.getInstance().getKsProvider())
    }

    @Test
    fun withoutTheIndexTheKuaishouHomeKeepsLoading() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = DramaKSHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // Waits until at least one request reached the server, then idles once more so its answer
        // is handled.
        await { server.requestCount > 0 }
        shadowOf(Looper.getMainLooper()).idle()

        // the membership is asked of the index, which doesn't answer a caller while it has no config
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.page_loading).visibility)
        // With no index, no tube fragment was ever made.
        assertEquals(null, home.ksTubePageFragment)
    }

    @Test
    fun aRecreatedViewGetsItsWithdrawButtonBound() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = DramaKSHomeFragment()
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, home).commitNow()
        // Detaching destroys the view, and attaching makes a new one, which must get its own
        // listener.
        fragments.beginTransaction().detach(home).commitNow()
        fragments.beginTransaction().attach(home).commitNow()

        assertTrue(home.requireView().findViewById<View>(R.id.withdraw_tv).hasOnClickListeners())
    }
}
