package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The app's identity with the ad SDK: app and product ids, channel and the log switches.
 */
public class SdkEnvironment {
    public String appId;
    public String productId;
    public String channel;
    public FeatureFlags featureFlags;
}
