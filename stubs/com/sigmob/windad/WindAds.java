/* Stand-in for the Sigmob ad SDK (com.sigmob.windad): no network; written from this app's call sites. */
package com.sigmob.windad;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /** A token for the caller's server-side bid request; it names no real SDK session. */
    public String getSDKToken() {
        return "sigmob-sdk-token";
    }
}
