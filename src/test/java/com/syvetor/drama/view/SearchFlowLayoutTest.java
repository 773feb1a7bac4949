package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's history tags: a new search goes first and the oldest of ten goes. The tags' views are built on
 * the main looper, which is left unrun here: their text colour is a hidden string that Color.parseColor refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFlowLayoutTest {

    @Test
    public void aTagAddedBeforeTheTagsViewsAreBuiltPushesOutTheOldest() {
        SearchFlowLayout layout = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        List<String> kept = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            kept.add("search " + i);
        }
        layout.setTags(kept);

        assertTrue(layout.addTag("newest"));
        assertEquals(10, layout.getTags().size());
        assertEquals("newest", layout.getTags().get(0));
        assertEquals("search 8", layout.getTags().get(9));
    }
}
