package com.syvetor.drama.home

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.exception.HandlerException
import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.DramaInitializer
import unnamed.StatusBarUtils

/**
 * The home list. A category page shows the catalogue's dramas (the content SDK stand-in's dramas.json) of the type the
 * index names for it, less those the index leaves out; a click on a drama asks ARouter for the player, whose route is
 * a hidden string (""), so ARouter refuses it and no player opens. The home page's tab bar styles each category with
 * hidden colours (Color.parseColor("") throws), so it is shown here without the index, the way it starts when the
 * server's answer can't be read.
 */
@RunWith(RobolectricTestRunner::class)
class DramaHomeFragmentTest {
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = ServerIndex.serve()
        ServerIndex.startSdk()
        DramaInitializer.initialize()
    }

    @After
    fun tearDown() {
        ServerIndex.close(server)
    }

    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aCategoryPageShowsTheCataloguesDramasOfItsTypeAndAClickAsksForThePlayer() {
        // "city" holds Drama 3 and Drama 8, "family" Drama 2 and Drama 7; the index leaves Drama 3 out
        ServerIndex.give(
            """{"configInfo":{"dramaTypeConfigs":[{"type":2,"typeName":"family"},
               {"type":3,"typeName":"city","excludeIds":["1003"]}]}}"""
        )
        val page = DramaHomeDetailFragment.newInstance("city")
        val activity = host(page)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { list.adapter!!.itemCount > 0 && list.childCount > 0 }

        val titles = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.title_tv).text.toString()
        }
        assertEquals(listOf("Drama 8"), titles)

        val first = list.getChildAt(0)
        assertThrows(HandlerException::class.java) { first.performClick() }
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutTheIndexTheHomePagesShowNoCategoryAndStopLoading() {
        // a first start: the home page reads its cached profile under a hidden key, where any kept entry would stand
        ServerIndex.startFresh()
        // B lays its balance under the status bar; Robolectric's window has none, and the fallback's resource name is
        // hidden: a phone's status bar height
        ReflectionHelpers.setStaticField(StatusBarUtils::class.java, "statusBarHeight", 60)
        for (home in listOf(DramaHomeFragment(), DramaHomeFragmentB())) {
            host(home)
            val loading = home.requireView().findViewById<View>(R.id.page_loading)
            assertEquals(View.VISIBLE, loading.visibility)
            await { loading.visibility == View.GONE }

            assertEquals(View.GONE, loading.visibility)
            assertEquals(0, home.requireView().findViewById<TabLayout>(R.id.drama_tab_layout).tabCount)
            assertEquals(0, home.requireView().findViewById<ViewPager2>(R.id.drama_view_pager).adapter!!.itemCount)
        }
    }

    @Test
    fun aCategoryPageWhoseViewIsMadeAgainSetsUpItsNewList() {
        for (page in listOf(DramaHomeDetailFragment.newInstance("city"), DramaHomeDetailFragmentB.newInstance("city", 1))) {
            host(page)
            // paged out and back: the same fragment makes a new view
            page.parentFragmentManager.beginTransaction().detach(page).commitNow()
            page.parentFragmentManager.beginTransaction().attach(page).commitNow()
            val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            assertNotNull(list.adapter)
            assertNotNull(list.layoutManager)
        }
    }

    @Test
    fun theHomeScrollTakesEachVerticalDragAboveTheDramaList() {
        for (layout in listOf(R.layout.gz_drama_home_fragment, R.layout.gz_drama_home_fragment_b)) {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.setContentView(layout)
            shadowOf(Looper.getMainLooper()).idle()
            val list = activity.findViewById<View>(R.id.drama_total_list_ll)
            val scroll = generateSequence(list.parent as View) { it.parent as? View }.first { it is ScrollView } as ScrollView
            val above = list.top / 2f

            // an intercepted drag ends in the scroll's own touch handling, so its up never comes back here
            repeat(2) {
                scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 0f, 0))
                assertTrue(scroll.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, above, 0)))
            }
        }
    }
}
