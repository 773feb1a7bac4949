package com.telmeno.core.contentsdk.base;

/** The page around a content view: shows or hides its loading and its error view (a {@code View} visibility). */
public interface AdSettings {
    void changeLoading(int visibility);

    void changeError(int visibility);
}
