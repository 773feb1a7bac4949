/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api;

public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** Pauses the content page that is on screen, if any. */
    public static void pauseCurrentPlayer() {
        KsContentPage.pauseCurrent();
    }

    /** Resumes the content page that is on screen, if any. */
    public static void resumeCurrentPlayer() {
        KsContentPage.resumeCurrent();
    }
}
