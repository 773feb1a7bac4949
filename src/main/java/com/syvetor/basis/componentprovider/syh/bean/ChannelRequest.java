package com.syvetor.basis.componentprovider.syh.bean;

/**
 * Request for the content channels (tabs) of a scene.
 */
public class ChannelRequest {
    public String scene;
    public String userId;
}
