/*
 * Fetches a scene configuration for a fixed key over the network and hands it to a module looked
 * up from ModuleRegistry, so that module can start its SDK. startActivity first gives the module
 * the label and listener and then calls launch. launch issues a login-bound request. Its success
 * callback stores the config in sceneConfig and calls startSdk with the original activity, and its
 * error callback passes the error message to the listener. The request is asynchronous, so
 * sceneConfig stays null until the first successful response and is replaced by each later one.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IJuXiangWanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

import java.io.PrintStream;

public final class JuXiangWanSceneLauncher implements JuXiangWanLauncher {
    private SceneConfig sceneConfig;
    /**
     * Key sent with every config request; it is fixed for the lifetime of the instance.
     */
    private final String sceneKey;
    /**
     * Resolved once in the constructor and shared by startActivity and the launch callbacks; every
     * call on it assumes the registry returned a module.
     */
    private IJuXiangWanSceneModule sceneModule;

    public JuXiangWanSceneLauncher(String str) {
        this.sceneKey = str;
        this.sceneModule = ModuleRegistry.getModule(IJuXiangWanSceneModule.class);
    }

    /**
     * Returns the given context, or the application from AdCore when it is null, so the caller
     * gets a non-null Context as long as AdCore holds an application.
     */
    @NonNull
    private Context getContext(@Nullable Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            Application application = AdCore.getApplication();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295504850L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return application;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504850L) {
            PrintStream printStream2 = System.out;
            printStream2.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public void launch(final Activity activity, final JuXiangWanListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The controller is built from the activity's application context, so activity must be
        // non-null; the activity itself is kept only for startSdk in the success callback.
        new SceneNetworkController(activity.getApplicationContext()).getJuXiangWanConfig(this.sceneKey).setListener(new Response.Listener() {
            public void onConfigReceived(SceneConfig sceneConfig) {
                long currentTimeMillis2 = System.currentTimeMillis();
                JuXiangWanSceneLauncher.this.sceneConfig = sceneConfig;
                // startSdk gets the field rather than the parameter, and both hold the same value
                // at this point.
                JuXiangWanSceneLauncher.this.sceneModule.startSdk(activity, JuXiangWanSceneLauncher.this.sceneConfig);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1700295504850L) {
                    PrintStream printStream = System.out;
                    printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object obj) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The listener is untyped, so the response object is cast; a response of any other
                // type would throw ClassCastException here.
                onConfigReceived((SceneConfig) obj);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1700295504850L) {
                    PrintStream printStream = System.out;
                    printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                JuXiangWanListener listener2 = listener;
                // The listener may be null. This error path is the only place launch notifies it,
                // and success reaches the listener only through the module.
                if (listener2 != null) {
                    listener2.onError(volleyError.getMessage());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1700295504849L) {
                    PrintStream printStream = System.out;
                    printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).requestWithLogin();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504850L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startActivity(Activity activity, JuXiangWanLabel juXiangWanLabel, JuXiangWanListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Label and listener are set on the module before the request is issued, so they are
        // already in place when the callback calls startSdk.
        this.sceneModule.setShowModule(juXiangWanLabel);
        this.sceneModule.setListener(listener);
        // The same listener also receives the request's error message from launch.
        launch(activity, listener);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504850L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
