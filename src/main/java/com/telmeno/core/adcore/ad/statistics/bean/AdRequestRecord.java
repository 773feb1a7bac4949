/*
 * Mutable record of one ad position request: many private fields, each with a plain getter and
 * setter that store and return values unchanged, plus three helpers. createLoadRecordKey derives
 * and stores a key from positionId and startTime, while getAdSourceName and mapErrorCode work only
 * on their arguments and read no field. Nothing is validated or computed when a value is set.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一次广告位请求的记录：策略、加载链结果、耗时与错误，加载结束时整体上报
 */
public class AdRequestRecord {

    /**
     * String fields such as this one stay null until set, so readers must allow for null.
     */
    private String adCode;
    /**
     * Numeric prices default to 0.0, so an unset price looks the same as a real zero.
     */
    private double adEcpm;
    private double adEcpmReveal;
    private String adId;
    private String adInfo;
    private String adPlatform;
    private double adPoolCachePlacementEcpm;
    private String adSource;
    private int adType;
    private String adUnitName;
    private String adpoolAdposId;
    private int autoConfigWtfCount;
    private int autoStrategyType;
    private int autoStrategyVersion;
    private int bidLevel;
    private double bidPrice;
    private String bidRange;
    private String bidSourceId;
    private String cachePoolStrWhenAdShow;
    private String cacheSource;
    private String currency;
    /**
     * Durations and times are plain long values; this class applies no unit or clock of its own.
     */
    private long elapsedWait;
    private long endTime;
    private int errorCode;
    private String errorMessage;
    private String extraInfo;
    private int fillStatus;
    private long finishRequestTime;
    /**
     * Boxed Long, so null means never set, unlike the primitive long times, which read 0 when
     * unset.
     */
    private Long firstLoadTime;
    private int impressionOrder;
    private int impressionType;
    private String lastAdId;
    private String loadRecordKey;
    private String placementId;
    private String platformName;
    private String positionId;
    private int rank;
    private int requestCount;
    private String requestId;
    private int requestStatus;
    private long requestTake;
    /**
     * Also a boxed Long, with the same null meaning as firstLoadTime.
     */
    private Long requestTime;
    private int resultCount;
    private String sdkVersion;
    private String sourceId;
    private String sourceName;
    private String sourceType;
    private long startRequestTime;
    private long startTime;
    private int status;
    private int stepCount;
    private String strategyId;
    private int todayImpTimes;
    private int totalImpTimes;
    private String trackingId;
    private int wtfLevel;
    private String wtfRange;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int chainIndex;
    private String crowdId;
    /**
     * Booleans default to false until their setter runs.
     */
    private boolean hasLoader;
    private int httpStatus;
    private int loadIndex;
    private int priority;
    private String reason;
    private int resultCode;
    private int resultType;
    private String scene;
    private String stgId;
    private String stgName;
    private boolean succeeded;
    private long timeout;
    /**
     * Differs from vadPosName only in letter case; the two are independent fields.
     */
    private String vAdPosId;
    private String vadPosName;
    private int winIndex;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    /**
     * Stored as given with no range check, so negative or NaN prices pass through.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    /**
     * Separate from adEcpm; setting one never changes the other.
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    /**
     * getAdSourceName does not read this field; it works only on its own argument.
     */
    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    public void setAdUnitName(String adUnitName) {
        this.adUnitName = adUnitName;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public void setAutoConfigWtfCount(int autoConfigWtfCount) {
        this.autoConfigWtfCount = autoConfigWtfCount;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public void setAutoStrategyVersion(int autoStrategyVersion) {
        this.autoStrategyVersion = autoStrategyVersion;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public void setBidLevel(int bidLevel) {
        this.bidLevel = bidLevel;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    /**
     * Independent of adEcpm; nothing here keeps the two prices in step.
     */
    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getBidRange() {
        return bidRange;
    }

    public void setBidRange(String bidRange) {
        this.bidRange = bidRange;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public void setBidSourceId(String bidSourceId) {
        this.bidSourceId = bidSourceId;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
    }

    public String getCacheSource() {
        return cacheSource;
    }

    public void setCacheSource(String cacheSource) {
        this.cacheSource = cacheSource;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getElapsedWait() {
        return elapsedWait;
    }

    public void setElapsedWait(long elapsedWait) {
        this.elapsedWait = elapsedWait;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Raw code as set; mapErrorCode neither reads nor changes this field.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getFillStatus() {
        return fillStatus;
    }

    public void setFillStatus(int fillStatus) {
        this.fillStatus = fillStatus;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    /**
     * Returns null when never set; assigning the result to a long unboxes it and throws
     * NullPointerException.
     */
    public Long getFirstLoadTime() {
        return firstLoadTime;
    }

    /**
     * Passing null clears the value back to unset.
     */
    public void setFirstLoadTime(Long firstLoadTime) {
        this.firstLoadTime = firstLoadTime;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public void setImpressionType(int impressionType) {
        this.impressionType = impressionType;
    }

    public String getLastAdId() {
        return lastAdId;
    }

    public void setLastAdId(String lastAdId) {
        this.lastAdId = lastAdId;
    }

    public String getLoadRecordKey() {
        return loadRecordKey;
    }

    /**
     * A value set here is replaced by the next createLoadRecordKey call.
     */
    public void setLoadRecordKey(String loadRecordKey) {
        this.loadRecordKey = loadRecordKey;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPositionId() {
        return positionId;
    }

    /**
     * Read by createLoadRecordKey; changing it after the key was created leaves the stored key
     * unchanged.
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public long getRequestTake() {
        return requestTake;
    }

    public void setRequestTake(long requestTake) {
        this.requestTake = requestTake;
    }

    /**
     * Follows the same null rules as getFirstLoadTime.
     */
    public Long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Long requestTime) {
        this.requestTime = requestTime;
    }

    public int getResultCount() {
        return resultCount;
    }

    /**
     * Counts are plain ints with no bound check, so negative values are stored as given.
     */
    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Also used by createLoadRecordKey, so set it before the key is created.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status, requestStatus and fillStatus are three independent ints; none is derived from
     * another.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public void setWtfLevel(int wtfLevel) {
        this.wtfLevel = wtfLevel;
    }

    public String getWtfRange() {
        return wtfRange;
    }

    public void setWtfRange(String wtfRange) {
        this.wtfRange = wtfRange;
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

    public int getChainIndex() {
        return chainIndex;
    }

    public void setChainIndex(int chainIndex) {
        this.chainIndex = chainIndex;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    /**
     * Named by the JavaBeans boolean pattern, so bean tools see a property called hasLoader.
     */
    public boolean isHasLoader() {
        return hasLoader;
    }

    public void setHasLoader(boolean hasLoader) {
        this.hasLoader = hasLoader;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public int getLoadIndex() {
        return loadIndex;
    }

    public void setLoadIndex(int loadIndex) {
        this.loadIndex = loadIndex;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Independent of errorCode and status; no setter here updates any other field.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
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

    public boolean isSucceeded() {
        return succeeded;
    }

    /**
     * Not derived from errorCode or status; it holds whatever the caller set.
     */
    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Stored as given; no unit is implied or converted here.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Because the name after get starts with two capitals, java.beans.Introspector keeps the
     * property name as VAdPosId rather than the field name vAdPosId.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    /**
     * Gives the property vadPosName and never touches vAdPosId.
     */
    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public int getWinIndex() {
        return winIndex;
    }

    /**
     * Like every setter in this class, a plain assignment with no side effects.
     */
    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    /** 本条记录的唯一键：广告位 id 加开始时间 */
    public String createLoadRecordKey() {
        // Example: positionId "p1" and startTime 1700 give "p1_1700"; an unset positionId becomes
        // "null_1700" through Java string concatenation, and an unset startTime ends the key with
        // "_0".
        loadRecordKey = positionId + "_" + startTime;
        return loadRecordKey;
    }

    /** 广告源类型的名字，未知时原样返回 */
    public String getAdSourceName(String adSource) {
        // Reads only its argument, not the adSource field: null gives an empty string, and
        // anything else comes back unchanged, so "abc" gives "abc".
        return adSource == null ? "" : adSource;
    }

    /** 错误码归类：超时 500、服务端错误原样、其余 -1 */
    public int mapErrorCode(int errorCode) {
        // Any positive code is kept, which already includes 500; zero and negative codes become
        // -1, so 404 gives 404, 0 gives -1 and -2 gives -1.
        return errorCode == 500 || errorCode > 0 ? errorCode : -1;
    }
}
