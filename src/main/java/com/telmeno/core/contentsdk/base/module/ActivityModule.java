/*
 * Defines a module that loads content into an Activity and reports whether it is enabled. The
 * nested default, which ModuleRegistry registers when nothing else is, refuses both requests: it
 * logs an error and answers false.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ActivityContentLoader;
import unnamed.Request2;

public interface ActivityModule extends SdkModule, ActivityContentLoader {

    boolean isEnabled();

    public final class DefaultActivityModule extends SdkModule.DefaultSdkModule implements ActivityModule {
        /**
         * Ignores its arguments and loads nothing; the decoded message is passed to DebugLog
         * instead.
         */
        @Override
        public void loadNovel(Activity activity, Request2 request, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            DebugLog.showAndLogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Always false here, so a caller that checks isEnabled before loadNovel never reaches the
         * error path.
         */
        @Override
        public boolean isEnabled() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
