/*
 * Keeps one process-wide manager for the splash "click eye" hand-off. attachClickEye records the
 * splash ad, the splash view and the page root as weak references. showClickEyeView later moves a
 * given view into the bottom-right corner of that root, and reset clears everything. Weak
 * references let the page and ad be collected while the singleton still points at them, so every
 * read goes through get() and treats null as absent. attachClickEye must run before
 * showClickEyeView, or the show reports error -1.
 */
package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * 开屏“点睛”：开屏结束后把开屏视图缩成页面角落的小窗继续展示
 */
public class AdUtilsManager {

    /** 小窗宽度占屏宽的比例 */
    private static final float CLICK_EYE_SCALE = 0.3f;

    private static final AdUtilsManager INSTANCE = new AdUtilsManager();

    private WeakReference<CSJSplashAd> splashAdRef;
    private WeakReference<View> splashViewRef;
    private WeakReference<View> decorViewRef;
    private boolean readyToShow;
    private boolean clickEyeShowing;

    private AdUtilsManager() {
    }

    public static AdUtilsManager getInstance() {
        return INSTANCE;
    }

    /** 记下开屏广告、开屏视图和要挂小窗的页面根视图 */
    public void attachClickEye(CSJSplashAd splashAd, View splashView, View decorView) {
        splashAdRef = new WeakReference<>(splashAd);
        splashViewRef = new WeakReference<>(splashView);
        decorViewRef = new WeakReference<>(decorView);
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    public boolean isClickEyeShowing() {
        return clickEyeShowing;
    }

    /** 把点睛视图缩小移到页面右下角；放好后回调 onClickEyeShow */
    public void showClickEyeView(View clickEyeView, ViewGroup container, ClickEyeCallback callback) {
        // Reports -1 and adds nothing when no view is given or the recorded root is gone or is not
        // a ViewGroup.
        View decorView = decorViewRef != null ? decorViewRef.get() : null;
        if (clickEyeView == null || !(decorView instanceof ViewGroup)) {
            if (callback != null) {
                callback.onClickEyeError(-1);
            }
            return;
        }
        // A view can have only one parent, so it is detached first; otherwise addView would throw.
        ViewParent parent = clickEyeView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(clickEyeView);
        }
        ViewGroup root = (ViewGroup) decorView;
        // The small window keeps the root's aspect ratio. For a 1080x1920 root, width is 324 and
        // height is 324*1920/1080 = 576. A root that is not yet laid out (width 0) gives
        // WRAP_CONTENT for both sides.
        int width = (int) (root.getWidth() * CLICK_EYE_SCALE);
        int height = root.getWidth() > 0 ? width * Math.max(root.getHeight(), 1) / root.getWidth() : 0;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.END | android.view.Gravity.BOTTOM;
        root.addView(clickEyeView, lp);
        clickEyeShowing = true;
        if (callback != null) {
            callback.onClickEyeShow();
        }
    }

    public void reset() {
        View splashView = splashViewRef != null ? splashViewRef.get() : null;
        // The splash view is removed only while the click eye is showing and the view is still
        // attached. All references and flags are then cleared, so the next attach starts fresh and
        // clickEyeShowing reads false again.
        if (clickEyeShowing && splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashAdRef = null;
        splashViewRef = null;
        decorViewRef = null;
        readyToShow = false;
        clickEyeShowing = false;
    }

    public interface ClickEyeCallback {
        void onClickEyeShow();

        void onClickEyeError(int errorCode);
    }
}
