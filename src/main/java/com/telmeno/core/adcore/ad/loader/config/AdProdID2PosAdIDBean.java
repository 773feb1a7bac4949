/*
 * Plain bean that pairs a product id with a position id through getters and setters; both start as
 * null.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 产品广告位 id 与广告位 id 的对应（PositionConfigManager.requestProdIdList 的结果）
 */
public class AdProdID2PosAdIDBean {

    private String prodId;
    private String positionId;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
