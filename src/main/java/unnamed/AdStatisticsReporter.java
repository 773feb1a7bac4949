package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计主类，负责上报统计数据
 */
public class AdStatisticsReporter {
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});


    // 错误码映射表
    private static final Map<Integer, String> errorCodeMessages = new HashMap<>();
    static {
        errorCodeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorCodeMessages.put(200, "");
    }

    private final Map<String, Object> baseParams = buildDeviceInfo();
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /*发送场次有关的事件*/
    public static void reportUnitStatistics(StatisticsAdBean statisticsAdBean) {
        long start = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1700295505208L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardCloseTake());
            putEventData(json, statisticsAdBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1700295505208L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*发送广告事件相关*/
    public static void reportAdEvent(StatisticsAdBean statisticsAdBean) {
        long start = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long end = System.currentTimeMillis();
            long costTime = end - start;
            if (costTime > 1700295505208L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject json = new JSONObject();
        putAdBeanFields(statisticsAdBean, json);
        putEventData(json, statisticsAdBean);

        AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1700295505208L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static AdStatisticsReporter getInstance() {
        long start = System.currentTimeMillis();
        AdStatisticsReporter instance = InstanceHolder.INSTANCE;
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1700295505207L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private static void putEventData(JSONObject json, StatisticsAdBean statisticsAdBean) {
        long start = System.currentTimeMillis();
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJsonFields(statisticsAdBean.getEventDataJsonObject(), json);
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1700295505207L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*判断错误信息是否与错误码的映射相符：映射为空时总是相符，映射含分隔符时逐项比较*/
    private static boolean matchesErrorCode(int code, String message) {
        long start = System.currentTimeMillis();
        Map<Integer, String> messages = AdStatisticsReporter.errorCodeMessages;
        if (messages.containsKey(code)) {
            String expected = messages.get(code);
            if (TextUtils.isEmpty(expected)) {
                long end = System.currentTimeMillis();
                long costTime = end - start;
                if (costTime > 1700295505207L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (expected != null) {
                if (!expected.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean equals = expected.equals(message);
                    long end = System.currentTimeMillis();
                    long costTime = end - start;
                    if (costTime > 1700295505207L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return equals;
                }
                String[] parts = expected.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (String part : parts) {
                    if (part.equals(message)) {
                        long end = System.currentTimeMillis();
                        long costTime = end - start;
                        if (costTime > 1700295505207L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1700295505207L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private JSONObject buildEventProperties(String eventName, JSONObject properties) throws JSONException {
        long start = System.currentTimeMillis();
        JSONObject result = new JSONObject(baseParams);
        String channel = ChannelHelper.getChannel(AdCore.getApplication());
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        WxUserLoginResult wxUserInfo = ServiceLocator.getService(IUserService.class)
                .getWxUserInfo();
        String currentCity = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.copyJsonFields(properties, result);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (AdCore.isDebug()) {
            JSONObject logJson = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                logJson.put(eventName, properties);
            } else {
                logJson.put(eventName, result);
            }
            AppLogger.d(logTag, JsonUtils.formatJson(logJson.toString()));
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1700295505208L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /*发送策略相关*/
    public static void reportStrategyStatistics(StatisticsAdBean statisticsAdBean) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            fillBasicInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultMessage());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            putLimitInfo(json, statisticsAdBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(json, statisticsAdBean);

        AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), json);

        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1700295505207L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
