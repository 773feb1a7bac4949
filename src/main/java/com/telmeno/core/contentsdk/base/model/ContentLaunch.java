package com.telmeno.core.contentsdk.base.model;

/** A launch command's content page: title, content config id, session id, and whether closing it goes back to the app. */
public class ContentLaunch {
    public String title;
    public String contentId;
    public String sessionId;
    public boolean back2App;
}
