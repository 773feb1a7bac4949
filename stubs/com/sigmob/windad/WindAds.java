/* Stand-in for the Sigmob ad SDK (com.sigmob.windad): no network; written from this app's call sites. */
package com.sigmob.windad;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /** No SDK session exists without the network, so there is no bidding token: answers an empty string. */
    public String getSDKToken() {
        return "";
    }
}
