/*
 * Robolectric tests of DramaLoader. One test requests two pages of four dramas and checks that the
 * ids run on from one page to the next. The other looks up a drama by id, sets its current
 * episode, and checks that the detail widget's fragment reports playing that episode once it is
 * attached to an activity.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import unnamed.DramaInfo;
import unnamed.GzdpDramaListener;

@RunWith(RobolectricTestRunner.class)
public class DramaLoaderTest {

    @Test
    public void dramaListComesBackForAPageAndTheNextPage() {
        DramaLoader loader = new DramaLoader();
        List<List<? extends DramaInfo>> pages = new ArrayList<>();
        // The callbacks return Unit.INSTANCE because they are Kotlin function types called from
        // Java.
        loader.requestAllDrama2(1, 4, dramas -> {
            pages.add(dramas);
            return Unit.INSTANCE;
        });
        loader.requestAllDrama2(2, 4, dramas -> {
            pages.add(dramas);
            return Unit.INSTANCE;
        });
        // Both answers arrive on the main looper; idling delivers them in request order before any
        // assertion.
        ShadowLooper.idleMainLooper();

        assertEquals(2, pages.size());
        assertEquals(4, pages.get(0).size());
        // With four per page, page 1 begins at 1001 and page 2 at 1005, ending at 1008: id n is at
        // position n − 1000 of the whole list.
        assertEquals(1001L, pages.get(0).get(0).id);
        assertEquals("Drama 1", pages.get(0).get(0).title);
        assertEquals(1005L, pages.get(1).get(0).id);
        assertEquals(1008L, pages.get(1).get(3).id);
    }

    @Test
    public void dramaDetailWidgetForAnIdReportsTheEpisodePlayed() {
        DramaLoader loader = new DramaLoader();
        DramaInfo[] found = new DramaInfo[1];
        loader.requestDrama2(1002L, drama -> {
            found[0] = drama;
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        assertNotNull(found[0]);
        // The widget must report this episode both in the play event and through
        // getCurrentDramaIndex.
        found[0].current = 3;

        List<Map<String, Object>> played = new ArrayList<>();
        // Zeros and null are passed for the other arguments; only the play callback is overridden.
        DramaDetailWidget widget = loader.createDramaDetailView(found[0], 0, 0, null, new GzdpDramaListener() {
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                played.add(map);
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, widget.getFragment()).commitNow();
        // Idling lets the attached fragment run its pending work so onDPVideoPlay has fired before
        // the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(!played.isEmpty());
        // The play map's drama_id and index keys must carry the looked-up id and the episode set
        // above.
        assertEquals(1002L, played.get(0).get("drama_id"));
        assertEquals(3, played.get(0).get("index"));
        assertEquals(3, widget.getCurrentDramaIndex());
    }
}
