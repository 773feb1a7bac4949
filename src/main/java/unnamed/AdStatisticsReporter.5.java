package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdRequestRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计数据上报
 */
public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    private static void writeBeanFields(AdRequestRecord bean, JSONObject json) throws JSONException {
        long startTime = System.currentTimeMillis();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getRequestId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSourceName());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPlatform());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdCode());
        if (TextUtils.isEmpty(bean.getSourceId())) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getRequestId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
        } else {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceName());
        }
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlatformName());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdUnitName());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheSource());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getExtraInfo());
        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdInfo());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505208L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void writeBidFields(JSONObject json, StatisticsAdBean bean, boolean forHourlyRpm) throws JSONException {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(bean.getBidRange())) {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidRange());
        }
        if (bean.getBidPrice()>=0.0) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidPrice());
        }
        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidLevel());
        if (!TextUtils.isEmpty(bean.getWtfRange())) {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfRange());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(bean.getBidSourceId())) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidSourceId());
        }
        if (!TextUtils.isEmpty(bean.getAutoStrategyVersion())) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyVersion());
        }
        if (forHourlyRpm) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoConfigWtfCount());
        }
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyType());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505207L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdError(StatisticsAdBean adRequestRecord,  ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        if (adRequestRecord == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1700295505208L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(adRequestRecord, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequestRecord.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequestRecord.getFinishRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adRequestRecord.getAdRewardTake());
            putEventData(jo, adRequestRecord);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505208L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportImpression(StatisticsAdBean bean, String adUnitId, int revenue, String adPosition) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1700295505208L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            putAdBeanFields(bean, jo);
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), revenue);
            if (!TextUtils.isEmpty(adPosition)) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosition);
            }
            if (!TextUtils.isEmpty(adUnitId)) {
                jo.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitId);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId()!=null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            jo.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            jo.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            putEventData(jo, bean);

            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505208L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
