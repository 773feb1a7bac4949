package com.syvetor.drama.main

import com.syvetor.drama.datacenter.DataCenterState
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.net.ApiUrlBuilder
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.play.RedPocketSuccessDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TypeTipStyler
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.main.MainActivity
import com.syvetor.main.ShowApp
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import unnamed.Callback2
import unnamed.DramaMainRefreshHandler
import unnamed.DramaMainStickyHandler

/**
 * The drama main screen as MainActivity shows it, with the drama server on loopback. The server's answers come encoded under a hidden charset name and can't be
 * read, so the index never arrives: the app falls back to the CSJ source and the first operate mode, and a new user
 * is known only from the state the app keeps of an earlier index.
 */
@RunWith(RobolectricTestRunner::class)
class DramaMainFragmentTest {
    private lateinit var server: MockWebServer
    private val thrown = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        DataCenterState.release()
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("{}")
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(ApiUrlBuilder.PROP_BASE, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // DataCenter is one per process: its index request is let finish before the next test
        var indexDone = false
        DataCenter.getInstance().fetchDramaData(Long.MAX_VALUE, Callback2 { indexDone = true })
        await { indexDone }
        System.clearProperty(ApiUrlBuilder.PROP_BASE)
        OperateModeUtil.operateMode = 0
        UserUtil.setShowNewUserRedPocket(null)
        server.shutdown()
    }

    private fun showMain(): Pair<MainActivity, DramaMainFragment> {
        // the main task the app starts once the user has consented: the dialogs of the main screen wait for it
        ComponentManager.getInstance().getTaskComponent().startMainTask()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = DramaMainFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commitNow()
        return activity to fragment
    }

