/*
 * Tests two things. PreferenceStore stages writes: puts show only after commit2 and survive
 * reopening by the same name. AppSettings.onStart records consent, which AppConfigStore then
 * reports as privacy allowed.
 */
package com.syvetor.basis.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void valuesSurviveACommitAndAReopen() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = PreferenceStore.openPrefs(context, "test_store", Context.MODE_PRIVATE);
        store.putString("name", "drama");
        store.putInt("count", 3);
        store.putBoolean("flag", true);
        assertFalse("nothing is visible before the commit", store.contains("name"));
        // commit2 returns true on a successful write; only then do the values appear in a store
        // reopened under the same name.
        assertTrue(store.commit2());

        PreferenceStore reopened = PreferenceStore.openPrefs(context, "test_store", Context.MODE_PRIVATE);
        assertEquals("drama", reopened.getString("name", null));
        assertEquals(3, reopened.getInt("count", 0));
        assertTrue(reopened.getBoolean("flag", false));

        // clearAll on the reopened store empties the named store, so a third open reads the
        // default 0.
        reopened.clearAll();
        assertEquals(0, PreferenceStore.openPrefs(context, "test_store", Context.MODE_PRIVATE).getInt("count", 0));
    }

    @Test
    public void consentIsRememberedAndReadAsPrivacyAllowed() {
        // Consent must start out not given, or the check after onStart would prove nothing.
        assertFalse(AppConfigStore.getInstance().isPrivacyAllowed());
        AppSettings.getInstance().onStart();
        assertTrue(AppSettings.getInstance().isStartupAllowed());
        assertTrue(AppConfigStore.getInstance().isPrivacyAllowed());
    }
}
