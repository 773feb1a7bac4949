/*
 * Base loader for one ad source entry. load() stamps the start time, initializes the source if it
 * is not ready, then runs loadAfterInit, loadAd and requestAd, which subclasses override to call
 * their ad network. Results are recorded in a StatisticsAdBean seeded in the constructor: a
 * failure goes through loadFailStat and then loadNext, and a success through markLoadSucceed.
 * loadNext either posts the next loader's load() to the main thread or, at the chain end or inside
 * a parallel group, posts onAdFailed carrying the recorded error. Showing requires an earlier
 * success, native styles render into a container via NativeAdLayFactory, and price lookups prefer
 * a bid price over the configured one.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdLayFactory;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.SdkConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbstractNativeAdPresenter;
import unnamed.ThreadUtils2;

/**
 * 一个广告网络的一条广告源配置的加载器：加载一条广告、展示、回报统计。
 * 同一广告位的加载器按优先级串成链（{@link #getNextLoader()}），失败时 {@link #loadNext()} 交给下一个，
 * 链尾也失败时通过监听器回报 onAdFailed。
 */
public abstract class AdLoader {

    protected static final String AD_LOG_TAG = "AdLoader";
    /** 价格属性：竞价 */
    public static final int PROPERTY_BIDDING = 5;

    protected final Context context;
    /**
     * The application context cast to Application; on Android that object is the Application
     * instance.
     */
    protected final Application application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** 广告位（场景）id */
    protected String sceneAdId;
    /** 广告网络侧的代码位 id */
    protected String positionId;
    /**
     * One per loader, seeded from the config item at construction and then updated by the load,
     * show and bid paths.
     */
    protected StatisticsAdBean mStatisticsAdBean;
    protected boolean isTimeOut;
    /**
     * Reset by load() and set only by markLoadSucceed; show() refuses to render while it is false.
     */
    protected boolean loadSucceed;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    /** 自渲染广告的数据，由 renderNativeView / renderNativeInteraction 渲染 */
    protected AbstractNativeAdPresenter<?> nativeAdData;
    /** 竞价胜出的加载器及其价格（竞价失败通知用） */
    protected AdLoader winnerAdLoader;
    /**
     * Left at 0 when a loss is reported with no winner.
     */
    protected double winnerPrice;
    /** CSJ 同一广告位共享的主代码位与请求序号（LoaderBinder 设置） */
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    /**
     * Read once from the config item, and null when the loader has none.
     */
    protected String ip;
    /** 价格属性（{@link #PROPERTY_BIDDING} 为竞价） */
    protected int property;
    /** 广告位类型与样式 */
    protected int positionType;
    protected int adStyle;
    /** 客户端竞价时广告网络返回的价格，没有时为 -1 */
    private double curADSourceEcpmPrice = -1;

    /**
     * Cleared by toCache and onDestroy, after which a loadNext reports failure instead of
     * continuing the chain.
     */
    private AdLoader nextLoader;
    /**
     * Assigned only through the package-private setter; its isParallel flag stops loadNext from
     * chaining.
     */
    private LoaderChainHolder parentGroup;
    private SceneAdRequest sceneAdRequest;
    /**
     * Stays -1 until setEcpmIndex assigns a position.
     */
    private int ecpmIndex = -1;
    /**
     * True after either a failure or a success, and cleared again by load().
     */
    private boolean loadFinished;
    private boolean cached;
    /**
     * Millisecond time of the last success, 0 before any.
     */
    private long loadTime;
    private boolean shown;

