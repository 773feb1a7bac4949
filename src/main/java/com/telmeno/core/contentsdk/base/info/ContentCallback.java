package com.telmeno.core.contentsdk.base.info;

import java.util.List;

/** Told the items of an info channel as they load, or why they did not. */
public interface ContentCallback {
    void onLoadedContent(String channel, List<ContentItem> items);

    void onLoadedContentError(String message);
}
