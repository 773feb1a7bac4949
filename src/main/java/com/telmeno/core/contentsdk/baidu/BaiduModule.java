/*
 * Content module that reports a fixed code and a name and runs a one-time setup during
 * initialization. It hands out BaiduInfoSource providers, either returned directly by createLoader
 * or passed to the card's style together with a list of channel ids. Of the two, only loadInfo
 * checks initialization first.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;
import com.telmeno.core.contentsdk.base.info.ContentFragmentProvider;
import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.info.InfoStyle;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.module.ContentModule;
import com.telmeno.core.contentsdk.base.module.LoaderFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoader2;
import unnamed.SessionFactory;

public final class BaiduModule extends ContentModule implements LoaderFactory {

    static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards the tracker registration so that a repeated nativeInit on the same module adds no
     * second set of lifecycle callbacks.
     */
    private boolean lifecycleCallbackPending = true;

    /**
     * Returns the same value as VERSION_CODE in the BuildConfig classes.
     */
    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511113L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 2233;
    }

    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511113L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * The result is whether the session reports itself ready immediately after load returns.
     */
    @Override
    public boolean nativeInit(Application application, ContentOptions options) {

        long startTime = System.currentTimeMillis();

        if (lifecycleCallbackPending) {
            lifecycleCallbackPending = false;
            application.registerActivityLifecycleCallbacks(new AppActivityTracker());
        }

        AdLoader2 loader = SessionFactory.newSession(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setPriorityThreshold(21503)
                .setScene(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader.load(application);
        boolean ret = loader.isAdReady();
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511113L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns silently when the module is not initialized or the card has no style. Requires a
     * non-null config, because its channelIds field is read without a check.
     */
    @Override
    public void loadInfo(Context context, InfoCard params, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        if (!checkInit()) {
            long diffTime = System.currentTimeMillis() - startTime;
            if (diffTime > 1700295511114L) {
                System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        InfoStyle loadStyle = params.getStyle();
        if (loadStyle == null) {
            long diffTime = System.currentTimeMillis()-startTime;
            if (diffTime > 1700295511114L) {
                System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        List<String> channelIds = config.channelIds;
        if (channelIds == null) {
            channelIds = new ArrayList<>();
            // Without configured channels the list defaults to a single entry, e.g.
            // String.valueOf(1090) gives "1090", so the style receives ["1090"].
            channelIds.add(String.valueOf(1090));
        }
        ContentFragmentProvider loader = new BaiduInfoSource(context, params, config);
        // The provider and channel list are handed to the card's style instead of being returned.
        loadStyle.onLoaded(loader, channelIds);
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511114L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike loadInfo, this builds the provider without checking initialization or the card's
     * style.
     */
    @Override
    public ContentFragmentProvider createLoader(Context context, InfoCard params, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        ContentFragmentProvider loader = new BaiduInfoSource(context, params, config);
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511113L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
