/*
 * Defines a scene module that hands out an entrance object for a module id and a fragment for an
 * Activity with module, item and film ids. Unlike most of the defaults, this one still returns
 * objects: each call logs the shared decoded error and then builds a fresh placeholder, so callers
 * never get null from it.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

@Keep
public interface IXiaomanSceneModule extends SdkModule {

    XiaomanEntrance loadEntrance(String moduleId);

    XiaomanFragment loadFragment(Activity xiaomanTransaction, String moduleId, String itemId, String filmId);


    @Keep
    public static final class DefaultModule extends SdkModule.DefaultSdkModule implements IXiaomanSceneModule {

        /**
         * Decoded once at class initialization and reused by both methods.
         */
        private final static String ERROR_MSG =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        @Override
        public XiaomanEntrance loadEntrance(String moduleId) {
            long startTime = System.currentTimeMillis();
            DebugLog.showAndLogError(ERROR_MSG);
            // A new instance is made on each call and moduleId is not used, so two calls with the
            // same id return different objects.
            XiaomanEntrance.FunctionXiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }

        @Override
        public XiaomanFragment loadFragment(Activity xiaomanTransaction, String moduleId, String itemId, String filmId) {
            long startTime = System.currentTimeMillis();
            DebugLog.showAndLogError(ERROR_MSG);
            // All four arguments are ignored, and the returned placeholder is built with no link
            // to the Activity.
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }
}
