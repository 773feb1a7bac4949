/*
 * Turns ad statistics beans and request records into org.json analytics events and hands them to
 * one lazily created reporter instance. Most static report methods build their object with shared
 * helpers (fillBasicInfo, putAdBeanFields, writeBidFields, writeBeanFields, putLimitInfo) and then
 * putEventData. They finish with recordEvent, which only stores, or recordAndUpload, which stores
 * and, for two event names, also passes the payload to ThirdPartyUploader. Both paths go through
 * buildReportPayload, which merges the caller's properties over device fields gathered once in
 * baseParams, plus channel, city and a timestamp. reportAdLoad can filter a result against
 * errorCodeMessages before anything is stored, and reportAsync runs it on a background executor.
 */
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
import com.telmeno.core.adcore.ad.statistics.bean.AdRequestRecord;
import com.telmeno.core.base.utils.IdUtils;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import java.util.Collections;
import com.telmeno.core.adcore.ad.controller.ConfigRepository;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;

/**
 * 广告统计主类，负责上报统计数据
 */
public class AdStatisticsReporter {
    /**
     * Log tag used by buildReportPayload's debug dump and by reportAdLoad's log output. It is a
     * public, non-final static, so other code can replace it at runtime, and later log lines then
     * use the new value.
     */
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

    /**
     * Device and app fields computed once, when the singleton is built, because field initialisers
     * run as part of the private constructor. buildDeviceInfo returns an unmodifiable map, so
     * buildReportPayload starts each event from a new JSONObject made from it instead of adding to
     * it.
     */
    private final Map<String, Object> baseParams = buildDeviceInfo();
    /**
     * Holder idiom: the JVM initialises this nested class, and with it the single reporter and its
     * baseParams, only when getInstance first reads INSTANCE, and class initialisation runs once
     * even when several threads make that first call together. That first call needs
     * AdCore.getApplication() to be usable, because buildDeviceInfo reads the application's
     * resources.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /*发送场次有关的事件*/
    public static void reportUnitStatistics(StatisticsAdBean statisticsAdBean) {
        // A null bean produces no event. Otherwise the shared ad fields come first, then request
        // count and type, start and finish times and the reward-close duration. The upload call
        // sits inside the try, so a put that throws JSONException (for example a NaN or infinite
        // double) skips the whole event instead of sending a partial one.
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
            // Stored and possibly uploaded under this method's own event name; buildReportPayload
            // adds the device, channel, city and time fields at this point.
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
        // Shortest bean-based event: shared ad fields plus the bean's extra event data. There is
        // no try block because neither putAdBeanFields nor putEventData throws a checked
        // exception, so once the bean is non-null the object always reaches recordAndUpload, even
        // if putAdBeanFields stopped early on an internal JSON error.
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
        // Reading InstanceHolder.INSTANCE triggers the holder's one-time initialisation on first
        // use; later calls return the same object. Because both getInstance and the constructor
        // are private, only the static report methods in this class can reach recordEvent and
        // recordAndUpload.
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
        // Copies the extra properties from the bean's event data object into json through
        // StatisticsDataAUtils.copyProperties, and copies nothing when that object is null. The
        // bean itself must be non-null because its getter is called unconditionally. Most
        // reporters call this after their own puts and just before recording, so how a clash
        // between an event-data key and an existing key resolves is decided by copyProperties.
        long start = System.currentTimeMillis();
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyProperties(statisticsAdBean.getEventDataJsonObject(), json);
        }
        long end = System.currentTimeMillis();
        long costTime = end - start;
        if (costTime > 1700295505207L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*判断错误信息是否与错误码的映射相符：映射为空时总是相符，映射含分隔符时逐项比较*/
    private static boolean matchesErrorCode(int code, String message) {
        // A code with no entry in errorCodeMessages returns false straight away. A null message
        // can match only an empty entry, because String.equals(null) is false for the whole text
        // and for every split piece.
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
                // When the separator is present, only the split pieces are compared, never the
                // whole text: for a text made of pieces P and Q joined by the separator, the
                // message P or Q alone returns true, while the full joined text returns false.
                if (!expected.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean equals = expected.equals(message);
                    long end = System.currentTimeMillis();
                    long costTime = end - start;
                    if (costTime > 1700295505207L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return equals;
                }
                // String.split treats its argument as a regular expression and drops trailing
                // empty pieces, so a text that ends with the separator does not produce an empty
                // piece to compare against.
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

    private JSONObject buildReportPayload(String eventName, JSONObject properties) throws JSONException {
        long start = System.currentTimeMillis();
        // The payload starts as a new JSONObject built from the baseParams map, so per-event puts
        // land in this object and never reach the shared, unmodifiable map.
        JSONObject result = new JSONObject(baseParams);
        // The channel is read again for each event rather than cached in baseParams, and is put
        // both before and after the caller's properties are merged, so the later put holds the
        // channel whatever the properties carry.
        String channel = ChannelManager.getChannel(AdCore.getApplication());
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        WxUserLoginResult wxUserInfo = ServiceLocator.getService(IUserService.class)
                .getWxUserInfo();
        // City comes from the logged-in user info and is null when there is none; JSONObject.put
        // with a null value removes the mapping, so the payload then has no city key.
        String currentCity = wxUserInfo != null ? wxUserInfo.getCurrentCity() : null;
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
        // Timestamp.toString gives local wall-clock time in the form yyyy-mm-dd
        // hh:mm:ss.fffffffff, taken when the payload is built, not when the ad request in the bean
        // happened.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Timestamp(System.currentTimeMillis()).toString());
        // The caller's properties are merged after the base, channel, city and time fields and
        // before the three puts below, so those three keys hold the values set here whatever keys
        // the properties contain.
        StatisticsDataAUtils.copyProperties(properties, result);
        // Boolean flag that is true only when the channel text equals one fixed decoded value.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // In debug builds the event is logged as formatted JSON: a name with one fixed prefix logs
        // only the caller's properties, any other name logs the full merged payload.
        if (AdCore.isDebug()) {
            JSONObject logJson = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                logJson.put(eventName, properties);
            } else {
                logJson.put(eventName, result);
            }
            AppLogger.logDebugLong(logTag, JsonUtils.formatJson(logJson.toString()));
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
        // Expects a non-null bean, since fillBasicInfo reads it at once. The record call sits
        // after the catch, so if a put throws, the fields written up to that point plus the event
        // data are still uploaded, unlike reportUnitStatistics, where the whole event is skipped.
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            fillBasicInfo(statisticsAdBean, json);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            // Strategy and module values are put directly here because this event uses
            // fillBasicInfo, not putAdBeanFields, and so lacks source, price and creative fields.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultCode());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultMessage());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            // Limit fields appear only when the bean already carries them, as set by
            // applyPositionLimits from the position config.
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

    // ---- moved from AdStatisticsReporter.2.java ----
    /**
     * 广告统计上报工具类
     */

    /**
     * 上报广告请求事件
     * @param adBean 广告信息Bean
     * @param requestIndex 请求索引
     */
    public static void reportAdRequest(StatisticsAdBean adBean, int requestIndex) {
        // A null bean is logged as a warning and dropped. Otherwise shared fields, timings and the
        // index are uploaded; the upload is inside the try, so a failing put sends nothing.
        long startTimeNS = System.currentTimeMillis();
        if (adBean == null) {
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTimeNS = System.currentTimeMillis();
            long elapsedTimeMS = endTimeNS - startTimeNS;
            if (elapsedTimeMS > 1700295505208L) {
                System.out.println(elapsedTimeMS + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // Debug log of the placement id, written before any JSON is built, so it appears even when
        // building the event fails later.
        AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adBean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        JSONObject jsonReq = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonReq);
            jsonReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            // The index is stored as text, so index 3 becomes "3"; reportAdRequest2(bean, num)
            // instead puts its int as a number.
            jsonReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(requestIndex));
            
            putEventData(jsonReq, adBean);
            
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeNS = System.currentTimeMillis();
        long elapsedTimeMS = endTimeNS - startTimeNS;
        if (elapsedTimeMS > 1700295505208L) {
            System.out.println(elapsedTimeMS + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 上报广告事件
     * @param adBean 广告信息Bean
     * @param isSuccess 是否成功
     * @param requestIndex 请求索引
     */
    public static void reportAdEvent(StatisticsAdBean adBean, boolean isSuccess, int requestIndex) {
        // Unlike the one-argument reportAdEvent, this does not use putAdBeanFields: it carries
        // only a success marker, the index as text, source id, placement id, ecpm and one session
        // id, plus event data. The upload is after the catch, so a failing put still sends the
        // fields written before it.
        long startTimeNS = System.currentTimeMillis();
        if (adBean == null) {
            long endTimeNS = System.currentTimeMillis();
            long elapsedTimeMS = endTimeNS - startTimeNS;
            if (elapsedTimeMS > 1700295505208L) {
                System.out.println(elapsedTimeMS + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        JSONObject jsonEvent = new JSONObject();
        try {
            // isSuccess chooses between two fixed decoded marker values, both stored under the
            // same key.
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(requestIndex));
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            
            // Session id fallback under one key: the request session id when non-empty, else the
            // general session id, else the literal empty string, so the key is always written. A
            // bean with no request session id and session id s1 sends s1.
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            } else {
                jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonEvent, adBean);
        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonEvent);
        long endTimeNS = System.currentTimeMillis();
        long elapsedTimeMS = endTimeNS - startTimeNS;
        if (elapsedTimeMS > 1700295505208L) {
            System.out.println(elapsedTimeMS + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 上报文本事件
     */
    public static void reportTextEvent(String eventName, String eventDesc, String content, String extraInfo) {
        // Stores four caller strings as one event through recordEvent, which saves it but never
        // passes it to ThirdPartyUploader. A null argument leaves its key out, since
        // JSONObject.put with a null value removes the mapping.
        long startTimeNS = System.currentTimeMillis();
        JSONObject jsonEvent = new JSONObject();
        try {
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventDesc);
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonEvent);
        long endTimeNS = System.currentTimeMillis();
        long elapsedTimeMS = endTimeNS - startTimeNS;
        if (elapsedTimeMS > 1700295505208L) {
            System.out.println(elapsedTimeMS + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 获取唯一ID
     */
    public static String getDeviceInfo() {
        // Returns IdUtils.generateUniqueId() directly; no device field is read here, and whether
        // repeated calls return the same id is decided by IdUtils.
        long startTimeNS = System.currentTimeMillis();
        String result = IdUtils.generateUniqueId();
        long endTimeNS = System.currentTimeMillis();
        long elapsedTimeMS = endTimeNS - startTimeNS;
        if (elapsedTimeMS > 1700295505207L) {
            System.out.println(elapsedTimeMS + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * 上报广告汇总信息
     * @param adBean 广告信息Bean
     */
    public static void reportAdSummary(StatisticsAdBean adBean) {
        // Same shape as the one-argument reportAdEvent: a null bean is skipped, shared ad fields
        // and event data are written, then recordAndUpload runs with this method's own event name.
        long startTimeNS = System.currentTimeMillis();
        if (adBean == null) {
            long endTimeNS = System.currentTimeMillis();
            long elapsedTimeMS = endTimeNS - startTimeNS;
            if (elapsedTimeMS > 1700295505208L) {
                System.out.println(elapsedTimeMS + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        JSONObject jsonSummary = new JSONObject();
        putAdBeanFields(adBean, jsonSummary);
        putEventData(jsonSummary, adBean);

        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonSummary);
        long endTimeNS = System.currentTimeMillis();
        long elapsedTimeMS = endTimeNS - startTimeNS;
        if (elapsedTimeMS > 1700295505208L) {
            System.out.println(elapsedTimeMS + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 上报广告源详细信息
     * @param record 广告请求记录
     */
    public static void reportAdDetail(AdRequestRecord record) {
        // Takes a request record rather than a bean and has no null check, so the record must be
        // non-null. The event is stored with recordEvent only, which runs after the catch, so a
        // JSONException part way still stores whatever was written.
        long startTimeNS = System.currentTimeMillis();
        
        JSONObject jsonDetail = new JSONObject();
        try {
            // 复用公共方法填充字段
            writeBeanFields(record, jsonDetail);
            
            // 额外的详细字段
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getSourceId());
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getPlacementId());
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getAdType());
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getAdEcpm());
            
            long requestTake = record.getRequestTake();
            // The request duration is reported only when positive; 0 or a negative value leaves
            // the key out.
            if (requestTake > 0L) {
                jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestTake);
            }
            
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRequestStatus());
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getFillStatus());
            int errorCode = record.getErrorCode();
            // The raw error code is translated by the record's own mapErrorCode before storing,
            // while the debug log below prints the raw value.
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.mapErrorCode(errorCode));
            
            int rank = record.getRank();
            // Ranks that are not positive are reported as -1: rank 0 gives -1, rank 3 stays 3.
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rank > 0 ? rank : -1);
            
            // 详细日志输出
            AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                    + requestTake
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + record.getRequestStatus()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + record.getFillStatus()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + errorCode
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + rank
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonDetail);
        long endTimeNS = System.currentTimeMillis();
        long elapsedTimeMS = endTimeNS - startTimeNS;
        if (elapsedTimeMS > 1700295505208L) {
            System.out.println(elapsedTimeMS + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- moved from AdStatisticsReporter.3.java ----
    /**
     * 数据上传
     */

    /**
     * 上传广告统计数据
     */
    public static void reportAdStatistics(StatisticsAdBean bean) {
        // Same field set as reportUnitStatistics, except that the close duration comes from
        // getAdCloseTake and the click-same flag is added only when non-null, so a missing flag is
        // left out rather than sent. The upload is inside the try.
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505208L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject contentJson = new JSONObject();
        try {
            putAdBeanFields(bean, contentJson);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum()); // 请求了第几次广告
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());//请求了广告的类型
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());//请求开始时间
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());//请求结束时间
            // Duration between show and close as held on the bean; this method does not compute
            // it.
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdCloseTake()); // 广告关闭消耗时间
            if (bean.getIsCilckSame() != null) {//是否是同一次点击
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }
            putEventData(contentJson, bean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 上报两个字符串
     *
     * @param name  第一个值
     * @param value 第二个值
     */
    public static void reportStringPair(String name, String value) {
        // Two caller values saved through recordEvent with no upload; a null value drops its key,
        // and the event is stored even if a put throws.
        long startTime = System.currentTimeMillis();
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报一个整数和一个字符串
     *
     * @param code 整数值
     * @param msg  字符串值
     */
    public static void reportIntAndString(int code, String msg) {
        // The store call is inside the try and the catch is empty, so if either put throws, the
        // event is silently never recorded. It goes through reportJsonObject, which only forwards
        // to recordEvent.
        long startTime = System.currentTimeMillis();
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            // Store-only path; this event is never passed to ThirdPartyUploader.
            reportJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);
        } catch (JSONException ignored) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告请求记录
     *
     * @param record AdRequestRecord
     */
    public static void reportAdRequestRecord(AdRequestRecord record) {
        // Stores placement id with request and result counts for a record through recordEvent
        // only; the record must be non-null, and a failing put still stores the rest.
        long startTime = System.currentTimeMillis();
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getPlacementId());
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRequestCount());
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getResultCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报json对象
     * @param name       事件名
     * @param jsonObject 事件内容
     */
    public static void reportJsonObject(String name, JSONObject jsonObject){
        // Pass-through to recordEvent: the caller's object becomes the properties merged by
        // buildReportPayload, and name is both the storage key and what selects the debug log
        // form.
        long startTime = System.currentTimeMillis();
        AdStatisticsReporter.getInstance().recordEvent(name, jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- moved from AdStatisticsReporter.4.java ----

    private static void putAdBeanFields(StatisticsAdBean adBean, JSONObject adJSONObject) {
        // Writes the broad field set most bean reporters share: fillBasicInfo first, then ids,
        // strategy, module, creative, price and session fields. Its own catch ends this method at
        // the first failing put without telling the caller, which then records a partial object.
        // Optional strings, lists and boxed values are put only when present; the unconditional
        // ones are put as they are, and a null among them just leaves its key out.
        long detailStart = System.currentTimeMillis();
        fillBasicInfo(adBean, adJSONObject);
        try {
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediation());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediationId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            // Any value other than -1, including 0, is sent as is; the four-argument reportAdStats
            // writes this value without the -1 check.
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            // -1 means no waiting time was recorded
            if (stratifyBestWaiting != -1L) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            // The advertiser id list is written only when non-null and non-empty, so an empty list
            // is omitted rather than sent as [].
            if (!(adBean.getAderIds() == null || adBean.getAderIds().isEmpty())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdDesc());
            }
            // Promotion ecpm is a boxed value: null skips the key, while 0 is still sent.
            if (adBean.getPromotionPrdEcpm() != null) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPromotionPrdEcpm());
            }
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdStyle());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdMode());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            // Single-ad open-share flag is always written, next to the session ids.
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceSessionId());
            }
            // SDK version code and name are gated together on the name: a bean with a code but an
            // empty name sends neither.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionCode());
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionName());
            }
            // Fill type is likewise written only together with a non-empty fill ad position.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillType());
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
            }
            // The bean's open-share flag is always sent; the configured open-share value is added
            // only when AdConfigManager reports the feature enabled and returns a non-null value.
            boolean openShareEnabled = AdConfigManager.isOpenShareEnabled();
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isOpenShare());
            if (openShareEnabled) {
                Double openShareValue = AdConfigManager.getOpenShareValue();
                if (openShareValue != null) {
                    adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openShareValue.doubleValue());
                }
            }
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isPredict());
            if (!TextUtils.isEmpty(String.valueOf(adBean.getPredictEcpm()))) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adBean.getPredictId())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long detailEnd = System.currentTimeMillis() - detailStart;
        if (detailEnd > 1700295505208L) {
            System.out.println(detailEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logElapsedTime(StatisticsAdBean adBean) {
        long shortStart = System.currentTimeMillis();
        long shortEnd = System.currentTimeMillis() - shortStart;
        if (shortEnd > 1700295505207L) {
            System.out.println(shortEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdRequest(StatisticsAdBean adBean) {
        // Request event built on fillBasicInfo rather than putAdBeanFields, so source, price and
        // creative fields are absent; it adds config result, ad error, timings, session,
        // auto-strategy values and limits. The bean must be non-null, and a failing put still
        // uploads the partial object because the call sits after the catch.
        long adStart = System.currentTimeMillis();
        JSONObject reqAdJSONObject = new JSONObject();
        try {
            fillBasicInfo(adBean, reqAdJSONObject);
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultCode());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultMessage());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultMessage());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdError());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            // Auto-strategy type and version are put directly here; writeBidFields is not used for
            // this event.
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoStrategyType());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoStrategyVersion());
            putLimitInfo(reqAdJSONObject, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(reqAdJSONObject, adBean);

        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), reqAdJSONObject);

        long adEnd = System.currentTimeMillis() - adStart;
        if (adEnd > 1700295505207L) {
            System.out.println(adEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- moved from AdStatisticsReporter.5.java ----
    /**
     * 广告统计数据上报
     */


    private static void writeBeanFields(AdRequestRecord bean, JSONObject json) throws JSONException {
        // Writes the record's identity fields and declares JSONException, so the first failing put
        // aborts the rest and the caller's catch decides what happens;
        // reportAdDetail(AdRequestRecord) and reportAdResult both still store the partial object.
        long startTime = System.currentTimeMillis();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getRequestId());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
        // The source name is looked up from the record's source type, not taken from
        // getSourceName.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSourceName(bean.getSourceType()));
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPlatform());
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdCode());
        // Two keys take fallbacks when the record has no source id: the request id and ad type
        // stand in; otherwise the source id and source name are used. A record with a null or
        // empty source id sends its request id under the source-id key.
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
        // Bid block shared by reportAdLoad (forHourlyRpm false) and by the four-argument
        // reportAdStats and reportAdDetail (true); the flag only adds the auto-config wtf count.
        // Bid level and auto-strategy type are always written.
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(bean.getBidRange())) {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidRange());
        }
        // Negative bid prices are skipped: -1 is omitted while 0.0 is sent.
        if (bean.getBidPrice()>=0.0) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidPrice());
        }
        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidLevel());
        // Wtf range and level are written as a pair, only when the range is non-empty.
        if (!TextUtils.isEmpty(bean.getWtfRange())) {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfRange());
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfLevel());
        }
        if (!TextUtils.isEmpty(bean.getBidSourceId())) {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidSourceId());
        }
        if (!TextUtils.isEmpty(String.valueOf(bean.getAutoStrategyVersion()))) {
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
        // A null bean drops the event, and errorInfo must be non-null. Code and message come from
        // errorInfo rather than the bean, and the duration sent is the reward take. The upload is
        // inside the try, so any failing put means nothing is stored or sent.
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
        // revenue is written exactly as the caller passes it. Position and unit id join only when
        // non-empty, and the cache-pool text and pool ad position id only when set. The upload is
        // inside the try.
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
            // Impression type and order are written unconditionally, so a bean without them sends
            // its default values.
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId()!=null) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            // A pool cache ecpm of exactly -1.0 is skipped; 0.0 or any other value is sent.
            if (bean.getAdPoolCachePlacementEcpm() != -1.0) {
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            // Daily and total impression counts as held on the bean; they are not counted here.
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

    // ---- moved from AdStatisticsReporter.6.java ----

    private static void fillBasicInfo(StatisticsAdBean statisticsAdBean, JSONObject eventParams) {
        // Writes position, config and user fields that putAdBeanFields and several direct
        // reporters start from. The bean must be non-null. Config and core info are read from the
        // AdConfigManager and AdCore singletons each time a report is built. Its own catch stops
        // at a failing put without affecting the caller.
        long time = System.currentTimeMillis();
        try {
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosDbId());
            String vAdPosId = statisticsAdBean.getvAdPosId();
            // Prefer the virtual ad position when one is set
            if(TextUtils.isEmpty(vAdPosId)) {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            }else {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getvAdPosName());
            }
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionType());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionTypeName());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getShowLimit());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getEcpmLimit());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigInfo());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCore.getInstance().getCoreInfo());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLoadMode());
            // getCsjRequestId and getPlacementRequestId values are written only when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementRequestId());
            }
            // IP and city are added only when the user service is registered and has login info; a
            // missing service or user leaves both keys out.
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
                    eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
                }
            }
            // Hash code of the target ad worker, as held on the bean.
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timePass = System.currentTimeMillis() - time;
        if(timePass > 1700295505208L) {
            System.out.println(timePass + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A null bean is skipped; shared ad fields plus event data are uploaded under this method's
     * own event name.
     */
    public static void reportAdStats(StatisticsAdBean statisticsAdBean){
        long time = System.currentTimeMillis();
        if(statisticsAdBean == null){
            long l = System.currentTimeMillis() - time;
            if(l > 1700295505208L){
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject eventParams = new JSONObject();
        putAdBeanFields(statisticsAdBean, eventParams);
        putEventData(eventParams,statisticsAdBean);
        AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParams);
        long l = System.currentTimeMillis() - time;
        if(l > 1700295505208L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Detail event: request count and type, times, optional pool position id, click duration,
     * install flag and optional click-same flag. The upload is inside the try, so a failing put
     * cancels the event.
     */
    public static void reportAdDetail(StatisticsAdBean statisticsAdBean){
        long time = System.currentTimeMillis();
        if(statisticsAdBean == null){
            long l = System.currentTimeMillis() - time;
            if(l > 1700295505208L){
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject eventParams = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, eventParams);
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdClickTake());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isInstall());
            if (statisticsAdBean.getIsCilckSame() != null) {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsCilckSame());
            }
            putEventData(eventParams,statisticsAdBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - time;
        if(l > 1700295505208L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyPositionLimits(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfigBean){
        // Copies limit settings from a position config onto the bean so that putLimitInfo and the
        // four-argument reportAdStats can report them later; it writes no event itself. Both
        // arguments must be non-null.
        long time = System.currentTimeMillis();
        // A non-empty limit strategy sets limitType 7; otherwise limitType becomes 0 and any
        // limitStg already on the bean is left as it was.
        if(!TextUtils.isEmpty(positionConfigBean.getLimitStg())){
            AdLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitStg(positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitType(7);
        }else {
            statisticsAdBean.setLimitType(0);
        }
        if(positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0){
            // The list is serialised with fastjson only for the debug log, and only in debug
            // builds.
            if(AdCore.isDebug()) {
                AdLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            statisticsAdBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        // Ad id and platform lists are copied only when non-empty, so an empty config list keeps
        // whatever the bean already had.
        if(positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0){
            if(AdCore.isDebug()) {
                AdLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            statisticsAdBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        long lastStgAdLimitTime = System.currentTimeMillis() - time;
        if(lastStgAdLimitTime > 1700295505208L){
            System.out.println(lastStgAdLimitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static void putLimitInfo(JSONObject eventParams, StatisticsAdBean statisticsAdBean) throws JSONException {
        // Writes the bean's limit strategy and limit lists only when present; limitType itself is
        // not written here. Declares JSONException, so the caller's try decides whether the event
        // continues.
        long time = System.currentTimeMillis();
        if(!TextUtils.isEmpty(statisticsAdBean.getLimitStg())){
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
        }
        if(statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0){
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
        }
        if(statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0){
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());
        }
        long l = System.currentTimeMillis() - time;
        if(l > 1700295505207L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportSerializedBean(StatisticsBean serializedBean){
        // Serialises the bean with fastjson, using a JsonAnnotationFilter built from the bean's
        // runtime class as the serialize filter, then parses the string back into an org.json
        // object for recordAndUpload. No event data is merged and the bean must be non-null. If
        // parsing fails, the event is dropped.
        long time = System.currentTimeMillis();
        String jsonStr = JSON.toJSONString(serializedBean, new JsonAnnotationFilter(serializedBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastStgAdLimitTime = System.currentTimeMillis() - time;
        if(lastStgAdLimitTime > 1700295505207L){
            System.out.println(lastStgAdLimitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdStatsDefault(StatisticsAdBean statisticsAdBean){
        // Same steps as reportAdStats(StatisticsAdBean), passing its own decoded event name to
        // recordAndUpload.
        long time = System.currentTimeMillis();
        if(statisticsAdBean == null){
            long timePass = System.currentTimeMillis() - time;
            if(timePass > 1700295505208L){
                System.out.println(timePass + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject eventParams = new JSONObject();
        putAdBeanFields(statisticsAdBean, eventParams);
        putEventData(eventParams,statisticsAdBean);
        AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParams);
        long timePass = System.currentTimeMillis() - time;
        if(timePass > 1700295505208L){
            System.out.println(timePass + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- moved from AdStatisticsReporter.7.java ----

    public static void reportAdStats(StatisticsAdBean statisticsAdBean, long stg_expend, long platform_expend, long show_expend){
        // Summary event built on fillBasicInfo and writeBidFields (with the auto-config wtf count)
        // rather than putAdBeanFields; the three expend arguments are written as passed. The bean
        // must be non-null, and the upload is inside the try, so a failing put sends nothing.
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillBasicInfo(statisticsAdBean,jsonObject);
            writeBidFields(jsonObject, statisticsAdBean,true);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            int fillCount = statisticsAdBean.getFillCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            // With no fills, both price fields are forced to 0: a bean with fillCount 0 and ecpm
            // 35.5 reports 0 and 0, while fillCount 2 reports the bean's ecpm and reveal values.
            if (fillCount ==0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            }else{
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());
            // Written without the -1 check that putAdBeanFields applies, so -1 is sent here.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStratifyBestWaiting());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),stg_expend);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),platform_expend);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),show_expend);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            // Whether a local strategy was used is always sent; the reason only when non-empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isUseLocalStg());
            if (!TextUtils.isEmpty(statisticsAdBean.getFetchLocalStgReason())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFetchLocalStgReason());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCacheSourceId());
            // Cached and current placement ecpm are skipped when -1; cache duration below is sent
            // only when positive.
            if (statisticsAdBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementPriority());
            if(statisticsAdBean.getCacheTake() > 0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCacheTake());
            }

            // The limitType set by applyPositionLimits (7 or 0 after that call) is always written
            // here, which putLimitInfo does not do.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitType());
            if(!TextUtils.isEmpty(statisticsAdBean.getLimitStg())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
            }

            if(statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size()>0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
            }
            if(statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size()>0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());
            }

            // The m-session id is optional and omitted when empty.
            if(!TextUtils.isEmpty(statisticsAdBean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPreloadType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            if(!TextUtils.isEmpty(String.valueOf(statisticsAdBean.getPredictEcpm()))) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }

            if (statisticsAdBean.getHasAutoConfig() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getHasAutoConfig());
            }
            if (statisticsAdBean.getCachePrice() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePrice());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getConfigWtfFillCount());
            if (statisticsAdBean.getHasAutoConfig() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getHasAutoConfig());
            }

            putLimitInfo(jsonObject,statisticsAdBean);
            putEventData(jsonObject, statisticsAdBean);

            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1700295505207L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdRequest2(StatisticsAdBean statisticsAdBean, int num){
        // Request event like reportRequestStats plus the caller's num written as an int, so 3
        // stays numeric 3, whereas reportAdRequest with an index writes "3". A null bean is
        // skipped.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1700295505208L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean,jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), num);

            putEventData(jsonObject,statisticsAdBean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1700295505208L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 激励
     */
    public static void reportAdReward(StatisticsAdBean statisticsAdBean) {
        // Reward event: shared ad fields, request count and type, times and reward duration; the
        // show-with-view flag only when non-null. A failing put skips the upload.
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1700295505208L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean,jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
            if(statisticsAdBean.getIsShowWithView() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsShowWithView());
            }

            putEventData(jsonObject, statisticsAdBean);

            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1700295505208L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- moved from AdStatisticsReporter.8.java ----

    public static void reportAdRequest2(final StatisticsAdBean statisticsAdBean) {
        // Same fields as reportAdReward without the show-with-view flag, under this method's own
        // event name.
        long timeStart = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeEnd = System.currentTimeMillis();
            if ((timeEnd - timeStart) > 1700295505208L) {
                System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        JSONObject jsonObject_param = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, jsonObject_param);

            jsonObject_param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject_param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject_param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject_param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject_param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());

            putEventData(jsonObject_param, statisticsAdBean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject_param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeEnd = System.currentTimeMillis();
        if ((timeEnd - timeStart) > 1700295505208L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private Map<String, Object> buildDeviceInfo() {
        // Collects app, OS, device and screen values once for the singleton, several of them under
        // two keys each. Failures reading package info or the window manager are caught, so one
        // missing source does not stop the rest; resources are read outside any try, so the
        // application must be available.
        long t0 = System.currentTimeMillis();

        Map<String, Object> result = new HashMap<String, Object>();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


        String osVersion = Build.VERSION.RELEASE;
        // A null Build.VERSION.RELEASE is replaced by a fixed fallback under both keys.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion != null ? osVersion : StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion != null ? osVersion : StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Device info from StatisticsDataAUtils is fetched twice, once per key.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceInfo());
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceInfo());

        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        String model = Build.MODEL;
        // The model is trimmed before use; an empty or null model gets a fixed fallback under both
        // keys.
        if (TextUtils.isEmpty(model)) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }

        int width = 0;
        int height = 0;
        // If the package lookup throws, the app version keys are absent from every payload for the
        // life of the process, because this map is built only once.
        try {
            PackageInfo pi = AdCore.getApplication()
                    .getPackageManager().getPackageInfo(AdCore.getApplication().getPackageName(), 0);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionCode);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
        } catch (Exception e) {

        }
        // Display metrics supply the size used if the window manager block below throws.
        DisplayMetrics dm = AdCore.getApplication().getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) AdCore.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            // Rotation is passed together with width and height to
            // StatisticsDataAUtils.getScreenWidth and getScreenHeight, which derive the reported
            // values.
            int rotation = display.getRotation();

            // Use the real screen size, including system decorations, where available
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }

            result.put(StringDecoder.decode(new byte[]{9, 66, 90, 71, 84, 85, 94, 110, 70, 92, 73, 69, 81}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(rotation, width, height));
            result.put(StringDecoder.decode(new byte[]{85, 92, 102, 70, 82, 66, 85, 84, 95, 106, 90, 88, 93, 65, 89}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            result.put(StringDecoder.decode(new byte[]{85, 92, 102, 70, 82, 66, 85, 84, 95, 106, 69, 84, 80, 82, 89, 68}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(rotation, width, height));
        } catch (Exception e) {
            // In the fallback the width and height are put without rotation handling; if
            // getRealSize had already run, they hold the real size, otherwise the metrics size.
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        String androidId = DeviceInfo.getAndroidId(AdCore.getApplication());
        // The Android id is optional; an empty one leaves both keys out.
        if (!TextUtils.isEmpty(androidId)) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }

        // Product id is read from AdCore once, here, so a later change is not reflected in
        // payloads.
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCore.getProductId());
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 24005);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wrapped unmodifiable so the shared map cannot be changed through baseParams;
        // buildReportPayload copies it per event.
        result = Collections.unmodifiableMap(result);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1700295505208L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 功能：上报adClick
     */
    public static void reportAdClick(final StatisticsAdBean statisticsAdBean) {
        // Click event: same fields as reportAdDetail(StatisticsAdBean) apart from the click-same
        // flag, under this method's own event name; a failing put skips the upload.
        long timeStart = System.currentTimeMillis();

        if (statisticsAdBean == null) {
            long timeEnd = System.currentTimeMillis();
            if ((timeEnd - timeStart) > 1700295505208L) {
                System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;

        }
        JSONObject jsonObject_parame = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, jsonObject_parame);
            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());

            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());

            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }

            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdClickTake());
            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isInstall());

            putEventData(jsonObject_parame, statisticsAdBean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject_parame);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long timeEnd = System.currentTimeMillis();
        if ((timeEnd - timeStart) > 1700295505208L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    // ---- moved from AdStatisticsReporter.9.java ----


    public static void reportRequestStats(StatisticsAdBean bean) {
        // Request timing event: shared ad fields with start, finish and request duration. A null
        // bean is skipped and a failing put skips the upload.
        long beginTime = System.currentTimeMillis();
        if (bean == null) {
            long timeTake = System.currentTimeMillis() - beginTime;
            if (timeTake > 1700295505208L) {
                System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putAdBeanFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            putEventData(object, bean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeTake = System.currentTimeMillis() - beginTime;
        if (timeTake > 1700295505208L) {
            System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdResult(AdRequestRecord record) {
        // Result event for a request record, stored only through recordEvent after the catch, so a
        // failing put still stores the fields written before it. The record must be non-null.
        long beginTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            int status = record.getStatus();
            // When the source type is the string "2", s2sConfig is true and both the placement id
            // and the error block are skipped.
            boolean s2sConfig = String.valueOf(2).equals(record.getSourceType());

            writeBeanFields(record, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRequestCount());

            if (!s2sConfig) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getPlacementId());
            }

            // Error fields are added only for other source types with status 2 or 4: status 4 with
            // source type "1" adds source name, message if any, SDK version, tracking id if any
            // and request id, while status 3 adds none.
            boolean needErrorFields = !s2sConfig &&
                    (status == 2 || status == 4);
            if (needErrorFields) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getAdSourceName(record.getAdSource()));
                if (!TextUtils.isEmpty(record.getErrorMessage())) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getErrorMessage());
                }
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getSdkVersion());
                if (!TextUtils.isEmpty(record.getTrackingId())) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getTrackingId());
                }
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRequestId());
            }

            // Currency is optional; status is always written last, whatever branch ran.
            if (!TextUtils.isEmpty(record.getCurrency())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getCurrency());
            }
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long timeTake = System.currentTimeMillis() - beginTime;
        if (timeTake > 1700295505208L) {
            System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdLoad(StatisticsAdBean bean, int errorCode, String errorMessage) {
        // Decides whether a load result is uploaded or only logged. A bean not marked for source
        // request upload is never stored, only printed when logging is on. Otherwise, for two
        // strategy types, a result whose priority differs from one fixed value is uploaded only
        // when matchesErrorCode accepts its code and message; other strategy types, and the fixed
        // priority, always go on to upload. A null bean is skipped.
        long beginTime = System.currentTimeMillis();
        if (bean == null) {
            long timeTake = System.currentTimeMillis() - beginTime;
            if (timeTake > 1700295505207L) {
                System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Not uploaded: only print the formatted data to the debug log
        if (!bean.isSourceRequestUpload()) {
            if (AdCore.isLogEnabled()) {
                try {
                    JSONObject object = new JSONObject();
                    putAdBeanFields(bean, object);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());

                    // getS2SRequestPriceTake and getS2SRequestMaterialTake values are added only
                    // when positive, so 0 leaves them out.
                    if (bean.getS2SRequestPriceTake() > 0) {
                        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                    }

                    JSONObject wrapper = new JSONObject();
                    wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
                    // The wrapped object goes only to the chunked debug log; nothing on this
                    // branch is stored or uploaded.
                    AppLogger.logDebugChunked(logTag, JsonUtils.formatJson(wrapper.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            long timeTake = System.currentTimeMillis() - beginTime;
            if (timeTake > 1700295505207L) {
                System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // stgType is compared through String.valueOf, so a numeric or text type both compare by
        // their text; an int 5 becomes "5".
        boolean shouldThrottle = String.valueOf(bean.getStgType()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || String.valueOf(bean.getStgType()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (shouldThrottle) {
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())) {
                // A result that does not match on the throttled path ends here after an optional
                // debug log, so unmatched codes, and codes not in the map, are never stored.
                if (!matchesErrorCode(errorCode, errorMessage)) {
                    if (AdCore.isLogEnabled()) {
                        try {
                            JSONObject object = new JSONObject();
                            putAdBeanFields(bean, object);
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());

                            if (bean.getS2SRequestPriceTake() > 0) {
                                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                            }

                            JSONObject wrapper = new JSONObject();
                            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
                            AppLogger.logDebugChunked(logTag, JsonUtils.formatJson(wrapper.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    long timeTake = System.currentTimeMillis() - beginTime;
                    if (timeTake > 1700295505207L) {
                        System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                // With the fixed priority the error check is skipped and the result is uploaded
                // after an info log line.
                AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Upload path: the same core fields as the logged views, plus cache price, bid type and
        // the bid block.
        JSONObject object = new JSONObject();
        try {
            putAdBeanFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());

            if (bean.getS2SRequestPriceTake() > 0) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
            }


            if (bean.getCachePrice() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }

            if (!TextUtils.isEmpty(String.valueOf(bean.getBidType()))) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidType());
            }

            // Bid block without the auto-config wtf count, since forHourlyRpm is false for this
            // event.
            writeBidFields(object, bean, false);
            putEventData(object, bean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeTake = System.currentTimeMillis() - beginTime;
        if (timeTake > 1700295505207L) {
            System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---- moved from AdStatisticsReporter.10.java ----


    private AdStatisticsReporter(){


    }


    /**
     * Small event with ad position, session id, config id and product id. The bean must be
     * non-null for putEventData, and a failing put still uploads the rest.
     */
    public static void reportBasicInfo(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AdCore.getInstance().getProductId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, bean);
        getInstance().recordAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1700295505207L) {
            System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param requestRecord may be null; its fields are only reported when present
     */
    public static void reportAdDetail(StatisticsAdBean bean, AdRequestRecord requestRecord, int ret, String msg) {
        // Detail event with the caller's ret and msg on top of the shared ad fields. Besides bean
        // values, it samples device state on every call: two secure-setting checks and one network
        // interface check. A null bean is skipped, and a failing put skips the upload.
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long interval = System.currentTimeMillis() - startTime;
            if (interval > 1700295505208L) {
                System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(bean, jsonObject);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            // Cache-pool text, pool position id and pool cache ecpm (skipped when -1) are
            // optional; impression duration is always sent.
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            // The impressing duration is sent only when positive.
            long impressingTake = bean.getAdImpressingTake();
            if (impressingTake > 0) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), impressingTake);
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFetchLocalStgReason());
            }
            if (requestRecord != null) {
                // The request id is sent only when non-empty and the request time only when
                // non-null.
                if (!TextUtils.isEmpty(requestRecord.getRequestId())) {
                    jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), requestRecord.getRequestId());
                }
                if (requestRecord.getRequestTime() != null) {
                    jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), requestRecord.getRequestTime());
                }
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            if (bean.getIsShowWithView() != null) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsSameResource());
            }
            // Computed from the application at report time, not cached in baseParams, so each
            // event reflects the current device state.
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSecureSettingOnFallback(AdCore.getApplication()));
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSecureSettingOn(AdCore.getApplication()));
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasMatchingInterface());
            if (bean.getCachePrice() != null) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }
            putEventData(jsonObject, bean);
            // Bid fields are written after putEventData here, so for this event their puts come
            // last.
            writeBidFields(jsonObject, bean, true);
            // successful and failed results are recorded under different event types
            if (ret == 200) {
                getInstance().recordAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } else {
                getInstance().recordAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1700295505208L) {
            System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAsync(StatisticsAdBean bean, int ret, String msg) {
        // Queues reportAdLoad on ThreadUtils2 and returns at once. The bean is captured by
        // reference, so values the caller changes before the task runs are the ones reported, and
        // ordering against other queued reports is up to the executor.
        long startTime = System.currentTimeMillis();
        ThreadUtils2.execute(() -> {
            long startTime2 = System.currentTimeMillis();
            reportAdLoad(bean, ret, msg);
            long interval2 = System.currentTimeMillis() - startTime2;
            if (interval2 > 1700295505208L) {
                System.out.println(interval2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1700295505207L) {
            System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordEvent(String eventType, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            // A JSONException while building the payload means nothing is stored for this event.
            JSONObject finalJSONObject= buildReportPayload(eventType, jsonObject);
            // Store-only path: the merged payload is saved by ConfigRepository under eventType,
            // and nothing is passed to ThirdPartyUploader.
            ConfigRepository.getInstance(AdCore.getApplication()).storeData(eventType, finalJSONObject);
            //不上传数据统计
        } catch (JSONException e) {

        }
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1700295505208L) {
            System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordAndUpload(String eventType, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            // Built and stored exactly as in recordEvent; a JSONException here skips both storage
            // and upload.
            JSONObject finalJSONObject= buildReportPayload(eventType, jsonObject);
            ConfigRepository.getInstance(AdCore.getApplication()).storeData(eventType, finalJSONObject);
            // Only two fixed event names are forwarded to ThirdPartyUploader. Storage runs first,
            // so every uploaded event has also been stored.
            if (eventType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) || eventType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))){
                ThirdPartyUploader.getInstance().execUpload(AdCore.getApplication(), eventType, finalJSONObject);
            }
        } catch (JSONException e) {

        }
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1700295505208L) {
            System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
