/*
 * Public-field holder for four lists of PositionConfigBean, one per strategy kind; a list that is
 * never set stays null.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 高价广告位配置（服务端下发）：各类策略下的广告位配置列表
 */
public class HighEcpmPositionConfigBean {

    public List<PositionConfigBean> adConfigs;
    public List<PositionConfigBean> bidConfigs;
    public List<PositionConfigBean> preloadConfigs;
    public List<PositionConfigBean> stgConfigs;
}
