/*
 * Adds server-side bidding state to AdLoader. When a bid result arrives, handleS2sBidResult stores
 * the price and notice URLs, marks the price as obtained, writes it into statistics and then calls
 * loadWithoutBidding. Once the price is marked, it overrides the ecpm. The win, loss and no-ad
 * paths then call hook methods, which are empty here for subclasses to fill in.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 服务端竞价（S2S）加载器：先经自有服务端取得出价与广告素材（adm），再带 adm 加载；
 * 比价胜出/失败后回调广告网络的胜出/失败通知地址。
 */
public abstract class BaseBiddingAdLoader extends AdLoader {

    /** 服务端竞价的出价 */
    protected double bidEcpm;
    /** 胜出、失败通知地址（JSON 数组字符串） */
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    /**
     * Set only by handleS2sBidResult and never cleared in this class; it gates both the ecpm
     * override and the no-ad hook.
     */
    private boolean s2sPriceSuccess;

    protected BaseBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /** 竞价结果到达：记下价格与通知地址，然后带素材加载 */
    protected void handleS2sBidResult(String adm, double price, String winUrls, String lossUrls) {
        bidEcpm = price;
        winNoticeUrls = winUrls;
        lossNoticeUrls = lossUrls;
        // Set before updateBiddingPrice and loadWithoutBidding, so any ecpm read during that
        // loading already returns the bid price.
        s2sPriceSuccess = true;
        updateBiddingPrice();
        loadWithoutBidding();
    }

    /** 出价写进统计 */
    protected void updateBiddingPrice() {
        mStatisticsAdBean.setBidPrice(bidEcpm);
        mStatisticsAdBean.setAdEcpm(bidEcpm);
    }

    @Override
    public boolean isBiddingStatusS2sGetPriceSuccess() {
        return s2sPriceSuccess;
    }

    @Override
    public double getEcpmByProperty() {
        // Example: after a bid of 12.5 this returns 12.5 whatever the base value is; before any
        // bid it defers to AdLoader.
        return s2sPriceSuccess ? bidEcpm : super.getEcpmByProperty();
    }

    @Override
    protected void loadNext() {
        // Calls the no-ad hook only when a bid price was obtained but the load did not succeed; in
        // every case it then moves on to the next loader.
        if (s2sPriceSuccess && !loadSucceed) {
            biddingS2sHadLoadGetNoAD();
        }
        super.loadNext();
    }

    @Override
    protected void biddingECPMWin(AdLoader secondLoader) {
        super.biddingECPMWin(secondLoader);
        startBiddingNoticeRequests();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        loadBiddingS2sAds();
    }

    /** 竞价胜出：请求胜出通知地址 */
    protected void startBiddingNoticeRequests() {
    }

    /** 竞价失败：请求失败通知地址 */
    protected void loadBiddingS2sAds() {
    }

    /** 出价成功但广告网络没有返回广告 */
    protected void biddingS2sHadLoadGetNoAD() {
    }
}
