package com.syvetor.drama.review.bean;

/** One piece of text kept in a note: the selected text, the page it came from and when it was kept. */
public class NoteContentBean {
    private long id;
    private String content;
    private String sourceUrl;
    private long time;

    public NoteContentBean() {
    }

    public NoteContentBean(long id, String content, String sourceUrl, long time) {
        this.id = id;
        this.content = content;
        this.sourceUrl = sourceUrl;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
