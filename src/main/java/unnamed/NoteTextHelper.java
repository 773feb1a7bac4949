package unnamed;

import com.syvetor.drama.review.bean.NoteContentBean;

/** Turns what the browser hands over into note parts. */
public final class NoteTextHelper {
    private static final int MAX_TITLE_LENGTH = 20;

    private NoteTextHelper() {
    }

    /** The selected text as a note content, with the page it was selected on and the time. */
    public static NoteContentBean buildSourceInfo(String selectText, String url) {
        long now = System.currentTimeMillis();
        return new NoteContentBean(now, selectText, url, now);
    }

    /** A note title: trimmed and cut to its longest length. */
    public static String buildTitle(String title) {
        String trimmed = title == null ? "" : title.trim();
        return trimmed.length() > MAX_TITLE_LENGTH ? trimmed.substring(0, MAX_TITLE_LENGTH) : trimmed;
    }
}
