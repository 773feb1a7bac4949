/*
 * Combines info loading and preloading behind one module type with an isEnabled switch. The
 * default implementation answers false and turns both loadInfo and preload into a logged error. A
 * caller that tests isEnabled first never reaches those methods, and one that does not still gets
 * no exception, only the message.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.CacheSettings;
import unnamed.ContentInfoLoader;
import unnamed.ContentPreloader;

public interface ContentLoader extends SdkModule, ContentInfoLoader, ContentPreloader {

    boolean isEnabled();

    public static final class DefaultContentLoader extends SdkModule.DefaultSdkModule implements ContentLoader {

        /**
         * The constant false is the only answer and nothing changes it, so this default stays
         * disabled for the life of the process.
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

        /**
         * The context, card and config are not read or kept, so the only effect is the decoded
         * message handed to DebugLog.
         */
        @Override
        public void loadInfo(Context context, InfoCard infoCard, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            DebugLog.showAndLogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The Activity and cache settings are not kept and no preload work is queued, so the call
         * only logs.
         */
        @Override
        public void preload(Activity activity, CacheSettings cacheSetting, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            DebugLog.showAndLogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
