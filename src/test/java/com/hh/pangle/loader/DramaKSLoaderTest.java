/*
 * Robolectric test that builds a Kuaishou tube page through DramaKSLoader and attaches its
 * fragment to a real activity. It then clicks the first row of the page's list and checks that the
 * click passes exactly one filled item to the callback.
 */
package com.hh.pangle.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DramaKSLoaderTest {

    @Test
    public void kuaishouTubePageIsCreatedAndReportsThePickedDrama() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<KsDramaItem> picked = new ArrayList<>();
        GZKsContentPage.KsContentPageResult page =
                new DramaKSLoader().createTubePage(activity, 1L, 0, 3, picked::add);
        Fragment fragment = page.getFragment();
        assertNotNull(fragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs pending main-looper work so the list has rows before they are counted.
        ShadowLooper.idleMainLooper();

        // Assumes the fragment's root view is a ViewGroup whose first child is the list.
        ViewGroup list = (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0);
        assertTrue(list.getChildCount() > 0);
        View firstRow = list.getChildAt(0);
        firstRow.performClick();

        // One click must report exactly one item, with a nonzero id and a non-null name and
        // channel.
        assertEquals(1, picked.size());
        assertTrue(picked.get(0).tubeId != 0);
        assertNotNull(picked.get(0).tubeName);
        assertNotNull(picked.get(0).rawChannel);
    }
}
