package com.telmeno.core.contentsdk.base;

/** Told when content could not be loaded. */
public interface ContentListener {
    void onLoadedError(String message);
}
