/*
 * Declares the content module contract as a combination of SdkModule and ContentLauncher, and
 * supplies a default implementation for video loading. That default does not load anything: its
 * loadVideo only reports a message through DebugLog and ignores every argument it is given.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.CacheSettings;
import unnamed.ContentLauncher;

/**
 * 内容模块.
 */
public interface ActivityContentModule extends SdkModule, ContentLauncher {


    /**
     * Fallback implementation that inherits the shared module behaviour from DefaultSdkModule and
     * adds only the loadVideo entry point.
     */
    final class DefaultActivityContentModule extends DefaultSdkModule implements ActivityContentModule {

        @Override
        public void loadVideo(Activity activity, CacheSettings bundle, ContentConfig
                configuration) {
            // The activity, cache settings and content configuration are never read, so callers
            // get the error report and nothing else.
            long startTime = System.currentTimeMillis();
            DebugLog.showAndLogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1700295511086L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

}
