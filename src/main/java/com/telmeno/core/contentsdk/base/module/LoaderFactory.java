/*
 * Defines a module that builds a content fragment provider for an info card and also loads card
 * info. Its default splits the two: createLoader quietly returns a fresh stub provider with no
 * logging, while loadInfo reports the decoded error through DebugLog and does nothing else.
 */
package com.telmeno.core.contentsdk.base.module;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.ContentFragmentProvider;
import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import unnamed.ContentInfoLoader;

public interface LoaderFactory extends SdkModule, ContentInfoLoader {

    ContentFragmentProvider createLoader(Context management,
                                         InfoCard infoCard, ContentConfig config);

    /**
     * Redeclared from SdkModule with the same signature, so one implementation serves every parent
     * that names it.
     */
    @Override
    Context getApplicationContent();

    public final class DefaultLoaderFactory extends SdkModule.DefaultSdkModule implements LoaderFactory {

        /**
         * Unlike loadInfo, this logs no error, and each call returns a new stub, so callers always
         * get a non-null provider.
         */
        @Override
        public ContentFragmentProvider createLoader(Context management, InfoCard infoCard, ContentConfig config) {
            long startTime = System.currentTimeMillis();
            ContentFragmentProvider.StubFragmentProvider provider = new ContentFragmentProvider.StubFragmentProvider();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511084L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return provider;
        }

        @Override
        public void loadInfo(Context context, InfoCard infoCard, ContentConfig contentConfig) {
            long startTime = System.currentTimeMillis();
            DebugLog.showAndLogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511084L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
