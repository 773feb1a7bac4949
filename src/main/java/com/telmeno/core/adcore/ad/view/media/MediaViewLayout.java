/*
 * Creates one full-width, content-height inner frame at construction and exposes it, so media
 * views are added to that frame rather than directly to this layout.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 原生广告的媒体区域（视频或大图），广告网络把媒体视图放进 {@link #getMediaContainer()}
 */
public class MediaViewLayout extends FrameLayout {

    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }
}
