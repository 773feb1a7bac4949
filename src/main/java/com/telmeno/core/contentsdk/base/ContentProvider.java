package com.telmeno.core.contentsdk.base;

/** Content made by one of the content platforms: its kind, and its release when the host is done with it. */
public interface ContentProvider {
    ContentType getType();

    void onDestroy();
}
