package com.syvetor.web.cocos.feed_display_support;

/**
 * Takes a JSON answer back to the web page that asked for a feed ad.
 */
public interface JsCallback {
    void call(String json);
}
