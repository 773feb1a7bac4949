/*
 * Marks a loader as client-side bidding by returning true from isSupportC2s, and adds a hook after
 * each bidding outcome: reportEcpm after a win and sendBiddingRequest after a loss. Both hooks and
 * isBiddingModeS2s are empty defaults that subclasses override.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 客户端竞价（C2S）加载器：广告网络返回广告时带出价，比价后通知胜出或失败
 */
public abstract class BiddingAdLoader extends AdLoader {

    protected BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected boolean isSupportC2s() {
        return true;
    }

    /** 是否走服务端竞价（S2S）；否则为客户端竞价 */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    @Override
    protected void biddingECPMWin(AdLoader secondLoader) {
        // The base win handling runs first, so the hook sees whatever state AdLoader sets on a
        // win.
        super.biddingECPMWin(secondLoader);
        reportEcpm();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        sendBiddingRequest();
    }

    /** 竞价失败后通知广告网络（有服务端竞价的网络覆盖） */
    protected void sendBiddingRequest() {
    }

    /** 竞价胜出后向广告网络回报价格（有服务端竞价的网络覆盖） */
    protected void reportEcpm() {
    }
}
