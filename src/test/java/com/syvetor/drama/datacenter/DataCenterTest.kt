/*
 * Runs DataCenter's index request against a MockWebServer on loopback. The app finds the server
 * through the ApiUrlBuilder.PROP_BASE system property. setUp clears DataCenter's running-request
 * state before the server starts, and tearDown undoes the property and the ad SDK's process-wide
 * statics. Each test queues answers, calls DataCenter or UserCenter with callbacks that collect
 * into a CopyOnWriteArrayList, and idles the main looper through await until the expected count
 * arrives. It then checks how many requests the server saw and what the callbacks heard.
 */
package com.syvetor.drama.datacenter

import android.os.Looper
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsContentItem
import com.syvetor.basis.net.ApiUrlBuilder
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.main.MainActivity
import com.telmeno.core.adcore.core.AdCore
import com.telmeno.core.adcore.core.AdSourceRegistry
import com.telmeno.core.contentsdk.content.ContentLoader
import com.telmeno.core.contentsdk.content.ContentSdkManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.Callback2
import unnamed.DramaInitializer

/**
 * The drama index as DataCenter asks DramaNetModel for it, answered by a server on loopback. The server's answers come
 * encoded and their charset name is hidden (""), so none can be read here: every waiting caller hears that the index
 * did not come.
 */
@RunWith(RobolectricTestRunner::class)
class DataCenterTest {
    /**
     * A new server is made in each setUp and shut down in each tearDown, so queued answers never
     * carry over between tests.
     */
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        // Comes before the server and any DataCenter call, so each test starts with no request
        // marked running and no callbacks waiting.
        DataCenterState.release()
        server = MockWebServer()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // server.url("/") gives the server's root as a base URL, and it must be set before the
        // first request builds its address.
        System.setProperty(ApiUrlBuilder.PROP_BASE, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Cleared first, so a later test never aims at a server that is already shut down.
        System.clearProperty(ApiUrlBuilder.PROP_BASE)
        // the ad SDK starts once per process
        ReflectionHelpers.setStaticField(AdCore::class.java, "sdkActive", false)
        // Reset together with sdkActive, so the next test's startAdSdk begins with no registry
        // instance.
        ReflectionHelpers.setStaticField(AdSourceRegistry::class.java, "instance", null)
        server.shutdown()
    }

