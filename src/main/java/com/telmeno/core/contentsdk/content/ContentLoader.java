/*
 * Declares the loader contract for novel, short video and info card content on top of
 * ContentFactory's page and view factories. It also supplies NoOpContentLoader, whose load methods
 * do no work. Its factory methods return fresh default objects.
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

/**
 * Implementations receive the content object itself; any result or error is expected to reach that
 * object's own listener.
 */
public interface ContentLoader extends ContentFactory {

    /**
     * 小说内容加载
     *
     * @param activity activity
     * @param novel    ContentCallback
     */
    void loadNovel(Activity activity, Request2 novel);

    /**
     * 短视频加载
     *
     * @param activity activity
     * @param video    CacheSettings
     */
    void loadVideo(Activity activity, CacheSettings video);

    /**
     * 资讯卡片加载
     *
     * @param activity activity
     * @param info     InfoCard
     */
    @Deprecated
    void loadInfo(Activity activity, InfoCard info);

    /**
     * 资讯卡片加载（Context 版本）
     *
     * @param context context
     * @param info    InfoCard
     */
    void initInfo(Context context, InfoCard info);

    /**
     * Each load and init method here has an empty body apart from the timing check, so a listener
     * attached to the passed object is never called back.
     */
    class NoOpContentLoader implements ContentLoader {

        @Override
        public void loadNovel(Activity activity, Request2 novel) {
            long begin = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - begin;
            // Prints the elapsed milliseconds only when they exceed this fixed threshold.
            if (cost > 1700295504847L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void loadVideo(Activity activity, CacheSettings video) {
            long begin = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - begin;
            if (cost > 1700295504847L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public void loadInfo(Activity activity, InfoCard infoCard) {
            long begin = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - begin;
            if (cost > 1700295504847L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * Ignores both arguments; a null context or InfoCard causes no error.
         */
        @Override
        public void initInfo(Context context, InfoCard infoCard) {
            long begin = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - begin;
            if (cost > 1700295504847L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        @Override
        public XiaomanEntry createPage(String appKey) {
            long begin = System.currentTimeMillis();
            XiaomanEntry entry = new XiaomanEntry.DefaultXiaomanEntry();

            long cost = System.currentTimeMillis() - begin;
            if (cost > 1700295504847L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return entry;
        }

        @Override
        public JuXiangWanLauncher createView(String appKey) {
            long begin = System.currentTimeMillis();
            JuXiangWanLauncher launcher = new JuXiangWanLauncher.NoOpLauncher();

            long cost = System.currentTimeMillis() - begin;
            if (cost > 1700295504847L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return launcher;
        }
    }

}
