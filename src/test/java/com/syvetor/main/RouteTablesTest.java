/*
 * Checks under Robolectric that ARouter path strings resolve to the expected destination classes,
 * and that a navigation to the player activity carries an int extra into the started activity's
 * field. The first test completes each postcard through LogisticsCenter without navigating. The
 * second navigates with the application as context, takes the started Intent from the shadow
 * application and launches the activity with it. Neither test initialises ARouter itself, so both
 * depend on the application under test having done so.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.AutowiredServiceImpl;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import com.syvetor.drama.review.CSJVideoFragment;
import com.syvetor.drama.review.ReviewFragment;
import com.syvetor.drama.review.ReviewFragment2;
import com.syvetor.drama.review.ReviewFragment3;
import com.syvetor.drama.review.ReviewFragment4;
import com.syvetor.drama.review.WebBrowseActivity;
import com.syvetor.syhsdk.activity.PrivacySettingActivity;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The route tables the app registers before ARouter starts, and the injection of a routed screen's extras. */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    @Test
    public void eachRouteResolvesToItsClass() {
        // Each row pairs a path with the class its postcard must name as destination; the last row
        // is ARouter's own autowired service, resolved from the same tables as the app's routes.
        Object[][] routes = {
                {"/Drama/DramaMainFragment", DramaMainFragment.class},
                {"/Drama/DramaPlayActivity", DramaPlayActivity.class},
                {"/Drama/DramaInnerBuyActivity", DramaInnerBuyActivity.class},
                {"/Drama/DramaInnerBuyFragment", DramaInnerBuyFragment.class},
                {"/Drama/DramaInnerBuyFragmentB", DramaInnerBuyFragmentB.class},
                {"/Drama/CSJDramaPlayFragment", CSJDramaPlayFragment.class},
                {"/Drama/KSDramaPlayFragment", KSDramaPlayFragment.class},
                {"/Drama/ReviewFragment", ReviewFragment.class},
                {"/Drama/ReviewFragment2", ReviewFragment2.class},
                {"/Drama/ReviewFragment3", ReviewFragment3.class},
                {"/Drama/ReviewFragment4", ReviewFragment4.class},
                {"/Drama/CSJVideoFragment", CSJVideoFragment.class},
                {"/business/audit/WebBrowseActivity", WebBrowseActivity.class},
                {"/syhsdk/PrivacySettingActivity", PrivacySettingActivity.class},
                {"/arouter/service/autowired", AutowiredServiceImpl.class},
        };
        // completion fills the postcard's destination from the route tables without starting
        // anything, so activity, fragment and service routes are all checked the same way.
        for (Object[] route : routes) {
            Postcard postcard = ARouter.getInstance().build((String) route[0]);
            LogisticsCenter.completion(postcard);
            // The path is the assertion message, so a failure names the route that mismatched.
            assertEquals((String) route[0], route[1], postcard.getDestination());
        }
        // a fragment route makes its fragment
        assertTrue(ARouter.getInstance().build("/Drama/DramaMainFragment").navigation() instanceof DramaMainFragment);
    }

    @Test
    public void thePlayerStartedForAKuaishouDramaGetsItsSourceTypeByInjection() {
        // The application is the navigation context, so the started intent is recorded on the
        // application's shadow rather than on an activity's.
        Application app = RuntimeEnvironment.getApplication();
        DataCenter.getInstance().setKsProvider(null); // shared by the process: an earlier test may have picked one
        // the extra as DramaPlayActivity.openKsDrama names it
        ARouter.getInstance().build("/Drama/DramaPlayActivity")
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 2)
                .navigation(app);
        // getNextStartedActivity takes the intent ARouter built; its component must be the player
        // for the later build to test the injection at all.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DramaPlayActivity.class.getName(), started.getComponent().getClassName());

        // setup takes the activity through create, start and resume with that intent, which is
        // when the test expects the injection to copy the extra into dramaSourceType.
        DramaPlayActivity player = Robolectric.buildActivity(DramaPlayActivity.class, started).setup().get();

        // The value 2 set on the postcard must arrive unchanged.
        assertEquals(2, player.dramaSourceType);
        // the Kuaishou branch: no Kuaishou drama was handed over, so the player goes back
        assertTrue(player.isFinishing());
    }
}
