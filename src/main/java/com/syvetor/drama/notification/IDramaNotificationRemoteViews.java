package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.BoolListener;

/** The resident notification's content: what it shows now (kept for the push reports) and how it updates. */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {
    public String dramaTitle;
    public String subTitle;
    public String sourceTag;
    public String pushId;
    public String title;
    public String keyword;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /** Fills in the drama to show; the listener hears true once there is content to post, false when there is none. */
    public abstract void updateContent(BoolListener<Boolean> callback);
}
