package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图离开容器（被移除或随页面销毁离开窗口）时执行一次回调，用于释放广告
 */
public final class AdViewDetachHelper {

    private AdViewDetachHelper() {
    }

    public static void bindDetachCallback(final ViewGroup container, final View adView, final Runnable onDetach) {
        if (adView == null || onDetach == null) {
            return;
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (container == null || v.getParent() != container || !container.isAttachedToWindow()) {
                    v.removeOnAttachStateChangeListener(this);
                    onDetach.run();
                }
            }
        });
    }
}
