package com.syvetor.drama.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppPreferences
import unnamed.CodeCheckUtil

/** The user-group tags the server hands out: kept in the preferences, and a tag naming this device's check digit makes it a member. */
@RunWith(RobolectricTestRunner::class)
class UserGroupTestManagerTest {

    @Test
    fun aTagNamingThisDevicesCheckDigitMakesItAMember() {
        val manager = UserGroupTestManager.instance
        val digit = CodeCheckUtil.computeCheckDigit()
        val other = if (digit == 8) 1 else digit + 1

        manager.setCampaignTag("$other")
        assertFalse(manager.isCampaignMember())

        manager.setCampaignTag("$other,$digit")
        assertTrue(manager.isCampaignMember())
        assertEquals("$other,$digit", AppPreferences.getAccount())

        manager.setUserTag("")
        manager.setChannelCode(null)
        manager.setRegionTag("")
        manager.setSourceTag("")
        assertFalse(manager.isAnyMember())
        manager.setSourceTag("$digit")
        assertTrue(manager.isAnyMember())
    }
}
