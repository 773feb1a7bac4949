/*
 * Serializable request for a scene ad. The ad key is fixed at construction, while scene id,
 * entrance, source and the two report strings are mutable and start null, so callers set only what
 * they have.
 */
package com.telmeno.core.base.common.ad;

import java.io.Serializable;

/** 一次场景广告请求：广告位 key 及其来源场景 */
public class SceneAdRequest implements Serializable {

    private final String adKey;
    private String sceneId;
    private String entrance;
    private String source;

    /**
     * adKey is not checked, so a null key is stored as is.
     */
    public SceneAdRequest(String adKey) {
        this.adKey = adKey;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** 随广告事件一起上报的参数 */
    private String reportParam;
    /**
     * Set separately from reportParam; neither value is derived from the other.
     */
    private String reportExtra;

    public String getReportParam() {
        return reportParam;
    }

    public void setReportParam(String reportParam) {
        this.reportParam = reportParam;
    }

    public String getReportExtra() {
        return reportExtra;
    }

    public void setReportExtra(String reportExtra) {
        this.reportExtra = reportExtra;
    }
}
