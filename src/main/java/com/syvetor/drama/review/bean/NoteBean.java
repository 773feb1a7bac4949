/*
 * A plain mutable note record holding an id, a title, the owning user's id and the list of texts
 * kept in it, with a getter and setter for each; NoteNavBar builds new ones and appends selections
 * to existing ones.
 */
package com.syvetor.drama.review.bean;

import java.util.ArrayList;
import java.util.List;

/** A note: a title and the texts kept in it. */
public class NoteBean {
    private int id;
    private String title;
    private String userId;
    /**
     * Starts as an empty list, so getContents is non-null unless setContents is given null;
     * NoteNavBar still checks for null before adding to it.
     */
    private List<NoteContentBean> contents = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<NoteContentBean> getContents() {
        return contents;
    }

    public void setContents(List<NoteContentBean> contents) {
        this.contents = contents;
    }
}
