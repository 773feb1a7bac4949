package com.syvetor.drama.review.bean;

/**
 * What the note bar is asked to do with a selected text: {@link #ACTION_ADD_TO_NOTE} adds it to one of the user's
 * notes, {@link #ACTION_CREATE_NOTE} starts a new note under the given title.
 */
public class NoteActionParams {
    public static final int ACTION_ADD_TO_NOTE = 1;
    public static final int ACTION_CREATE_NOTE = 2;

    public final int action;
    public final String userId;
    public final String title;
    public final NoteContentBean content;

    public NoteActionParams(int action, String userId, String title, NoteContentBean content) {
        this.action = action;
        this.userId = userId;
        this.title = title;
        this.content = content;
    }
}
