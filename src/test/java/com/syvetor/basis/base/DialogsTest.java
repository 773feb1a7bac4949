/*
 * Robolectric tests that run three dialog classes against a live MainActivity and check what each
 * shows and how each closes. TipDialog subclasses AnimationDialog and counts calls to callDismiss,
 * so the animation test can tell when the close really happened, apart from when dismiss was asked
 * for. The animated close and the button clicks need the main looper idled before isShowing or the
 * click list is read. The loading dialog's back press and dismiss are checked without idling.
 */
package com.syvetor.basis.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so dialogs shown on it
        // attach to a resumed activity; @Before builds a new one for each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** An AnimationDialog as the app's dialogs make them: a layout, views bound in init(), an act on close. */
    static class TipDialog extends AnimationDialog {
        /**
         * Counts completed closes: each pass through callDismiss adds one, so after one dismiss
         * and one back press it reads 2.
         */
        int closed;

        TipDialog(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResource() {
            // The layout must contain basis_cover_loading_desc, because init casts that view to
            // TextView and fails on a missing or different view.
            return R.layout.basis_dialog_cover_page_loading;
        }

        @Override
        protected void init() {
            ((TextView) findViewById(R.id.basis_cover_loading_desc)).setText("tip");
        }

        @Override
        protected void callDismiss() {
            // Calls super first, so the base close work runs before the counter moves.
            super.callDismiss();
            closed++;
        }
    }

    @Test
    public void animationDialogClosesAfterItsOutAnimationOnDismissAndOnBack() {
        TipDialog dialog = new TipDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("tip", ((TextView) dialog.findViewById(R.id.basis_cover_loading_desc)).getText().toString());

        dialog.dismiss();
        dialog.dismiss();   // a second dismiss while going out changes nothing
        assertTrue(dialog.isShowing());   // the out animation plays first
        // Advancing the main looper by one second lets the out animation finish; closed being 1
        // and not 2 shows the repeated dismiss queued no second close.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(1, dialog.closed);

        // shown again, a back press (cancel) takes the same way out
        dialog.show();
        // The back press cancels the dialog, and the assertions below show it ends in the same
        // callDismiss, bringing closed to 2.
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(2, dialog.closed);
    }

    @Test
    public void confirmDialogShowsItsTextsAndHandsBothButtonsToTheListener() {
        CommonConfirmDialog dialog = new CommonConfirmDialog(activity);
        dialog.setTitleText("Switch news off?");
        dialog.setSubTitle("The app restarts.");
        dialog.setBtnAText("Switch off");
        // An empty string counts as no text: the check below expects the layout's default string
        // resource, not a blank button.
        dialog.setBtnBText("");
        List<String> clicks = new ArrayList<>();
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onBtnAClick() {
                clicks.add("A");
            }

            @Override
            public void onBtnBClick() {
                clicks.add("B");
                dialog.dismiss();
            }
        });
        dialog.show();

        assertEquals("Switch news off?", text(dialog.findViewById(R.id.basis_confirm_title)));
        assertEquals("The app restarts.", text(dialog.findViewById(R.id.basis_confirm_sub_title)));
        assertEquals("Switch off", text(dialog.findViewById(R.id.basis_confirm_btn_a)));
        // a button given no text keeps its own word
        assertEquals(activity.getString(R.string.basis_confirm_btn_b), text(dialog.findViewById(R.id.basis_confirm_btn_b)));

        // confirm: the listener decides; the dialog stays until it closes it
        dialog.findViewById(R.id.basis_confirm_btn_a).performClick();
        // Clicks can reach the listener through the main looper, so the looper is idled before the
        // click list is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // List equality is element by element, so the order matters: A must come before B.
        assertEquals(List.of("A"), clicks);
        assertTrue(dialog.isShowing());

        // cancel: this listener closes it
        dialog.findViewById(R.id.basis_confirm_btn_b).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("A", "B"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsItsHintReadablyAndKeepsOnBackWhenNotCancelable() {
        // The second argument is the panel colour; the white hint colour asserted below depends on
        // it being black. The one-argument constructor further down leaves the colour to its
        // default.
        LoadingV2Dialog dialog = new LoadingV2Dialog(activity, Color.BLACK);
        dialog.setCancelable(false);
        dialog.setHint("Loading.");
        dialog.show();

        TextView hint = dialog.findViewById(R.id.basis_loading_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("Loading.", hint.getText().toString());
        assertEquals(Color.WHITE, hint.getCurrentTextColor());   // light text on the black panel
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.basis_loading_progress).getVisibility());

        dialog.setHint("Loading..");
        assertEquals("Loading..", hint.getText().toString());

        // With setCancelable(false) the back press is swallowed and the dialog stays up.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // An empty hint hides the hint view with GONE instead of showing an empty line.
        dialog.setHint("");
        assertEquals(View.GONE, hint.getVisibility());
        dialog.dismiss();
        assertFalse(dialog.isShowing());

        // cancelable: back closes it
        LoadingV2Dialog cancelable = new LoadingV2Dialog(activity);
        cancelable.setCancelable(true);
        cancelable.show();
        cancelable.onBackPressed();
        assertFalse(cancelable.isShowing());
    }

    /**
     * Casts without a check: callers pass ids that name TextViews, so a null or other view type
     * fails the test with an exception.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
