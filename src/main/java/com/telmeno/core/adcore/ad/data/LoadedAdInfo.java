/*
 * Immutable snapshot of a loaded ad's source type, network position id and price, fixed at
 * construction.
 */
package com.telmeno.core.adcore.ad.data;

/**
 * 已加载广告的概要：广告源、代码位与价格（AdWorker.getLoadedAdInfo 返回）
 */
public class LoadedAdInfo {

    private final String sourceType;
    private final String positionId;
    /**
     * A plain double with no sentinel value, so the caller decides what price to pass.
     */
    private final double ecpm;

    public LoadedAdInfo(String sourceType, String positionId, double ecpm) {
        this.sourceType = sourceType;
        this.positionId = positionId;
        this.ecpm = ecpm;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getPositionId() {
        return positionId;
    }

    public double getEcpm() {
        return ecpm;
    }
}
