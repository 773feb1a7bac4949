/*
 * Base for platform-specific native ads: subclasses supply the content getters, the ad view and
 * the click-registration hook, while this class orders binding and forwards lifecycle events to
 * the listener. bindView prepares the view at once, then posts a registration to the main-thread
 * handler 200 ms later. That registration calls registerViews with the parent as container and the
 * custom view as the only click view. registerViews cancels anything still queued on that handler
 * and lets onRegisterViews run once per instance. The notify methods hand each event to the main
 * thread before calling the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息流广告基类， 要支持某个平台的广告，需要继承这个类来实现
 */
public abstract class AbstractNativeAdPresenter<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Platform ad object handed in at construction and kept for subclasses; this class never reads
     * it.
     */
    protected T adData;
    protected IAdListener adListener;
    protected INativeAdRender renderer;
    protected List<String> paramKeys;
    /**
     * Set by the first registerViews call and never cleared, so onRegisterViews runs at most once
     * per presenter.
     */
    private boolean hasAttached;
    /**
     * Bound to the main looper, so the deferred registration runs on the UI thread; registerViews
     * clears every callback queued on it.
     */
    protected Handler mainHandler;

    public AbstractNativeAdPresenter(T adData, @Nullable IAdListener listener) {
        this.adData = adData;
        setAdListener(listener);
        mainHandler = new Handler(Looper.getMainLooper());
        hasAttached = false;
    }

    public String getAdId() {
        return null;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract List<String> getImageUrls();

    public abstract String getImageUrl();

    public abstract String getButtonText();

    protected int getRenderTagId() {
        return R.id.tag_native_render;
    }

    protected ViewGroup findAdContainer(ViewGroup parent) {
        return null;
    }

    public abstract View createAdView();

    /**
     * Runs synchronously at the start of bindView, before the deferred registration; empty by
     * default.
     */
    protected void prepareView(@NonNull ViewGroup viewGoup, @NonNull View view) {
    }

    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> viewList) {

    }

    public String getAdTitle() {
        return null;
    }

    public String getAdPosition() {
        return null;
    }

    public String getCacheKey() {
        return null;
    }

    public abstract String getAdChoiceUrl();

    public abstract String getBrandName();

    @DrawableRes
    public abstract int getDefaultIconRes();

    public abstract boolean isAdAvailable();

    /**
     * Register the primary view of your Native Ad
     *点击事件设置
     * @param container The view which contains your native ad. It needs to be ViewGroup in the view hierarchy.
     * @param clickViews The views which will trigger ad click action
     *                   注册点击事件
     */
    public void registerViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Drops any registration still queued by bindView, so a direct call here replaces the
        // deferred one instead of also triggering it later.
        mainHandler.removeCallbacksAndMessages(null);
        if (!hasAttached) {
            hasAttached = true;
            onRegisterViews(container, clickViews);
        } else {
            // Repeat registrations are only logged, and the views passed in are ignored.
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void prepareRender();

    /**
     * Here container receives the custom view and clickViews the parent, so registerViews gets the
     * parent as container and a one-element click list holding the custom view.
     */
    private void registerViewsDeferred(View container, ViewGroup clickViews) {
        List<View> arrayList = new ArrayList<>();
        arrayList.add(container);
        registerViews(clickViews, arrayList);
        AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 绑定广告布局与广告自定义布局
     *
     * @param viewGroup 广告视频布局
     * @param view 广告自定义布局
     */
    public void bindView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        prepareView(viewGroup, view);
        // If bindView is called twice within 200 ms, both posts are queued; the first to run calls
        // registerViews, which removes the second before it fires.
        mainHandler.postDelayed(() -> registerViewsDeferred(view, viewGroup), 200);
    }


    public JSONObject toJson() {
        final JSONObject o = new JSONObject();
        // If a put throws JSONException, the remaining puts are skipped and the partly filled
        // object is still returned.
        try {
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrl());
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
        } catch (JSONException e) {
        }
        return o;
    }

    public void setAdRenderer(INativeAdRender renderer) {
        this.renderer = renderer;
    }

    public void setAdListener(IAdListener listener) {
        this.adListener = listener;
    }

    @Nullable
    public IAdListener getAdListener() {
        return adListener;
    }

    // The listener callbacks below are dispatched through ThreadUtils
    public void notifyClicked() {
        // The dispatch reads adListener when it runs, so a listener set after notify but before
        // the main thread picks it up receives the event.
        ThreadUtils2.runOnMainThread(() -> dispatchClicked(), false);
    }

    public void notifyShowFailed(ErrorInfo errorInfo) {
        ThreadUtils2.runOnMainThread(() -> dispatchShowFailed(errorInfo), false);
    }

    public void notifyClosed() {
        ThreadUtils2.runOnMainThread(() -> dispatchClosed(), false);
    }

    public void notifyShown() {
        ThreadUtils2.runOnMainThread(() -> dispatchShowed(), false);
    }

    /**
     * IAdListener2 listeners get the ErrorInfo; plain IAdListener gets the no-argument callback
     * without the error details; nothing happens with no listener set.
     */
    private void dispatchShowFailed(ErrorInfo errorInfo) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    private void dispatchShowed() {
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    private void dispatchClosed() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    private void dispatchClicked() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }
}