    protected AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = (Application) context.getApplicationContext();
        this.source = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // A null config item leaves positionId and ip null and every numeric field 0, so such a
        // loader is never in bidding mode.
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.ip = positionConfigItem != null ? positionConfigItem.getIp() : null;
        this.property = positionConfigItem != null ? positionConfigItem.getProperty() : 0;
        this.positionType = positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
        this.adStyle = positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
        // Seeded here so that failure paths running before any network call can still report
        // position, placement and source.
        this.mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setPositionId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setSourceId(adSource != null ? adSource.getSourceType() : null);
        if (positionConfigItem != null) {
            mStatisticsAdBean.setAdType(positionConfigItem.getAdType());
            mStatisticsAdBean.setAdStyle(positionConfigItem.getAdStyle());
            mStatisticsAdBean.setPriority(positionConfigItem.getPriority());
            mStatisticsAdBean.setAdPositionType(positionConfigItem.getAdPositionType());
            mStatisticsAdBean.setAdPositionTypeName(positionConfigItem.getAdPositionTypeName());
            mStatisticsAdBean.setAdPosName(positionConfigItem.getAdPosName());
            mStatisticsAdBean.setStgId(positionConfigItem.getStgId());
            mStatisticsAdBean.setStgName(positionConfigItem.getStgName());
            mStatisticsAdBean.setCrowdId(positionConfigItem.getCrowdId());
            // Starts as the configured price; setCurADSourceEcpmPrice overwrites it once a bid
            // price arrives.
            mStatisticsAdBean.setAdEcpm(positionConfigItem.getEcpm());
            mStatisticsAdBean.setEcpmLimit(positionConfigItem.getEcpmLimit());
            // Stores the raw property, so a value of 5 marks a bidding source.
            mStatisticsAdBean.setBidType(positionConfigItem.getProperty());
        }
    }

    // ---- 加载 ----

    /** 开始加载：广告源未就绪时先初始化 */
    public void load() {
        // Only these flags are cleared on a reload; shown and loadTime keep their earlier values.
        loadFinished = false;
        loadSucceed = false;
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        // init runs only for a non-null source that reports not ready, and loadAfterInit is called
        // right after in either case, with no waiting in this method.
        if (source != null && !source.isReady()) {
            source.init(context, AdCore.getSdkConfig());
        }
        loadAfterInit();
    }

    /** 广告源就绪后的加载入口；竞价加载器在这里先取价 */
    protected void loadAfterInit() {
        loadAd();
    }

    /** 不经竞价直接加载 */
    protected void loadWithoutBidding() {
        loadAd();
    }

    /** 向广告网络请求广告 */
    protected void loadAd() {
        requestAd();
    }

    protected void requestAd() {
        // A subclass that does not override requestAd fails at once with the unsupported-type
        // message and hands over to the next loader.
        handleLoadFailure();
    }

    /** 本加载器不支持该广告形式：记录失败并交给下一个 */
    protected void handleLoadFailure() {
        // With no config item, the message shows -1 as the type.
        loadFailStat("unsupported ad type " + (positionConfigItem != null ? positionConfigItem.getAdType() : -1));
        loadNext();
    }

    /** 本加载器失败，链上的下一个接着加载；没有下一个或在并行组里时回报失败 */
    protected void loadNext() {
        // Marked finished before handing off, so isLoadFinished is already true while the next
        // loader runs.
        loadFinished = true;
        final AdLoader next = nextLoader;
        // Chains only when a next loader exists and there is no group or a non-parallel one;
        // inside a parallel group every member reports onAdFailed itself, even when nextLoader is
        // set.
        if (next != null && (parentGroup == null || !parentGroup.isParallel())) {
            // Posting the call, rather than making it directly, runs the next load on the main
            // thread after the current call returns.
            ThreadUtils2.postToMainThread(next::load);
            return;
        }
        // Reports the last recorded error, or "no ad" when none was set; nothing is reported when
        // adListener is null.
        ThreadUtils2.postToMainThread(() -> {
            if (adListener != null) {
                String error = mStatisticsAdBean.getAdError();
                adListener.onAdFailed(TextUtils.isEmpty(error) ? "no ad" : error);
            }
        });
    }

    protected void loadFailStat(String message) {
        loadFinished = true;
        mStatisticsAdBean.setAdError(message);
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        // Example: a start at 1000 ms and a failure at 1450 ms store a finish time of 1450 and a
        // take of 450.
        mStatisticsAdBean.setAdRequestTake(System.currentTimeMillis() - mStatisticsAdBean.getStartRequestTime());
    }

    protected void loadFailStat(int code, String message) {
        // The code is stored before the message path runs, so both end up in the same stats bean.
        mStatisticsAdBean.setAdCode(code);
        loadFailStat(message);
    }

    protected void showFailStat(String message) {
        // Unlike loadFailStat, this leaves loadFinished and the request times unchanged.
        mStatisticsAdBean.setAdError(message);
    }

    /** 加载成功（由 AdWorker 在收到 onAdLoaded 时调用） */
    public void markLoadSucceed() {
        // Example: a start at 2000 ms and a success at 2300 ms give a loadTime of 2300 and a take
        // of 300, after which setAdvertisersEvent writes the advertiser info.
        loadFinished = true;
        loadSucceed = true;
        loadTime = System.currentTimeMillis();
        mStatisticsAdBean.setFinishRequestTime(loadTime);
        mStatisticsAdBean.setAdRequestTake(loadTime - mStatisticsAdBean.getStartRequestTime());
        setAdvertisersEvent();
    }

    // ---- 展示 ----

    public void show(Activity activity) {
        // Code -1 means show came before markLoadSucceed; nothing is rendered and shown stays
        // unchanged.
        if (!loadSucceed) {
            callbackShowFailed(-1, "ad not loaded");
            return;
        }
        // Set before doShow, so it stays true even if rendering then reports a failure.
        shown = true;
        doShow(activity);
    }

    protected void doShow(Activity activity) {
        // The default show path treats the ad as a native feed; subclasses for other formats
        // override doShow.
        renderNativeView();
    }

    protected void callbackShowFailed(int code, String message) {
        showFailStat(message);
        // IAdListener2 receives the code and the message, while a plain IAdListener gets a bare
        // callback.
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    /** 自渲染信息流：按配置的样式渲染到 banner 容器 */
    protected void renderNativeView() {
        // Needs params carrying a banner container, with no fallback here, unlike the interaction
        // path.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            callbackShowFailed(-2, "no native ad or container");
            return;
        }
        // The factory picks a layout from getAdStyle, then wrapperRender lets a subclass decorate
        // it before it is attached.
        INativeAdRender render = wrapperRender(NativeAdLayFactory.getNativeAdRender(getAdStyle(), container.getContext(),
                container, nativeAdData));
        attachRender(container, render);
    }

    /** 自渲染插屏：按配置的样式渲染，铺在 banner 容器或页面内容上 */
    protected void renderNativeInteraction(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        // Falls back to the activity's content view when no banner container was given.
        if (container == null && activity != null) {
            container = activity.findViewById(android.R.id.content);
        }
        if (nativeAdData == null || container == null) {
            callbackShowFailed(-2, "no native ad or container");
            return;
        }
        // Passing this render to attachRender compiles only because IInteractionAdRender is an
        // INativeAdRender.
        IInteractionAdRender render = wrapperRender(NativeAdLayFactory.getInteractionRender(getAdStyle(), container.getContext(),
                container, nativeAdData));
        attachRender(container, render);
    }

    private void attachRender(ViewGroup container, INativeAdRender render) {
        // Code -3: the factory has no render for this style.
        if (render == null) {
            callbackShowFailed(-3, "no render for style " + getAdStyle());
            return;
        }
        ViewGroup adView = render.getAdContainer();
        // The container is cleared and the view added only when the view has no parent yet,
        // because ViewGroup.addView throws for a child that already has one; a reused render just
        // gets new data.
        if (adView.getParent() == null) {
            container.removeAllViews();
            container.addView(adView);
        }
        // Data is bound after attaching, in both the new-view case and the reused-view case.
        render.setNativeDate(nativeAdData);
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    protected int getAdStyle() {
        return adStyle;
    }

    public void destroy() {
        onDestroy();
    }

    protected void onDestroy() {
        // Dropping nextLoader cuts the chain, so a loadNext after destroy ends in onAdFailed.
        nativeAdData = null;
        nextLoader = null;
    }

    // ---- 广告主信息 ----

    /** 广告主信息（各网络以反射取得），取不到时抛出 */
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to loadAdvertiserInfo, which returns null in this base class.
        return loadAdvertiserInfo();
    }

    protected Object loadAdvertiserInfo() throws Throwable {
        return null;
    }

    /** 把广告主信息写进统计 */
    protected void setAdvertisersEvent() {
    }

    // ---- 奖励回调参数 ----

    protected String makeRewardCallbackUserid() {
        SdkConfig config = AdCore.getSdkConfig();
        String userId = config != null ? config.getUserId() : null;
        // Never returns null: a missing config or a missing user id both yield an empty string.
        return userId != null ? userId : "";
    }

    protected String makeRewardCallbackExtraData() {
        JSONObject extra = new JSONObject();
        // Android's JSONObject.put removes a key whose value is null, so a missing sceneAdId or
        // positionId is left out rather than written as null.
        try {
            extra.put("sceneAdId", sceneAdId);
            extra.put("positionId", positionId);
            extra.put("sessionId", getSessionId());
        } catch (JSONException ignored) {
        }
        return extra.toString();
    }

    // ---- 价格与竞价 ----

    public double getEcpm() {
        // Returns 0 without a config item; it reads the item on every call, so config edits show
        // up here.
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    /** 排序与比价用的价格：竞价加载器取竞价结果 */
    public double getEcpmByProperty() {
        // The -1 sentinel means no bid price yet, so a returned price of 0 still counts. Example:
        // configured 12.5 with no bid gives 12.5, and after setCurADSourceEcpmPrice(30) it gives
        // 30.
        return curADSourceEcpmPrice >= 0 ? curADSourceEcpmPrice : getEcpm();
    }

    /** 客户端竞价：记下广告网络返回的价格 */
    protected void setCurADSourceEcpmPrice(double ecpm) {
        // Also overwrites the stats price, so reports carry the bid price instead of the
        // configured one.
        curADSourceEcpmPrice = ecpm;
        mStatisticsAdBean.setAdEcpm(ecpm);
    }

    public boolean isBiddingMode() {
        // Uses the property copied at construction, not the live config item.
        return property == PROPERTY_BIDDING;
    }

    /**
     * One of several capability flags subclasses override; in this base class only isSupportCache
     * returns true.
     */
    public boolean isMultilevelMode() {
        return false;
    }

    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return false;
    }

    protected boolean isSupportC2s() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return true;
    }

    protected boolean isVideo() {
        return false;
    }

    /** 竞价胜出通知 */
    protected void biddingECPMWin(AdLoader secondLoader) {
        // Records a win for this position type at the effective price; the runner-up is passed so
        // subclasses can report it to their network.
        BidRecordManager.getInstance().record(getPositionType(), getEcpmByProperty(), true);
    }

    /** 竞价失败通知，记下胜出者 */
    protected void biddingECPMLoss(AdLoader winner) {
        // Records the loss first, then keeps the winner for later loss reporting.
        BidRecordManager.getInstance().record(getPositionType(), getEcpmByProperty(), false);
        winnerAdLoader = winner;
        winnerPrice = winner != null ? winner.getEcpmByProperty() : 0;
    }

    // ---- 属性 ----

    protected AdSourceType getAdSourceType() {
        // Null by default; subclasses supply their own source type.
        return null;
    }

    public AdSource getSource() {
        return source;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public String getSessionId() {
        // Example: scene 101 and position p9 give 101_p9_ followed by this object's identity hash;
        // a null id appears as the text null.
        return sceneAdId + "_" + positionId + "_" + System.identityHashCode(this);
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
    }

    public boolean isLoadSucceed() {
        return loadSucceed;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isShown() {
        return shown;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public int getEcpmIndex() {
        return ecpmIndex;
    }

    public void setEcpmIndex(int ecpmIndex) {
        this.ecpmIndex = ecpmIndex;
    }

    public LoaderChainHolder getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    /**
     * Package-private, so only classes in this package can attach a loader to a group.
     */
    void setParentGroup(LoaderChainHolder parentGroup) {
        this.parentGroup = parentGroup;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    public boolean isCached() {
        return cached;
    }

    /** 放进缓存：之后的展示不再走加载链 */
    public AdLoader toCache() {
        // With nextLoader cleared, a failure of a cached loader ends in onAdFailed instead of
        // starting another load; returns this so calls can be chained.
        cached = true;
        nextLoader = null;
        return this;
    }

    @Override
    public String toString() {
        // Prints getEcpmByProperty, so the price shown is the bid price once one is set.
        return getClass().getSimpleName() + "{sceneAdId=" + sceneAdId + ", positionId=" + positionId
                + ", ecpm=" + getEcpmByProperty() + "}";
    }
}
