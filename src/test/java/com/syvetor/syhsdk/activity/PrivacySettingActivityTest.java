/*
 * Each test first initialises the SDK component, then opens the privacy screen with a config extra
 * in which only the privacy, rollback and push-message flags are set. Which rows show is read from
 * view visibility. The switch's state is read from the mipmap its drawable was made from. Opening
 * a second, fresh screen shows whether a click was saved or only drawn. Started intents show which
 * agreement page each row opens.
 */
package com.syvetor.syhsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.main.MainActivity;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.syhsdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The privacy settings screen shows the rows its config names, opens the agreement pages, and saves the notification
 * switch so that the screen shows it again next time. (The config's extra key is a hidden string: "".)
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @Before
    public void setUp() {
        // the SDK as the app starts it
        LaunchConfig launch = new LaunchConfig();
        launch.mainActivityClass = MainActivity.class;
        // Runs before every test, so each screen is built against a component that already holds
        // the application and the main activity class.
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch);
    }

    private static PrivacySettingActivity open() {
        // Only three flags are set; the test expects rows whose flags keep their default, such as
        // the user terms row and the logout entry, to be gone.
        PrivacySettingBean config = new PrivacySettingBean();
        config.showPrivacy = true;
        config.showRollback = true;
        config.showPushMessage = true;
        Intent intent = new Intent(AppContextHolder.getContext(), PrivacySettingActivity.class).putExtra("", config);
        // setup() drives the activity through create, start and resume, so its views and switch
        // state are in place when it returns.
        return Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
    }

    private static int switchImage(PrivacySettingActivity screen) {
        ImageView notification = screen.findViewById(R.id.setting_open_notification);
        // The on and off states differ only in their image, so the mipmap resource id the drawable
        // was created from tells them apart.
        return shadowOf(notification.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theConfiguredRowsShowAndTheSwitchIsSavedAndReadAgain() {
        PrivacySettingActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.privacy_panel).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rollback_panel).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.user_term_panel).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.setting_logout_account).getVisibility());
        assertEquals(R.mipmap.ssdk_setting_switch_off, switchImage(screen));

        screen.findViewById(R.id.setting_open_notification).performClick();
        assertEquals(R.mipmap.ssdk_setting_switch_on, switchImage(screen));
        // A separate screen opened after the click shows the switch on too, so the state is kept
        // outside the clicked screen's views.
        assertEquals(R.mipmap.ssdk_setting_switch_on, switchImage(open()));

        screen.findViewById(R.id.privacy_panel).performClick();
        // Started intents are handed back once each, in start order, so this takes the privacy
        // page and the rollback check below takes the next one.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("/privacy"));
        screen.findViewById(R.id.rollback_panel).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().endsWith("/rollback"));
    }
}