    /** Runs the main looper until [done] holds (10 s at most), keeping what the posted tasks throw. */
    private fun await(millis: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            } catch (e: RuntimeException) {
                thrown.add(e)
            }
            Thread.sleep(10)
        }
    }

    private fun idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: RuntimeException) {
            thrown.add(e)
        }
    }

    private fun children(fragment: DramaMainFragment): List<View> =
        (fragment.view as ViewGroup).let { root -> (0 until root.childCount).map { root.getChildAt(it) } }

    private fun tab(fragment: Fragment, tag: String, selectedIcon: Int, icon: Int) = FragmentState(fragment).apply {
        this.tag = tag
        mOffset = Color.RED
        mPosition = Color.GRAY
        mCount = selectedIcon
        mIndex = icon
    }

    @Test
    fun mainActivityShowsTheDramaMainPageOnceThePermissionCheckIsThrough() {
        ShowApp.grantAskedPermissions()
        val main = Robolectric.buildActivity(MainActivity::class.java)
        try {
            main.setup()
        } catch (e: RuntimeException) {
            thrown.add(e) // the tab colours are hidden (see below)
        }
        assertTrue(main.get().supportFragmentManager.findFragmentById(R.id.main_container) is DramaMainFragment)
    }

    @Test
    fun theTabRequestStopsAtItsHiddenColourAndTheTabBarSwitchesItsThreeTabs() {
        val (_, fragment) = showMain()
        // The tabs are asked for at once; with no index the source is CSJ, and the callback building the tabs stops
        // at its first tab colour, whose string is hidden (Color.parseColor("") throws).
        await { thrown.isNotEmpty() }
        assertTrue(thrown.single() is StringIndexOutOfBoundsException)
        assertEquals(RequestTabCallback::class.java.name, thrown.single().stackTrace.first { it.className.startsWith("com.syvetor") }.className)

        // The three tabs that callback hands the view, with plain colours; plain pages stand in for the home,
        // welfare and mine pages (their own tests show them; the mine page opens a hidden route).
        val tabs = listOf(
            tab(Fragment(), "home", R.drawable.drama_main_tab_icon_home_selected, R.drawable.drama_main_tab_icon_home_unselected),
            tab(Fragment(), "fuli", R.drawable.drama_main_tab_icon_tixian_selected, R.drawable.drama_main_tab_icon_tixian_unselected),
            tab(Fragment(), "mine", R.drawable.drama_main_tab_icon_mine_selected, R.drawable.drama_main_tab_icon_mine_unselected)
        ).also { it[0].selected = true }
        fragment.showTabPage(tabs)
        await(500) { false }
        val bar = fragment.requireView().findViewById<RecyclerView>(R.id.weather_tab_container)
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)
        bar.measure(0, 0); bar.layout(0, 0, 320, 60)
        assertEquals(3, bar.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)

        bar.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(false, false, true), tabs.map { it.selected })

        // A route handed on to the main screen selects its tab; the tab keys are hidden (""), so every route
        // names the first tab.
        EventBus.getDefault().postSticky(DramaMainStickyHandler("mine"))
        idle()
        assertEquals(0, pager.currentItem)
        assertEquals(listOf(true, false, false), tabs.map { it.selected })
        EventBus.getDefault().removeAllStickyEvents()
    }

    @Test
    fun aNewUserOpensTheRedPocketAndIsShownTheAwardDialogEvenWhenTheAwardFails() {
        // The last index named operate mode 4 and a new user in the red-pocket group.
        OperateModeUtil.operateMode = 4
        UserUtil.setShowNewUserRedPocket(true)
        val (_, fragment) = showMain()
        await { ShadowDialog.getLatestDialog() is UnlockDramaDialog }
        val redPocket = ShadowDialog.getLatestDialog()
        assertTrue(redPocket.isShowing)

        val added = mutableListOf<View>()
        (fragment.view as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { added.add(child) }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        redPocket.findViewById<View>(R.id.iv_open).performClick()
        await { !redPocket.isShowing }
        // The ad loading view shows, then gives way, and the award is asked of the server, which can't be read.
        await { added.any { it is DramaAdLoadingView } && children(fragment).none { it is DramaAdLoadingView } }
        assertTrue(added.any { it is DramaAdLoadingView })
        val asked = server.requestCount
        await { server.requestCount > asked }

        // The success dialog waits for the home list's first drama (the home list names it as it shows).
        TypeTipStyler.setPendingPair(Pair(DramaItem(), "type"))
        await { ShadowDialog.getLatestDialog() is RedPocketSuccessDialog }
        val success = ShadowDialog.getLatestDialog() as RedPocketSuccessDialog
        assertTrue(success.isShowing)
        assertNull(success.rewardInfo)
        // The award did not come, so the red pocket stays for the next start.
        assertEquals(true, UserUtil.getShowNewUserRedPocket())
    }

    @Test
    fun anOldUserIsOfferedNoRedPocket() {
        OperateModeUtil.operateMode = 4
        UserUtil.setShowNewUserRedPocket(false)
        val (_, fragment) = showMain()
        await { server.requestCount > 0 }
        await(2000) { false }

        assertFalse(ShadowDialog.getLatestDialog() is UnlockDramaDialog)
        assertTrue(children(fragment).none { it is NewUserTipView })
    }

    @Test
    fun backOnTheRedPocketTakesTheAwardQuietlyAndTheTipListGoesAwayWithoutDramas() {
        OperateModeUtil.operateMode = 4
        UserUtil.setShowNewUserRedPocket(true)
        val (_, fragment) = showMain()
        await { ShadowDialog.getLatestDialog() is UnlockDramaDialog }
        val redPocket = ShadowDialog.getLatestDialog()
        val asked = server.requestCount

        redPocket.onBackPressed()
        await { server.requestCount > asked }
        await(2000) { false }

        assertFalse(redPocket.isShowing)
        // the failed award is not shown, and the tip list with no recommended dramas is taken down again
        assertFalse(ShadowDialog.getLatestDialog() is RedPocketSuccessDialog)
        assertTrue(children(fragment).none { it is NewUserTipView || it is DramaAdLoadingView })
        assertEquals(true, UserUtil.getShowNewUserRedPocket())
    }

    @Test
    fun aPageDarkensTheTabBarAndTakesTheMaskAwayAgain() {
        val (_, fragment) = showMain()
        val mask = fragment.requireView().findViewById<View>(R.id.tab_container_mask)

        EventBus.getDefault().post(DramaMainRefreshHandler(true, null, 200L, null))
        await(1000) { false }
        assertEquals(View.VISIBLE, mask.visibility)
        assertEquals(1f, mask.alpha)

        EventBus.getDefault().post(DramaMainRefreshHandler(false, null, 200L, null))
        await { mask.visibility == View.GONE }
        assertEquals(View.GONE, mask.visibility)
        assertEquals(0f, mask.alpha)
    }

    @Test
    fun aRecreatedViewHearsThePagesAgain() {
        val (activity, fragment) = showMain()
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        val mask = fragment.requireView().findViewById<View>(R.id.tab_container_mask)

        EventBus.getDefault().post(DramaMainRefreshHandler(true, null, 200L, null))
        await(1000) { false }
        assertEquals(View.VISIBLE, mask.visibility)
    }
}
