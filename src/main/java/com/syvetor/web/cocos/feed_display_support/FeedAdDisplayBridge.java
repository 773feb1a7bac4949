/*
 * Loads ads for string keys sent as JSON from the JS side, places each ad's native view inside a
 * FeedAdContainerView, and reports each ad's state back through a JsCallback as JSON. loadAd
 * creates or reuses an AdComponent for a key, marks the key not ready, installs a listener and
 * starts loading. On load, the listener marks the key ready, attaches and sizes the view, measures
 * its height and reports it. updatePosition, pauseAd, resumeAd and refreshAd look up the component
 * by the same key. destroy sets a flag that updatePosition, refreshAd and most listener callbacks
 * check before touching views.
 */
package com.syvetor.web.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.store.AdComponent;
import com.syvetor.basis.componentprovider.store.AdLoadListener;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;
import unnamed.DensityUtils;
import com.syvetor.basis.widget.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads feed ads on request from the JS side, places their native views inside the
 * container and reports the ad state back as JSON.
 */
public class FeedAdDisplayBridge {
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One component per key, filled by loadAd; destroy clears it, so later lookups find nothing
     * and pauseAd and resumeAd return false.
     */
    private HashMap<String, AdComponent> components = new HashMap<>();
    /**
     * Set to FALSE each time loadAd runs and TRUE in onAdLoaded; updatePosition moves a view only
     * while this is TRUE.
     */
    private HashMap<String, Boolean> readyFlags = new HashMap<>();
    /**
     * Last visibility sent through updatePosition for each key, read when an ad is shown or
     * refreshed.
     */
    private HashMap<String, Boolean> visibilityFlags = new HashMap<>();
    private FeedAdContainerView container;
    private Activity activity;
    /**
     * Window position of the container, captured once in the constructor and added to every
     * position in updatePosition.
     */
    private final int[] containerLocation;
    private boolean destroyed;

    /**
     * The offset is taken when the bridge is built, so later moves of the container are not
     * reflected in containerLocation.
     */
    public FeedAdDisplayBridge(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        containerLocation = new int[]{0,0};
        container.getLocationInWindow(containerLocation);
    }

