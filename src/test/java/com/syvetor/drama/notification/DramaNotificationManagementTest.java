package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.utils.AppContextHolder;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * The resident notification's tap: its content intent opens the trampoline activity, which reports the click and, with
 * no drama to go on with, launches the app. (The player is opened by a hidden ARouter route, which ARouter refuses, and
 * the notification is posted to a NotificationManager looked up under a hidden service name, which gives none.)
 */
@RunWith(RobolectricTestRunner.class)
public class DramaNotificationManagementTest {

    @Before
    public void newProcess() throws Exception {
        // the singleton outlives the application of an earlier test; the app starts with none
        Field instance = DramaNotificationManagement.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static PendingIntent contentIntent(Application app) {
        Intent intent = new Intent(DramaNotificationManagement.ACTION_NOTIFICATION);
        intent.setClass(app, NotificationPolytechnicActivity.class);
        return PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_NO_CREATE);
    }

    @Test
    public void tapOpensTheTrampolineWhichLaunchesTheAppWithNoDramaToGoOn() throws Exception {
        Application app = AppContextHolder.getApplication();
        DramaNotificationManagement.getInstance().show();
        assertNotNull(DramaNotificationManagement.getInstance().getRemoteViews());

        contentIntent(app).send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationPolytechnicActivity.class.getName(), tapped.getComponent().getClassName());

        ActivityController<NotificationPolytechnicActivity> trampoline =
                Robolectric.buildActivity(NotificationPolytechnicActivity.class, tapped).create();
        assertTrue(trampoline.get().isFinishing());
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(next);
        assertEquals(Intent.ACTION_MAIN, next.getAction());
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                next.getComponent());
    }

    @Test
    public void showRegistersTheCloseButtonsReceiverOnce() {
        Application app = AppContextHolder.getApplication();
        DramaNotificationManagement.getInstance().show();
        DramaNotificationManagement.getInstance().show();

        Intent close = new Intent(DramaNotificationRemoteViews.ACTION_CLOSE);
        int receivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof DramaNotificationManagement.RouterBroadcastReceiver
                    && wrapper.intentFilter.matchAction(close.getAction())) {
                receivers++;
            }
        }
        assertEquals(1, receivers);
    }
}
