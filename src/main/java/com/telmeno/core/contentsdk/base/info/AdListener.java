package com.telmeno.core.contentsdk.base.info;

/** The host's listener of an info feed: its items and ads shown and clicked, and a failed load. */
public interface AdListener {
    void onContentImpression(String count);

    void onContentClick();

    void onAdImpression(String count);

    void onAdClick();

    void loadDataError(String error);
}
