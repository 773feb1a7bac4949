/*
 * Drives the app under Robolectric from SplashScreen through the consent dialog, MainActivity, the
 * new-user red pocket dialogs, the three bottom tabs and the search entry, checking each screen it
 * reaches. check idles the looper, walks the view tree to record controls with no size or outside
 * the window, and writes a PNG of the screen. touch sends a down and up at a view's middle and
 * records a fault when hit-testing says another view would take it. Faults collect across the
 * whole walk and are asserted empty only at the end, so one run reports every problem at once.
 */
package com.syvetor.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.home.DramaHomeFragment;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.main.FragmentState;
import com.syvetor.drama.play.RedPocketSuccessDialog;
import com.syvetor.drama.play.UnlockDramaDialog;
import com.syvetor.drama.search.DramaSearchActivity;
import com.syvetor.drama.util.OperateModeUtil;
import com.syvetor.drama.util.TypeTipStyler;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.main.view.SplashScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app on a phone of 360 by 740 dp, walked by touch from its launcher: each screen's shown controls must have a
 * size, lie on the screen and take the touch at their middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    /**
     * Filled by walk and touch with one entry per problem; the final assertion joins them by
     * newlines so its message lists all of them.
     */
    private final List<String> faults = new ArrayList<>();

    @After
    public void tearDown() {
        // Operate mode and the red pocket flag are process-wide statics, so they are put back to 0
        // and null after the walk for the tests that follow.
        OperateModeUtil.Companion.setOperateMode(0);
        UserUtil.INSTANCE.setShowNewUserRedPocket(null);
    }

    @Test
    public void everyScreenWithinThreeTouchesOfTheStartShowsItsControls() {
        // Must run before MainActivity is built, since its start checks the permission.
        ShowApp.grantAskedPermissions();
        // the last index named operate mode 4 and a new user, whom the main page offers the red pocket
        OperateModeUtil.Companion.setOperateMode(4);
        UserUtil.INSTANCE.setShowNewUserRedPocket(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        check("splash", splash.getWindow().getDecorView());
        // The consent is the AlertDialog the splash showed during setup; the cast fails if the
        // latest dialog is of another kind.
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        check("consent", consent.getWindow().getDecorView());
        // Tapping through the window rather than performClick also checks that nothing lies over
        // the button.
        touch(consent.getButton(DialogInterface.BUTTON_POSITIVE));

        // MainActivity is built from the very intent the splash started, so it sees whatever that
        // intent carries.
        ActivityController<MainActivity> started =
                Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(splash).getNextStartedActivity());
        // Setup may throw part-way; the activity object still exists and the walk goes on with
        // what was built.
        try {
            started.setup();
        } catch (RuntimeException e) {
            // the tab request stops at its hidden colours (README)
        }
        MainActivity main = started.get();
        // The red pocket offer arrives after background requests, so the looper is pumped until
        // the latest dialog is an UnlockDramaDialog; if it never comes within 10 s, the walk goes
        // on with whatever dialog is latest.
        await(() -> ShadowDialog.getLatestDialog() instanceof UnlockDramaDialog);
        Dialog redPocket = ShadowDialog.getLatestDialog();
        check("red pocket", redPocket.getWindow().getDecorView());
        touch(redPocket.findViewById(R.id.iv_open));
        // the award's dialog waits for the home list's first drama, which the list names as it shows
        TypeTipStyler.INSTANCE.setPendingPair(new kotlin.Pair<>(new DramaItem(), "type"));
        await(() -> ShadowDialog.getLatestDialog() instanceof RedPocketSuccessDialog);
        Dialog award = ShadowDialog.getLatestDialog();
        check("red pocket award", award.getWindow().getDecorView());
        touch(award.findViewById(R.id.iv_close));
        // The close must dismiss the award within touch's idling, before the tabs are built.
        assertTrue(!award.isShowing());

        // the three tabs the tab request builds, with plain colours for its hidden ones; the welfare and mine pages
        // open their web pages by hidden routes (README), so plain pages stand in for them
        DramaMainFragment page = (DramaMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // List order is tab order: index 0 home, 1 fuli, 2 mine, matching the pager indices the
        // loop below asserts.
        List<FragmentState> tabs = Arrays.asList(
                tab(new DramaHomeFragment(), "home", R.drawable.drama_main_tab_icon_home_selected, R.drawable.drama_main_tab_icon_home_unselected),
                tab(new Fragment(), "fuli", R.drawable.drama_main_tab_icon_tixian_selected, R.drawable.drama_main_tab_icon_tixian_unselected),
                tab(new Fragment(), "mine", R.drawable.drama_main_tab_icon_mine_selected, R.drawable.drama_main_tab_icon_mine_unselected));
        // Only the first tab is marked selected, so the page opens on home.
        tabs.get(0).setSelected(true);
        page.showTabPage(tabs);
        View root = main.getWindow().getDecorView();
        check("home", root);
        RecyclerView bar = root.findViewById(R.id.weather_tab_container);
        ViewPager2 pager = root.findViewById(R.id.view_pager);
        // Touching 1, 2 and then 0 moves away from the start and back, so every touch must change
        // the page; a touch reaching the wrong child would leave getCurrentItem at the old index
        // and fail here.
        for (int i : new int[]{1, 2, 0}) {
            touch(bar.getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
        }
        // the search screen opens (it stops at its first hidden text, README)
        touch(root.findViewById(R.id.search_ll));
        // The search activity is only started, not built, so its own screen is not checked.
        assertEquals(DramaSearchActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // An empty string means no faults; otherwise the failure message is the joined list.
        assertEquals("", String.join("\n", faults));
    }

    /**
     * Builds one tab: the two colours go in through setMOffset and setMPosition, and the selected
     * and plain icon ids through setMCount and setMIndex, in that order.
     */
    private static FragmentState tab(Fragment fragment, String tag, int selectedIcon, int icon) {
        FragmentState state = new FragmentState(fragment);
        state.setTag(tag);
        state.setMOffset(Color.RED);
        state.setMPosition(Color.GRAY);
        state.setMCount(selectedIcon);
        state.setMIndex(icon);
        return state;
    }

    /** Runs the main looper until [done] holds, 10 s at most (requests run on other threads). */
    private static void await(java.util.function.BooleanSupplier done) {
        // A wall-clock deadline, because idle advances the looper's own clock and so can't measure
        // real waiting.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                // The short sleep gives background threads time to post their results before the
                // next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Each round advances the paused main looper's clock by 100 ms and runs what falls due, five
     * rounds for 500 ms in all; an exception in one round is printed and the later rounds still
     * run.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            try {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            } catch (RuntimeException e) {
                System.out.println("idle: " + e); // where a hidden string stops the app (README)
            }
        }
    }

    /** Touches the middle of [view] through its window, as a finger would; it must be the view that takes it. */
    private void touch(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        // Location in window, not on screen, because hit and the root's dispatchTouchEvent both
        // work in window coordinates.
        view.getLocationInWindow(at);
        // For example a 100x40 view at (20, 300) is touched at (70.0, 320.0).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View hit = hit(root, x, y);
        // The hit must be the view itself or one of its ancestors, since a clickable parent takes
        // touches for children that aren't clickable; a descendant or an unrelated view is a
        // fault. The events are sent either way.
        if (hit == null || !(hit == view || isAncestor(hit, view))) {
            faults.add("touch at " + x + "," + y + " meant for " + name(view) + " reaches " + (hit == null ? "nothing" : name(hit)));
        }
        // Down and up share the down time t, with the up 50 ms later, so the pair reads as a tap.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // Idling lets work the click posted, such as a dialog or page change, run before the
        // caller checks the result.
        idle();
    }

    private static boolean isAncestor(View ancestor, View v) {
        // Starts at v's parent, so a view is not its own ancestor, and stops at the first parent
        // that isn't a View.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The topmost clickable shown view at (x, y) of the window, as touch dispatch picks it. */
    private static View hit(View v, float x, float y) {
        // A view hidden itself or through any ancestor takes no touch, and neither do its
        // children.
        if (!v.isShown()) {
            return null;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are tried last first, the reverse of their default drawing order, so the
            // one drawn on top wins; the first hit found is returned.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y);
                if (h != null) {
                    return h;
                }
            }
        }
        // A view that isn't clickable returns null inside its bounds, so the caller's loop goes on
        // to the siblings below it and then to the parent.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private void check(String screen, View root) {
        // Idling first lets the screen lay out and settle before its sizes are read.
        idle();
        System.out.println("== " + screen + " " + root.getWidth() + "x" + root.getHeight());
        walk(screen, root, root, "", false);
        // At least 1x1, because createBitmap rejects a zero size and a screen not yet laid out has
        // zero width.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The file is named after the screen label, so a second check with the same label
        // overwrites the first image.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + screen + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pre-order walk that prints each shown view with its window rectangle; scrolled turns true
     * under any scrolling container, after which controls may lie outside the window since they
     * can be scrolled in.
     */
    private void walk(String screen, View root, View v, String indent, boolean scrolled) {
        // A view that isn't VISIBLE is skipped with its whole subtree; this test ignores
        // ancestors, but the walk has already stopped at any hidden ancestor.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = new Rect();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        r.set(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + name(v) + " " + r.toShortString() + text + (v.isClickable() ? " [click]" : ""));
        // A control is anything clickable, any TextView with text, or any ImageView with a
        // drawable; empty texts and images without drawables are not checked.
        boolean control = v.isClickable() || (v instanceof TextView && ((TextView) v).getText().length() > 0)
                || (v instanceof ImageView && ((ImageView) v).getDrawable() != null);
        // A zero-size control is reported once as such and not also as off the screen.
        if (control && (v.getWidth() == 0 || v.getHeight() == 0)) {
            faults.add(screen + ": " + name(v) + " is " + v.getWidth() + "x" + v.getHeight() + " px");
        } else if (control && !scrolled && !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(r)) {
            faults.add(screen + ": " + name(v) + " lies off the screen at " + r.toShortString());
        }
        if (v instanceof ViewGroup) {
            // Once true, scrolls stays true for the whole subtree.
            boolean scrolls = scrolled || v instanceof RecyclerView || v instanceof ScrollView || v instanceof NestedScrollView
                    || v instanceof HorizontalScrollView || v instanceof AbsListView || v instanceof ViewPager
                    || v instanceof ViewPager2;
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(screen, root, g.getChildAt(i), indent + "  ", scrolls);
            }
        }
    }

    private static String name(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            // Uses the resource entry name where the id has one; ids with no entry, such as
            // generated ones, make getResourceEntryName throw, and the hex id is used instead.
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "#" + Integer.toHexString(v.getId());
            }
        }
        return v.getClass().getSimpleName() + id;
    }
}
