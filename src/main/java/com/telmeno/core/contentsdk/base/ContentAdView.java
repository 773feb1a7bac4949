package com.telmeno.core.contentsdk.base;

/** A content view that tells the page around it when to show loading and error. */
public interface ContentAdView {
    void setLoading(AdSettings adSettings);
}
