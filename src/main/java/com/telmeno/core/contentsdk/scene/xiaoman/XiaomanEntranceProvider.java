/*
 * Gives access to one content scene, identified by a scene ID, either as a fragment or as a
 * separately started activity. prepare requests the scene's config over the network with login. On
 * success it caches the config in the shared sceneConfig field and hands the listener an entrance
 * loaded for the config's placeId; on failure it passes the error on. getFragment and
 * startActivity both read that field: before a successful prepare they give the screen only the
 * scene ID, and afterwards they give it the cached config.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

import unnamed.AppUtils2;
import unnamed.XiaomanEntry;

public final class XiaomanEntranceProvider implements XiaomanEntry {

    /**
     * The scene to load; it is the only argument passed to the fragment or activity until a config
     * has been loaded for it.
     */
    private final String sceneId;
    /**
     * Null until prepare's success callback stores the loaded config, and from then on getFragment
     * and startActivity pass it instead of the ID. It is not cleared on error, so an earlier
     * config stays in use.
     */
    private SceneConfig sceneConfig;

    public XiaomanEntranceProvider(String sceneId) {
        this.sceneId = sceneId;
    }

    // Falls back to the application context when none is given
    @NonNull
    private Context getContext(@Nullable Context context) {
        long startTime = System.currentTimeMillis();
        Context result = context == null ? AdCore.getApplication() : context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504852L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a new fragment on each call, and its bundle carries exactly one of two entries,
     * chosen by whether prepare has already succeeded.
     */
    @NonNull
    @Override
    public XiaomanFragment getFragment() {
        long startTime = System.currentTimeMillis();
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();
        if (sceneConfig == null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } else {
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig);
        }

        fragment.setArguments(bundle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504852L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fragment;
    }

    /**
     * Starts the config request and returns at once, so the listener hears the outcome later:
     * onSuccess with the loaded entrance, or onError with the request's error. With a null
     * listener the config is still cached.
     */
    @Override
    public void prepare(Context context, XiaomanEntranceListener entranceListener) {
        long startTime = System.currentTimeMillis();
        new SceneNetworkController(getContext(context)).getXiaomanConfig(sceneId)
                .setListener(new Response.Listener() {
                    public void onConfigLoaded(SceneConfig config) {
                        long startTime = System.currentTimeMillis();
                        // The config is stored before the listener is called, so a listener that
                        // at once calls getFragment or startActivity already gets the full config.
                        sceneConfig = config;
                        if (entranceListener != null) {
                            // The entrance comes from whichever IXiaomanSceneModule the registry
                            // holds, loaded by the config's placeId.
                            entranceListener.onSuccess(ModuleRegistry.getModule(IXiaomanSceneModule.class).loadEntrance(config.placeId));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1700295504851L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        long startTime = System.currentTimeMillis();
                        // The response is cast without a check, so any object that is not a
                        // SceneConfig throws ClassCastException here.
                        onConfigLoaded((SceneConfig) response);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1700295504851L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        if (entranceListener != null) {
                            // sceneConfig is left unchanged, so a failed request keeps any config
                            // from an earlier success.
                            entranceListener.onError(error);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1700295504851L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .requestWithLogin();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504852L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the scene activity with the cached config, or else with only the scene ID; getFragment
     * makes the same choice.
     */
    @Override
    public void startActivity(Context context) {
        long startTime = System.currentTimeMillis();
        context = getContext(context);
        Intent intent = new Intent(context, SceneXiaomanActivity.class);

        if (sceneConfig == null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
        } else {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig);
        }

        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context used when null is passed. setFlags replaces
        // any flags set earlier.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        AppUtils2.startActivitySafely(context, intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504852L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
