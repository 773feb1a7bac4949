/*
 * Mutable server-config bean that describes one ad position and the ad sources it may load from,
 * split into a waterfall list and a bidding list of PositionConfigItem. The three derived checks
 * at the end read only those two lists and autoStrategyType, and every other field is stored and
 * returned unchanged. AdLoader reads a single PositionConfigItem, not this outer bean, so the
 * per-item copies of shared fields such as stgId, crowdId or ecpmLimit are what reach its
 * statistics. A field the server leaves out keeps its Java default: null for strings and lists, 0
 * for numbers, false for booleans.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位策略配置（服务端下发）：广告位信息与按优先级排列的广告源配置（普通瀑布流与竞价）
 */
public class PositionConfigBean {

    private String adPoolId;
    private String adPoolName;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String autoStrategyId;
    /**
     * Any nonzero value, negative ones included, makes isAlgStrategy return true; the default 0
     * means not algorithmic.
     */
    private int autoStrategyType;
    private int bidStrategyType;
    private String cpAdPosId;
    private String crowdId;
    /**
     * Stored only; AdLoader copies the per-item ecpmLimit into statistics, not this one.
     */
    private double ecpmLimit;
    private String ip;
    private String moduleId;
    private String moduleName;
    /**
     * Held as an int rather than a boolean, and nothing in this class interprets its values.
     */
    private int muted;
    private int showLimit;
    private String stgId;
    private String stgName;
    private String vAdPosId;
    private String vadPosName;
    /**
     * Both flags read false when the server omits them.
     */
    private boolean usePreStg;
    private boolean localCacheConfig;
    private String useLocalStgReason;
    private String limitStg;
    /**
     * Lists are held by reference: the setter keeps the caller's list and the getter returns that
     * same object, so edits made through either side change this bean.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    /**
     * Waterfall sources. The type is the concrete ArrayList, so anything filling this through
     * setAdConfig must supply that type.
     */
    private ArrayList<PositionConfigItem> adConfig;
    /**
     * Bidding sources; isBidStrategy needs only one entry here to return true.
     */
    private ArrayList<PositionConfigItem> bidConfigs;

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(double ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * May return null when no list was sent, so callers must check before iterating.
     */
    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * Returns the live list, or null if it was never set; isEmpty treats null and empty the same
     * way.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * The same live list that isBidStrategy and isEmpty inspect, so adding to it changes both
     * results.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }
    /** 没有任何广告源配置 */
    public boolean isEmpty() {
        // True only when both lists are null or empty. Example: an empty adConfig with one
        // bidConfigs entry gives false, and both null gives true.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** 带竞价广告源的策略 */
    public boolean isBidStrategy() {
        // A single bidding entry is enough even when the waterfall is empty; a null list gives
        // false without throwing.
        return bidConfigs != null && !bidConfigs.isEmpty();
    }

    /** 算法（自动）策略 */
    public boolean isAlgStrategy() {
        // Compares only against 0, and autoStrategyId plays no part in the decision.
        return autoStrategyType != 0;
    }

    /**
     * 一条广告源配置：广告网络、其广告位 id、广告类型与价格
     */
    public static class PositionConfigItem {

        /**
         * AdLoader reads this once as its network position id, which also becomes the placement id
         * in statistics and part of the session id.
         */
        private String adId;
        private String adPlatform;
        /**
         * Copied into statistics, and printed in AdLoader's base unsupported-type failure message.
         */
        private int adType;
        /**
         * Copied into AdLoader.adStyle, which selects the native render layout through
         * NativeAdLayFactory.
         */
        private int adStyle;
        private boolean useIcon;
        private int priorityS;
        /**
         * AdLoader copies priority into statistics; priorityS is not read there.
         */
        private int priority;
        /**
         * The configured price. AdLoader.getEcpm returns it, and getEcpmByProperty falls back to
         * it until a bid price is set.
         */
        private double ecpm;
        /** 价格属性：5 为竞价（出价由广告网络返回） */
        private int property;
        /**
         * Copied into AdLoader.positionType, which keys the bid records written on a bidding win
         * or loss.
         */
        private int adPositionType;
        private String adPositionTypeName;
        private String vAdPosId;
        private String vadPosName;
        private String adProductID;
        private String adPositionID;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        /**
         * Not read by AdLoader; the outer bean holds its own showLimit separately.
         */
        private int maxShowCount;
        /**
         * Copied into statistics by AdLoader at construction.
         */
        private double ecpmLimit;
        private int muted;
        /**
         * AdLoader keeps its own copy taken in its constructor, so later setIp calls do not reach
         * an existing loader.
         */
        private String ip;
        private String autoStrategyId;
        private int autoStrategyType;
        private int bidStrategyType;

        public String getAdId() {
            return adId;
        }

        /**
         * Changing this after an AdLoader is built leaves that loader's positionId as it was,
         * because the id is read only once in the constructor.
         */
        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        /**
         * Also read only once by AdLoader, so a new style applies only to loaders created
         * afterwards.
         */
        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public double getEcpm() {
            return ecpm;
        }

        /**
         * Unlike the copied fields, AdLoader.getEcpm reads this on every call, so a later change
         * moves the fallback price of existing loaders.
         */
        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getProperty() {
            return property;
        }

        /**
         * AdLoader copies property at construction; setting 5 later does not switch an existing
         * loader into bidding mode.
         */
        public void setProperty(int property) {
            this.property = property;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        /**
         * Read once into AdLoader.positionType, so a change does not reach loaders that already
         * exist.
         */
        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public double getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(double ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        /**
         * The item's own copy; isAlgStrategy looks only at the outer bean's field.
         */
        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        /**
         * Stored only; neither this class nor AdLoader branches on it.
         */
        public int getBidStrategyType() {
            return bidStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }
    }
}
