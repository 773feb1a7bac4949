/*
 * Routes each content request to a ContentLoadDispatcher and builds page and view objects through
 * a lazily created factory. Every load method follows one pattern. It makes a dispatcher for the
 * given context or activity, gives it a lookup key taken from the argument and the matching
 * module, then executes it. A null argument yields a null key, and the null module is still passed
 * on. createPage and createView share one DefaultContentFactory, created on first use of either.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.InfoCard;

import unnamed.CacheSettings;
import unnamed.ContentFactory;
import unnamed.JuXiangWanLauncher;
import unnamed.Request2;
import unnamed.XiaomanEntry;

final class DefaultContentApi implements ContentLoader {
    /**
     * Null until the first createPage or createView call; both methods then reuse the same
     * instance.
     */
    private ContentFactory factory;

    @Override
    public void initInfo(Context context, InfoCard info) {
        long currentTimeMillis = System.currentTimeMillis();
        // No withActivity call here, since only a Context is available; the info card's key
        // becomes the dispatcher key.
        new ContentLoadDispatcher(context)
                .withKey(info == null ? null : info.getKey())
                .withInfoModule(info)
                .execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void loadVideo(Activity activity, CacheSettings settings) {
        long currentTimeMillis = System.currentTimeMillis();
        // The activity serves both as the dispatcher's context and as its activity, and the cache
        // settings' base URL is the key.
        new ContentLoadDispatcher(activity)
                .withActivity(activity)
                .withKey(settings == null ? null : settings.getBaseUrl())
                .withVideoModule(settings)
                .execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public XiaomanEntry createPage(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        if (factory == null) {
            factory = new DefaultContentFactory();
        }
        XiaomanEntry xiaomanEntry = factory.createPage(key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return xiaomanEntry;
    }

    @Override
    public void loadNovel(Activity activity, Request2 request) {
        long currentTimeMillis = System.currentTimeMillis();
        // Here the request title is the key.
        new ContentLoadDispatcher(activity)
                .withActivity(activity)
                .withKey(request == null ? null : request.getTitle())
                .withNovelModule(request)
                .execute();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void loadInfo(Activity activity, InfoCard info) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to initInfo with the activity as a plain context, so the dispatcher never
        // receives withActivity for info cards.
        initInfo(activity, info);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public JuXiangWanLauncher createView(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        if (factory == null){
            factory = new DefaultContentFactory();
        }
        JuXiangWanLauncher model1JuXiangWanSceneLauncher = factory.createView(key);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504848L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return model1JuXiangWanSceneLauncher;
    }
}
