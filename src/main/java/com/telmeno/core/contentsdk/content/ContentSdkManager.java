/*
 * Static entry point that initializes the content SDK once and then hands out the shared
 * ContentLoader. init ignores repeat calls and a null Application. Otherwise it sets its flag,
 * checks host requirements, initializes all registered modules with the options, sets debug
 * logging from those options, creates the DefaultContentApi instance and refreshes the network
 * controller with the application, in that order. getInstance returns that instance, or a no-op
 * loader while it is unset. The version getters return fixed values and do not depend on init.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentOptions;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

public final class ContentSdkManager {
    /**
     * Throws even when reached through reflection, so the class is only used through its static
     * members.
     */
    private ContentSdkManager() {
        throw new RuntimeException(ContentSdkManager.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Set once init passes its null check and never reset, so any later init call is only logged
     * and ignored.
     */
    private static boolean initialized;
    /**
     * Null until init completes, and getInstance falls back to a no-op loader while it is null.
     */
    private static ContentLoader instance;

    public static void init(Application application, ContentOptions options) {
        long currentTimeMillis = System.currentTimeMillis();
        if (initialized) {
            DebugLog.logError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295504849L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // A null application returns before the flag is set, so init can still be called later
        // with a valid one.
        if (application == null) {
            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295504849L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // The flag is set before checkRequirements, so if that throws, later init calls still
        // return early and instance stays null.
        initialized = true;

        // Runs before setDebugEnabled below, so its debug check sees the DebugLog state as it was
        // before this call.
        checkRequirements();
        ModuleRegistry.initAll(application, options);
        // A null options object turns debug logging off rather than failing.
        DebugLog.setDebugEnabled(options != null && options.isEnabled());

        // Assigned only after initAll has run, so getInstance cannot return this loader before the
        // modules are set up.
        instance = new DefaultContentApi();

        ContentNetworkController.update(application);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private static void checkRequirements() {
        long currentTimeMillis = System.currentTimeMillis();
        // Requirements are enforced only with debug logging on; otherwise the method returns
        // without checking anything.
        if (!DebugLog.isDebugEnabled()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295504849L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // An inactive ad core throws here and stops init before any module is set up.
        if (!AdCore.isSdkActive()) {
            RuntimeException runtimeException = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295504849L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw runtimeException;
        }

        // The host ad SDK must be at least version code 22303
        if (ServiceLocator.getService(IModuleSceneAdService.class).getSDKVersionCode() < 22303) {
            DebugLog.showAndLogError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            RuntimeException runtimeException = new RuntimeException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295504849L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw runtimeException;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static @NonNull String getVersionName() {
        long currentTimeMillis = System.currentTimeMillis();
        String c = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return c;
    }

    public static int getVersionCode() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Fixed value, returned whether or not init has run.
        return 2233;
    }

    public static @NonNull ContentLoader getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentLoader loader = instance;
        // Calls made before init, or after an init that threw, log an error and get a new
        // NoOpContentLoader each time instead of null.
        if (loader == null) {
            DebugLog.logError(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            ContentLoader.NoOpContentLoader noOpContentLoader = new ContentLoader.NoOpContentLoader();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295504849L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return noOpContentLoader;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504849L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return loader;
    }
}