    public void updatePosition(JSONObject json) {
        if (json == null) {
            return;
        }
        // The JSON gives dp; after dpToPx, the container's window offset is added. For example, x
        // of 60 px with offset (0, 120) and y of 300 px gives a position of (60, 420).
        int x = DensityUtils.dpToPx((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int y = DensityUtils.dpToPx((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isVisible = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isCleanBackground = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Visibility is stored before any checks, so it is kept even for keys that are not yet
        // loaded or after destroy, and onAdShown uses it later.
        visibilityFlags.put(key, Boolean.valueOf(isVisible));
        AdComponent component = components.get(key);
        // Skips keys with no component and keys whose load has not completed, including failed
        // loads, whose flag stays FALSE.
        if (component == null || !Boolean.TRUE.equals(readyFlags.get(key))) {
            return;
        }
        if (destroyed) {
            return;
        }
        LoadRequestBean request = component.getRequest();
        if (request == null) {
            return;
        }
        ViewGroup nativeView = request.getContainer();
        if (nativeView == null) {
            return;
        }
        container.positionAdView(nativeView, x + containerLocation[0], y + containerLocation[1], isVisible, isCleanBackground);
    }

    /**
     * Returns true only when the JSON has a non-empty key with a registered component; a null
     * JSON, empty key or unknown key gives false.
     */
    public boolean pauseAd(JSONObject json) {
        if (json == null) {
            return false;
        }
        String k = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(k)) {
            AdComponent component = components.get(k);
            if (component != null) {
                component.pause();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup rules as pauseAd, but resumes the component.
     */
    public boolean resumeAd(JSONObject json) {
        if (json == null) {
            return false;
        }
        String k = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(k)) {
            AdComponent component = components.get(k);
            if (component != null) {
                component.resume();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null without loading if json or activity is null; otherwise it returns the new or
     * reused component after calling load. One ret object is built per call and shared by all
     * listener callbacks, so each callback overwrites its own fields and fields set earlier stay
     * in later messages.
     */
    public AdComponent loadAd(JSONObject json,JsCallback jsCallback) throws JSONException {
        if (json == null) {
            return null;
        }
        if(activity==null){
            return null;
        }
        final String key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int nativeWidth = DensityUtils.dpToPx((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));

        JSONObject ret = new JSONObject();
        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),key);
        AdComponent component = components.get(key);
        // Cleared before loading so updatePosition ignores the key until this load reports
        // success, even if an earlier load of the same key had succeeded.
        readyFlags.put(key, Boolean.FALSE);
        if (component == null) {
            FrameLayout nativeView = new FrameLayout(activity);
            // Gives the new frame a horizontal extent of nativeWidth pixels before any layout
            // pass; a width of zero or less leaves the frame bounds unset.
            if (nativeWidth > 0) {
                nativeView.setLeft(0);
                nativeView.setRight(nativeWidth);
            }
            LoadRequestBean request = new LoadRequestBean();
            request.setActivity(activity);
            request.setKey(key);
            request.setContainer(nativeView);
            component = ComponentManager.Companion.getInstance().getAdProvider().createAd(request);
            components.put(key, component);
            String s = StringDecoder.decode(new byte[]{}, new byte[]{})+key;
        }
        // A reused component also gets this new listener, bound to this call's ret and jsCallback.
        component.setListener(new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                if (destroyed) {
                    return;
                }
                // Set only when not destroyed, which allows updatePosition to move this key's
                // view.
                readyFlags.put(key, Boolean.TRUE);
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
                } catch (JSONException e) {
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (jsCallback != null) {
                    jsCallback.call(ret.toString());
                }
                // Looks the component up again instead of using the captured one, so a map cleared
                // by destroy stops the attach.
                AdComponent cmp = components.get(key);
                if (cmp != null) {
                    LoadRequestBean mRequest = cmp.getRequest();
                    if (container == null) {
                        return;
                    }
                    if(mRequest==null){
                        return;
                    }
                    ViewGroup mContainer = mRequest.getContainer();
                    if(mContainer==null){
                        return;
                    }
                    // The view is attached to the container first, then its children are removed
                    // and its width is set. A nativeWidth of 0 or less becomes MATCH_PARENT; for
                    // example, 540 stays 540 px.
                    container.attachAdView(nativeWidth, mContainer);
                    mContainer.removeAllViews();
                    ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
                    lp.width = nativeWidth <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : nativeWidth;
                    mContainer.setLayoutParams(lp);
                    cmp.attach(activity);
                    // Posted so the height is read after the current message, giving the attached
                    // view a chance to be measured. A height of 0 or less falls through to a
                    // one-time global layout listener.
                    mContainer.post(() -> {
                        try {
                            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),9);
                            // Width is reported in dp by converting nativeWidth back with pxToDp.
                            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DensityUtils.pxToDp(nativeWidth));
                            int source = mContainer.getHeight();
                            if (source <= 0) {
                                // not laid out yet: report the height after the next global layout
                                String s1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                                // Reports the height after the next layout and then unregisters
                                // itself, using the view tag as the record of the active listener.
                                ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                                    int h2 = mContainer.getHeight();
                                    try {
                                        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),9);
                                        ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DensityUtils.pxToDp(h2));
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        String ad1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + h2;
                                        if (jsCallback != null) {
                                            jsCallback.call(ret.toString());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Object listener_ = mContainer.getTag();
                                    if (listener_ instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                        mContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener_);
                                        mContainer.setTag(null);
                                    }
                                };
                                // Removes any listener still pending from an earlier load of the
                                // same view, so only one height report is registered at a time.
                                Object listener_ = mContainer.getTag();
                                if (listener_ instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                    mContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener_);
                                }
                                // The tag is stored before registering so the listener, and any
                                // later load, can find and remove it.
                                mContainer.setTag(listener);
                                mContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                            } else {
                                // The measured pixel height is converted back to dp, the unit the
                                // JS side uses for positions.
                                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),DensityUtils.pxToDp(source));
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                String ad1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + source;
                                if (jsCallback != null) {
                                    jsCallback.call(ret.toString());
                                }
                            }
                        } catch (JSONException e) {
                        }
                    });
                }
            }

            @Override
            public void onAdShown() {
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),6);
                } catch (JSONException e) {
                }
                if (jsCallback != null) {
                    jsCallback.call(ret.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AdComponent cmp = components.get(key);
                if (cmp != null) {
                    ViewGroup nativeView1 = cmp.getRequest().getContainer();
                    Boolean isVisible = visibilityFlags.get(key);
                    // A key never sent through updatePosition has no entry and is treated as
                    // hidden.
                    boolean visible = isVisible != null ? isVisible.booleanValue() : false;
                    container.setAdViewVisible(nativeView1, visible);
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (destroyed) {
                    return;
                }
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsCallback != null) {
                    jsCallback.call(ret.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String ad1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
            }

            @Override
            public void onAdClicked() {
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsCallback != null) {
                    jsCallback.call(ret.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onAdClosed() {
                try {
                    ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}),3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsCallback != null) {
                    jsCallback.call(ret.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // load runs only after the listener is set, so every callback of this load reaches this
        // call's ret and jsCallback.
        component.load();
        return component;
    }

    /**
     * Applies the stored visibility to the key's view, with a missing entry meaning hidden, and
     * then calls show. It does nothing after destroy or for an unknown key.
     */
    public void refreshAd(JSONObject json) {
        if (destroyed) {
            return;
        }
        if (components == null) {
            return;
        }
        String k = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdComponent component = components.get(k);
        if (component != null) {
            ViewGroup ct = component.getRequest().getContainer();
            Boolean isVisible = visibilityFlags.get(k);
            boolean visible = isVisible != null ? isVisible.booleanValue() : false;
            container.setAdViewVisible(ct, visible);
            component.show();
        }
    }

    /**
     * The destroyed flag is set first so callbacks that check it stop touching views. The
     * container is then emptied and nulled, which onAdLoaded checks, and the component map is
     * cleared.
     */
    public void destroy() {
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (components != null) {
            components.clear();
        }
    }
}
