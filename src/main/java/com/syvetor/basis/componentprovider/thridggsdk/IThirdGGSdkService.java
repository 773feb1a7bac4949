/*
 * Puts the content SDKs behind one ARouter provider. Each nested interface is an optional
 * capability that an implementation takes on by implementing it. The default getters return this
 * object cast to that capability, or null when it does not implement it, so callers must check for
 * null. Most results arrive through Callback2 or TwoArgCallback, whose Unit return type lets
 * Kotlin lambdas serve as callbacks.
 */
package com.syvetor.basis.componentprovider.thridggsdk;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem;

import java.util.List;

import kotlin.Unit;
import unnamed.Callback2;
import unnamed.ContentPosConfig;
import unnamed.DramaInfo;
import unnamed.DrawWidgetListener;
import unnamed.GzdpDramaListener;
import unnamed.TwoArgCallback;

/**
 * The third-party content SDKs (news, draw videos, dramas, Kuaishou dramas) as one service, handed out through ARouter.
 * The service offers its parts itself; the getters hand out the part a caller wants.
 */
public interface IThirdGGSdkService extends IProvider {

    /** News feeds: one channel, or the channel tabs. */
    interface NewsService {
        /**
         * The fragment is not returned but handed to the callback, so it arrives later.
         * openNewsTabs works the same way.
         */
        void openNewsOneTab(Context context, String sceneTag, ContentPosConfig config, Callback2<Fragment, Unit> callback);

        void openNewsTabs(Context context, ContentPosConfig config, Callback2<Fragment, Unit> callback);
    }

    /** Full-screen draw (swipe) videos. */
    interface DrawService {
        void buildDrawFragment(Fragment fragment, boolean showShortDramaTabs, int placeType);

        /**
         * Unlike buildDrawFragment, this passes the new fragment and its controller together
         * through the two-argument callback.
         */
        void buildDrawWidget(Context context, boolean showShortDramaTabs, int placeType, DrawWidgetListener config,
                             TwoArgCallback<? super Fragment, ? super DrawWidgetListener.Controller, Unit> callback);
    }

    /** Kuaishou dramas: the lists, the content pages and the player. */
    interface DramaKSService {
        /**
         * The three list requests differ in how they select dramas: all of them, the given ids, or
         * one page of the given size.
         */
        void requestKsDramas(Context context, long startEpisode, Callback2<? super List<KsDramaItem>, Unit> callback);

        void requestKsDramasByIds(Context context, long startEpisode, List<Long> ids,
                                  Callback2<? super List<KsDramaItem>, Unit> callback);

        void requestKsDramaPage(Context context, long startEpisode, int page, int pageSize,
                                Callback2<? super List<KsDramaItem>, Unit> callback);

        /**
         * Unlike the list requests, its callback takes a single KsDramaItem, not a list.
         */
        void requestKsDramaRange(Context context, long firstEpisode, long lastEpisode,
                                 Callback2<? super KsDramaItem, Unit> callback);

        /**
         * Unlike the request methods, this returns its result directly instead of through a
         * callback. createKsFeed does the same.
         */
        GZKsContentPage.KsContentPageResult createKsContentPage(Context context, long dramaId, int episodeIndex,
                                                                int episodeLimit, GZKsContentPage.PageListener config);

        GZKsContentPage.KsContentPageResult createKsFeed(KsDramaItem ksItem, GZKsContentPage.ContentListener contentListener,
                                                         GZKsContentPage.VideoListener videoListener,
                                                         GZKsContentPage.InteractListener listener);

        /**
         * These three act on the Kuaishou content only, not on the other SDKs.
         */
        void pauseKs();

        void resumeKs();

        void destroyKs();
    }

    /** Pangle dramas: the lists and the detail (player) page. */
    interface DramaService {
        void requestDramaById(Context context, long id, Callback2<? super DramaInfo, Unit> callback);

        void requestDramas(Context context, List<Long> ids, Callback2<? super List<DramaInfo>, Unit> callback);

        void requestAllDramas(Context context, Callback2<? super List<DramaInfo>, Unit> callback);

        void requestAllDramaPage(Context context, int page, int pageSize, Callback2<? super List<DramaInfo>, Unit> callback);

        /**
         * The detail widget arrives through the callback. timerFinishRunnable is a
         * View.OnClickListener, not a Runnable.
         */
        void createDramaDetail(Context context, DramaInfo dramaInfo, int prdId, int placeType,
                               View.OnClickListener timerFinishRunnable, GzdpDramaListener extraConfig,
                               Callback2<? super DramaDetailWidget, Unit> callback);
    }

    void initContent(Context context);

    void warmUp(Context context, long fromScene);

    String getSdkName();

    String getSdkKey();

    int getVersionCode();

    /** Registers the SDKs with the host's component registry. */
    void registerComponent();

    /**
     * This reads the same switch that setPersonalRec writes.
     */
    boolean getPersonRec();

    void setPersonalRec(boolean personalRec);

    /**
     * The check is on the object's runtime type. A service implementing only DramaService gets
     * null here and from the other getters except getDramaService, which returns the service
     * itself.
     */
    default NewsService getNewsService() {
        return this instanceof NewsService ? (NewsService) this : null;
    }

    default DrawService getDrawWidgetService() {
        return this instanceof DrawService ? (DrawService) this : null;
    }

    default DramaKSService getDramaKSService() {
        return this instanceof DramaKSService ? (DramaKSService) this : null;
    }

    default DramaService getDramaService() {
        return this instanceof DramaService ? (DramaService) this : null;
    }
}
