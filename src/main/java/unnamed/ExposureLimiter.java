/*
 * Counts the reported exposures of ad ids outside the whitelist and, once that count reaches the
 * configured cap, answers each load check with 7 instead of 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 曝光限制：白名单以外的广告源 id 曝光达到上限后，不再允许加载（返回 7）
 */
public class ExposureLimiter implements AdReportCallback {

    private static final int LIMITED = 7;

    private int maxExposures;
    private List<String> whiteList = new ArrayList<>();
    private int exposures;

    /**
     * Reconfiguring resets the count. A cap of 0 or less turns limiting off. With a cap of 3,
     * three exposures are reported and the next check returns 7.
     */
    public void configure(int maxExposures, List<String> whiteList) {
        this.maxExposures = maxExposures;
        this.whiteList = whiteList != null ? whiteList : new ArrayList<>();
        this.exposures = 0;
    }

    private boolean isEnabled() {
        return maxExposures > 0;
    }

    @Override
    public void onClick(String adUnitId, String adSource, String type) {
    }

    @Override
    public int onResult(String unitId, String adSource, String adId, boolean frequencyLimitEnabled, boolean determineCacheStillValid) {
        // One count is shared by all non-whitelisted ids; whitelisted ids are never blocked and
        // never counted.
        if (!isEnabled() || whiteList.contains(adId)) {
            return 0;
        }
        return exposures >= maxExposures ? LIMITED : 0;
    }

    @Override
    public void onReport(String unitId, String adSource, String type, int adStyle, String adId) {
        if (isEnabled() && !whiteList.contains(adId)) {
            exposures++;
        }
    }
}
