/*
 * Checks AppPreferences under Robolectric: saved play progress is looked up by drama id and
 * episode together, visit counters count up and reset, and the daily count covers only the current
 * day. Each test builds its input through drama() or sets Robolectric's clock before it touches
 * the visit counters.
 */
package unnamed

import android.os.SystemClock
import android.text.format.DateUtils
import com.syvetor.drama.datacenter.DramaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    /**
     * Builds a new DramaItem on each call, so the test that saves with one object and reads with
     * another shows that progress is matched by the id and episode values, not by object identity.
     */
    private fun drama(id: Long, episode: Int) = DramaItem().apply {
        gzdpDrama = DramaInfo().apply {
            this.id = id
            current = episode
        }
    }

    @Test
    fun playProgressIsKeptPerDramaAndEpisode() {
        AppPreferences.saveDramaProgress(drama(7, 3), 1234L)

        assertEquals(1234L, AppPreferences.getDramaProgress(drama(7, 3)))
        assertEquals("another episode starts from the beginning", 0L, AppPreferences.getDramaProgress(drama(7, 4)))
        assertEquals(0L, AppPreferences.getDramaProgress(drama(8, 3)))
    }

    @Test
    fun visitsAreCountedAndReset() {
        // the framework's "today" runs on Robolectric's clock: set it to the time the app code reads
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        AppPreferences.recordStatsVisit()
        AppPreferences.recordStatsVisit()
        val stats = AppPreferences.readStatsRecord()!!
        assertEquals(2, stats.dailyCount)
        assertEquals(2, stats.totalCount)

        AppPreferences.resetVisitStats()
        assertEquals(0, AppPreferences.readStatsRecord()!!.totalCount)
    }

    @Test
    fun yesterdaysVisitsAreNotCountedAsToday() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        AppPreferences.recordDailyVisit()
        assertTrue(AppPreferences.getDailyCount() > 0)

        // Moving the clock a whole day ahead makes the earlier visit yesterday's, so the daily
        // count must read 0 without any reset call.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS)
        assertEquals(0, AppPreferences.getDailyCount())
    }
}
