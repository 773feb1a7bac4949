package com.syvetor.basis.componentprovider.store;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.AdData;

/**
 * A full-screen ad's loader: preloads, loads on request, shows over an activity and is released after.
 */
public interface AdLoader extends AdComponent {
    void preload();

    void requestLoad();

    boolean isReady();

    void showWithActivity(Activity activity);

    AdData getData();

    void release();

    void destroy();
}
