/*
 * Process-wide holder of the note browser's notes and guide flag. Reads and writes go to one
 * NoteRepository, and getNotes turns a null list into an empty one so callers can iterate without
 * checks. The current user's id comes from AccountHolder.
 */
package unnamed;

import com.syvetor.basis.componentprovider.account.UserLoginInfo;
import com.syvetor.drama.review.bean.NoteBean;

import java.util.ArrayList;
import java.util.List;

/** The browser's notes and its guide flag, kept through {@link NoteRepository}. */
public final class NoteManager {
    private static final NoteManager INSTANCE = new NoteManager();

    private final NoteRepository repository = new NoteRepository();

    private NoteManager() {
    }

    public static NoteManager getInstance() {
        return INSTANCE;
    }

    public boolean shouldShowGuide() {
        return repository.commit();
    }

    public void setGuideVisible(boolean visible) {
        repository.initialize(visible);
    }

    public String getCurrentUserId() {
        try {
            UserLoginInfo user = AccountHolder.getInstance().getUser();
            return user == null ? null : user.getUserId();
        } catch (Exception e) {
            return null;
        }
    }

    public List<NoteBean> getNotes() {
        List<NoteBean> notes = repository.getNotes();
        // A new empty list when the repository has none; adding to it stores nothing.
        return notes == null ? new ArrayList<>() : notes;
    }

    public boolean hasNotes() {
        return !getNotes().isEmpty();
    }

    /** The id a new note gets: one past the highest kept. */
    public int nextNoteId() {
        // Starting at 0 gives 1 when there are no notes; for ids 3, 7 and 5 the result is 8, and
        // ids below 1 never lower it.
        int max = 0;
        for (NoteBean note : getNotes()) {
            max = Math.max(max, note.getId());
        }
        return max + 1;
    }

    public boolean saveNote(NoteBean note) {
        return repository.saveNote(note);
    }
}
