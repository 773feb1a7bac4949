package com.syvetor.basis.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;

import com.syvetor.main.MainActivity;
import com.syvetor.web.CommonWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutBaseFragmentTest {

    @Test
    public void webPageFragmentShowsItsLayoutAndTakesBackWhileThePageHasHistory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(CommonWebViewFragment.KEY_URL, "http://127.0.0.1/first.html");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(com.syvetor.drama.R.id.main_container, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // its view is the layout it names, holding the page's web view, which loads the url argument
        ViewGroup container = fragment.getView().findViewById(com.syvetor.basis.R.id.web_container);
        assertSame(fragment.getView(), container);
        assertSame(fragment.mQuanWebView, container.getChildAt(0));
        assertTrue(fragment.mQuanWebView.getSettings().getJavaScriptEnabled());
        assertEquals("http://127.0.0.1/first.html", Shadows.shadowOf(fragment.mQuanWebView).getLastLoadedUrl());

        // a second page: the page's listener hears when it has loaded
        List<String> finished = new ArrayList<>();
        fragment.mQuanWebView.setWebViewListener(finished::add);
        Shadows.shadowOf(fragment.mQuanWebView).performSuccessfulPageLoadClientCallbacks();
        fragment.mQuanWebView.loadUrl("http://127.0.0.1/second.html");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("http://127.0.0.1/second.html"), finished);
        // (the shadow web view keeps no history of its own: record the two pages the way a browser would)
        Shadows.shadowOf(fragment.mQuanWebView).pushEntryToHistory("http://127.0.0.1/first.html");
        Shadows.shadowOf(fragment.mQuanWebView).pushEntryToHistory("http://127.0.0.1/second.html");

        // back goes back in the page's history and the activity stays
        assertTrue(fragment.mQuanWebView.canGoBack());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, Shadows.shadowOf(fragment.mQuanWebView).getGoBackInvocations());

        // no history left: the fragment lets the back press through and the activity closes
        assertFalse(fragment.mQuanWebView.canGoBack());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
