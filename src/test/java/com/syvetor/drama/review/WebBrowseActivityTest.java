package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import unnamed.NoteManager;

/**
 * The audit browser in collect mode: a text selected on the page is kept in a new note
 * under the title the user gives, and a later selection is added to that note from the note list.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBrowseActivityTest {

    private static void click(WebBrowseActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void select(WebBrowseActivity activity, String text) {
        ActionSelectInterface page = (ActionSelectInterface) Shadows.shadowOf(
                (android.webkit.WebView) activity.findViewById(R.id.base_web_view)).getJavascriptInterface("");
        page.onTextSelected(text);
    }

    /** The notes are saved on a background thread: waits until they hold the given number of texts. */
    private static List<NoteBean> savedNotes(int texts) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        List<NoteBean> notes = NoteManager.getInstance().getNotes();
        while ((notes.isEmpty() || notes.get(0).getContents().size() < texts) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            notes = NoteManager.getInstance().getNotes();
        }
        return notes;
    }

    @Test
    public void selectedTextIsKeptInANewNoteAndThenAddedToIt() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowseActivity.class);
        WebBrowseActivity activity = Robolectric.buildActivity(WebBrowseActivity.class, intent).setup().get();
        // a secure page loads no plain-http content
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) activity.findViewById(R.id.base_web_view)).getSettings().getMixedContentMode());

        click(activity, R.id.collect_tv);
        // the first-use guide shows; it is left open: its "seen" flag and the notes are kept under hidden keys,
        // which are all "" here, so a stored flag would stand where the notes are read
        assertNotNull(activity.findViewById(R.id.got_it_tv));

        // nothing selected yet: nothing to add
        click(activity, R.id.add_to_tv);
        assertNull(ShadowDialog.getLatestDialog());

        select(activity, "first kept text");
        click(activity, R.id.add_to_tv);
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.note_title_et)).setText("My note");
        create.findViewById(R.id.sure_tv).performClick();
        ShadowLooper.idleMainLooper();
        click(activity, R.id.finish_tv);

        List<NoteBean> notes = savedNotes(1);
        assertEquals(1, notes.size());
        assertEquals("My note", notes.get(0).getTitle());
        assertEquals("first kept text", notes.get(0).getContents().get(0).getContent());

        select(activity, "second kept text");
        click(activity, R.id.add_to_tv);
        RecyclerView list = activity.findViewById(R.id.note_list_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();

        notes = savedNotes(2);
        assertEquals(1, notes.size());
        assertEquals(2, notes.get(0).getContents().size());
        assertEquals("second kept text", notes.get(0).getContents().get(1).getContent());
    }
}
