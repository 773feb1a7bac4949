/*
 * Carries one ad request from the caller to the ad module: the position to load, the containers
 * the ad shows in, the listener for its stages and whether it loads on its own. Every member is a
 * plain setter or getter except getContext, which falls back to the activity.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.store.AdLoadListener;

/**
 * What an ad request asks for: the ad position, where the ad shows and who hears of it.
 */
public class LoadRequestBean {
    private Context context;
    private Activity activity;
    private String positionId;
    private String key;
    private String timestamp;
    /**
     * The main container and the banner container are set separately, so either one may be null
     * while the other is set.
     */
    private ViewGroup container;
    private ViewGroup bannerContainer;
    private AdLoadListener adListener;
    /**
     * Defaults to false until setAutoLoad is called.
     */
    private boolean autoLoad;

    public Context getContext() {
        // A request given only setActivity still has a context here. It is null only when neither
        // the context nor the activity is set.
        return context != null ? context : activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public AdLoadListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdLoadListener adListener) {
        this.adListener = adListener;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }
}
