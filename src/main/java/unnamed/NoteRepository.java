/*
 * Stores notes as one JSON array string in the user preference store. Each edit reads the whole
 * list, changes it in memory and writes it all back. Every write goes through putNotesJson, which
 * commits at once. Notes are matched by id, and the contents inside a note are matched by their
 * own id. A separate boolean flag is written by initialize and read by commit, which reads true
 * when it was never set.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NoteRepository {
    private final static String defaultCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Preference key under which the whole note list is stored as one JSON string.
     */
    private final String notesKey= StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Opened once per repository instance, using the app-wide context.
     */
    private final PreferenceStore storage = PreferenceStore.getUserPrefs(
            AppContextHolder.getAppContext());
    public void initialize(boolean cache) {
        storage.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), cache);
        storage.commitEditor();
    }
    public boolean commit() {
        return storage.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
    public String getNotesJson() {
        return storage.getString(notesKey, "");
    }
    /**
     * Returns null both when nothing is stored and when parsing fails, so callers cannot tell an
     * empty store from unreadable data. Stored "[]" gives an empty list.
     */
    public List<NoteBean> getNotes() {
        String notesStr = storage.getString(notesKey, "");
        if (TextUtils.isEmpty(notesStr)) {
            return null;
        }
        List<NoteBean> notes = null;
        try {
            notes = JSON.parseArray(notesStr, NoteBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notes;
    }
    public void putNotesJson(String reports) {
        storage.putString(notesKey, reports);
        storage.commitEditor();
    }
    /**
     * Serializes the full list and overwrites the stored JSON. Returns false only if serialization
     * throws, and in that case the stored data is left as it was.
     */
    private boolean saveNotes(List<NoteBean> notes) {
        String content="";
        try {
            content=JSON.toJSONString(notes);
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        putNotesJson(content);
        return true;
    }
    /**
     * Replaces the first note with the same id, or appends the note if none matches. With stored
     * ids 1 and 2, saving id 2 replaces index 1 and saving id 5 adds a third entry. If the stored
     * JSON cannot be parsed, the list restarts with only this note and the old data is
     * overwritten.
     */
    public boolean saveNote(NoteBean note) {
        List<NoteBean> noteList = getNotes();
        if (noteList == null) {
            List<NoteBean> list = new ArrayList<>();
            list.add(note);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return saveNotes(list);
        } else {
            for (int i = 0; i < noteList.size(); i++) {
                if (noteList.get(i).getId() == note.getId()) {
                    noteList.set(i, note);
                    String err = StringDecoder.decode(new byte[]{}, new byte[]{}) + note.getId();
                    return saveNotes(noteList);
                }
            }
            String errInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + note.getId();
            noteList.add(note);
            return saveNotes(noteList);
        }
    }
    /**
     * Adds or replaces one content entry inside the note with noteId. Returns false for id 0, null
     * content or an unknown note.
     */
    public boolean updateNoteContent(int noteId, NoteContentBean content) {
        if(noteId==0){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        if(content==null){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        List<NoteBean> noteList = getNotes();
        int indexNote = -1;
        // No stored notes means the note cannot be found
        for (int i = 0; noteList != null && i < noteList.size(); i++) {
            if (noteList.get(i).getId()==noteId) {
                indexNote = i;
                break;
            }
        }
        if (indexNote==-1){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // The note's contents list must be non-null, because size() is called on it directly.
        List<NoteContentBean> currentContente=noteList.get(indexNote).getContents();
        int index=-1;
        // The loop has no break, so if several entries share the id, the last one is replaced.
        for (int i = 0; i < currentContente.size(); i++) {
            if(currentContente.get(i).getId()==(content.getId())){

                index=i;
            }
        }
        if(index==-1){
            currentContente.add(content);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }else {
            currentContente.set(index,content);
            StringDecoder.decode(new byte[]{}, new byte[]{});

        }
        // Writing the list back into the note keeps the change even if getContents returned a
        // separate list.
        noteList.get(indexNote).setContents(currentContente);
        // Rewrites the entire note list, not only the changed note.
        return saveNotes(noteList);
    }
}
