/*
 * Covers the splash's first-run consent. Agreeing stores the allowed state, finishes the splash
 * and starts MainActivity, whose start then brings in the drama module's service and asks for the
 * permission screen. Declining finishes the splash without starting anything or storing consent,
 * and once consent is recorded the splash starts MainActivity with no dialog.
 */
package com.syvetor.main;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.drama.router.DramaMainBusinessService;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.main.view.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void consentStartsTheAppAndReachesMainActivity() {
        // AppContextHolder must hold the app's own MainApplication, which shows Robolectric
        // created the app's application class.
        assertTrue(AppContextHolder.getApplication() instanceof MainApplication);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Before any answer the stored consent is still false.
        assertFalse(AppSettings.getInstance().isStartupAllowed());

        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effects are posted, so the looper runs before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(AppSettings.getInstance().isStartupAllowed());
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // main_container only shows that MainActivity inflated its layout; what goes into it isn't
        // checked here.
        assertTrue(main.findViewById(com.syvetor.drama.R.id.main_container) != null);

        // the drama module's service, found through its route table, runs the main screen's hooks
        assertTrue(ComponentManager.getInstance().getMainBusinessService() instanceof DramaMainBusinessService);
        // The permission screen's intent is read from the application's shadow, not the
        // activity's, because that is where it was recorded.
        Intent asked = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), asked.getComponent().getClassName());
        // A positive timestamp shows the app preferences were written during the start.
        assertTrue(AppPreferences.INSTANCE.getTimestamp() > 0);
    }

    @Test
    public void declinedConsentClosesTheAppWithoutStarting() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        // Declining must leave consent unset, so the dialog is asked again on the next launch.
        assertFalse(AppSettings.getInstance().isStartupAllowed());
    }

    @Test
    public void laterLaunchesSkipTheConsent() {
        // Consent is recorded through AppSettings before the splash is built.
        AppSettings.getInstance().onStart();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // getLatestDialog is null when no dialog was shown in this test.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
