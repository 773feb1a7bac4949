/*
 * Fixed apart from the error flag: the position, product id, bid list and callback are set at
 * construction, while setError can mark the request later.
 */
package com.telmeno.core.adcore.ad.controller;

import java.util.List;

import unnamed.AdLoadCallback;

/**
 * 请求一个广告位的策略配置
 */
public class PositionRequest {

    private final String positionId;
    private final String prodId;
    private final List<String> bidIds;
    private final AdLoadCallback callback;
    /**
     * Stays false until setError is called.
     */
    private boolean error;

    public PositionRequest(String positionId, String prodId, List<String> bidIds, AdLoadCallback callback) {
        this.positionId = positionId;
        this.prodId = prodId;
        // The list is stored as given, so later changes made by the caller show through getBidIds.
        this.bidIds = bidIds;
        this.callback = callback;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getProdId() {
        return prodId;
    }

    /** 本次请求带上的竞价广告源 token 所属的广告源 */
    public List<String> getBidIds() {
        return bidIds;
    }

    public AdLoadCallback getCallback() {
        return callback;
    }

    /** 请求参数本身有误（这时不用本地缓存的策略兜底） */
    public boolean hasError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