    /** The ad SDK as the app starts it before the main screen; the content SDK's dramas wait for it. */
    private fun startAdSdk() {
        val launch = LaunchConfig()
        launch.mainActivityClass = MainActivity::class.java
        // The application comes from AppContextHolder, and the LaunchConfig names MainActivity as
        // the main screen class.
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch)
    }

    /** Runs the main looper until [done] holds (10 s at most). */
    private fun await(done: () -> Boolean) {
        // await returns quietly when the 10 000 ms run out, so a missing answer shows up as a
        // failed assertion below rather than a timeout error.
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            // Answers delivered through the main looper only reach the callbacks while it is idled
            // here.
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the server and network threads time between idles.
            Thread.sleep(10)
        }
    }

    @Test
    fun theIndexIsAskedForOnceAndEveryWaitingCallerHearsTheAnswer() {
        // Only one answer is queued, matching the single request checked below.
        server.enqueue(MockResponse().setBody("{}"))
        // Lets callbacks add entries while await keeps reading the size.
        val heard = CopyOnWriteArrayList<String>()
        val center = DataCenter.getInstance()

        // All three callers register before the looper runs, so the observers arrive while the
        // refresh's request is still out.
        center.refreshUserData(Callback2 { ok -> heard.add("refresh $ok") })
        center.addObserver { newUser, version -> heard.add("observer $newUser $version") }
        center.addObserver { newUser, guide, award -> heard.add("user $newUser $guide $award") }
        await { heard.size == 3 }

        assertEquals(1, server.requestCount)
        assertEquals("POST", server.takeRequest().method)
        // Compared as a set because the three callbacks may fire in any order; "observer false 0"
        // is newUser false with version 0.
        assertEquals(setOf("refresh false", "observer false 0", "user false 0 0"), heard.toSet())
    }

    @Test
    fun anIndexThatDidNotComeIsAskedForAgain() {
        server.enqueue(MockResponse().setBody("{}"))
        // One answer for each of the two requests this test expects.
        server.enqueue(MockResponse().setBody("{}"))
        val heard = CopyOnWriteArrayList<Boolean>()

        DataCenter.getInstance().fetchDramaData(Long.MAX_VALUE, Callback2 { heard.add(it) })
        // Waiting for the first answer before the second call keeps the second call from joining
        // the first request.
        await { heard.size == 1 }
        DataCenter.getInstance().fetchDramaData(Long.MAX_VALUE, Callback2 { heard.add(it) })
        await { heard.size == 2 }

        assertEquals(listOf(false, false), heard)
        // The failed first answer was not kept, so the second call sent a request of its own.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun theInitializerStartsTheContentSdkAndAsksForTheIndex() {
        server.enqueue(MockResponse().setBody("{}"))
        startAdSdk()
        // the content SDK starts once per process: made unstarted here
        ReflectionHelpers.setStaticField(ContentSdkManager::class.java, "initialized", false)
        // Both statics are reset so initialize() really starts the content SDK again.
        ReflectionHelpers.setStaticField(ContentSdkManager::class.java, "instance", null)
        DramaInitializer.initialize()
        shadowOf(Looper.getMainLooper()).idle()
        // Checks that a real loader replaced the no-op one.
        assertFalse(ContentSdkManager.getInstance() is ContentLoader.NoOpContentLoader)
        // A caller that comes while the request runs waits for its answer.
        val heard = CopyOnWriteArrayList<Boolean>()
        // Made while the initializer's request may still be running, yet the server sees only one
        // request.
        DataCenter.getInstance().fetchDramaData(Long.MAX_VALUE, Callback2 { heard.add(it) })
        await { heard.isNotEmpty() }

        assertEquals(1, server.requestCount)
        assertEquals(listOf(false), heard)
    }

    @Test
    fun watchHistoryIsEmptyWhileTheIndexHoldsNoViewRecords() {
        // Two answers are queued, since the history path may ask more than once; hence the >= 1
        // check.
        repeat(2) { server.enqueue(MockResponse().setBody("{}")) }
        val lists = CopyOnWriteArrayList<List<DramaItem>>()
        startAdSdk()

        DataCenter.getInstance().requestDramaListHistory { lists.add(it) }
        await { lists.isNotEmpty() }

        assertEquals(listOf(emptyList<DramaItem>()), lists)
        assertTrue(server.requestCount >= 1)
    }

    @Test
    fun aKuaishouDramasDetailComesWithItsViewRecordAndEpisodes() {
        server.enqueue(MockResponse().setBody("{}"))
        // The view record's dramaId "77" is a string, while the episode's dramaId is the number
        // 77; the detail still picks up lastViewNo 3.
        DataCenter.getInstance().dramaList = mutableListOf(UserDataResponse.DramaViewRecord().apply {
            dramaId = "77"
            lastViewNo = 3
        })
        val episode = KsContentItem().apply {
            episodeInfo = KsContentItem.Info().apply {
                dramaId = 77
                totalCount = 5
            }
        }
        val items = CopyOnWriteArrayList<DramaItem>()

        DataCenter.getInstance().requestDramaDetailKS(episode) { items.add(it) }
        await { items.isNotEmpty() }

        assertEquals(3, items[0].lastViewNo)
        // totalCount 5 gives five episodes.
        assertEquals(5, items[0].episodes.size)
    }

    @Test
    fun aFailedUserInfoRequestIsHeardAsNoUser() {
        // A 500 status stands for a failed request, which the callback receives as null.
        server.enqueue(MockResponse().setResponseCode(500))
        val heard = CopyOnWriteArrayList<Any?>()

        UserCenter.instance.loadUserInfo(false) { heard.add(it) }
        await { heard.isNotEmpty() }

        assertEquals(listOf(null), heard)
    }
}
