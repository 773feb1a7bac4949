/*
 * Fetches a content config for a key through ContentNetworkController and hands the stored content
 * object to a loader module from ModuleRegistry. The module is chosen by the object's runtime type
 * and the config's platform string. The with* methods fill in the key, the activity and one
 * content object. execute() then starts the request with this instance as both success and error
 * listener. A response reaches handleConfig, which calls the matching module. An unmatched
 * platform or a network failure ends in onErrorResponse, which finds the listener on the stored
 * object and passes it the message; so every with* call must come before execute.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.module.ActivityContentModule;
import com.telmeno.core.contentsdk.base.module.ActivityHostModule;
import com.telmeno.core.contentsdk.base.module.ActivityModule;
import com.telmeno.core.contentsdk.base.module.CsjContentModule;
import com.telmeno.core.contentsdk.base.module.LoaderFactory;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

import unnamed.CacheSettings;
import unnamed.Request2;

/**
 * Requests the content config for a key and hands the registered content object
 * to the module of the platform named in that config.
 */
class ContentLoadDispatcher implements Response.ErrorListener, Response.Listener {

    private final ContentNetworkController networkController;
    private final android.content.Context appContext;

    /**
     * Holds only the object from the last withInfoModule, withVideoModule or withNovelModule call,
     * and its runtime type picks the branch in both handleConfig and onErrorResponse.
     */
    private Object module;

    private String contentKey;
    /**
     * Read by the novel and video branches only; the info branch uses appContext, so withActivity
     * can be skipped for info content.
     */
    private Activity activity;

    ContentLoadDispatcher(android.content.Context context) {
        networkController = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public void onResponse(Object response) {
        long begin = System.currentTimeMillis();
        handleConfig((ContentConfig) response);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1700295504848L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void handleConfig(ContentConfig config) {
        long begin = System.currentTimeMillis();
        // A null config yields a null platform, and since each comparison calls equals on the
        // constant's value, it matches nothing and falls to that branch's error path.
        String platform = config == null ? null : config.platform;
        // If module is null or of another type, no branch runs and no listener is told anything.
        if (module instanceof Request2) {
            Request2 i = (Request2) module;

            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ActivityHostModule.class).loadNovel(activity, i, config);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ActivityModule.class).loadNovel(activity, i, config);
            } else {
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.showAndLogError(errorMessage);
                VolleyError volleyError = new VolleyError(errorMessage);

                // An unknown platform is reported through onErrorResponse, so callers see it
                // exactly like a failed request.
                this.onErrorResponse(volleyError);
            }
        } else if (module instanceof CacheSettings) {
            CacheSettings i = (CacheSettings) module;

            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(CsjContentModule.class).loadVideo(activity, i, config);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // KS_VIDEO and KS_SHOP both go to ActivityContentModule.loadVideo; for example, a
                // CacheSettings module with platform equal to KS_SHOP's value ends in
                // ActivityContentModule.loadVideo(activity, i, config).
                ModuleRegistry.getModule(ActivityContentModule.class).loadVideo(activity, i, config);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ActivityContentModule.class).loadVideo(activity, i, config);
            } else {
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.showAndLogError(errorMessage);
                VolleyError error = new VolleyError(errorMessage);
                this.onErrorResponse(error);
            }
        } else if (module instanceof InfoCard) {
            InfoCard i = (InfoCard) module;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                // Info loaders get the application context rather than the activity.
                ModuleRegistry.getModule(LoaderFactory.class).loadInfo(appContext, i, config);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(CsjContentModule.class).loadInfo(appContext, i, config);
            } else {
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.showAndLogError(errorMessage);
                VolleyError error = new VolleyError(errorMessage);
                this.onErrorResponse(error);
            }
        }
        long cost = System.currentTimeMillis() - begin;
        // The elapsed milliseconds are printed only when they exceed this fixed threshold.
        if (cost > 1700295504848L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        long begin = System.currentTimeMillis();
        // A null error still produces a message, taken from the decoded fallback string instead of
        // getMessage().
        String errorMessage = volleyError == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                volleyError.getMessage();
        // The listener lookup mirrors the type checks in handleConfig, reading getListener,
        // getCallback or getStyle depending on the stored object.
        com.telmeno.core.contentsdk.base.ContentListener listener = null;
        if (module instanceof Request2) {
            listener = ((Request2) module).getListener();
        } else if (module instanceof CacheSettings) {
            listener = ((CacheSettings) module).getCallback();
        } else if (module instanceof InfoCard) {
            listener = ((InfoCard) module).getStyle();
        }
        // With no stored object, or an object whose listener is null, the error is dropped
        // silently.
        if (listener != null) {
            listener.onLoadedError(errorMessage);
        }
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1700295504848L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    void execute() {
        long begin = System.currentTimeMillis();
        // contentKey is read at call time, so withKey must run first; a null key is passed through
        // unchanged.
        networkController.getContentConfig(contentKey)
                .setListener(this)
                .setErrorListener(this)
                .requestWithLogin();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1700295504848L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    ContentLoadDispatcher withInfoModule(InfoCard infoCard) {
        long begin = System.currentTimeMillis();
        // Overwrites any novel or video object set earlier, since all three share the module
        // field.
        module = infoCard;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1700295504848L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Returns this so the with* calls can be chained before execute().
        return this;
    }

    ContentLoadDispatcher withKey(String key) {
        long begin = System.currentTimeMillis();
        contentKey = key;
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1700295504848L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    ContentLoadDispatcher withVideoModule(CacheSettings video) {
        long begin = System.currentTimeMillis();
        // Replaces any earlier info or novel object in the shared field.
        module = video;

        long cost = System.currentTimeMillis() - begin;
        if (cost > 1700295504848L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    ContentLoadDispatcher withActivity(Activity activity) {
        long begin = System.currentTimeMillis();
        // Stored as given and used only when handleConfig later runs for a novel or video object.
        this.activity = activity;


        long cost = System.currentTimeMillis() - begin;
        if (cost > 1700295504848L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }

    ContentLoadDispatcher withNovelModule(Request2 novel) {
        long begin = System.currentTimeMillis();
        // Replaces any earlier info or video object, so only the last module setter before
        // execute() takes effect.
        module = novel;

        long cost = System.currentTimeMillis() - begin;
        if (cost > 1700295504848L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return this;
    }
}
