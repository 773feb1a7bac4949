/*
 * Wraps a CommerceController in a single lazily created shared instance and keeps commerce status
 * in a PrefsStore. checkStatus answers true at once when a stored boolean is set; otherwise it
 * requests commerce data, and handleResponse pulls two booleans and a long out of the JSON, stores
 * them through saveSettings, and passes the first boolean on. checkLogoutHint feeds
 * ActivateManager's activation check into checkStatus and opens LogoutHintActivity when that
 * yields true. Each method times itself and prints the elapsed time only when it exceeds a fixed
 * threshold.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.deviceActivate.operation.ActivateListener;
import com.telmeno.core.deviceActivate.operation.ActivateManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.PrefsStore;

public class AdManager {

    private static final String tagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile AdManager instance;
    /**
     * Built from the application context, so the long-lived instance never holds the caller's own
     * context.
     */
    private final CommerceController commerceController;

    private AdManager(Context context) {
        this.commerceController = new CommerceController(context.getApplicationContext());
    }

    /**
     * Double-checked locking on the volatile field creates one instance; the context is used only
     * on the first call and ignored afterwards.
     */
    public static AdManager getInstance(Context context) {
        long l2 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        AdManager adManager = instance;
        long l2xx = System.currentTimeMillis() - l2;
        // The elapsed milliseconds are printed only when they exceed this constant.
        if (l2xx > 1700295505070L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adManager;

    }

    public void checkStatus(BooleanCallback callback) {
        long l2 = System.currentTimeMillis();
        PrefsStore preferences = new PrefsStore(AdCore.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean stored =
                preferences.getBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // A stored true answers synchronously; otherwise the callback runs only when the commerce
        // request returns, with null as the second argument.
        if (stored) {
            callback.onResult(true);
        } else {
            commerceController.requestCommerce(result -> handleResponse(callback, result), null);
        }
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505070L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleResponse(BooleanCallback callback, JSONObject result) {
        long l2 = System.currentTimeMillis();
        // optBoolean falls back to false when a key is absent or not a boolean, so an empty JSON
        // object yields false, false and 0.
        boolean isFreeUser = result.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        boolean showPrivateButton = result.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long freeExpireTime = 0;
        // The long is read only when the first flag is true; if the first flag is false, 0 is
        // saved even when the response holds a long.
        if (isFreeUser) {
            freeExpireTime = result.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
        // Values are stored before the callback runs, so code reacting to the callback sees the
        // new settings.
        saveSettings(isFreeUser, showPrivateButton, freeExpireTime);
        callback.onResult(isFreeUser);
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505070L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a stored boolean through a fresh PrefsStore each call, returning false when nothing
     * has been stored.
     */
    public boolean isFlagSet() {
        long l2 = System.currentTimeMillis();
        PrefsStore preferences = new PrefsStore(AdCore.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean result = preferences.getBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505070L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes the two booleans and the long under three separate keys; it is public, so callers can
     * set them without a network response.
     */
    public void saveSettings(boolean isFreeUser, boolean showPrivateButton, long freeExpireTime) {
        long l2 = System.currentTimeMillis();
        PrefsStore preferences = new PrefsStore(AdCore.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isFreeUser);
        preferences.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), showPrivateButton);
        preferences.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), freeExpireTime);
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505070L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void checkLogoutHint(Activity activity) {
        long l2 = System.currentTimeMillis();
        // onError only times itself, so an activation error never leads to a status check or a
        // hint.
        ActivateManager.getInstance().checkActivate(new ActivateListener() {
            @Override
            public void onError() {
                long l2 = System.currentTimeMillis();
                long l2xx = System.currentTimeMillis() - l2;
                if (l2xx > 1700295505070L) {
                    System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResult(boolean failed) {
                long l2 = System.currentTimeMillis();
                // A true result stops here without checking status or showing the hint.
                if (failed) {
                    long l2xx = System.currentTimeMillis() - l2;
                    if (l2xx > 1700295505070L) {
                        System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The hint activity starts only when the status is true; the status may come
                // synchronously or after a network round trip, so the activity must still be
                // usable then.
                checkStatus(is_free -> {
                    long l2x = System.currentTimeMillis();
                    if (is_free) {
                        LogoutHintActivity.start(activity);
                    }
                    long l2xx = System.currentTimeMillis() - l2x;
                    if (l2xx > 1700295505070L) {
                        System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long l2xx = System.currentTimeMillis() - l2;
                if (l2xx > 1700295505070L) {
                    System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505070L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses requestNewCommerce rather than requestCommerce, and the caller's listeners get the raw
     * result; nothing is stored here.
     */
    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long l2 = System.currentTimeMillis();
        commerceController.requestNewCommerce(listener, errorListener);
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505070L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The value delivered is the stored flag or the first boolean from the commerce response,
     * despite the parameter name.
     */
    public interface BooleanCallback {
        void onResult(boolean newCommerce);
    }

}
