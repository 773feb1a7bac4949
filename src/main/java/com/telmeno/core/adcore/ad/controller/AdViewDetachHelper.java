/*
 * Registers an attach-state listener on the ad view. On each detach it checks again one main-loop
 * turn later. If the view is no longer inside an attached container by then, the listener removes
 * itself and the callback runs, so the callback fires at most once. A view detached and then
 * re-added to the same attached container triggers nothing.
 */
package com.telmeno.core.adcore.ad.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图离开容器（被移除或随页面销毁离开窗口）时执行一次回调，用于释放广告
 */
public final class AdViewDetachHelper {

    private AdViewDetachHelper() {
    }

    public static void bindDetachCallback(final ViewGroup container, final View adView, final Runnable onDetach) {
        // With a null view or a null callback, no listener is registered.
        if (adView == null || onDetach == null) {
            return;
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(final View v) {
                final View.OnAttachStateChangeListener self = this;
                // 分发离开窗口时父容器尚未更新，待分发结束后再判断
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null container counts as left, so the first detach always runs the
                        // callback.
                        if (container == null || v.getParent() != container || !container.isAttachedToWindow()) {
                            v.removeOnAttachStateChangeListener(self);
                            onDetach.run();
                        }
                    }
                });
            }
        });
    }
}
