/*
 * Describes a scene module that is started from an Activity with a config, given a label that
 * picks which modules show, and given a listener. The nested default is registered by
 * ModuleRegistry when no other implementation is present. Each of its three methods drops its
 * arguments and reports the same decoded error, so the start, label and listener calls can come in
 * any order and none has any other effect.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

/**
 * The androidx Keep annotation tells code shrinkers to leave this interface and its default in
 * place and unrenamed.
 */
@Keep
public interface IJuXiangWanSceneModule extends SdkModule {
    void startSdk(Activity activity,
                  SceneConfig sceneConfig);

    void setShowModule(final JuXiangWanLabel labelModuleIds);

    void setListener(JuXiangWanListener callback);

    @Keep
    public static final class DefaultModule extends SdkModule.DefaultSdkModule implements IJuXiangWanSceneModule {
        /**
         * Decoded once when the class initializes and shared by all three methods, so no call
         * decodes it again.
         */
        private final static String ERROR_MSG =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        @Override
        public void startSdk(Activity activity,
                             SceneConfig sceneConfig) {
            long startTime = System.currentTimeMillis();
            DebugLog.showAndLogError(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel labelModuleIds) {
            long startTime = System.currentTimeMillis();
            DebugLog.showAndLogError(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The callback is not stored, so no listener events come from this default.
         */
        @Override
        public void setListener(JuXiangWanListener callback) {
            long startTime = System.currentTimeMillis();
            DebugLog.showAndLogError(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
