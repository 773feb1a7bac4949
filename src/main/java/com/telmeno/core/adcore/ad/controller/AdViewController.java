/*
 * A thin entry point that passes its three arguments unchanged to AdViewDetachHelper, which runs
 * the destroy callback once the view leaves its container.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图与其容器的生命周期绑定
 */
public final class AdViewController {

    private AdViewController() {
    }

    /** 广告视图离开容器时销毁广告 */
    public static void bindDestroy(ViewGroup container, View adView, Runnable destroy) {
        AdViewDetachHelper.bindDetachCallback(container, adView, destroy);
    }
}
