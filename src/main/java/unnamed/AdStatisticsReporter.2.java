package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdRequestRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.utils.IdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计上报工具类
 */
public class AdStatisticsReporter {

    /**
     * 上报广告请求事件
     * @param adBean 广告信息Bean
     * @param requestIndex 请求索引
     */
    public static void reportAdRequest(StatisticsAdBean adBean, int requestIndex) {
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
        
        AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adBean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        JSONObject jsonReq = new JSONObject();
        try {
            putAdBeanFields(adBean, jsonReq);
            jsonReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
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
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(requestIndex));
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jsonEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            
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
            if (requestTake > 0L) {
                jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestTake);
            }
            
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRequestStatus());
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getFillStatus());
            int errorCode = record.getErrorCode();
            jsonDetail.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.mapErrorCode(errorCode));
            
            int rank = record.getRank();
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

}
