/*
 * Checks what AppLauncher.start sets up in the ad SDK: AdCore active with a HostSdkConfig whose
 * launch activity is MainActivity, a lifecycle tracker on the application, two ad sources in the
 * registry and the ad component enabled. It also checks that a launch response handled by
 * LaunchHelper starts MainActivity. AppLauncher guards against a second start with a static flag,
 * which tearDown clears by reflection so each test's start runs again.
 */
package com.syvetor.syhsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.ad.source.DefaultAdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.adcore.core.HostSdkConfig;
import com.telmeno.core.adcore.core.launch.LaunchHelper;
import com.telmeno.core.csjcore.CsjSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {

    /** The launcher starts once per process; let the next test's app start again. */
    @After
    public void tearDown() {
        // The name must match AppLauncher's static field exactly; ReflectionHelpers throws if it
        // no longer exists.
        ReflectionHelpers.setStaticField(AppLauncher.class, "initialized", false);
    }

    @Test
    public void theStartInitsTheAdSdkWithItsNetworks() {
        // what the splash's consent runs
        AppLauncher.getInstance().start();

        assertTrue(AdCore.isSdkActive());
        assertTrue(AdCore.getSdkConfig() instanceof HostSdkConfig);
        assertEquals(MainActivity.class, AdCore.getSdkConfig().getLaunchActivityClass());
        // The callbacks are read from the application's private list, since Application offers no
        // getter for them; the tracker is matched by simple class name only.
        List<Application.ActivityLifecycleCallbacks> callbacks =
                ReflectionHelpers.getField(AdCore.getApplication(), "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c.getClass().getSimpleName().equals("ActivityLifecycleTracker")));
        AdSourceRegistry registry = AdSourceRegistry.requireInstance();
        assertTrue(registry.getSource(CsjSource.SOURCE_TYPE) instanceof CsjSource);
        assertTrue(registry.getSource(DefaultAdSource.SOURCE_TYPE) instanceof DefaultAdSource);
        assertTrue(ComponentManager.getInstance().adComponent().isAdEnabled());
    }

    @Test
    public void aLaunchJsonOpensTheAppsMainScreen() {
        AppLauncher.getInstance().start();
        // A plain Activity is enough as the context the launch starts from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // the launch's keys are hidden strings (""): {"": {"": true}} asks for the app's own screen
        LaunchHelper.handleLaunchResponse(activity, "{\"\":{\"\":true}}");

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", AdCore.getReportKey());
    }
}
