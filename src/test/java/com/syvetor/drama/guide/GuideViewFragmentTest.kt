/*
 * Hosts GuideViewFragment in MainActivity. showGuide adds a 200×300 card view to main_container,
 * hands it to the guide through DramaMainTabHandler, adds the fragment to the same container and
 * idles the looper. answers collects each value the BoolListener reports. Each test then answers
 * the guide one way and checks the value reported and that the fragment has left.
 */
package com.syvetor.drama.guide

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.syvetor.drama.R
import com.syvetor.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BoolListener
import unnamed.DramaMainTabHandler

/**
 * The home guide laid over the main screen: it shows over the first drama card it is handed, and goes away once the
 * user answers it, telling whether the user took it up.
 */
@RunWith(RobolectricTestRunner::class)
class GuideViewFragmentTest {
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private val answers = mutableListOf<Boolean>()

    private fun showGuide(): Pair<MainActivity, GuideViewFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = View(activity)
        activity.findViewById<ViewGroup>(R.id.main_container).addView(card, 200, 300)
        val guide = GuideViewFragment.newInstance(BoolListener { answers.add(it) })
        // The card is handed over before the fragment is added.
        guide.setDramaHolderBUIDone(DramaMainTabHandler(card, 8))
        activity.supportFragmentManager.beginTransaction().add(R.id.main_container, guide).commitNow()
        // Idling runs the posted work, so guide_view exists and has its visibility set before the
        // tests look for it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to guide
    }

    @Test
    fun theGuideShowsOverTheCardAndItsButtonTakesItUp() {
        val (activity, guide) = showGuide()
        val guideView = activity.findViewById<GuideView>(R.id.guide_view)
        assertEquals(View.VISIBLE, guideView.visibility)

        // The guide view's first child is the button that takes the guide up.
        guideView.getChildAt(0).performClick()

        assertEquals(listOf(true), answers)
        assertFalse(guide.isAdded)
        // The guide view is removed from the activity along with the fragment.
        assertNull(activity.findViewById<View>(R.id.guide_view))
    }

    @Test
    fun aTapBesideTheCardClosesItWithoutTakingItUp() {
        val (activity, guide) = showGuide()

        activity.findViewById<GuideView>(R.id.guide_view).performClick()

        assertEquals(listOf(false), answers)
        assertFalse(guide.isAdded)
    }

    @Test
    fun backClosesTheGuideAsTakenUp() {
        val (_, guide) = showGuide()

        // true means the fragment consumed the back press.
        assertTrue(guide.onBackPressed())

        assertEquals(listOf(true), answers)
        assertFalse(guide.isAdded)
    }
}
